/*
 * Supplies PictureSelector with Glide-backed loading through one shared instance. Every load first
 * checks ImageLoaderUtils.assertValidRequest(context) and does nothing when that returns false.
 * Grid and folder thumbnails are center-cropped; other images keep Glide's default fit.
 */
package com.zenvavan.badge.picture_selector.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector 的图片加载引擎（选图前必须设置），用 Glide 加载
 */
public class GlideEngine implements ImageEngine {

    /**
     * Created eagerly and holds no fields, so one instance serves every caller.
     */
    private static final GlideEngine instance = new GlideEngine();

    public static GlideEngine createGlideEngine() {
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (ImageLoaderUtils.assertValidRequest(context)) {
            Glide.with(context).load(url).into(imageView);
        }
    }

    /**
     * Long images are shown in the plain image view as well.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        loadImage(context, url, imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Folder covers go through the grid path, so they are center-cropped too.
        loadGridImage(context, url, imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (ImageLoaderUtils.assertValidRequest(context)) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }
}
