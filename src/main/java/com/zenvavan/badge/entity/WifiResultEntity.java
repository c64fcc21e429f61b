/*
 * Wraps a list of Android Wi-Fi scan results in one object.
 */
package com.zenvavan.badge.entity;

import android.net.wifi.ScanResult;

import java.io.Serializable;
import java.util.List;

public class WifiResultEntity implements Serializable {
    public List<ScanResult> scanResultList;
}
