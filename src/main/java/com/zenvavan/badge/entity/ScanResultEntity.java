/*
 * Pairs an Android Wi-Fi scan result with a blacklist flag that starts false.
 */
package com.zenvavan.badge.entity;

import android.net.wifi.ScanResult;

import java.io.Serializable;

public class ScanResultEntity implements Serializable {

    public ScanResult scanResult;
    public boolean isBlackData = false;//是否为黑名单

}
