/*
 * Holds app-wide constants: credential and channel strings for outside services, product keys,
 * user role codes, care-task modes, and numeric codes for space and area categories. Most fields
 * are static final. DEFAULT_PROJECT, CENTER_LATLNG and CENTER_LATLNG_NO_LOCATION are mutable
 * statics that other code can assign at runtime, so they act as shared global state.
 */
package com.zenvavan.badge.constants;

import com.amap.api.maps.model.LatLng;

public class Constants {
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String SECRET = "YOUR_SECRET";
    public static final String CHANNEL = "aliiot";
    public static final String PACKAGE_NAME = "com.zenvavan.badge";
    public static final String WX_APP_ID = "";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    public static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
    public static final String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";
    public static final String ALI_APPSECRET = "YOUR_ALI_APPSECRET";
    public static final String ALI_RSASECRET = "YOUR_ALI_RSASECRET";
    public static final String ALI_IDSECRET = "YOUR_ALI_IDSECRET";
    public static final String UM_APPKEY = "YOUR_UM_APPKEY";
    // 极光的key和密钥
    public static final String JPUSH_APP_KEY = "YOUR_JPUSH_APP_KEY";
    public static final String JPUSH_APP_SECRET = "YOUR_JPUSH_APP_SECRET";

    public static final String SECRET_RELEASE = "YOUR_SECRET_RELEASE";
    public static final String APP_KEY_RELEASE = "YOUR_APP_KEY_RELEASE";

    public static final String DEFAULT_BLE_PRODUCT_KEY = "0Qaw8CRT";
    /**
     * Not final, so any code can reassign it, and readers see whatever value was stored last.
     */
    public static String DEFAULT_PROJECT = "";
    public static final String DEFAULT_PRODUCT_KEY = "O5igCvd3";
    public static final String DEFAULT_BEACON_PRODUCT_KEY = "rORXQDvM";
    /**
     * 添加新产品key
     */
    public static final String ADD_NEW_PRODUCT_KEY = "6lSGyp6A";

    /**
     * Static reference fields start as null, so these map points stay null until some code assigns
     * them, and readers must handle that case.
     */
    public static LatLng CENTER_LATLNG;
    public static LatLng CENTER_LATLNG_NO_LOCATION;

    /**
     * 用户角色
     */
    public static final int TYPE_ALL = 0;
    // 标识为打卡员
    public static final int TYPE_BADGE_WIFI = 0;
    // 标识为巡更员（BLE）
    public static final int TYPE_BADGE_BLE = 1;
    // 标识为巡更员（BLE-beacon）
    public static final int TYPE_BADGE_BLE_BEACON = 2;

    /**
     * 管理员App的Code码（清洁APP）
     */
    public static final String CLEAN_MANAGE_APP_CODE = "010";

    public static final int ATOM_ABILITY = 5;

    /**
     * 关怀任务：全天关怀
     * 0-该时段进行关怀处理
     * 1-分时段关怀
     */
    public static final int CARE_ALL_DAY_TYPE = 0;
    public static final int CARE_TIME_DURATION_TYPE = 1;

    /**
     * 空间类别：1--建筑，2--车库，3--公共区域
     */
    public static final int TYPE_BUILDING = 1;
    public static final int TYPE_GARAGE = 2;
    public static final int TYPE_PUBLIC = 3;

    /**
     * Repeats the values 1 to 3 of TYPE_BUILDING, TYPE_GARAGE and TYPE_PUBLIC, and adds 0 for no
     * area.
     */
    public static final int AREA_TYPE_NONE = 0;
    public static final int AREA_TYPE_BUILDING = 1;
    public static final int AREA_TYPE_GARAGE = 2;
    public static final int AREA_TYPE_PUBLIC = 3;

    /**
     * These space and area type codes differ in value from the 1 to 3 category codes above, so a
     * comparison against one set will not match values from the other.
     */
    public static final int BUILDING_SPACE_TYPE = 200;
    public static final int PUBLIC_SPACE_TYPE = 201;
    public static final int GARAGE_SPACE_TYPE = 17;
    public static final int GARAGE_AREA_TYPE = 128;
    public static final int BUILDING_FLOOR_TYPE = 15;
    /**
     * 公共区域 - 公共区域的产权区域类型： 5: 分区域; 4: 重点区域
     */
    public static final int PUBLIC_DIVIDE_AREA_TYPE = 5;
    public static final int PUBLIC_IMPORTANT_AREA_TYPE = 4;
    public static final int PUBLIC_SPACE_TYPE_SUB = 9;
}
