/*
 * Spells an integer of up to four digits in Chinese numerals, choosing the pattern from the length
 * of its decimal string.
 */
package com.zenvavan.badge.utils;

import android.text.SpannableStringBuilder;

public class NumberToChineseUtil {

    /**
     * The leading digit and its place unit come first, and an exact multiple returns at once: 300
     * gives 三百. The remaining branches handle zeros, so 105 gives 一百零五 and 1050 gives 一千零五十. A
     * four-digit number with a three-digit remainder recurses, so 1234 gives 一千 plus 二百三十四. For
     * five or more digits only the leading digit is written, with an empty unit, so 12345 gives 一.
     */
    public static String intToChinese(int n) {
        String a = String.valueOf(n);
        SpannableStringBuilder sb = new SpannableStringBuilder();
        final int len = a.length();
        if (len > 1) {
            int power = (int) Math.pow(10, len - 1);
            int firstNum = n / power;
            sb.append(getChinese(firstNum, len)).append(getUnitChinese(len));
            if (n % power == 0) return sb.toString();
        }
        if (len == 1) {
            sb.append(getChinese(n, 1));
        }
        if (len == 2) {
            sb.append(getChinese(n % 10, 0));
        }
        if (len == 3) {
            int secondNum = n % 100;
            if (secondNum < 10) {
                sb.append("零").append(getChinese(secondNum, 3));
            } else
                sb.append(getChinese(secondNum / 10, 3)).append("十").append(getChinese(n % 10, 0));
        }
        if (len == 4) {
            int secondNum = n % 1000;
            if (secondNum < 10) {
                sb.append("零").append(getChinese(secondNum, 3));
            }else  if (secondNum < 100) {
                sb.append("零").append(getChinese(secondNum/10, 3)).append("十").append(getChinese(n % 10, 0));
            } else {
                sb.append(intToChinese(secondNum));
            }
        }
        return sb.toString();
    }

    /**
     * len controls the zero and one cases. 0 is written only when len is 1, so 0 alone gives 零. 1
     * is dropped when len is 2, so 15 gives 十五 rather than 一十五. Values outside 0 to 9 give an
     * empty string.
     */
    public static String getChinese(int n, int len) {
        switch (n) {
            case 0:
                return len == 1 ? "零" : "";
            case 1:
                return len == 2 ? "" : "一";
            case 2:
                return "二";
            case 3:
                return "三";
            case 4:
                return "四";
            case 5:
                return "五";
            case 6:
                return "六";
            case 7:
                return "七";
            case 8:
                return "八";
            case 9:
                return "九";
        }
        return "";
    }

    /**
     * Place units for tens, hundreds and thousands, keyed by digit count. Any other length gives
     * an empty string.
     */
    public static String getUnitChinese(int len) {
        switch (len) {
            case 2:
                return "十";
            case 3:
                return "百";
            case 4:
                return "千";
        }
        return "";
    }
}
