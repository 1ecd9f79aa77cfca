package com.huawei.hms.jos.games.buoy;

import android.util.Log;

/**
 * Stand-in of the HMS SDK's floating buoy: it logs and keeps whether it shows.
 */
public class BuoyClient {

    private static boolean sShowing;

    public static boolean isShowing() {
        return sShowing;
    }

    public void showFloatWindow() {
        Log.i("HMS", "buoy shown");
        sShowing = true;
    }

    public void hideFloatWindow() {
        Log.i("HMS", "buoy hidden");
        sShowing = false;
    }
}
