/*
 * Binds cleaning real-time records into rows showing position, person and post, with a green
 * background for the selected record and gray otherwise.
 */
package com.zenvavan.badge.fragment.home.adapter;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.home.bean.RealTimeDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 保洁实时数据
 */

public class CleanDataAdapter extends BaseQuickAdapter<RealTimeDataBean, BaseViewHolder> {
    private List<RealTimeDataBean> data = new ArrayList<>();
    private Context mContext;

    public CleanDataAdapter(Context context, List<RealTimeDataBean> data) {
        super(R.layout.item_clean_info, data);
        // Keeps the same list reference that the base adapter renders, so setData below changes
        // what is displayed.
        this.data = data;
        this.mContext = context;
    }

    /**
     * Replaces the contents in place and redraws all rows. Passing this adapter's own list empties
     * it before the copy, leaving no rows.
     */
    public void setData(List<RealTimeDataBean> realTimeDataBeanList) {
        data.clear();
        data.addAll(realTimeDataBeanList);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, RealTimeDataBean item) {
        TextView textFloor = holder.getView(R.id.textFloor);
        TextView textName = holder.getView(R.id.textName);
        TextView textStation = holder.getView(R.id.textStation);
        TextView textCompleteInfo = holder.getView(R.id.textCompleteInfo);
        textFloor.setText(item.positionName);
        textName.setText(item.name);
        textStation.setText(item.postName);
        textCompleteInfo.setText("80%");

        RelativeLayout layoutItem = holder.getView(R.id.layoutItem);
        // Both branches set a background, so a recycled row never keeps the highlight of a
        // previously selected record.
        if (item.isSelected) {
            layoutItem.setBackgroundResource(R.drawable.bg_all_round_green_ceeeec_4);
        } else {
            layoutItem.setBackgroundResource(R.drawable.bg_all_round_gray_f6f7fa_4);
        }
    }
}
