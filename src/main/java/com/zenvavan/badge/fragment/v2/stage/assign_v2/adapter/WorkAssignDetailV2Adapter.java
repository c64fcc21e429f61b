/*
 * Binds each building-level WorkAssignDetailV2Bean to R.layout.item_work_assign_detail.
 * firstResourceName goes into textBuilding, and when userTaskScheduleList has entries, a nested
 * RecyclerView lists those people through WorkAssignSubV2Adapter. A tap on any nested row is
 * reported upward as the outer row's position through OnItemBuildingClickListener, which must be
 * set before the first tap.
 */
package com.zenvavan.badge.fragment.v2.stage.assign_v2.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.stage.assign_v2.bean.WorkAssignDetailV2Bean;

import java.util.ArrayList;
import java.util.List;

public class WorkAssignDetailV2Adapter extends BaseQuickAdapter<WorkAssignDetailV2Bean, BaseViewHolder> {

    private Context mContext;
    private List<WorkAssignDetailV2Bean> data = new ArrayList<>();
    private OnItemBuildingClickListener onItemBuildingClickListener;

    public WorkAssignDetailV2Adapter(Context mContext, List<WorkAssignDetailV2Bean> data) {
        super(R.layout.item_work_assign_detail, data);
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, WorkAssignDetailV2Bean item) {
        TextView textBuilding = holder.getView(R.id.textBuilding);
        RecyclerView recyclerWorkAssignDetail = holder.getView(R.id.recyclerWorkAssignDetail);
        LinearLayout layoutDetail = holder.getView(R.id.layoutDetail);

        textBuilding.setText(item.firstResourceName);
        // An empty schedule hides the whole detail block and builds no nested adapter.
        if (item.userTaskScheduleList.size() == 0) {
            layoutDetail.setVisibility(View.GONE);
        } else {
            layoutDetail.setVisibility(View.VISIBLE);

            // A new layout manager and a new WorkAssignSubV2Adapter are created on every bind, so
            // a recycled holder never shows the previous building's people. Nested scrolling is
            // turned off so the inner list moves with the outer one.
            recyclerWorkAssignDetail.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerWorkAssignDetail.setNestedScrollingEnabled(false);
            WorkAssignSubV2Adapter workAssignSubV2Adapter = new WorkAssignSubV2Adapter(mContext, item.userTaskScheduleList);
            workAssignSubV2Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The inner position is ignored; holder.getAdapterPosition(), read at tap
                    // time, identifies the building.
                    onItemBuildingClickListener.onItemBuildingClick(holder.getAdapterPosition());
                }
            });
            recyclerWorkAssignDetail.setAdapter(workAssignSubV2Adapter);
        }
    }

    public interface OnItemBuildingClickListener {
        void onItemBuildingClick(int position);
    }

    public void setOnItemBuildingClickListener(OnItemBuildingClickListener onItemBuildingClickListener) {
        this.onItemBuildingClickListener = onItemBuildingClickListener;
    }


}
