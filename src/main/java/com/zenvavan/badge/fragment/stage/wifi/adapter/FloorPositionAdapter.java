/*
 * Binds each floor to a row holding its name and a nested two-column grid of position tiles, and
 * reports a tile tap as a floor index plus a tile index. For each bound row, convert builds a
 * fresh PositionAdapter over that floor's positionResponseList. It hooks that adapter's item
 * clicks to onPositionClickListener, which the owner sets through setOnPositionClickListener.
 */
package com.zenvavan.badge.fragment.stage.wifi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.stage.wifi.bean.FloorPositionBean;
import com.zenvavan.badge.interfaces.OnPositionClickListener;

import java.util.ArrayList;
import java.util.List;

public class FloorPositionAdapter extends BaseQuickAdapter<FloorPositionBean, BaseViewHolder> {
    
    private List<FloorPositionBean> data = new ArrayList<>();
    private Context mContext;
    private OnPositionClickListener onPositionClickListener;

    public FloorPositionAdapter(Context mContext, List<FloorPositionBean> data) {
        super(R.layout.item_floor_position, data);
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, FloorPositionBean item) {
        RecyclerView recyclerPosition = helper.getView(R.id.recyclerPosition);
        TextView textFloor = helper.getView(R.id.textFloor);
        TextView textNoData = helper.getView(R.id.textNoData);

        textFloor.setText(item.floorName);

        List<FloorPositionBean.PositionBean> positionResponseList = item.positionResponseList;
        // positionResponseList must be non-null. An empty list hides the grid and shows the
        // no-data text, and any size above zero does the reverse.
        if(positionResponseList.size() > 0) {
            recyclerPosition.setVisibility(View.VISIBLE);
            textNoData.setVisibility(View.GONE);
        }else {
            recyclerPosition.setVisibility(View.GONE);
            textNoData.setVisibility(View.VISIBLE);
        }

        recyclerPosition.setHasFixedSize(true);
        // A new layout manager and adapter are attached on every bind, so a recycled row never
        // keeps the previous floor's tiles.
        recyclerPosition.setLayoutManager(new GridLayoutManager(mContext, 2));
        PositionAdapter positionAdapter = new PositionAdapter(mContext, positionResponseList);
        positionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // helper.getLayoutPosition() is read at tap time, so the floor index matches the
                // row's current place in the list. The listener is called without a null check, so
                // it must be set before any tile is tapped.
                onPositionClickListener.onPositionClick(helper.getLayoutPosition(), position);
            }
        });
        recyclerPosition.setAdapter(positionAdapter);
    }

    public void setOnPositionClickListener(OnPositionClickListener onPositionClickListener){
        this.onPositionClickListener = onPositionClickListener;
    }
}
