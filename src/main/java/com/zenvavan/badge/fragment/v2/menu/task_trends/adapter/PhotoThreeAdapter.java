/*
 * Shows a list of image URLs as square thumbnails loaded with Glide, sized so three fit across the
 * screen.
 */
package com.zenvavan.badge.fragment.v2.menu.task_trends.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.utils.DensityUtils;
import com.zenvavan.badge.utils.SPHelper;

import java.util.ArrayList;
import java.util.List;

public class PhotoThreeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    private Context mContext;
    private List<String> data=new ArrayList<>();
    public PhotoThreeAdapter(Context context, List<String> data) {
        super(R.layout.item_photo_three, data);
        this.data=data;
        this.mContext=context;
    }

    public void setData(List<String> list){
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String url) {

        ImageView imagePhoto=baseViewHolder.getView(R.id.imagePhoto);

        // three square images per row
        int phoneWidth=SPHelper.getScreenWidth()- DensityUtils.dip2px(mContext,60.0F);
        // Integer division drops the remainder: if the screen width is 1080 and dip2px returns 180
        // for 60, each side is 900 / 3 = 300.
        phoneWidth=phoneWidth/3;
        // The width and height are set on the view's existing layout params object, so each bind
        // overwrites whatever size a recycled view had.
        ViewGroup.LayoutParams pl=imagePhoto.getLayoutParams();
        imagePhoto.getLayoutParams().width=phoneWidth;
        pl.height=phoneWidth;
        ((RequestBuilder) Glide.with(mContext).load(url).placeholder(R.mipmap.img_default_banner)).into(imagePhoto);
    }
}
