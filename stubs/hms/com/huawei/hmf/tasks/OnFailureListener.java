package com.huawei.hmf.tasks;

/**
 * Stand-in of the HMS SDK.
 */
public interface OnFailureListener {

    void onFailure(Exception e);
}
