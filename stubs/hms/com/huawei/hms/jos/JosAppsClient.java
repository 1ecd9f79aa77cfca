package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;

/**
 * Stand-in of the HMS SDK's game service init. Init succeeds unless a test set a failing status
 * code; the game services work only after it succeeded.
 */
public class JosAppsClient {

    /**
     * For tests: the status code that init fails with, 0 for success.
     */
    public static int sInitStatusCode = 0;
    private static boolean sInitialized;

    public static boolean isInitialized() {
        return sInitialized;
    }

    public static void reset() {
        sInitStatusCode = 0;
        sInitialized = false;
    }

    public Task<Void> init(AppParams params) {
        if (sInitStatusCode != 0) {
            return new Task<>(null, new ApiException(new Status(sInitStatusCode, null)));
        }
        sInitialized = true;
        return new Task<>(null, null);
    }
}
