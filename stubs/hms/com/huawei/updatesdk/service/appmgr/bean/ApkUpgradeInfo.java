package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

/**
 * Stand-in of the HMS SDK: an upgrade that the store offers.
 */
public class ApkUpgradeInfo implements Serializable {
}
