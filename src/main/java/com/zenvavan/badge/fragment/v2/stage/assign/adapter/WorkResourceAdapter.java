/*
 * Lists resources as the top level of a three-level picker. Each row has a name, a three-state
 * selection icon and a collapsible nested WorkAreaNewAdapter over item.childList, whose rows in
 * turn hold floor lists. convert binds one ResourceDetailBean and wires its own taps, plus the
 * three callbacks of the nested unit adapter, to one OnWorkResourceClickListener, each prefixed
 * with this row's position. Positions are read at tap time at every level. The adapter changes no
 * flags, so new icons or expansion appear only after the beans are updated and the rows rebound.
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
import com.zenvavan.badge.fragment.v2.stage.assign.listener.OnWorkResourceClickListener;
import com.zenvavan.badge.fragment.v2.stage.assign_v2.bean.ResourceDetailBean;

import java.util.ArrayList;
import java.util.List;

public class WorkResourceAdapter extends BaseQuickAdapter<ResourceDetailBean, BaseViewHolder> {
    private List<ResourceDetailBean> data = new ArrayList<>();
    /**
     * Must be set before any tap at any level, because every forwarding handler calls it without a
     * null check.
     */
    private OnWorkResourceClickListener onWorkResourceClickListener;
    private Context mContext;

    public WorkResourceAdapter(Context context, List<ResourceDetailBean> data) {
        super(R.layout.item_work_resource_select, data);
        this.data = data;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResourceDetailBean item) {
        LinearLayout layoutTask = helper.getView(R.id.layoutTask);
        RelativeLayout layoutSel = helper.getView(R.id.layoutSel);

        TextView textResourceName = helper.getView(R.id.textResourceName);
        ImageView imageSel = helper.getView(R.id.imageSel);
        ImageView imageArrow = helper.getView(R.id.imageArrow);

        View viewLine = helper.getView(R.id.viewLine);
        RecyclerView recycleFloor = helper.getView(R.id.recycleFloor);

        textResourceName.setText(item.resourceName);
        // All wins over nothing when both flags are set; neither flag gives the partial icon.
        if (item.isAllSelected) {
            imageSel.setImageResource(R.mipmap.normal_sel);
        } else if (item.isNothingSelected) {
            imageSel.setImageResource(R.mipmap.event_notice_no_sel);
        } else {
            imageSel.setImageResource(R.mipmap.normal_no_all_sel);
        }

        // Expansion is keyed on isUnitShown, and the view called recycleFloor here holds units,
        // not floors.
        if (item.isUnitShown) {
            viewLine.setVisibility(View.VISIBLE);
            imageArrow.setImageResource(R.mipmap.home_down_black_arrow);
            recycleFloor.setVisibility(View.VISIBLE);
        } else {
            viewLine.setVisibility(View.GONE);
            imageArrow.setImageResource(R.mipmap.home_right_black_arrow);
            recycleFloor.setVisibility(View.GONE);
        }

        layoutSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Row-level taps use the listener's onWorkArea method names but carry a resource
                // position.
                onWorkResourceClickListener.onWorkAreaSelectClick(helper.getAdapterPosition());
            }
        });
        layoutTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onWorkResourceClickListener.onWorkAreaClick(helper.getAdapterPosition());
            }
        });

        // 设置片区列表
        recycleFloor.setLayoutManager(new LinearLayoutManager(mContext));
        // Rebuilt on every bind, so a recycled row never keeps the previous resource's units or
        // their listener.
        WorkAreaNewAdapter vWorkAreaUnitAdapter = new WorkAreaNewAdapter(mContext, item.childList);
        vWorkAreaUnitAdapter.setOnWorkAreaUnitClickListener(new OnWorkAreaUnitClickListener() {
            @Override
            public void onWorkAreaUnitClick(int unitPosition) {
                onWorkResourceClickListener.onWorkAreaUnitClick(helper.getAdapterPosition(), unitPosition);
            }

            @Override
            public void onWorkAreaUnitSelectClick(int unitPosition) {
                onWorkResourceClickListener.onWorkAreaUnitSelectClick(helper.getAdapterPosition(), unitPosition);
            }

            @Override
            public void onWorkAreaUnitFloorClick(int unitPosition, int floorPosition) {
                // Completes the three-level path: a tap on floor 1 of unit 2 in resource 0 leaves
                // the floor adapter as 1, leaves WorkAreaNewAdapter as (2, 1), and arrives here as
                // onWorkAreaFloorClick(0, 2, 1).
                onWorkResourceClickListener.onWorkAreaFloorClick(helper.getAdapterPosition(), unitPosition, floorPosition);
            }
        });
        recycleFloor.setAdapter(vWorkAreaUnitAdapter);
    }

    public void setOnWorkResourceClickListener(OnWorkResourceClickListener onWorkResourceClickListener) {
        this.onWorkResourceClickListener = onWorkResourceClickListener;
    }
}
