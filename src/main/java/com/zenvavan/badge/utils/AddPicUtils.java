/*
 * Holds the picture-selection state for an image grid and supplies click listeners for two grid
 * adapters. An add click opens the photo picker through TakePhotosUtils, and for the older adapter
 * mode picks which picker variant is used. A delete click removes the matching file from
 * picPathList, which getUrlList turns into absolute paths. Each instance gets either an activity
 * or a fragment from its constructor, never both. An optional OnPicDeleteListener is told about
 * picks and deletions from the older adapter only.
 */
package com.zenvavan.badge.utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;
import com.zenvavan.badge.picture_selector.adapter.GridImageAdapter;
import com.zenvavan.badge.picture_selector.adapter.GridImageNewAdapter;
import com.zenvavan.badge.picture_selector.utils.TakePhotosUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: AddPicUtils
 * @Description: 图片添加工具类
 */
public class AddPicUtils {
    public List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Deletions remove by index, so positions here must match the grid positions passed to the
     * delete callbacks.
     */
    public ArrayList<File> picPathList = new ArrayList<>();
    public int maxSelectNum = 3;
    private Activity mContext;
    private Fragment mFragment;
    private static AddPicUtils mInstance;
    /**
     * When true, add uses tokePhotoMoreClear; when false, the listener is notified first and the
     * gallery variant is used.
     */
    public boolean mode = true;

    private OnPicDeleteListener onPicDeleteListener;

    public AddPicUtils(Activity mContext) {
        this.mContext = mContext;
    }

    public AddPicUtils(Fragment mFragment) {
        this.mFragment = mFragment;
    }

    //直接获取url的list集合
    public ArrayList<String> getUrlList() {
        ArrayList<String> urlList = new ArrayList<>();
        for (int i = 0; i < picPathList.size(); i++) {
            urlList.add(picPathList.get(i).getAbsolutePath());
        }
        return urlList;
    }

    public GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            if (mode) {
                TakePhotosUtils.getInstance(mContext).tokePhotoMoreClear(mContext);
            } else {
                if (onPicDeleteListener != null) {
                    onPicDeleteListener.onImagePickBefore();
                }
                TakePhotosUtils.getInstance(mContext).tokePhotoMoreClearHasGallery(mContext, true);
            }
        }

        @Override
        public void onDeletePic(int position) {
            // The check only skips an empty list; a position outside the list still throws
            // IndexOutOfBoundsException.
            if (picPathList.size() > 0) {
                picPathList.remove(position);
            }
            if (onPicDeleteListener != null) {
                // The listener is told even when nothing was removed from an empty list.
                onPicDeleteListener.onPicDelete(position);
            }
        }
    };

    public GridImageNewAdapter.onAddPicClickListener onAddPicClickListenerNew = new GridImageNewAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            TakePhotosUtils.getInstance(mContext).tokePhotoMoreClear(mFragment);
        }

        @Override
        public void onDeletePic(int position) {
            // This adapter's delete path does not notify onPicDeleteListener.
            if (picPathList.size() > 0) {
                picPathList.remove(position);
            }
        }
    };

    public void setOnPicDeleteListener(OnPicDeleteListener onPicDeleteListener) {
        this.onPicDeleteListener = onPicDeleteListener;
    }

    public interface OnPicDeleteListener {
        void onImagePickBefore();

        void onPicDelete(int position);
    }
}
