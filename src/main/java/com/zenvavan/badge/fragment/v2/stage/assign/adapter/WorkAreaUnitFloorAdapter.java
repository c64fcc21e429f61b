/*
 * Lists the floors of one unit, each row with a name and a two-state selection icon from
 * isSelected. convert binds one FloorBean and reports a row tap as its position within this list
 * only. WorkAreaAdapter creates one of these per unit row and adds the unit position in the
 * listener it sets.
 */
package com.zenvavan.badge.fragment.v2.stage.assign.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.stage.assign.listener.OnWorkAreaUnitFloorClickListener;
import com.zenvavan.badge.fragment.v2.stage.assign_v2.bean.ResourceDetailBean;

import java.util.ArrayList;
import java.util.List;

public class WorkAreaUnitFloorAdapter extends BaseQuickAdapter<ResourceDetailBean.FloorBean, BaseViewHolder> {
    private List<ResourceDetailBean.FloorBean> data = new ArrayList<>();
    /**
     * The owning unit row sets this right after construction; a tap before that throws
     * NullPointerException, because the handler does no null check.
     */
    private OnWorkAreaUnitFloorClickListener onWorkAreaUnitFloorClickListener;
    private Context mContext;

    public WorkAreaUnitFloorAdapter(Context context, List<ResourceDetailBean.FloorBean> data) {
        super(R.layout.item_work_area_unit_floor_select, data);
        this.data = data;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResourceDetailBean.FloorBean item) {
        LinearLayout linearFloor = helper.getView(R.id.layoutFloor);
        TextView textFloorName = helper.getView(R.id.textFloorName);
        ImageView imageSel = helper.getView(R.id.imageSel);

        textFloorName.setText(item.resourceName);
        if (item.isSelected) {
            imageSel.setImageResource(R.mipmap.normal_sel);
        } else {
            imageSel.setImageResource(R.mipmap.event_notice_no_sel);
        }

        // The position is taken at tap time and is relative to this nested list, so the first
        // floor is 0 in every unit.
        linearFloor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onWorkAreaUnitFloorClickListener.onWorkAreaUnitFloorClick(helper.getAdapterPosition());
            }
        });
    }

    public void setOnWorkAreaUnitFloorClickListener(OnWorkAreaUnitFloorClickListener onWorkAreaUnitFloorClickListener) {
        this.onWorkAreaUnitFloorClickListener = onWorkAreaUnitFloorClickListener;
    }
}
