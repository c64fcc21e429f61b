/*
 * Binds a list of ClockInStatisticsBean items into rows of item_clock_in_statistics. The base
 * adapter calls convert once for each row it shows, passing that row's holder and bean, and the
 * four texts are set from the bean's fields.
 */
package com.zenvavan.badge.fragment.stage.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.stage.bean.ClockInStatisticsBean;
import com.zenvavan.badge.utils.BasisTimesUtils;

import java.util.List;

/**
 * One row per person of the day: name, post, and the on-duty and off-duty times.
 */
public class ClockInStatisticsAdapter extends BaseQuickAdapter<ClockInStatisticsBean, BaseViewHolder> {

    public ClockInStatisticsAdapter(Context context, List<ClockInStatisticsBean> data) {
        // The row layout is fixed here. The list goes straight to the base adapter, and the rows
        // are drawn from it.
        super(R.layout.item_clock_in_statistics, data);
    }

    /**
     * Called for every bound row. The views are fetched from the holder each time rather than kept
     * in fields here.
     */
    @Override
    protected void convert(BaseViewHolder holder, ClockInStatisticsBean item) {
        TextView textPersonName = holder.getView(R.id.textPersonName);
        TextView textPostName = holder.getView(R.id.textPostName);
        TextView textOnDutyTime = holder.getView(R.id.textOnDutyTime);
        TextView textOffDutyTime = holder.getView(R.id.textOffDutyTime);

        textPersonName.setText(item.personName);
        textPostName.setText(item.postName);
        // A time of 0 means the person has not clocked that way yet.
        textOnDutyTime.setText(item.onDutyTime > 0 ? "上岗 " + BasisTimesUtils.getStringTimeHM(item.onDutyTime) : "未上岗");
        // Off-duty follows the same test as on-duty: any value of 0 or below shows 未离岗, so a
        // negative time also reads as not clocked.
        textOffDutyTime.setText(item.offDutyTime > 0 ? "离岗 " + BasisTimesUtils.getStringTimeHM(item.offDutyTime) : "未离岗");
    }
}
