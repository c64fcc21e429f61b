/*
 * Shows one install photo URL per grid cell, loading it with Glide behind a default placeholder
 * and forcing each cell to a square sized from the screen width.
 */
package com.zenvavan.badge.fragment.v2.stage.signal.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.utils.DensityUtils;
import com.zenvavan.badge.utils.SPHelper;

import java.util.ArrayList;
import java.util.List;

public class SignalPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    private Context mContext;
    private List<String> data = new ArrayList<>();
    public SignalPicAdapter(Context mContext, List<String> data) {
        super(R.layout.item_photo_signal, data);
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView mImgPhoto = helper.getView(R.id.imagePhoto);
        //动态调整宽高
        int mImageWidth = (SPHelper.getScreenWidth() - DensityUtils.dip2px(mContext, 40 + 25 * 2)) / 3;
        //拿到ImageView的布局参数
        ViewGroup.LayoutParams params = mImgPhoto.getLayoutParams();
        // Width and height are both written to the view's own LayoutParams object, which keeps the
        // cell square.
        mImgPhoto.getLayoutParams().width = mImageWidth;
        params.height = mImageWidth;

        Glide.with(mContext)
                .load(item)
                .placeholder(R.mipmap.img_default_banner)
                .into(mImgPhoto);
    }
}
