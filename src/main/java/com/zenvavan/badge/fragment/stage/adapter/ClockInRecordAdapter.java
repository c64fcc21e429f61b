/*
 * Binds each ClockInRecordBean to a row of item_clock_in_record. The row shows the person and post
 * names, the period followed by the clock-in time, and a success or failure label.
 */
package com.zenvavan.badge.fragment.stage.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.stage.bean.ClockInRecordBean;
import com.zenvavan.badge.utils.BasisTimesUtils;

import java.util.List;

/**
 * One row per clock-in: name, post, period and time, and whether it succeeded.
 */
public class ClockInRecordAdapter extends BaseQuickAdapter<ClockInRecordBean, BaseViewHolder> {

    public ClockInRecordAdapter(Context context, List<ClockInRecordBean> data) {
        super(R.layout.item_clock_in_record, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ClockInRecordBean item) {
        TextView textPersonName = holder.getView(R.id.textPersonName);
        TextView textPostName = holder.getView(R.id.textPostName);
        TextView textClockInTime = holder.getView(R.id.textClockInTime);
        TextView textClockInResult = holder.getView(R.id.textClockInResult);

        textPersonName.setText(item.personName);
        textPostName.setText(item.postName);
        // The period and the formatted time share one view, joined by a single space.
        textClockInTime.setText(item.period + " " + BasisTimesUtils.getStringTimeHMS(item.clockInTime));
        // Both branches set the text and the colour, because a recycled row would otherwise keep
        // the previous record's state. The colours are opaque ARGB values: a green for success and
        // a red-orange for failure.
        if (item.clockInSuccess) {
            textClockInResult.setText("打卡成功");
            textClockInResult.setTextColor(0xFF1DC35F);
        } else {
            textClockInResult.setText("打卡失败");
            textClockInResult.setTextColor(0xFFFF3D00);
        }
    }
}
