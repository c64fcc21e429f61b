/*
 * Measures and empties the app's internal cache folder and, while external storage is mounted, its
 * external cache folder too. Both public methods walk the same pair of folders. getTotalCacheSize
 * adds up file lengths through getFolderSize and passes the byte total to getFormatSize.
 * clearAllCache removes everything under each folder through deleteDir.
 */
package com.zenvavan.badge.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of the app's internal and external cache folders.
 */
public class DataCleanManager {

    /**
     * E.g. "0K" below 1 KB, else "12.34KB", "1.50MB" or "1.02GB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes the folder's contents; the folder itself stays.
     */
    private static void deleteDir(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Children are emptied first because File.delete does not remove a folder that
                // still has entries; a plain file lists as null and ends the recursion.
                deleteDir(file);
                file.delete();
            }
        }
    }

    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        File[] files = file.listFiles();
        // listFiles gives null for a plain file, so its own length is the size; an empty folder
        // gives an empty array and adds 0.
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File child : files) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static String getFormatSize(long bytes) {
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes / 1024.0;
        if (size < 1) {
            return "0K";
        }
        int unit = 0;
        // Divides by 1024 until below 1024 or at TB, e.g. 1610612736 bytes is 1572864 KB, then
        // 1536 MB, then 1.5 GB, printed as 1.50GB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new BigDecimal(size).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[unit];
    }
}
