/*
 * Keeps the app's settings and session data in one private SharedPreferences file named after the
 * package, reached through static getters and setters. init must run first with a Context. It
 * builds the single instance whose preferences and shared editor every accessor reaches through
 * getInstance, which throws a NullPointerException with a message until then. Each setter puts its
 * key and commits at once, so the value is written when the call returns. Each getter falls back
 * to a fixed default when the key is absent: 0, the empty string, or false, except two flags that
 * default to true. Only the password is stored sealed, with a key held in the Android Keystore.
 */
package com.zenvavan.badge.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Shared Preferences helper
 */
public class SPHelper {
    /**
     * Single instance shared by all static accessors; each call to init replaces it with one built
     * from the new Context.
     */
    private static SPHelper helper;
    private Context ctx;
    private SharedPreferences settings = null;
    private String sPrefsName;
    /**
     * One editor shared by every setter; a put stays pending on it until the commit that follows.
     */
    private SharedPreferences.Editor editor;

    public static void init(Context context) {
        helper = new SPHelper(context);
    }

    public static SPHelper getInstance() {
        return Objects.requireNonNull(helper, "NOT INIT sphelper,please call init in app first");
    }

    private SPHelper(Context context) {
        this.ctx = context;
        sPrefsName = ctx.getPackageName();
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        settings = ctx.getSharedPreferences(sPrefsName, 0);
        editor = settings.edit();
    }
    private static final String SCREEN_WIDTH = "screen_width";
    public static int getScreenWidth() {
        return getInstance().settings.getInt(SCREEN_WIDTH, 0);
    }

    public static void setScreenWidth(int value) {
        getInstance().editor.putInt(SCREEN_WIDTH, value);
        // commit writes synchronously before returning; every setter below repeats this
        // put-then-commit pattern on its own key.
        getInstance().editor.commit();
    }
    private static final String SCREEN_HEIGHT = "screen_height";
    public static int getScreenHeight() {
        return getInstance().settings.getInt(SCREEN_HEIGHT, 0);
    }

    public static void setScreenHeight(int value) {
        getInstance().editor.putInt(SCREEN_HEIGHT, value);
        getInstance().editor.commit();
    }
    private static final String SCREEN_HEIGHT_MAX = "screen_height_max";
    public static int getScreenHeightMax() {
        return getInstance().settings.getInt(SCREEN_HEIGHT_MAX, 0);
    }

    public static void setScreenHeightMax(int value) {
        getInstance().editor.putInt(SCREEN_HEIGHT_MAX, value);
        getInstance().editor.commit();
    }

    private static final String USERNAME = "username";
    public static String getUsername() {
        return getInstance().settings.getString(USERNAME, "");
    }

    public static void setUsername(String id) {
        getInstance().editor.putString(USERNAME, id);
        getInstance().editor.commit();
    }

    private static final String USER_ID = "user_id";
    public static void setUserId(long userId) {
        getInstance().editor.putLong(USER_ID, userId);
        getInstance().editor.commit();
    }

    public static long getUserId() {
        // Returns 0 when no id has been stored.
        return getInstance().settings.getLong(USER_ID, 0);
    }

    private static final String TENANT_ID = "tenantId";
    public static void setTenantId(int tenantId) {
        getInstance().editor.putInt(TENANT_ID, tenantId);
        getInstance().editor.commit();
    }

    public static int getTenantId() {
        return getInstance().settings.getInt(TENANT_ID, 0);
    }

    private static final String TOKEN = "token";
    public static String getToken() {
        return getInstance().settings.getString(TOKEN, "");
    }

    public static void setToken(String token) {
        getInstance().editor.putString(TOKEN, token);
        getInstance().editor.commit();
    }

    private static final String JPUSH_REGISTER_ID="jpush_register_id";
    public static String getJpushRegisterId() {
        return getInstance().settings.getString(JPUSH_REGISTER_ID, "");
    }

    public static void setJpushRegisterId(String registerId) {
        getInstance().editor.putString(JPUSH_REGISTER_ID, registerId);
        getInstance().editor.commit();
    }

    private static final String HUAWEI_PUSH_TOKEN="huawei_push_token";
    public static String getHuaweiPushToken() {
        return getInstance().settings.getString(HUAWEI_PUSH_TOKEN, "");
    }

    public static void setHuaweiPushToken(String registerId) {
        getInstance().editor.putString(HUAWEI_PUSH_TOKEN, registerId);
        getInstance().editor.commit();
    }

    private static final String XIAOMI_PUSH_ID="xiaomi_push_id";
    public static String getXiaomiPushId() {
        return getInstance().settings.getString(XIAOMI_PUSH_ID, "");
    }

    public static void setXiaomiPushId(String registerId) {
        getInstance().editor.putString(XIAOMI_PUSH_ID, registerId);
        getInstance().editor.commit();
    }

    private static final String NICKNAME="nickname";
    public static String getNickname() {
        return getInstance().settings.getString(NICKNAME, "");
    }

    public static void setNickname(String nickName) {
        getInstance().editor.putString(NICKNAME, nickName);
        getInstance().editor.commit();
    }

    private static final String MOBILE="mobile";
    public static String getMobile() {
        return getInstance().settings.getString(MOBILE, "");
    }

    public static void setMobile(String mobile) {
        getInstance().editor.putString(MOBILE, mobile);
        getInstance().editor.commit();
    }

    /**
     * The password is kept sealed with an AES key that never leaves the Android Keystore. Where no
     * such key can be made (before Android 6), no password is kept.
     */
    private static final String PASSWORD="password";
    private static final String PASSWORD_KEY_ALIAS="password_key";
    /**
     * Reverses setPassword. It decodes the Base64 text, takes the first 12 bytes as the GCM IV and
     * decrypts the rest, whose last 16 bytes are the 128-bit tag that doFinal checks. Any failure,
     * including a tag mismatch or a missing key, yields the empty string.
     */
    public static String getPassword() {
        try {
            // With nothing stored, the decoded array is shorter than 12 bytes, so building the
            // GCMParameterSpec below throws and the catch returns the empty string.
            byte[] sealed = Base64.decode(getInstance().settings.getString(PASSWORD, ""), Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The 128-bit tag and 12-byte IV length must match what the keystore cipher produced
            // in setPassword; changing either makes every stored password unreadable.
            cipher.init(Cipher.DECRYPT_MODE, getPasswordKey(), new GCMParameterSpec(128, sealed, 0, 12));
            return new String(cipher.doFinal(sealed, 12, sealed.length - 12), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // nothing kept, or kept unsealed by an older version
            return "";
        }
    }

    /**
     * Stores Base64 of the IV followed by the ciphertext and tag. If encryption fails in any way,
     * including a null password, which throws on getBytes, the entry is removed rather than left
     * holding an older value. Either way the change is committed.
     */
    public static void setPassword(String password) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // No IV is passed because keystore keys require randomized encryption by default; the
            // cipher picks a fresh IV on each call, and getIV reads it back.
            cipher.init(Cipher.ENCRYPT_MODE, getPasswordKey());
            byte[] iv = cipher.getIV();
            byte[] data = cipher.doFinal(password.getBytes(StandardCharsets.UTF_8));
            // Example: a 4-byte password gives 20 bytes of output (4 plus the 16-byte tag). With a
            // 12-byte IV the array is 32 bytes: the IV in bytes 0–11 and the output in 12–31.
            byte[] sealed = Arrays.copyOf(iv, iv.length + data.length);
            System.arraycopy(data, 0, sealed, iv.length, data.length);
            getInstance().editor.putString(PASSWORD, Base64.encodeToString(sealed, Base64.NO_WRAP));
        } catch (Exception e) {
            getInstance().editor.remove(PASSWORD);
        }
        getInstance().editor.commit();
    }

    /**
     * Returns the AES key stored under the alias, creating it on first use. The key material stays
     * inside the keystore and only this alias links it to stored passwords, so if the alias is
     * deleted, older passwords can no longer be decrypted.
     */
    private static SecretKey getPasswordKey() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // An AndroidKeyStore instance must be loaded, with a null parameter, before it can be
        // queried.
        keyStore.load(null);
        if (keyStore.containsAlias(PASSWORD_KEY_ALIAS)) {
            return (SecretKey) keyStore.getKey(PASSWORD_KEY_ALIAS, null);
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        // Limits the key to GCM with no padding, matching the AES/GCM/NoPadding transformation
        // that both password methods request.
        generator.init(new KeyGenParameterSpec.Builder(PASSWORD_KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        return generator.generateKey();
    }

    private static final String COMPANY_CODE="company_code";
    public static String getCompanyCode() {
        return getInstance().settings.getString(COMPANY_CODE, "");
    }

    public static void setCompanyCode(String company_code) {
        getInstance().editor.putString(COMPANY_CODE, company_code);
        getInstance().editor.commit();
    }

    /**
     * 赋予人员是否具有权限使用app
     */
    private static final String ACCOUNT_HAS_PERMISSION="account_has_permission";
    public static boolean getAccountHasPermission() {
        return getInstance().settings.getBoolean(ACCOUNT_HAS_PERMISSION, false);
    }
    public static void setAccountHasPermission(boolean p) {
        getInstance().editor.putBoolean(ACCOUNT_HAS_PERMISSION, p);
        getInstance().editor.commit();
    }


   private static final String IS_TEST_MODEL="is_test_model";
    public static boolean getIsTestModel() {
        return getInstance().settings.getBoolean(IS_TEST_MODEL, false);
    }
    public static void setIsTestModel(boolean test) {
        getInstance().editor.putBoolean(IS_TEST_MODEL, test);
        getInstance().editor.commit();
    }

    private static final String PROJECT_NAME="project_name";
    public static String getProjectName() {
        return getInstance().settings.getString(PROJECT_NAME, "");
    }

    public static void setProjectName(String name) {
        getInstance().editor.putString(PROJECT_NAME, name);
        getInstance().editor.commit();
    }

    private static final String PROJECT_ID="project_id";
    public static String getProjectId() {
        return getInstance().settings.getString(PROJECT_ID, "");
    }

    public static void setProjectId(String Id) {
        getInstance().editor.putString(PROJECT_ID, Id);
        getInstance().editor.commit();
    }

    private static final String UPLOAD_REQUEST_CONTENT="upload_request_content";
    public static String getUploadRequestContent() {
        return getInstance().settings.getString(UPLOAD_REQUEST_CONTENT, "");
    }

    /**
     * Replaces the whole cached string rather than appending to it.
     */
    public static void setUploadRequestContent(String carNum) {
        getInstance().editor.putString(UPLOAD_REQUEST_CONTENT, carNum);
        getInstance().editor.commit();
    }

    /**
     * Removes a sent batch from the front of the cached requests, so records cached while it was
     * in flight stay.
     */
    public static void removeUploadRequestContent(String sent) {
        String current = getUploadRequestContent();
        // Only a prefix match is removed; if the cache no longer starts with the sent batch, it is
        // left untouched. Example: for cache "a=1&b=2&c=3" and sent "a=1&b=2", rest is "&c=3" and
        // "c=3" is stored.
        if (current != null && current.startsWith(sent)) {
            String rest = current.substring(sent.length());
            // Drops the single '&' that joined the sent batch to the records cached after it.
            setUploadRequestContent(rest.startsWith("&") ? rest.substring(1) : rest);
        }
    }

    private static final String UPLOAD_REQUEST_CONTENT_POINT="upload_request_content_point";
    public static String getUploadRequestContentPoint() {
        return getInstance().settings.getString(UPLOAD_REQUEST_CONTENT_POINT, "");
    }

    public static void setUploadRequestContentPoint(String carNum) {
        getInstance().editor.putString(UPLOAD_REQUEST_CONTENT_POINT, carNum);
        getInstance().editor.commit();
    }

    //是否需要显示通知栏
    private static final String IS_NEED_NOTIFICATION="is_need_notification";
    public static boolean getIsNeedNotification() {
        // Defaults to true, so the notification is shown until a false is stored.
        return getInstance().settings.getBoolean(IS_NEED_NOTIFICATION, true);
    }
    public static void setIsNeedNotification(boolean test) {
        getInstance().editor.putBoolean(IS_NEED_NOTIFICATION, test);
        getInstance().editor.commit();
    }

    private static final String USER_TYPE = "user_type";
    public static int getUserType() {
        return getInstance().settings.getInt(USER_TYPE, 0);
    }

    public static void setUserType(int userType) {
        getInstance().editor.putInt(USER_TYPE, userType);
        getInstance().editor.commit();
    }

    /**
     * 底部tab内容
     */
    private static final String BOTTOM_TAB_CONTENT="bottom_tab_content";
    public static String getBottomTabContent() {
        return getInstance().settings.getString(BOTTOM_TAB_CONTENT, "");
    }

    public static void setBottomTabContent(String content) {
        getInstance().editor.putString(BOTTOM_TAB_CONTENT, content);
        getInstance().editor.commit();
    }

    /**
     * 工作模块tab的子模块内容
     */
    private static final String WORK_STAGE_MODULE_CONTENT="work_stage_module_content";
    public static String getWorkStageModuleContent() {
        return getInstance().settings.getString(WORK_STAGE_MODULE_CONTENT, "");
    }

    public static void setWorkStageModuleContent(String content) {
        getInstance().editor.putString(WORK_STAGE_MODULE_CONTENT, content);
        getInstance().editor.commit();
    }

    /**
     * 订单管理模块tab的子模块内容
     */
    private static final String ORDER_MANAGE_MODULE_CONTENT="order_manage_module_content";
    public static String getOrderManageModuleContent() {
        return getInstance().settings.getString(ORDER_MANAGE_MODULE_CONTENT, "");
    }

    public static void setOrderManageModuleContent(String content) {
        getInstance().editor.putString(ORDER_MANAGE_MODULE_CONTENT, content);
        getInstance().editor.commit();
    }

    /**
     * 人员管理模块tab的子模块内容
     */
    private static final String PERSON_MANAGE_MODULE_CONTENT="person_manage_module_content";
    public static String getPersonManageModuleContent() {
        return getInstance().settings.getString(PERSON_MANAGE_MODULE_CONTENT, "");
    }

    public static void setPersonManageModuleContent(String content) {
        getInstance().editor.putString(PERSON_MANAGE_MODULE_CONTENT, content);
        getInstance().editor.commit();
    }

    /**
     * 工作模块是否有权限
     */
    private static final String WORK_STAGE_HAS_PERMISSION="work_stage_has_permission";
    public static boolean getWorkStageHasPermission() {
        // Unlike the other module flags, this defaults to true, granting the work module until a
        // false is stored.
        return getInstance().settings.getBoolean(WORK_STAGE_HAS_PERMISSION, true);
    }

    public static void setWorkStageHasPermission(boolean carNum) {
        getInstance().editor.putBoolean(WORK_STAGE_HAS_PERMISSION, carNum);
        getInstance().editor.commit();
    }

    /**
     * 巡检模块是否有权限
     */
    private static final String INSPECT_HAS_PERMISSION="inspect_has_permission";
    public static boolean getInspectHasPermission() {
        return getInstance().settings.getBoolean(INSPECT_HAS_PERMISSION, false);
    }

    public static void setInspectHasPermission(boolean carNum) {
        getInstance().editor.putBoolean(INSPECT_HAS_PERMISSION, carNum);
        getInstance().editor.commit();
    }

    /**
     * 打卡统计模块是否有权限
     */
    private static final String CLOCK_IN_STATISTIC_HAS_PERMISSION="clock_in_statistic_has_permission";
    public static boolean getClockInStatisticHasPermission() {
        return getInstance().settings.getBoolean(CLOCK_IN_STATISTIC_HAS_PERMISSION, false);
    }

    public static void setClockInStatisticHasPermission(boolean carNum) {
        getInstance().editor.putBoolean(CLOCK_IN_STATISTIC_HAS_PERMISSION, carNum);
        getInstance().editor.commit();
    }
    
    private static final String IS_SYSTEM_USER_LOGIN="isSystemUserLogin";
    public static boolean getIsSystemUserLogin() {
        return getInstance().settings.getBoolean(IS_SYSTEM_USER_LOGIN, false);
    }

    public static void setIsSystemUserLogin(boolean carNum) {
        getInstance().editor.putBoolean(IS_SYSTEM_USER_LOGIN, carNum);
        getInstance().editor.commit();
    }

    private static final String HOME_PAGE_HAS_PERMISSION="home_page_has_permission";
    public static boolean getHomePageHasPermission() {
        return getInstance().settings.getBoolean(HOME_PAGE_HAS_PERMISSION, false);
    }

    public static void setHomePageHasPermission(boolean carNum) {
        getInstance().editor.putBoolean(HOME_PAGE_HAS_PERMISSION, carNum);
        getInstance().editor.commit();
    }

    private static final String TIME_DURATION_INFO="time_duration_info";
    public static String getTimeDurationInfo() {
        return getInstance().settings.getString(TIME_DURATION_INFO, "");
    }

    public static void setTimeDurationInfo(String value) {
        getInstance().editor.putString(TIME_DURATION_INFO, value);
        getInstance().editor.commit();
    }

    /**
     * 保存当前空间路径信息
     */
    private static final String SPACE_FULL_PATH="space_full_path";
    public static String getSpaceFullPath() {
        return getInstance().settings.getString(SPACE_FULL_PATH, "");
    }

    public static void setSpaceFullPath(String value) {
        getInstance().editor.putString(SPACE_FULL_PATH, value);
        getInstance().editor.commit();
    }

    /**
     * 保存数据关联人员名单
     */
    private static final String PERSON_NAME_LIST="person_name_list";
    public static String getPersonNameList() {
        return getInstance().settings.getString(PERSON_NAME_LIST, "");
    }

    public static void setPersonNameList(String value) {
        getInstance().editor.putString(PERSON_NAME_LIST, value);
        getInstance().editor.commit();
    }

    /**
     * 是否同意使用规则
     */
    private static final String IS_AGREE_RULE="is_agree_rule";
    public static boolean getIsAgreeRule() {
        return getInstance().settings.getBoolean(IS_AGREE_RULE, false);
    }
    public static void setIsAgreeRule(boolean value) {
        getInstance().editor.putBoolean(IS_AGREE_RULE, value);
        getInstance().editor.commit();
    }

    private static final String DENIED_PERMISSION_LONG = "denied_permission_long";
    public static long getDeniedPermissionLong() {
        return getInstance().settings.getLong(DENIED_PERMISSION_LONG, 0);
    }

    public static void setDeniedPermissionLong(long serviceInterval) {
        getInstance().editor.putLong(DENIED_PERMISSION_LONG, serviceInterval);
        getInstance().editor.commit();
    }
}
