package com.zenvavan.badge.utils;

/**
 * Click debouncing. Each isFastClickX returns true when the click may go ahead, i.e. at least
 * MIN_DELAY_TIME has passed since the last allowed click of its group, and then records this
 * click. A time of 0 lets the next click through at once; the times are public so a tab can reset
 * its group to 0 when it is hidden.
 */
public class ClickUtils {
    private static final long MIN_DELAY_TIME = 1000;

    public static long lastClickTime;
    public static long lastClickTime2;
    public static long lastClickTime3;
    public static long lastClickTime4;
    public static long lastClickTime5;
    public static long lastClickTime6;
    public static long lastClickTimeTaskTrends;
    public static long lastClickTimeOrderManage;
    public static long lastClickTimeCleanerOrder;
    private static long lastClickTimeScan;

    private static boolean isAllowed(long lastTime) {
        return lastTime == 0 || System.currentTimeMillis() - lastTime >= MIN_DELAY_TIME;
    }

    public static boolean isFastClick() {
        if (!isAllowed(lastClickTime)) {
            return false;
        }
        lastClickTime = System.currentTimeMillis();
        return true;
    }

    public static boolean isFastClick2() {
        if (!isAllowed(lastClickTime2)) {
            return false;
        }
        lastClickTime2 = System.currentTimeMillis();
        return true;
    }

    public static boolean isFastClick3() {
        if (!isAllowed(lastClickTime3)) {
            return false;
        }
        lastClickTime3 = System.currentTimeMillis();
        return true;
    }

    public static boolean isFastClick4() {
        if (!isAllowed(lastClickTime4)) {
            return false;
        }
        lastClickTime4 = System.currentTimeMillis();
        return true;
    }

    public static boolean isFastClick5() {
        if (!isAllowed(lastClickTime5)) {
            return false;
        }
        lastClickTime5 = System.currentTimeMillis();
        return true;
    }

    public static boolean isFastClick6() {
        if (!isAllowed(lastClickTime6)) {
            return false;
        }
        lastClickTime6 = System.currentTimeMillis();
        return true;
    }

    public static boolean isFastClickTaskTrends() {
        if (!isAllowed(lastClickTimeTaskTrends)) {
            return false;
        }
        lastClickTimeTaskTrends = System.currentTimeMillis();
        return true;
    }

    public static boolean isFastClickOrderManage() {
        if (!isAllowed(lastClickTimeOrderManage)) {
            return false;
        }
        lastClickTimeOrderManage = System.currentTimeMillis();
        return true;
    }

    public static boolean isFastClickCleanerOrder() {
        if (!isAllowed(lastClickTimeCleanerOrder)) {
            return false;
        }
        lastClickTimeCleanerOrder = System.currentTimeMillis();
        return true;
    }

    public static boolean isFastClickScan() {
        if (!isAllowed(lastClickTimeScan)) {
            return false;
        }
        lastClickTimeScan = System.currentTimeMillis();
        return true;
    }
}
