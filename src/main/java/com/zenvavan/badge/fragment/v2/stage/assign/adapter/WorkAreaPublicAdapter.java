/*
 * Shows units as plain rows with a name and a selected or unselected icon from item.isSelected,
 * inflated from item_work_area_public_select. No click handlers are set here, so selection changes
 * come from outside convert and show after a rebind.
 */
package com.zenvavan.badge.fragment.v2.stage.assign.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.stage.assign_v2.bean.ResourceDetailBean;

import java.util.ArrayList;
import java.util.List;

public class WorkAreaPublicAdapter extends BaseQuickAdapter<ResourceDetailBean.UnitBean, BaseViewHolder> {
    private List<ResourceDetailBean.UnitBean> data = new ArrayList<>();
    private Context mContext;

    public WorkAreaPublicAdapter(Context context, List<ResourceDetailBean.UnitBean> data) {
        super(R.layout.item_work_area_public_select, data);
        this.data = data;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResourceDetailBean.UnitBean item) {
        TextView textResourceName = helper.getView(R.id.textResourceName);
        ImageView imageSel = helper.getView(R.id.imageSel);

        textResourceName.setText(item.resourceName);
        // Only isSelected matters here; the all and nothing flags are ignored for this row.
        if (item.isSelected) {
            imageSel.setImageResource(R.mipmap.normal_sel);
        } else {
            imageSel.setImageResource(R.mipmap.event_notice_no_sel);
        }
    }
}
