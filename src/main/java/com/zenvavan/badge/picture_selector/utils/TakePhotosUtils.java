package com.zenvavan.badge.picture_selector.utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * @Description: 拍照 / 选图工具。结果都以 PictureConfig.CHOOSE_REQUEST (188) 回到调用的 Activity 或 Fragment 的
 * onActivityResult，取第一张的 getCompressPath()（为空时 getRealPath()）
 */
public class TakePhotosUtils {

    private static final TakePhotosUtils mInstance = new TakePhotosUtils();

    /**
     * Each method takes the Activity or Fragment the result goes to, so nothing is kept here;
     * AddPicUtils' Fragment path passes a null activity.
     */
    public static TakePhotosUtils getInstance(Activity activity) {
        return mInstance;
    }

    /**
     * 拍照（默认压缩质量）
     */
    public void tokePhoto(Activity activity) {
        start(PictureSelector.create(activity).openCamera(PictureMimeType.ofImage()), 80);
    }

    /**
     * 拍照，压缩质量更高（更清晰）
     */
    public void tokePhotoMoreClear(Activity activity) {
        start(PictureSelector.create(activity).openCamera(PictureMimeType.ofImage()), 90);
    }

    public void tokePhotoMoreClear(Fragment fragment) {
        start(PictureSelector.create(fragment).openCamera(PictureMimeType.ofImage()), 90);
    }

    /**
     * 从相册选一张，isCamera 为 true 时相册第一格也可拍照
     */
    public void tokePhotoMoreClearHasGallery(Activity activity, boolean isCamera) {
        start(PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
                .isCamera(isCamera).selectionMode(PictureConfig.SINGLE), 90);
    }

    private void start(PictureSelectionModel model, int compressQuality) {
        model.imageEngine(GlideEngine.createGlideEngine())
                .isCompress(true)
                .compressQuality(compressQuality)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
