/*
 * Draws one horizontal bar per floor. The bar's width is the floor's time relative to a standard
 * time, and reaching the standard fills half of the available width.
 */
package com.zenvavan.badge.fragment.home.adapter;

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
 * description: 各楼层作业时长
 */

public class FloorWorkTimeAdapter extends BaseQuickAdapter<FloorWorkTimeBean, BaseViewHolder> {
    private List<FloorWorkTimeBean> data = new ArrayList<>();
    private Context mContext;
    /**
     * Held in seconds: 1800 by default. setStandardMinute stores its minute argument times 60, so
     * 20 becomes 1200.
     */
    private long standardMinute = 1800;//默认半个小时

    public FloorWorkTimeAdapter(Context context, List<FloorWorkTimeBean> data) {
        super(R.layout.item_floor_work_time_new, data);
        this.data = data;
        this.mContext = context;

    }

    public void setStandardMinute(long standardTime) {
        this.standardMinute = standardTime * 60;
    }


    @Override
    protected void convert(BaseViewHolder holder, FloorWorkTimeBean item) {

        View viewTime = holder.getView(R.id.viewTime);
        TextView tvName = holder.getView(R.id.textName);
        tvName.setText(item.floor);
        int totalWidth = SPHelper.getScreenWidth() - DensityUtils.dip2px(mContext, 94);
        // The ratio is computed in float before scaling. With standard 1800 and time 900, the bar
        // is half of totalWidth / 2, a quarter of totalWidth; times above the standard grow past
        // half.
        int curWidth = (int) (((float) item.time / standardMinute) * (totalWidth / 2));
        viewTime.getLayoutParams().width = curWidth;
        viewTime.requestLayout();
        viewTime.requestFocus();

    }


}
