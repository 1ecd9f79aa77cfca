package com.huawei.hms.support.account.result;

import java.io.Serializable;

/**
 * Stand-in of the HMS SDK: a signed-in Huawei ID.
 */
public class AuthAccount implements Serializable {

    private final String mDisplayName;
    private final String mOpenId;
    private final String mUnionId;
    private final String mAccessToken;

    public AuthAccount(String displayName, String openId, String unionId, String accessToken) {
        mDisplayName = displayName;
        mOpenId = openId;
        mUnionId = unionId;
        mAccessToken = accessToken;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public String getUnionId() {
        return mUnionId;
    }

    public String getAccessToken() {
        return mAccessToken;
    }
}
