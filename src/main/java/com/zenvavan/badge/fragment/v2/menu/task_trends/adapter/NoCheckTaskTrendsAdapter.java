/*
 * Lists check tasks that still await a check. Each row shows the task's name, its start-to-end
 * time range formatted through BasisTimesUtils, and a go-check button. A button tap is forwarded
 * as the row's adapter position through OnCheckClickListener, which the owner must set before any
 * button is tapped.
 */
package com.zenvavan.badge.fragment.v2.menu.task_trends.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskTrendsBean;
import com.zenvavan.badge.utils.BasisTimesUtils;

import java.util.ArrayList;
import java.util.List;

public class NoCheckTaskTrendsAdapter extends BaseQuickAdapter<TaskTrendsBean, BaseViewHolder> {
    private List<TaskTrendsBean> data = new ArrayList<>();
    private Context mContext;
    private OnCheckClickListener onCheckClickListener;

    public NoCheckTaskTrendsAdapter(Context mContext, List<TaskTrendsBean> data) {
        super(R.layout.item_task_trends_no_check, data);
        this.data = data;
        this.mContext = mContext;
    }

    public void setData(List<TaskTrendsBean> newData) {
        data.clear();
        data.addAll(newData);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskTrendsBean item) {
        TextView textTaskName = helper.getView(R.id.textTaskName);
        TextView textTaskTime = helper.getView(R.id.textTaskTime);
        TextView textGoCheck = helper.getView(R.id.textGoCheck);

        textTaskName.setText(item.checkTaskName);
        // Both startTime and endTime are parsed and reformatted the same way, then joined by " - "
        // after a "task time period:" prefix.
        textTaskTime.setText("任务时间段：" + BasisTimesUtils.getYmdhmByDateChinese(BasisTimesUtils.stringToDateymdhms(item.startTime))
                + " - " + BasisTimesUtils.getYmdhmByDateChinese(BasisTimesUtils.stringToDateymdhms(item.endTime)));
        // Each bind replaces the button's click listener. The position is read at tap time, so it
        // follows the row even after the list shifts.
        textGoCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCheckClickListener.onCheckClick(helper.getAdapterPosition());
            }
        });
    }

    public interface OnCheckClickListener {
        void onCheckClick(int position);
    }

    public void setOnCheckClickListener(OnCheckClickListener onCheckClickListener) {
        this.onCheckClickListener = onCheckClickListener;
    }
}
