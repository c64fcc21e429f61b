package com.zenvavan.badge.network;

import com.zenvavan.badge.fragment.v2.building.bean.BuildingWorkTimeDetailInfoBean;

/**
 * Process-wide flags. MainNewActivity sets the isChangedProject* flags on a project switch and
 * each tab clears its own.
 */
public class ConfigManager {

    public static boolean isChangedProject;
    public static boolean isChangedProjectHomePage;
    public static boolean isChangedProjectRefreshInspectLeft;
    public static boolean isChangedProjectRefreshInspectRight;
    public static boolean isChangedProjectRefreshNoCheckTaskTrends;
    public static boolean isChangedProjectRefreshFinishCheckTaskTrends;
    public static boolean isHasTaskProject;
    public static boolean IS_ENTER_WIFI_COLLECTION;
    public static BuildingWorkTimeDetailInfoBean infoBean;
}
