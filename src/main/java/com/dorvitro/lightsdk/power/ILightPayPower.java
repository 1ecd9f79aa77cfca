/*
 * Declares a channel's payment calls. LightSDK.pay reaches only the six-argument overload, handing
 * on the order id, the amount as a string and the extra data string untouched.
 */
package com.dorvitro.lightsdk.power;

import android.app.Activity;

import com.dorvitro.lightsdk.bean.GameOrderData;
import com.dorvitro.lightsdk.bean.GameRoleData;

import java.util.HashMap;

public interface ILightPayPower {

    void pay(Activity activity, GameOrderData orderData, GameRoleData roleData);

    void pay(Activity activity, String orderID, String money, GameOrderData orderData,
             GameRoleData roleData, String extraData);

    String getPayData();

    HashMap<String, String> getPayExtendData(GameOrderData orderData, GameRoleData roleData);
}
