/*
 * Shows policy entries as rows with a title, a remark and an image that Glide loads
 * asynchronously, all taken from each UsePolicyBean in convert.
 */
package com.zenvavan.badge.fragment.stage.wifi.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.stage.wifi.bean.UsePolicyBean;

import java.util.ArrayList;
import java.util.List;

public class UsePolicyAdapter extends BaseQuickAdapter<UsePolicyBean, BaseViewHolder> {
    
    private List<UsePolicyBean> data = new ArrayList<>();
    private Context mContext;

    public UsePolicyAdapter(Context mContext, List<UsePolicyBean> data) {
        super(R.layout.item_collection_use_policy, data);
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, UsePolicyBean item) {
        TextView textName = helper.getView(R.id.textName);
        TextView textDesc = helper.getView(R.id.textDesc);
        ImageView imagePic = helper.getView(R.id.imagePic);

        textName.setText(item.title);
        textDesc.setText(item.remark);

        // Glide is tied to the adapter's Context, so loads follow that context's lifecycle. The
        // placeholder shows while item.image loads, and binding a reused imagePic replaces the
        // previous row's request.
        Glide.with(mContext)
                .load(item.image)
                .placeholder(R.mipmap.img_default_banner)
                .into(imagePic);
    }
}
