/*
 * Binds each point of a building unit to a row with its name, a covered/required count and a
 * background that shows completion. HighFrequencyBuildingWorkDetailTitleAdapter creates one of
 * these per unit and attaches its item click listener. Positions here therefore index the list
 * that adapter passed in.
 */
package com.zenvavan.badge.fragment.v2.area.adapter;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.area.bean.BuildingHighFrequencyWorkDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作记录-区域工作详情页-公共区域
 *
 */
public class HighFrequencyBuildingWorkDetailAdapter extends BaseQuickAdapter<BuildingHighFrequencyWorkDetailBean.PointCoverBean, BaseViewHolder> {
    private List<BuildingHighFrequencyWorkDetailBean.PointCoverBean> data = new ArrayList<>();
    private Context mContext;

    public HighFrequencyBuildingWorkDetailAdapter(Context context, List<BuildingHighFrequencyWorkDetailBean.PointCoverBean> list) {
        super(R.layout.item_area_building_work_detail, list);
        this.data = list;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, BuildingHighFrequencyWorkDetailBean.PointCoverBean itemData) {
        TextView areaName = holder.getView(R.id.textAreaPublic);
        TextView workFrequency = holder.getView(R.id.textWorkFrequencyNumber);
        RelativeLayout layoutItem = holder.getView(R.id.layoutItem);

        areaName.setText(itemData.resourceName);
        workFrequency.setText(itemData.coverFrequency + "/" + itemData.mustCoverFrequency);

        // The row turns green only when coverFrequency is positive and equals mustCoverFrequency.
        // So 5/5 is green, while 0/0, 4/5 and 6/5 take the gray outlined background.
        if (itemData.coverFrequency > 0 && itemData.coverFrequency == itemData.mustCoverFrequency) {
            layoutItem.setBackgroundResource(R.drawable.bg_all_round_green_30_trans_new);
        } else {
            layoutItem.setBackgroundResource(R.drawable.bg_all_round_gray_30_line_new);
        }
    }
}
