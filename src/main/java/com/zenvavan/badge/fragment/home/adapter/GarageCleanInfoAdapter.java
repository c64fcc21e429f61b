/*
 * Binds garage cleaning entries as tiles showing a minute count. The tile's background and the
 * label's visibility are chosen by the minute value.
 */
package com.zenvavan.badge.fragment.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.home.bean.GarageCleanInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 停车场-保洁信息
 */

public class GarageCleanInfoAdapter extends BaseQuickAdapter<GarageCleanInfoBean, BaseViewHolder> {
    private List<GarageCleanInfoBean> data = new ArrayList<>();
    private Context mContext;

    public GarageCleanInfoAdapter(Context context, List<GarageCleanInfoBean> data) {
        super(R.layout.item_history_record, data);
        this.data = data;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, GarageCleanInfoBean item) {
        RelativeLayout layoutCleanInfo = holder.getView(R.id.layoutCleanInfo);
        TextView textMin = holder.getView(R.id.textMin);
        // The text is set before the visibility check, so a hidden label still holds 0min.
        textMin.setText(item.minute + "min");
        // Zero minutes gives a white outlined tile with no label, 1 to 29 a gray outline, and 30
        // and above a light red tile, so 30 is the first red value. A negative count falls into
        // the gray case.
        if (item.minute == 0) {
            textMin.setVisibility(View.GONE);
            layoutCleanInfo.setBackgroundResource(R.drawable.tab_white_round_3_line);
        } else {
            if (item.minute < 30) {
                textMin.setVisibility(View.VISIBLE);
                layoutCleanInfo.setBackgroundResource(R.drawable.tab_gray_round_3_line);
            } else {
                textMin.setVisibility(View.VISIBLE);
                layoutCleanInfo.setBackgroundResource(R.drawable.bg_all_round_red_ffcbcb_4);
            }
        }

    }
}
