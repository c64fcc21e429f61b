/*
 * Binds garage work records into the same row layout used by CleanDataLeftAdapter, filling in the
 * name and the post and marking the selected record with a green background. setData replaces the
 * list contents in place and redraws.
 */
package com.zenvavan.badge.fragment.home.adapter;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.home.bean.GarageWorkDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 停车场数据
 */

public class GarageWorkDataAdapter extends BaseQuickAdapter<GarageWorkDataBean, BaseViewHolder> {
    private List<GarageWorkDataBean> data = new ArrayList<>();
    private Context mContext;

    public GarageWorkDataAdapter(Context context, List<GarageWorkDataBean> data) {
        super(R.layout.item_clean_info_left, data);
        this.data = data;
        // Holds the same list the base adapter renders, which is what lets setData change the
        // display.
        this.mContext = context;
    }

    public void setData(List<GarageWorkDataBean> list) {
        // Passing this adapter's own list clears it before the copy, leaving no rows.
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, GarageWorkDataBean item) {
        TextView textFloor = holder.getView(R.id.textFloor);
        TextView textName = holder.getView(R.id.textName);
        TextView textStation = holder.getView(R.id.textStation);
        TextView textStatus = holder.getView(R.id.textStatus);

        textName.setText(item.name);
        textStation.setText(item.postName);
        RelativeLayout layoutItem = holder.getView(R.id.layoutItem);
        // Both branches set a background, so a recycled row does not keep another record's
        // highlight.
        if (item.isSelected) {
            layoutItem.setBackgroundResource(R.drawable.bg_all_round_green_ceeeec_4);
        } else {
            layoutItem.setBackgroundResource(R.drawable.bg_all_round_gray_f6f7fa_4);
        }
    }
}
