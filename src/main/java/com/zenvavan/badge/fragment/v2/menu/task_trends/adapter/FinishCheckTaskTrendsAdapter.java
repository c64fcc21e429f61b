/*
 * Lists completed check tasks. Each row shows the task's name, its check time reformatted through
 * BasisTimesUtils, and a coloured result label chosen from checkResult.
 */
package com.zenvavan.badge.fragment.v2.menu.task_trends.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskTrendsBean;
import com.zenvavan.badge.utils.BasisTimesUtils;

import java.util.ArrayList;
import java.util.List;

public class FinishCheckTaskTrendsAdapter extends BaseQuickAdapter<TaskTrendsBean, BaseViewHolder> {
    private List<TaskTrendsBean> data = new ArrayList<>();
    private Context mContext;

    public FinishCheckTaskTrendsAdapter(Context mContext, List<TaskTrendsBean> data) {
        super(R.layout.item_task_trends_finish_check, data);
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
        TextView textCheckTime = helper.getView(R.id.textCheckTime);
        TextView textCheckResult = helper.getView(R.id.textCheckResult);

        textTaskName.setText(item.checkTaskName);
        // checkTime is a string. stringToDateymdhms parses it into a date, getYmdhmByDateChinese
        // formats that date for display, and the result follows a "check time:" prefix.
        textCheckTime.setText("检查时间：" + BasisTimesUtils.getYmdhmByDateChinese(BasisTimesUtils.stringToDateymdhms(item.checkTime)));
        // Only the value 1 counts as a pass and shows "all normal" in green. Any other value,
        // including 0 or a negative number, shows "problems exist" in red.
        if (item.checkResult == 1) {
            textCheckResult.setText("一切正常");
            textCheckResult.setTextColor(0xFF07C160);
        } else {
            textCheckResult.setText("存在问题");
            textCheckResult.setTextColor(0xFFEE0A24);
        }
    }
}
