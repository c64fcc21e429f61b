/*
 * Binds one assigned person inside a building row: the user name, the task text, a tomorrow-task
 * marker shown only when updatedFlag is set, and a divider under every row except the last. Every
 * branch sets text or visibility explicitly, because rows are recycled and would otherwise keep
 * the previous person's state.
 */
package com.zenvavan.badge.fragment.v2.stage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.stage.bean.WorkAssignDetailBean;

import java.util.ArrayList;
import java.util.List;

public class WorkAssignSubAdapter extends BaseQuickAdapter<WorkAssignDetailBean.WorkAssignPersonBean, BaseViewHolder> {

    private Context mContext;
    private List<WorkAssignDetailBean.WorkAssignPersonBean> data = new ArrayList<>();

    public WorkAssignSubAdapter(Context context, List<WorkAssignDetailBean.WorkAssignPersonBean> data) {
        super(R.layout.item_work_assign_sub_detail, data);
        this.data = data;
        this.mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder holder, WorkAssignDetailBean.WorkAssignPersonBean item) {

        TextView textWorkName =  holder.getView(R.id.textWorkName);
        TextView textWorkArea =  holder.getView(R.id.textWorkArea);
        View layoutLine = holder.getView(R.id.layoutLine);
        LinearLayout layoutTomorrowTask = holder.getView(R.id.layoutTomorrowTask);

        textWorkName.setText(item.userName);

        if (item.updatedFlag) {
            layoutTomorrowTask.setVisibility(View.VISIBLE);
        } else {
            layoutTomorrowTask.setVisibility(View.GONE);
        }

        // A null or empty showTaskContent still sets an empty string rather than skipping the
        // call, so a recycled row does not show another person's task.
        if (!TextUtils.isEmpty(item.showTaskContent)) {
            textWorkArea.setText(item.showTaskContent);
        } else {
            textWorkArea.setText("");
        }

        // Hides the divider only on the last row. With three people, position 2 equals
        // getItemCount() - 1, so rows 0 and 1 keep their line.
        if (holder.getAdapterPosition() == getItemCount() - 1) {
            layoutLine.setVisibility(View.GONE);
        } else {
            layoutLine.setVisibility(View.VISIBLE);
        }
    }
}
