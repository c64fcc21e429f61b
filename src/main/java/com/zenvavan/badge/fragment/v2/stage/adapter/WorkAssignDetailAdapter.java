/*
 * Renders one row per building-level resource with its name and, when it has people assigned, a
 * nested list of those people built with WorkAssignSubAdapter. Each bind creates a fresh inner
 * adapter over the item's personList. Clicks on any person are reported as the outer row's
 * position through OnItemBuildingClickListener. That listener must be set with
 * setOnItemBuildingClickListener before a row with people can be tapped.
 */
package com.zenvavan.badge.fragment.v2.stage.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.stage.bean.WorkAssignDetailBean;

import java.util.ArrayList;
import java.util.List;

public class WorkAssignDetailAdapter extends BaseQuickAdapter<WorkAssignDetailBean, BaseViewHolder> {

    private Context mContext;
    private List<WorkAssignDetailBean> data = new ArrayList<>();
    private OnItemBuildingClickListener onItemBuildingClickListener;

    public WorkAssignDetailAdapter(Context context, List<WorkAssignDetailBean> data) {
        super(R.layout.item_work_assign_detail, data);
        this.data = data;
        this.mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder holder, WorkAssignDetailBean item) {

        TextView textBuilding =  holder.getView(R.id.textBuilding);
        RecyclerView recyclerWorkAssignDetail =  holder.getView(R.id.recyclerWorkAssignDetail);
        LinearLayout layoutDetail = holder.getView(R.id.layoutDetail);

        textBuilding.setText(item.firstResourceName);

        // An empty personList collapses the whole detail area, so no inner adapter is created for
        // that row. The else branch must set VISIBLE again because a recycled view may come from a
        // row that was hidden.
        if (item.personList.size() == 0) {
            layoutDetail.setVisibility(View.GONE);
        } else {
            layoutDetail.setVisibility(View.VISIBLE);
            recyclerWorkAssignDetail.setLayoutManager(new LinearLayoutManager(mContext));
            // Nested scrolling is off so the inner list moves with the outer list instead of
            // scrolling on its own.
            recyclerWorkAssignDetail.setNestedScrollingEnabled(false);
            WorkAssignSubAdapter adapter = new WorkAssignSubAdapter(mContext, item.personList);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reports the building row, not the person: tapping the second person under
                    // the third building calls onItemBuildingClick(2).
                    onItemBuildingClickListener.onItemBuildingClick(holder.getAdapterPosition());
                }
            });
            recyclerWorkAssignDetail.setAdapter(adapter);
        }
    }

    public interface OnItemBuildingClickListener {
        public void onItemBuildingClick(int position);
    }

    public void setOnItemBuildingClickListener(OnItemBuildingClickListener listener) {
        this.onItemBuildingClickListener = listener;
    }
}
