/*
 * Displays sample image paths in a two-column cell. Each image is sized from the screen width and
 * loaded with Glide, showing a placeholder until the load finishes.
 */
package com.zenvavan.badge.fragment.v2.menu.spot_check.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.utils.DensityUtils;
import com.zenvavan.badge.utils.SPHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 示例图片
 */
public class SpotSamplePicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private List<String> data = new ArrayList<>();

    private Context mContext;

    public SpotSamplePicAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.item_spot_sample_pic, data);
        this.data = data;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String path) {
        ImageView imagePhoto = helper.getView(R.id.imagePhoto);
        // Half the screen width after an 8dp gap. For example, a 1080px screen with 8dp converting
        // to 24px gives (1080 - 24) / 2 = 528px.
        int width = (SPHelper.getScreenWidth() - DensityUtils.dip2px(mContext, 8)) / 2;
        imagePhoto.getLayoutParams().width = width;
        // Height keeps a 0.76 ratio to the width: 528 * 0.76 = 401.28, which truncates to 401px.
        imagePhoto.getLayoutParams().height = (int) (width * 0.76);
        Glide.with(mContext).load(path).placeholder(R.mipmap.img_default_banner).into(imagePhoto);
    }
}
