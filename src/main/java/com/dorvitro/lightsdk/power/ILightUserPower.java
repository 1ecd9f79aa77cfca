/*
 * Backs LightSDK's login, logout and role data; login and logout take no callback, so results go
 * through those LightSDK stored.
 */
package com.dorvitro.lightsdk.power;

import android.app.Activity;

import com.dorvitro.lightsdk.bean.GameRoleData;

public interface ILightUserPower {

    void login(Activity activity);

    void logout(Activity activity);

    void setGameRoleData(Activity activity, GameRoleData gameRoleData, int type);

    GameRoleData getGameRoleData(Activity activity);
}
