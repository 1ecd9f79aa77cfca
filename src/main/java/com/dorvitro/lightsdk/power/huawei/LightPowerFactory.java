/*
 * Hands out this channel's power objects by forwarding each factory method to the matching class's
 * getInstance. Callers reach every capability through the ILightPowerFactory interface and never
 * name these classes.
 */
package com.dorvitro.lightsdk.power.huawei;

import com.dorvitro.lightsdk.power.ILightActivityPower;
import com.dorvitro.lightsdk.power.ILightExtendPower;
import com.dorvitro.lightsdk.power.ILightPayPower;
import com.dorvitro.lightsdk.power.ILightPowerFactory;
import com.dorvitro.lightsdk.power.ILightSDKPower;
import com.dorvitro.lightsdk.power.ILightUserPower;

/**
 * 描述：华为sdk的实现类
 */
public class LightPowerFactory implements ILightPowerFactory {
    /**
     * Returns the power objects of this channel; each class creates its instance once and returns
     * it afterwards.
     */
    @Override
    public ILightActivityPower lightActivityPower() {
        return LightActivityPower.getInstance();
    }

    @Override
    public ILightSDKPower lightSDKPower() {
        // Yields the same LightSDKPower object on every call, because its getInstance keeps the
        // first one it creates.
        return LightSDKPower.getInstance();
    }

    @Override
    public ILightUserPower lightUserPower() {
        // LightUserPower follows the same rule, so login state handled there is shared by all
        // callers.
        return LightUserPower.getInstance();
    }

    @Override
    public ILightPayPower lightPayPower() {
        return LightPayPower.getInstance();
    }

    @Override
    public ILightExtendPower lightExtendPower() {
        return LightExtendPower.getInstance();
    }
}
