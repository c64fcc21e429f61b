package com.zenvavan.badge.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts in the device time zone. Dates travel as "yyyy-MM-dd", months as "yyyy-MM"
 * and server times as "yyyy-MM-dd HH:mm:ss"; epoch values are milliseconds.
 */
public class BasisTimesUtils {

    private static final String YMD = "yyyy-MM-dd";
    private static final String YM = "yyyy-MM";
    private static final String YMDHMS = "yyyy-MM-dd HH:mm:ss";
    private static final String YMD_CHINESE = "yyyy年MM月dd日";
    private static final String MD_CHINESE = "MM月dd日";
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * A null date gives "", so an unset server time shows blank instead of failing.
     */
    private static String format(String pattern, Date date) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static String format(String pattern, long millis) {
        return format(pattern, new Date(millis));
    }

    /**
     * Returns null when the text is null or does not match the pattern.
     */
    private static Date parse(String pattern, String text) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static long millis(Date date) {
        return date == null ? 0 : date.getTime();
    }

    private static String addDays(String pattern, String date, long days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse(pattern, date));
        calendar.add(Calendar.DAY_OF_MONTH, (int) days);
        return format(pattern, calendar.getTime());
    }

    /**
     * Monday of the current week; a Sunday belongs to the week that ends on it.
     */
    private static Date weekMonday() {
        Calendar calendar = Calendar.getInstance();
        int offset = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -offset);
        return calendar.getTime();
    }

    public static String getDeviceTimeOfYMD() {
        return format(YMD, new Date());
    }

    public static String getDeviceTimeOfYMDChinese() {
        return format(YMD_CHINESE, new Date());
    }

    public static String getDeviceTimeOfYMDHM() {
        return format("yyyy-MM-dd HH:mm", new Date());
    }

    public static String getDeviceTimeOfHM() {
        return format("HH:mm", new Date());
    }

    /**
     * Now as HH:mm:ss, the time part of a request range ending at this moment.
     */
    public static String getCurrentTime() {
        return format("HH:mm:ss", new Date());
    }

    /**
     * Five minutes before now, as HH:mm.
     */
    public static String getCurrentTimeReduce5() {
        return format("HH:mm", System.currentTimeMillis() - 5 * 60 * 1000L);
    }

    /**
     * 星期X of a yyyy-MM-dd date.
     */
    public static String getWeek(String ymd) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getDateOfYMD(ymd));
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static Date getDateOfYMD(String ymd) {
        return parse(YMD, ymd);
    }

    public static Date getDateOfYM(String ym) {
        return parse(YM, ym);
    }

    /**
     * Same as getDateOfYM; a one-digit month such as "2024-1" is accepted.
     */
    public static Date stringToDate(String ym) {
        return getDateOfYM(ym);
    }

    public static Date stringToDateymdhms(String ymdhms) {
        return parse(YMDHMS, ymdhms);
    }

    /**
     * Start of the day in epoch milliseconds.
     */
    public static long getLongTimeOfYMD(String ymd) {
        return millis(getDateOfYMD(ymd));
    }

    public static long getLongTimeOfYMDHMS(String ymdhms) {
        return millis(stringToDateymdhms(ymdhms));
    }

    public static String getYmdByDate(Date date) {
        return format(YMD, date);
    }

    public static String getYmByDate(Date date) {
        return format(YM, date);
    }

    public static String getYmdhmByDateChinese(Date date) {
        return format(YMD_CHINESE + " HH:mm", date);
    }

    public static String getMdByDateChinese(Date date) {
        return format(MD_CHINESE, date);
    }

    public static String getMdhmByDateChinese(Date date) {
        return format(MD_CHINESE + " HH:mm", date);
    }

    public static String getStringTimeOfYMD(long millis) {
        return format(YMD, millis);
    }

    public static String getStringTimeHM(long millis) {
        return format("HH:mm", millis);
    }

    public static String getStringTimeHMS(long millis) {
        return format("HH:mm:ss", millis);
    }

    public static String getEnglishMSTime(long millis) {
        return getStringTimeHM(millis);
    }

    /**
     * "yyyy-MM-dd HH:mm", the form WaterMaskView.setTakePhotoTime splits.
     */
    public static String getStringTimeOfChinaYMDHM(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    public static String getStringTimeOfChinaYMDHMS(long millis) {
        return format(YMDHMS, millis);
    }

    public static String getStringTimeOfChinaMD(long millis) {
        return format(MD_CHINESE, millis);
    }

    public static String getStringTimeOfChineseYMDHM(long millis) {
        return format(YMD_CHINESE + " HH:mm", millis);
    }

    /**
     * Like getStringTimeOfChineseYMDHM, but the year is left out within the current year.
     */
    public static String getStringTimeOfChineseYMDHMNew(long millis) {
        if (format("yyyy", millis).equals(format("yyyy", new Date()))) {
            return format(MD_CHINESE + " HH:mm", millis);
        }
        return getStringTimeOfChineseYMDHM(millis);
    }

    /**
     * Seconds of the day as HH:mm:ss, e.g. 37800 gives 10:30:00.
     */
    public static String cal(long seconds) {
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * Last day of the month; month is 1-based.
     */
    public static Date getSupportEndDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getTime();
    }

    public static String addSomeDays(String ymd, long days) {
        return addDays(YMD, ymd, days);
    }

    /**
     * Monday of this week for display, as MM月dd日.
     */
    public static String getWeekMonday() {
        return format(MD_CHINESE, weekMonday());
    }

    /**
     * Monday of this week for requests, as yyyy-MM-dd.
     */
    public static String getWeekMondayRequest() {
        return format(YMD, weekMonday());
    }

    /**
     * The display Monday from getWeekMonday plus six days. The text has no year, so the current
     * year is put in front before adding.
     */
    public static String addSixDays(String monday) {
        return addDays("yyyy" + MD_CHINESE, format("yyyy", weekMonday()) + monday, 6).substring(4);
    }

    public static String addSixDaysRequest(String monday) {
        return addSomeDays(monday, 6);
    }
}
