package com.huawei.hms.jos.games.player;

import com.huawei.hms.support.account.result.AuthAccount;

/**
 * Stand-in of the HMS SDK: the player of a signed-in account.
 */
public class Player {

    private final AuthAccount mAccount;

    public Player(AuthAccount account) {
        mAccount = account;
    }

    public String getAccessToken() {
        return mAccount.getAccessToken();
    }

    public String getDisplayName() {
        return mAccount.getDisplayName();
    }

    public String getUnionId() {
        return mAccount.getUnionId();
    }

    public String getOpenId() {
        return mAccount.getOpenId();
    }
}
