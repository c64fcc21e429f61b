package com.zenvavan.badge.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shared helpers for numbers, durations, device info, input and validation. Durations are in
 * seconds.
 */
public class Utils {

    private static final Random RANDOM = new Random();

    public static boolean isNetworkConnected(Context context) {
        return NetUtils.getNetworkState(context) != NetUtils.NETWORK_NONE;
    }

    public static boolean isGpsOpen(Context context) {
        return LocationUtils.isGpsOpen(context);
    }

    /**
     * True when a process of this package is running; push receivers then also ask
     * ActivityStackManager for a live screen.
     */
    public static boolean isAppAlive(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(context.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Two digits for months, days and clock parts, e.g. 3 gives "03" and 12 gives "12".
     */
    public static String numberFilter10(int number) {
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    public static String parseNumber(int number) {
        return numberFilter10(number);
    }

    public static String parseOne(float value) {
        return String.format(Locale.ROOT, "%.1f", value);
    }

    public static String round_half_up(String value, int scale) {
        return new BigDecimal(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static int getRandomNumber(int min, int max) {
        return RANDOM.nextInt(max - min + 1) + min;
    }

    public static long getHour(long seconds) {
        return seconds / 3600;
    }

    /**
     * Whole minutes left over after the hours, rounded down.
     */
    public static long getMinute(long seconds) {
        return seconds % 3600 / 60;
    }

    /**
     * Minutes left over after the hours, rounded up, so 3599 s gives 60 and callers roll the
     * hour over.
     */
    public static long getMinuteNew(long seconds) {
        return (seconds % 3600 + 59) / 60;
    }

    /**
     * All the seconds as minutes, rounded up, for chart scales.
     */
    public static long getMinute2(long seconds) {
        return (seconds + 59) / 60;
    }

    /**
     * Hours, minutes and, when secondUnit is given, seconds; leading zero parts are left out and
     * zero shows as 0 of the smallest unit. E.g. 3725 with 小时/分钟/秒 gives 1小时2分钟5秒.
     */
    private static String duration(long seconds, String hourUnit, String minuteUnit, String secondUnit) {
        long hour = seconds / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        StringBuilder builder = new StringBuilder();
        if (hour > 0) {
            builder.append(hour).append(hourUnit);
        }
        if (minute > 0 || (hour > 0 && second > 0 && secondUnit != null)) {
            builder.append(minute).append(minuteUnit);
        }
        if (secondUnit != null && second > 0) {
            builder.append(second).append(secondUnit);
        }
        if (builder.length() == 0) {
            builder.append(0).append(secondUnit != null ? secondUnit : minuteUnit);
        }
        return builder.toString();
    }

    public static String timeConversion(long seconds) {
        return duration(seconds, "小时", "分钟", null);
    }

    public static String timeConversion2(long seconds) {
        return duration(seconds, "小时", "分钟", "秒");
    }

    public static String timeConversion3(long seconds) {
        return duration(seconds, "小时", "分", "秒");
    }

    public static String timeConversionCoverInfo(long seconds) {
        return duration(seconds, "小时", "分", null);
    }

    public static String timeConversionWorkInfo(long seconds) {
        return timeConversion(seconds);
    }

    public static String timeConversionEnglish(int seconds) {
        return duration(seconds, "h", "min", null);
    }

    /**
     * Time left on an order: days and hours from one day on, else hours and minutes.
     */
    public static String formatTime(long seconds) {
        if (seconds >= 24 * 3600) {
            return seconds / (24 * 3600) + "天" + seconds % (24 * 3600) / 3600 + "小时";
        }
        return duration(seconds, "小时", "分钟", null);
    }

    /**
     * Choices of the work-time filter: 全部时段 first, then every hour of the default day
     * (06:00 to 17:00) as "H:00 - H+1:00".
     */
    public static List<String> getWorkDuration() {
        List<String> durations = new ArrayList<>();
        durations.add("全部时段");
        for (int hour = 6; hour < 17; hour++) {
            durations.add(hour + ":00 - " + (hour + 1) + ":00");
        }
        return durations;
    }

    /**
     * Alert rule names: 0 出界, 1 长停, 2 重合, 3 离线, 7 SOS告警; anything else is 位置未知.
     */
    public static String getRuleTypeText(int ruleType) {
        switch (ruleType) {
            case 0:
                return "出界";
            case 1:
                return "长停";
            case 2:
                return "重合";
            case 3:
                return "离线";
            case 7:
                return "SOS告警";
            default:
                return "位置未知";
        }
    }

    /**
     * What the checker looks at: the named space, introduced by its kind (15 楼层, 128 车库,
     * 200 房屋, 201 公区).
     */
    public static String getCheckContent(Context context, int resourceType, String name) {
        String space;
        switch (resourceType) {
            case 15:
                space = "楼层";
                break;
            case 128:
                space = "车库";
                break;
            case 200:
                space = "房屋";
                break;
            case 201:
                space = "公区";
                break;
            default:
                space = "区域";
                break;
        }
        return "检查" + space + "「" + (name == null ? "" : name) + "」的保洁情况";
    }

    /**
     * Position names for speech: runs of up to four digits become Chinese numerals and
     * separators become pauses, e.g. "3栋-1201" gives "三栋，一千二百零一".
     */
    public static String dealReadText(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        Matcher matcher = Pattern.compile("\\d{1,4}").matcher(text.replaceAll("[-_/]", "，"));
        StringBuffer buffer = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(buffer, NumberToChineseUtil.intToChinese(Integer.parseInt(matcher.group())));
        }
        matcher.appendTail(buffer);
        return buffer.toString();
    }

    /**
     * Lowercase pinyin initials of a name, e.g. 张三 gives "zs"; other letters are lowercased and
     * other characters kept.
     */
    public static String getSortLetter(String name) {
        StringBuilder builder = new StringBuilder();
        if (name != null) {
            for (char c : name.toCharArray()) {
                String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
                builder.append(pinyin != null && pinyin.length > 0 ? pinyin[0].charAt(0) : Character.toLowerCase(c));
            }
        }
        return builder.toString();
    }

    public static boolean isLetter(String text) {
        return text != null && text.matches("[a-zA-Z]+");
    }

    public static boolean isStrAllNumber(String text) {
        return text != null && text.matches("\\d+");
    }

    public static boolean isPhoneNumber(String text) {
        return text != null && text.matches("1[3-9]\\d{9}");
    }

    /**
     * 15 digits, or 17 digits and a final digit or X.
     */
    public static boolean isIdCard(String text) {
        return text != null && text.matches("\\d{15}|\\d{17}[\\dXx]");
    }

    /**
     * 13812345678 gives 138****5678; other lengths are returned unchanged.
     */
    public static String hidePhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static void showInput(Activity activity, EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideInput(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Scrolls so the item at position sits in the middle; an item off screen is first scrolled
     * into view.
     */
    public static void moveToMiddle(RecyclerView recyclerView, int position) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View child = layoutManager == null ? null : layoutManager.findViewByPosition(position);
        if (child == null) {
            recyclerView.scrollToPosition(position);
        } else if (layoutManager.canScrollHorizontally()) {
            recyclerView.smoothScrollBy((child.getLeft() + child.getRight() - recyclerView.getWidth()) / 2, 0);
        } else {
            recyclerView.smoothScrollBy(0, (child.getTop() + child.getBottom() - recyclerView.getHeight()) / 2);
        }
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        return packageInfo(context).versionCode;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * HarmonyOS reports "harmony" from com.huawei.system.BuildEx.getOsBrand(); elsewhere that
     * class is absent.
     */
    public static boolean isHarmony(Context context) {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            return "harmony".equalsIgnoreCase(String.valueOf(buildEx.getMethod("getOsBrand").invoke(buildEx)));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The system property hw_sc.build.platform.version, or "" when it cannot be read.
     */
    public static String getHarmonyVersion() {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            return (String) systemProperties.getMethod("get", String.class, String.class)
                    .invoke(null, "hw_sc.build.platform.version", "");
        } catch (Exception e) {
            return "";
        }
    }
}
