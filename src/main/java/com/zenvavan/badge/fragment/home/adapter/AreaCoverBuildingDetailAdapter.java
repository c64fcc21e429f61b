/*
 * Binds one row per unit of a building's coverage detail: a label with the unit name and, under
 * it, a nested vertical list whose rows come from the item's durationList through
 * AreaCoverBuildingDurationAdapter.
 */
package com.zenvavan.badge.fragment.home.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.home.bean.AreaCoverDetailItemBean;

import java.util.ArrayList;
import java.util.List;

public class AreaCoverBuildingDetailAdapter extends BaseQuickAdapter<AreaCoverDetailItemBean, BaseViewHolder> {

    private List<AreaCoverDetailItemBean> data = new ArrayList<>();
    private Context mContext;

    public AreaCoverBuildingDetailAdapter(Context context, List<AreaCoverDetailItemBean> data) {
        super(R.layout.item_cover_detail, data);
        this.data = data;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, AreaCoverDetailItemBean item) {
        RecyclerView recyclerView = holder.getView(R.id.recyclerCoverDetail);
        TextView textUnit = holder.getView(R.id.textUnit);
        textUnit.setText(item.unitName);
        recyclerView.setHasFixedSize(true);
        // A new layout manager and adapter are set on every bind, so a recycled row swaps its
        // nested list to the current unit and does not keep the previous unit's rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Turning off nested scrolling keeps the inner list from scrolling on its own inside the
        // outer one.
        recyclerView.setNestedScrollingEnabled(false);
        AreaCoverBuildingDurationAdapter adapter = new AreaCoverBuildingDurationAdapter(mContext, item.durationList);
        recyclerView.setAdapter(adapter);
    }
}
