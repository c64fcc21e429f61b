/*
 * Draws one bar per floor, with its width set by the floor's time divided by a standard duration
 * and multiplied by a base width, and shows the time as text. The standard starts at 1800, and
 * setStandardMinute changes it.
 */
package com.zenvavan.badge.fragment.v2.building.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.home.bean.FloorWorkTimeBean;
import com.zenvavan.badge.utils.DensityUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Class Note: 楼层覆盖时长
 */

public class BuildingFloorCoverTimeAdapter extends BaseQuickAdapter<FloorWorkTimeBean, BaseViewHolder> {

    private Context mContext;
    private List<FloorWorkTimeBean> data = new ArrayList<>();
    private long standardMinute = 60 * 30;

    public BuildingFloorCoverTimeAdapter(Context context, List<FloorWorkTimeBean> dataList) {
        super(R.layout.item_building_floor_cover_time, dataList);
        this.data = dataList;
        this.mContext = context;
    }
    /**
     * Takes minutes and stores seconds, so an argument of 30 gives the default 1800. Rows that are
     * already bound keep their old widths until the adapter is notified.
     */
    public void setStandardMinute(long minute){
       long second  = minute * 60;
       this.standardMinute = second;
    }

    @Override
    protected void convert(BaseViewHolder holder, FloorWorkTimeBean o) {
        View viewTime = holder.getView(R.id.viewTime);
        TextView tvTime = holder.getView(R.id.textTimeInfo);
        TextView textName = holder.getView(R.id.textName);
        textName.setText(o.floor);
        holder.setIsRecyclable(false);
        // The base width is half of SPHelper's screen width minus 94dp in pixels. For example,
        // with a base width of 399px, a time of 900 against 1800 gives 0.5 × 399 = 199.5, which
        // the cast cuts to 199px. Times above the standard make the bar wider than the base.
        int screenWidth = (SPHelper.getScreenWidth() - DensityUtils.dip2px(mContext, 94)) / 2;
        int width = (int) ((float) o.time / standardMinute * screenWidth);
        viewTime.getLayoutParams().width = width;
        viewTime.requestFocus();

        // Zero or negative times skip Utils.timeConversionWorkInfo and show the fixed zero-minute
        // text instead.
        if (o.time > 0) {
            tvTime.setText(Utils.timeConversionWorkInfo(o.time));
        } else {
            tvTime.setText("0分钟");
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }
}
