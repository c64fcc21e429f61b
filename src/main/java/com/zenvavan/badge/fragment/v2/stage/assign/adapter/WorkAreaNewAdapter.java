/*
 * Lists units with a name, a three-state selection icon and a collapsible nested floor list built
 * from item.childList through WorkAreaUnitFloorNewAdapter. convert binds one UnitBean and sends
 * every tap to one OnWorkAreaUnitClickListener, with positions read at tap time.
 * WorkResourceAdapter uses this adapter as the nested list of each resource row, and its listener
 * adds the resource position, so a floor tap climbs two adapters before it reaches the outer
 * listener. The bean flags are never changed here.
 */
package com.zenvavan.badge.fragment.v2.stage.assign.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.stage.assign.listener.OnWorkAreaUnitClickListener;
import com.zenvavan.badge.fragment.v2.stage.assign.listener.OnWorkAreaUnitFloorClickListener;
import com.zenvavan.badge.fragment.v2.stage.assign_v2.bean.ResourceDetailBean;

import java.util.ArrayList;
import java.util.List;

public class WorkAreaNewAdapter extends BaseQuickAdapter<ResourceDetailBean.UnitBean, BaseViewHolder> {
    private List<ResourceDetailBean.UnitBean> data = new ArrayList<>();
    /**
     * Must be set before any tap, because the handlers call it without a null check;
     * WorkResourceAdapter sets it right after construction.
     */
    private OnWorkAreaUnitClickListener onWorkAreaUnitClickListener;
    private Context mContext;

    public WorkAreaNewAdapter(Context context, List<ResourceDetailBean.UnitBean> data) {
        super(R.layout.item_work_area_select_new, data);
        this.data = data;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResourceDetailBean.UnitBean item) {
        LinearLayout layoutTask = helper.getView(R.id.layoutTask);
        RelativeLayout layoutSel = helper.getView(R.id.layoutSel);

        TextView textResourceName = helper.getView(R.id.textResourceName);
        ImageView imageSel = helper.getView(R.id.imageSel);
        ImageView imageArrow = helper.getView(R.id.imageArrow);

        View viewLine = helper.getView(R.id.viewLine);
        RecyclerView recycleFloor = helper.getView(R.id.recycleFloor);

        textResourceName.setText(item.resourceName);
        // Checked in order: all, then nothing, else partial, so both flags false gives
        // normal_no_all_sel.
        if (item.isAllSelected) {
            imageSel.setImageResource(R.mipmap.normal_sel);
        } else if (item.isNothingSelected) {
            imageSel.setImageResource(R.mipmap.event_notice_no_sel);
        } else {
            imageSel.setImageResource(R.mipmap.normal_no_all_sel);
        }

        // The divider, the arrow and the nested list all switch together on isFloorShown.
        if (item.isFloorShown) {
            viewLine.setVisibility(View.VISIBLE);
            imageArrow.setImageResource(R.mipmap.home_down_black_arrow);
            recycleFloor.setVisibility(View.VISIBLE);
        } else {
            viewLine.setVisibility(View.GONE);
            imageArrow.setImageResource(R.mipmap.home_right_black_arrow);
            recycleFloor.setVisibility(View.GONE);
        }

        // Each handler reads getAdapterPosition when tapped, so positions stay current after
        // inserts or removals above; it is -1 (RecyclerView.NO_POSITION) for a detached row.
        layoutSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onWorkAreaUnitClickListener.onWorkAreaUnitSelectClick(helper.getAdapterPosition());
            }
        });
        layoutTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onWorkAreaUnitClickListener.onWorkAreaUnitClick(helper.getAdapterPosition());
            }
        });

        // 设置楼栋列表
        recycleFloor.setLayoutManager(new LinearLayoutManager(mContext));
        // Reads childList, not children as WorkAreaAdapter does; a new adapter per bind keeps
        // recycled rows from showing stale floors.
        WorkAreaUnitFloorNewAdapter vWorkAreaFloorAdapter = new WorkAreaUnitFloorNewAdapter(mContext, item.childList);
        vWorkAreaFloorAdapter.setOnWorkAreaUnitFloorClickListener(new OnWorkAreaUnitFloorClickListener() {
            @Override
            public void onWorkAreaUnitFloorClick(int floorPosition) {
                // Adds this row's position: the first floor of the fourth unit reports
                // onWorkAreaUnitFloorClick(3, 0).
                onWorkAreaUnitClickListener.onWorkAreaUnitFloorClick(helper.getAdapterPosition(), floorPosition);
            }
        });
        recycleFloor.setAdapter(vWorkAreaFloorAdapter);
    }

    public void setOnWorkAreaUnitClickListener(OnWorkAreaUnitClickListener onWorkAreaUnitClickListener) {
        this.onWorkAreaUnitClickListener = onWorkAreaUnitClickListener;
    }
}
