/*
 * Fetches an image through Glide's cache and returns the downloaded file, using either the Glide 4
 * or the Glide 3 request style.
 */
package com.zenvavan.badge.picture_selector.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class ImageCacheUtils {
    /**
     * glide 4.x 以上的版本
     */
    public static File getCacheFileTo4x(Context context, String imgUrl) {
        try {
            // Blocks the calling thread until the download ends; any failure is printed and yields
            // null.
            return Glide.with(context).downloadOnly().load(imgUrl).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * glide 3.x的版本的加载获取缓存文件
     */
    public static File getCacheFileTo3x(Context context, String org) {
        try {
            // Requesting original size makes the cached file the full image.
            return Glide.with(context).load(org).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
