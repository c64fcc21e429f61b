/*
 * Shows one row per building, with the building name above a nested vertical list of its units.
 * Each bind gives the row's inner RecyclerView a fresh UnitDetailAdapter over that building's
 * unitList, so unit rows are rendered by that adapter and not by this one.
 */
package com.zenvavan.badge.fragment.v2.building.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Class Note: 构建详情
 */

public class BuildingDetailAdapter extends BaseQuickAdapter<BuildingDetailBean, BaseViewHolder> {

    private Context mContext;
    private List<BuildingDetailBean> data = new ArrayList<>();

    public BuildingDetailAdapter(Context context, List<BuildingDetailBean> dataList) {
        super(R.layout.item_building_detail, dataList);
        this.data = dataList;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, BuildingDetailBean bean) {
        TextView textBuilding = holder.getView(R.id.textBuilding);
        RecyclerView recyclerUnit = holder.getView(R.id.recyclerUnit);
        textBuilding.setText(bean.name);
        // The layout manager and inner adapter are replaced on every bind, so a recycled holder
        // never keeps the previous building's units. Nested scrolling is turned off so the inner
        // list does not scroll on its own inside the outer one.
        recyclerUnit.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerUnit.setNestedScrollingEnabled(false);
        UnitDetailAdapter adapter = new UnitDetailAdapter(mContext, bean.unitList);
        recyclerUnit.setAdapter(adapter);
    }
}
