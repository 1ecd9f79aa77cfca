package com.dorvitro.lightsdk.power;

/**
 * A channel's powers. LightSDK hands each call a game makes to one of them.
 */
public interface ILightPowerFactory {

    ILightActivityPower lightActivityPower();

    ILightSDKPower lightSDKPower();

    ILightUserPower lightUserPower();

    ILightPayPower lightPayPower();

    ILightExtendPower lightExtendPower();
}
