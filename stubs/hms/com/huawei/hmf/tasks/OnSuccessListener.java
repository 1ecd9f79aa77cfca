package com.huawei.hmf.tasks;

/**
 * Stand-in of the HMS SDK.
 */
public interface OnSuccessListener<T> {

    void onSuccess(T result);
}
