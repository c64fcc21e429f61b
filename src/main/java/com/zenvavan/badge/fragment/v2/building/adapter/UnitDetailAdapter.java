/*
 * Renders the unit rows nested inside each BuildingDetailAdapter building row, one row per unit
 * with its name, floors and cover text. The outer adapter passes each building's unitList straight
 * in, so every building row gets its own instance of this adapter.
 */
package com.zenvavan.badge.fragment.v2.building.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Class Note: 构建详情
 */

public class UnitDetailAdapter extends BaseQuickAdapter<BuildingDetailBean.UnitDetailBean, BaseViewHolder> {

    private Context mContext;
    private List<BuildingDetailBean.UnitDetailBean> data = new ArrayList<>();

    public UnitDetailAdapter(Context context, List<BuildingDetailBean.UnitDetailBean> dataList) {
        super(R.layout.item_unit_detail, dataList);
        this.data = dataList;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, BuildingDetailBean.UnitDetailBean o) {
        TextView textUnit = holder.getView(R.id.textUnit);
        TextView textFloor = holder.getView(R.id.textFloor);
        TextView textCoverInfo = holder.getView(R.id.textCoverInfo);
        // Values go straight to setText with no null handling or formatting, so whatever the bean
        // holds is shown as it is.
        textUnit.setText(o.name);
        textFloor.setText(o.floors);
        textCoverInfo.setText(o.covers);
    }
}
