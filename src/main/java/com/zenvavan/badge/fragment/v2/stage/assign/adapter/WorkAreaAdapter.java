/*
 * Lists units as rows with a name, a three-state selection icon and a collapsible nested list of
 * the unit's floors taken from item.children. convert binds one UnitBean and wires its taps. Every
 * tap goes to one OnWorkAreaClickListener, with positions read at tap time, and floor taps pass
 * through the nested WorkAreaUnitFloorAdapter first. The adapter never changes the bean flags, so
 * icons and expansion change only when the bean is updated and the row rebound.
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
import com.zenvavan.badge.fragment.v2.stage.assign.listener.OnWorkAreaClickListener;
import com.zenvavan.badge.fragment.v2.stage.assign.listener.OnWorkAreaUnitFloorClickListener;
import com.zenvavan.badge.fragment.v2.stage.assign_v2.bean.ResourceDetailBean;

import java.util.ArrayList;
import java.util.List;

public class WorkAreaAdapter extends BaseQuickAdapter<ResourceDetailBean.UnitBean, BaseViewHolder> {
    private List<ResourceDetailBean.UnitBean> data = new ArrayList<>();
    /**
     * Must be set before any tap, because the click handlers call it with no null check.
     */
    private OnWorkAreaClickListener onWorkAreaClickListener;
    private Context mContext;

    public WorkAreaAdapter(Context context, List<ResourceDetailBean.UnitBean> data) {
        super(R.layout.item_work_area_select, data);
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
        // isAllSelected is tested first, so it wins if both flags are true; with both false the
        // partial icon is shown.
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

        // The position is read at tap time, so it stays correct after rows above are inserted or
        // removed; it is RecyclerView.NO_POSITION (-1) for a detached row.
        layoutSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onWorkAreaClickListener.onWorkAreaSelectClick(helper.getAdapterPosition());
            }
        });
        layoutTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onWorkAreaClickListener.onWorkAreaClick(helper.getAdapterPosition());
            }
        });

        // 设置楼栋列表
        recycleFloor.setLayoutManager(new LinearLayoutManager(mContext));
        // A fresh nested adapter on each bind keeps a recycled row from showing the previous
        // unit's floors.
        WorkAreaUnitFloorAdapter vWorkAreaFloorAdapter = new WorkAreaUnitFloorAdapter(mContext, item.children);
        vWorkAreaFloorAdapter.setOnWorkAreaUnitFloorClickListener(new OnWorkAreaUnitFloorClickListener() {
            @Override
            public void onWorkAreaUnitFloorClick(int floorPosition) {
                // Adds the outer row position to the floor position: the third floor under the
                // second unit reports onWorkAreaFloorClick(1, 2).
                onWorkAreaClickListener.onWorkAreaFloorClick(helper.getAdapterPosition(), floorPosition);
            }
        });
        recycleFloor.setAdapter(vWorkAreaFloorAdapter);
    }

    public void setOnWorkAreaClickListener(OnWorkAreaClickListener onWorkAreaClickListener) {
        this.onWorkAreaClickListener = onWorkAreaClickListener;
    }
}
