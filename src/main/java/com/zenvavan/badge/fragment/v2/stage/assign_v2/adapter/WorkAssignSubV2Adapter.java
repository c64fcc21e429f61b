/*
 * Read-only row for one assigned person inside a building card, bound to
 * R.layout.item_work_assign_sub_detail. It shows the name, the task content, layoutTomorrowTask
 * when updatedFlag is true, and a divider. It has no click handling of its own;
 * WorkAssignDetailV2Adapter attaches the item-click listener.
 */
package com.zenvavan.badge.fragment.v2.stage.assign_v2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.stage.assign_v2.bean.WorkAssignDetailV2Bean;

import java.util.ArrayList;
import java.util.List;

public class WorkAssignSubV2Adapter extends BaseQuickAdapter<WorkAssignDetailV2Bean.WorkAssignPersonBean, BaseViewHolder> {

    private Context mContext;
    private List<WorkAssignDetailV2Bean.WorkAssignPersonBean> data = new ArrayList<>();

    public WorkAssignSubV2Adapter(Context mContext, List<WorkAssignDetailV2Bean.WorkAssignPersonBean> data) {
        super(R.layout.item_work_assign_sub_detail, data);
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, WorkAssignDetailV2Bean.WorkAssignPersonBean item) {
        TextView textWorkName = holder.getView(R.id.textWorkName);
        TextView textWorkArea = holder.getView(R.id.textWorkArea);
        View layoutLine = holder.getView(R.id.layoutLine);
        LinearLayout layoutTomorrowTask = holder.getView(R.id.layoutTomorrowTask);

        textWorkName.setText(item.userName);
        if (item.updatedFlag) {
            layoutTomorrowTask.setVisibility(View.VISIBLE);
        } else {
            layoutTomorrowTask.setVisibility(View.GONE);
        }

        // Null or empty content is set to "" explicitly, so a recycled view does not keep the
        // previous row's text.
        if (!TextUtils.isEmpty(item.showTaskContent)) {
            textWorkArea.setText(item.showTaskContent);
        } else {
            textWorkArea.setText("");
        }

        // Only the final row hides its divider. With 3 items, position 2 equals getItemCount() - 1
        // and gets GONE, while positions 0 and 1 keep it.
        if (holder.getAdapterPosition() == getItemCount() - 1) {
            layoutLine.setVisibility(View.GONE);
        } else {
            layoutLine.setVisibility(View.VISIBLE);
        }
    }

}
