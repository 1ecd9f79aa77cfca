package com.huawei.hmf.tasks;

/**
 * Stand-in of the HMS SDK: a finished task. It holds its result or its exception, and each
 * listener added runs at once.
 */
public class Task<T> {

    private final T mResult;
    private final Exception mException;

    public Task(T result, Exception exception) {
        mResult = result;
        mException = exception;
    }

    public boolean isSuccessful() {
        return mException == null;
    }

    public T getResult() {
        return mResult;
    }

    public Exception getException() {
        return mException;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (isSuccessful()) {
            listener.onSuccess(mResult);
        }
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (!isSuccessful()) {
            listener.onFailure(mException);
        }
        return this;
    }
}
