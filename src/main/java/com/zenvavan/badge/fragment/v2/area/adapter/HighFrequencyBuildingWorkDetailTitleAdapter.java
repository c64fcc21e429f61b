/*
 * Lists building units, each with a nested list of its points that collapses to the first five
 * when a unit has more. Each bind builds a new HighFrequencyBuildingWorkDetailAdapter over a copy
 * of the points to show. It wires two clicks to the OnHighFrequencyBuildingDetailClickListener: a
 * tap on a point and the expand/collapse toggle. The adapter never changes isShowAllData itself;
 * the toggle only reports the unit's position, and the visible slice changes only when the row is
 * bound again.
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
import com.zenvavan.badge.fragment.v2.area.bean.BuildingHighFrequencyWorkDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作记录-区域工作详情页-公共区域
 *
 */
public class HighFrequencyBuildingWorkDetailTitleAdapter extends BaseQuickAdapter<BuildingHighFrequencyWorkDetailBean.UnitCoverBean, BaseViewHolder> {
    private List<BuildingHighFrequencyWorkDetailBean.UnitCoverBean> data = new ArrayList<>();
    private Context mContext;

    public HighFrequencyBuildingWorkDetailTitleAdapter(Context context, List<BuildingHighFrequencyWorkDetailBean.UnitCoverBean> list) {
        super(R.layout.item_area_building_work_detail_title, list);
        this.data = list;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, BuildingHighFrequencyWorkDetailBean.UnitCoverBean itemData) {
        TextView textAreaPublic = holder.getView(R.id.textAreaPublic);
        RecyclerView recycleCoverInfo = holder.getView(R.id.recycleCoverInfo);
        TextView textShowAllItems = holder.getView(R.id.textShowAllItems);

        textAreaPublic.setText(itemData.unitName);

        // A null pointCoverList counts as zero points and takes the branch without a toggle.
        int size = itemData.pointCoverList != null ? itemData.pointCoverList.size() : 0;

        List<BuildingHighFrequencyWorkDetailBean.PointCoverBean> pointCoverList = new ArrayList<>();
        // Only lists longer than five get the toggle. With eight points, isShowAllData false shows
        // points 0 to 4 with the expand label, and true shows all eight with the collapse label.
        // With five or fewer points, the toggle is hidden and every point is shown.
        if (size > 5) {
            textShowAllItems.setVisibility(View.VISIBLE);

            if (itemData.isShowAllData) {
                pointCoverList.addAll(itemData.pointCoverList);
                textShowAllItems.setText("收起");
            } else {
                // The sublist is copied into pointCoverList, so the inner adapter holds its own
                // list rather than a view of the unit's list.
                pointCoverList.addAll(itemData.pointCoverList.subList(0, 5));
                textShowAllItems.setText("展开全部");
            }
        } else {
            if (itemData.pointCoverList != null) {
                pointCoverList.addAll(itemData.pointCoverList);
            }
            textShowAllItems.setVisibility(View.GONE);
        }

        recycleCoverInfo.setLayoutManager(new LinearLayoutManager(mContext));
        recycleCoverInfo.setNestedScrollingEnabled(false);
        HighFrequencyBuildingWorkDetailAdapter adapter = new HighFrequencyBuildingWorkDetailAdapter(mContext, pointCoverList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the visible list, which is always a prefix of pointCoverList,
                // so it is also the index into the unit's full list. The unit index is read at
                // click time.
                onHighFrequencyBuildingDetailClickListener.onSubItemClick(holder.getAdapterPosition(), position);
            }
        });
        recycleCoverInfo.setAdapter(adapter);

        textShowAllItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHighFrequencyBuildingDetailClickListener.onShowAllItemsClick(holder.getAdapterPosition());
            }
        });
    }

    /**
     * Must be set before any click, because both click handlers call it without a null check.
     */
    private OnHighFrequencyBuildingDetailClickListener onHighFrequencyBuildingDetailClickListener;

    public interface OnHighFrequencyBuildingDetailClickListener {
        void onSubItemClick(int position, int subIndex);

        void onShowAllItemsClick(int position);
    }


    public void setOnHighFrequencyBuildingDetailClickListener(OnHighFrequencyBuildingDetailClickListener onHighFrequencyBuildingDetailClickListener) {
        this.onHighFrequencyBuildingDetailClickListener = onHighFrequencyBuildingDetailClickListener;
    }

}
