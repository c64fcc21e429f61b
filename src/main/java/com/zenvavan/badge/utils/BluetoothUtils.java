/*
 * Converts between byte arrays and lowercase hex text, computes a one-byte hex checksum and
 * bitwise or additive combinations of hex strings, checks runtime permissions, and splits a BLE
 * advertisement scan record into AD structures. The two hex converters underlie the rest:
 * parseBleADData and the AND/XOR/OR helpers produce their text through bytesToHexString, and the
 * bitwise helpers first decode both operands with hexStringToBytes. Every member is static except
 * refreshDeviceCache, which calls the GATT refresh method by reflection.
 */
package com.zenvavan.badge.utils;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.zenvavan.badge.fragment.stage.ble.bean.ADStructure;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BluetoothUtils {
    public final static int OpenBluetooth_Request_Code = 10086;
    //输出十六进制的阵列
    private static String hexString = "0123456789abcdef";

    /**
     * 将给出的十六进制字符串按照读入顺序每两个成一组，每组转换成一个字符
     *
     * @param bytes 需要进行装换的十六进制字符串
     * @return 返回转换后的字符串
     */
    public static String hex2Str(String bytes) {
        // Each pair of hex digits becomes one char with that code value, so "4142" gives "AB". A
        // trailing odd digit is dropped because the loop only runs while i < length - 1.
        StringBuilder sb = new StringBuilder();
        String tempStr = "";
        for (int i = 0; i < bytes.length() - 1; ) {
            tempStr = bytes.substring(i, (i += 2));
            sb.append((char) Integer.parseInt(tempStr, 16));
        }
        return sb.toString();
    }

    /**
     * 将给出的byte数组转换成16进制字符串
     *
     * @param bytes 需要进行转换的byte数组
     * @return 16进制字符串，数组为空时返回空字符串
     */
    public static String bytesToHexString(byte[] bytes) {

        // Null or empty input gives "", which parseBleADData tests with TextUtils.isEmpty.
        if (bytes == null || bytes.length == 0) return "";
        String stmp = "";
        StringBuilder sb = new StringBuilder();
        if (bytes != null && bytes.length > 0) {
            for (int n = 0; n < bytes.length; n++) {
                // Masking with 0xFF maps negative bytes to 0..255, so each byte yields one or two
                // digits, and a single digit gets a leading zero. For example, byte -1 gives "ff"
                // and byte 10 gives "0a".
                stmp = Integer.toHexString(bytes[n] & 0xFF);
                sb.append((stmp.length() == 1) ? "0" + stmp : stmp);
            }
            return sb.toString();
        } else {
            return null;
        }
    }

    public static String makeCheckSum(String data) {
        // 如果传来的data为空就返回空的字符串
        if (data == null || data.equals("")) {
            return "";
        }
        // 将空格去除
        data = data.replaceAll(" ", "");
        // 计算出去除空格后的字符串长度
        int len = data.length();
        // Sums each two-digit byte and keeps the low byte as two hex digits. For "01 FF 02" the
        // sum is 1+255+2=258, and 258%256=2, so it returns "02". An odd digit count after spaces
        // are removed makes the last substring throw.
        int cs = 0;
        // 每两位求和
        for (int i = 0; i < len; ) {
            String tempStr = data.substring(i, (i = i + 2));
            cs += Integer.parseInt(tempStr, 16);
        }
        // 将求和的结果对256取余后转成两位16进制
        String tempStr = Integer.toHexString(cs % 256);
        return tempStr.length() < 2 ? "0" + tempStr : tempStr;
    }

    /**
     * converts a hexadecimal string to a byte array
     *
     * @param hexstring the hexadecimal string to convert
     * @return the array of bytes
     */
    public static byte[] hexStringToBytes(String hexstring) {
        byte[] ret;
        ret = new byte[hexstring.length() / 2];
        byte[] tmp = hexstring.getBytes();
        // Each digit is decoded alone, shifted into the high nibble, then XORed with the next
        // digit, so "a5" gives 0xA5. A trailing odd digit is ignored because the output has
        // length/2 bytes.
        for (int i = 0; i < tmp.length / 2; i++) {
            // two hex digits are one byte
            ret[i] = (byte) ((byte) (Byte.decode("0x" + new String(new byte[]{tmp[2 * i]})) << 4)
                    ^ Byte.decode("0x" + new String(new byte[]{tmp[2 * i + 1]})));
        }
        return ret;
    }

    /**
     * @param context activity
     * @param perms   权限
     * @return 是否获取到改权限了
     */
    public static boolean hasPermissions(Context context, String[] perms) {
        // Below API 23 it returns true without checking perms. An empty perms array also returns
        // true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String perm : perms) {
            int permission = ContextCompat.checkSelfPermission(context, perm);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 强制蓝牙刷新，自定的方法，此方法可能失效
     *
     * @param gatt
     * @return 是否刷新成功
     */
    public boolean refreshDeviceCache(BluetoothGatt gatt) {
        if (gatt != null) {

            try {
                BluetoothGatt localBluetoothGatt = gatt;
                // The no-argument refresh method is looked up and invoked by reflection. Any
                // exception, or a null gatt, yields false.
                Method localMethod = localBluetoothGatt.getClass().getMethod("refresh", new Class[0]);
                if (localMethod != null) {
                    boolean bool = ((Boolean) localMethod.invoke(localBluetoothGatt, new Object[0])).booleanValue();
                    return bool;
                }
            } catch (Exception localException) {
                return false;
            }
        }
        return false;
    }

    public static List<ADStructure> parseBleADData(byte[] scanRecord) {
        List<ADStructure> list = new ArrayList<>();
        String scanRecordStr = bytesToHexString(scanRecord);
        if (!TextUtils.isEmpty(scanRecordStr)) {
            // Each pass reads the length byte and cuts length+1 bytes (the length byte, the type
            // and the data) off the front. It stops at a zero length byte or when fewer than two
            // digits remain. For example, "020106" has length 2 and end 6, which gives type "0x01"
            // and data "0x06". A length that runs past the remaining text makes substring throw.
            while (scanRecordStr.length() >= 2) {
                String subStr = scanRecordStr.substring(0, 2);
                if (subStr.equals("00")) {
                    break;
                } else {
                    // 每个AD结构：长度(1字节) + 类型(1字节) + 数据
                    int length = Integer.parseInt(subStr, 16);
                    int end = (length + 1) * 2;
                    String structureStr = scanRecordStr.substring(0, end);
                    scanRecordStr = scanRecordStr.substring(end, scanRecordStr.length());
                    // The type is the byte after the length byte, and the data is everything after
                    // the type. Both are upper-cased and prefixed with "0x".
                    ADStructure structure = new ADStructure(length, "0x" + structureStr.substring(2, 4).toUpperCase(), "0x" + structureStr.substring(4, structureStr.length()).toUpperCase());

                    list.add(structure);
                }
            }
        }
        return list;
    }

    /**
     * 按位与
     */
    //16进制按位与运算
    public static String hexBitwiseAND(String mHex1, String mHex2) {
        byte[] befourLeft = hexStringToBytes(mHex1);
        byte[] befourRight = hexStringToBytes(mHex2);
        // The result length follows the first operand, so the second needs at least as many bytes
        // or indexing throws; any extra bytes in it are ignored.
        byte[] resoult = new byte[befourLeft.length];
        for (int i = 0; i < befourLeft.length; i++) {
            resoult[i] = (byte) (befourLeft[i] & befourRight[i]);
        }
        return bytesToHexString(resoult);
    }

    /**
     * 按位异或
     */
    //16进制按位异或运算
    public static String hexBitwiseXOR(String mHex1, String mHex2) {
        byte[] befourLeft = hexStringToBytes(mHex1);
        byte[] befourRight = hexStringToBytes(mHex2);
        // Uses the same length rule as hexBitwiseAND.
        byte[] resoult = new byte[befourLeft.length];
        for (int i = 0; i < befourLeft.length; i++) {
            resoult[i] = (byte) (befourLeft[i] ^ befourRight[i]);
        }
        return bytesToHexString(resoult);
    }

    /**
     * 求和
     **/
    public static String hexBitwiseADD(String mHex1, String mHex2) {
        // Adds the operands as integers and keeps only the low byte, without zero padding, so "ff"
        // plus "02" is 257, and 257 & 0xFF is 1, returned as "1".
        int i = Integer.parseInt(mHex2, 16) + Integer.parseInt(mHex1, 16);
        String result = Integer.toHexString(i & 0xFF);
        return result;
    }

    /**
     * 按位或
     **/
    public static String hexBitwiseOR(String mHex1, String mHex2) {
        byte[] befourLeft = hexStringToBytes(mHex1);
        byte[] befourRight = hexStringToBytes(mHex2);
        // Uses the same length rule as hexBitwiseAND.
        byte[] resoult = new byte[befourLeft.length];
        for (int i = 0; i < befourLeft.length; i++) {
            resoult[i] = (byte) (befourLeft[i] | befourRight[i]);
        }
        return bytesToHexString(resoult);
    }
}
