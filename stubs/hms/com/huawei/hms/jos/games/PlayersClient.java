package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.api.client.Status;

/**
 * Stand-in of the HMS SDK: the player is the account signed in on this device. It fails with
 * 7400 until init has succeeded, and with 2001 while no account is signed in.
 */
public class PlayersClient {

    public Task<Player> getGamePlayer() {
        if (!JosAppsClient.isInitialized()) {
            return new Task<>(null, new ApiException(new Status(7400, null)));
        }
        AuthAccount account = AccountAuthManager.getSignedIn();
        if (account == null) {
            return new Task<>(null, new ApiException(new Status(2001, null)));
        }
        return new Task<>(new Player(account), null);
    }
}
