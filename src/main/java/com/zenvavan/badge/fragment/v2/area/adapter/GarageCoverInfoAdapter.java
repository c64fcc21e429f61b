/*
 * Lists garages by parkName, each with a nested list of its areas drawn by
 * GarageAreaCoverInfoAdapter. Every bind creates a new inner adapter over itemData.resources. It
 * then chooses between showing that list and showing an empty-state text.
 */
package com.zenvavan.badge.fragment.v2.area.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.area.bean.GarageCoverInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 车库物业端/清洁端-覆盖信息列表
 */
public class GarageCoverInfoAdapter extends BaseQuickAdapter<GarageCoverInfoBean, BaseViewHolder> {
    private List<GarageCoverInfoBean> data = new ArrayList<>();
    private Context mContext;

    public GarageCoverInfoAdapter(Context context, List<GarageCoverInfoBean> list) {
        super(R.layout.item_garage_cover_info, list);
        this.data = list;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, GarageCoverInfoBean itemData) {
        TextView textGarageName = holder.getView(R.id.textGarageName);
        RecyclerView recyclerAreaCoverInfo = holder.getView(R.id.recyclerAreaCoverInfo);
        TextView textNoAreaData = holder.getView(R.id.textNoAreaData);

        textGarageName.setText(itemData.parkName);

        recyclerAreaCoverInfo.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerAreaCoverInfo.setNestedScrollingEnabled(false);
        // The inner adapter is created even when resources is null or empty; the visibility check
        // below then hides the list.
        GarageAreaCoverInfoAdapter garageAreaCoverInfoAdapter = new GarageAreaCoverInfoAdapter(mContext, itemData.resources);
        recyclerAreaCoverInfo.setAdapter(garageAreaCoverInfoAdapter);

        // Null and zero-size resources both count as no data: the list is hidden and the
        // placeholder text is shown. Otherwise the reverse applies. Both views get their
        // visibility set on every bind, so a recycled row never keeps the previous garage's state.
        if (itemData.resources != null && itemData.resources.size() > 0){
            recyclerAreaCoverInfo.setVisibility(View.VISIBLE);
            textNoAreaData.setVisibility(View.GONE);
        }else{
            recyclerAreaCoverInfo.setVisibility(View.GONE);
            textNoAreaData.setVisibility(View.VISIBLE);
        }
    }

}
