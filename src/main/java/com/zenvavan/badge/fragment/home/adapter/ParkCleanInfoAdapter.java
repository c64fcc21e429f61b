/*
 * Binds ParkCleanInfoBean entries to cells of the item_park_clean_info layout, each showing a
 * parking position and a minute count. A minute value of 0 hides the count and uses a white
 * outlined background. Any other value shows the count (for example "15min") on a gray outlined
 * background.
 */
package com.zenvavan.badge.fragment.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.home.bean.ParkCleanInfoBean;

import java.util.ArrayList;
import java.util.List;

public class ParkCleanInfoAdapter extends BaseQuickAdapter<ParkCleanInfoBean, BaseViewHolder> {
    private List<ParkCleanInfoBean> data = new ArrayList<>();
    private Context mContext;

    public ParkCleanInfoAdapter(Context context, List<ParkCleanInfoBean> data) {
        super(R.layout.item_park_clean_info, data);
        this.data = data;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ParkCleanInfoBean parkCleanInfoBean) {
        RelativeLayout layoutCleanInfo = holder.getView(R.id.layoutCleanInfo);
        TextView textMin = holder.getView(R.id.textMin);
        TextView textParkPosition = holder.getView(R.id.textParkPosition);
        textParkPosition.setText(parkCleanInfoBean.parkPosition);
        // The text is set before the zero check, so a hidden label still holds "0min".
        textMin.setText(parkCleanInfoBean.minute + "min");
        // Both the visibility and the background are set in each branch, because recycled cells
        // keep their previous state.
        if (parkCleanInfoBean.minute == 0) {
            textMin.setVisibility(View.GONE);
            layoutCleanInfo.setBackgroundResource(R.drawable.tab_white_round_3_line);
        } else {
            textMin.setVisibility(View.VISIBLE);
            layoutCleanInfo.setBackgroundResource(R.drawable.tab_gray_round_3_line);
        }
    }
}
