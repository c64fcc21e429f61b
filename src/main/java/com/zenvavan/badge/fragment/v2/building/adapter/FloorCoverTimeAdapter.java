/*
 * Draws one bar per floor, sized the same way as in BuildingFloorCoverTimeAdapter from the floor's
 * time over a standard duration. Instead of a time label, it marks selected floors with a line
 * view. The standard starts at 1800 and is set with setStandardMinute.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Class Note: 楼层覆盖时长
 */

public class FloorCoverTimeAdapter extends BaseQuickAdapter<FloorWorkTimeBean, BaseViewHolder> {

    private Context mContext;
    private List<FloorWorkTimeBean> data = new ArrayList<>();
    private long standardMinute = 60 * 30;

    public FloorCoverTimeAdapter(Context context, List<FloorWorkTimeBean> dataList) {
        super(R.layout.item_floor_cover_time, dataList);
        this.data = dataList;
        this.mContext = context;
    }
    /**
     * Converts minutes to seconds, so 45 stores 2700. Rows that are already bound keep their
     * widths until the adapter is notified.
     */
    public void setStandardMinute(long minute){
       long second  = minute * 60;
       this.standardMinute = second;
    }

    @Override
    protected void convert(BaseViewHolder holder, FloorWorkTimeBean o) {
        View viewTime = holder.getView(R.id.viewTime);
        View timeLine = holder.getView(R.id.line);
        TextView textName = holder.getView(R.id.textName);
        textName.setText(o.floor);
        holder.setIsRecyclable(false);
        // The base width is half of SPHelper's screen width minus 94dp in pixels. A time equal to
        // the standard fills the whole base width, half the standard fills half of it, and the int
        // cast truncates any fraction.
        int screenWidth = (SPHelper.getScreenWidth() - DensityUtils.dip2px(mContext, 94)) / 2;
        int width = (int) ((float) o.time / standardMinute * screenWidth);
        viewTime.getLayoutParams().width = width;
        viewTime.requestFocus();
        if (o.isSelected){
            timeLine.setVisibility(View.VISIBLE);
        }else {
            timeLine.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }
}
