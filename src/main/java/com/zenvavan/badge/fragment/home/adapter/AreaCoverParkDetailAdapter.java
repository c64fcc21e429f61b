/*
 * Binds one row per detail item of a park area. The unit header is hidden, and only a nested
 * vertical list of durations is shown, filled through AreaCoverParkDurationAdapter from the item's
 * durationList.
 */
package com.zenvavan.badge.fragment.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.home.bean.AreaCoverDetailItemBean;

import java.util.ArrayList;
import java.util.List;

public class AreaCoverParkDetailAdapter extends BaseQuickAdapter<AreaCoverDetailItemBean, BaseViewHolder> {

    private List<AreaCoverDetailItemBean> data = new ArrayList<>();
    private Context mContext;

    public AreaCoverParkDetailAdapter(Context context, List<AreaCoverDetailItemBean> data) {
        super(R.layout.item_cover_detail, data);
        this.data = data;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, AreaCoverDetailItemBean item) {
        RecyclerView recyclerView = holder.getView(R.id.recyclerCoverDetail);
        LinearLayout layoutUnit = holder.getView(R.id.layoutUnit);
        // Hidden on every bind, because this layout is the same one the building detail list uses
        // to show a unit header.
        layoutUnit.setVisibility(View.GONE);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is off, so the inner list stays still and only the outer list scrolls.
        recyclerView.setNestedScrollingEnabled(false);
        // A new adapter is made on each bind, so a recycled row never keeps the previous item's
        // durations.
        AreaCoverParkDurationAdapter adapter = new AreaCoverParkDurationAdapter(mContext, item.durationList);
        recyclerView.setAdapter(adapter);
    }
}
