package com.zenvavan.badge.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import com.zenvavan.badge.base.BadgeApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PictureUtils {

    /**
     * Folder for taken, edited and watermarked photos: the app's external pictures folder, or its
     * internal files folder when no external storage is mounted. It is created on first use of
     * this class.
     */
    public static final File PHOTO_DIR = photoDir();

    private static File photoDir() {
        File dir = BadgeApp.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(BadgeApp.context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        return dir;
    }

    /**
     * Writes the bitmap as PNG, creating missing parent folders. A failed write is logged and
     * leaves no usable file.
     */
    public static void saveMyBitmap(Bitmap bitmap, File file) {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
