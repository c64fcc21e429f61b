/*
 * Draws one bar per floor to show how long coverage lasted. Each row shows the floor name and the
 * time formatted by Utils.timeConversionEnglish, and a bar whose width is the item's rate times
 * the space left beside the labels. The bar's background depends on whether the time reaches the
 * 30 * 60 threshold and whether the row is marked isMax.
 */
package com.zenvavan.badge.fragment.home.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.home.bean.AreaCoverDetailItemBean;
import com.zenvavan.badge.utils.DensityUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AreaCoverBuildingDurationAdapter extends BaseQuickAdapter<AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean, BaseViewHolder> {

    private List<AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean> data = new ArrayList<>();
    private Context mContext;

    public AreaCoverBuildingDurationAdapter(Context context, List<AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean> data) {
        super(R.layout.item_cover_duration, data);
        this.data = data;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean item) {
        TextView textFloor = holder.getView(R.id.textFloor);
        TextView textRate = holder.getView(R.id.textRate);
        TextView textTime = holder.getView(R.id.textTime);
        textTime.setText(Utils.timeConversionEnglish(item.times));
        textFloor.setText(item.floor);

        int screenWidth = SPHelper.getScreenWidth();
        // The bar space is the screen width minus 112dp for the rest of the row. For example, if
        // 112dp is 336px on a 1080px screen, 744px remain, and a rate of 0.5 gives a 372px bar.
        int width = screenWidth - DensityUtils.dip2px(mContext, 112);
        textRate.getLayoutParams().width = (int) (item.rate * width);

        // The threshold is 1800 in the units of times: 1800 or more selects a red bar, anything
        // less selects green or gray.
        if (item.times >= 30 * 60) {
            // The isMax row gets a drawable with a rounded right end, while other rows get
            // square-cornered bars.
            if (item.isMax) {
                textRate.setBackgroundResource(R.drawable.bg_right_round_red_4);
            } else {
                textRate.setBackgroundResource(R.drawable.bg_all_round_red_0);
            }
        } else {
            if (item.isMax) {
                // An isMax row with zero time gets a gray bar instead of a green one.
                if (item.times > 0) {
                    textRate.setBackgroundResource(R.drawable.bg_right_round_green_4);
                } else {
                    textRate.setBackgroundResource(R.drawable.bg_right_round_gray_f0f1f4_4);
                }
            } else {
                textRate.setBackgroundResource(R.drawable.bg_all_round_green_0);
            }
        }
    }
}
