/*
 * Binds one row per duration entry of an area-coverage detail: the map name, a formatted time, and
 * a bar whose width is the entry's rate times the usable screen width. The bar's drawable carries
 * two signals at once: red when the time is 1800 or more and green below that. The max-flagged
 * entry gets a right-rounded end, and a max entry with no time is drawn gray.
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

/**
 * description: 区域覆盖
 */

public class AreaCoverParkDurationAdapter extends BaseQuickAdapter<AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean, BaseViewHolder> {
    private List<AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean> data = new ArrayList<>();
    private Context mContext;

    public AreaCoverParkDurationAdapter(Context context, List<AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean> data) {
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
        textFloor.setText(item.mapName);
        // Usable width is the screen width less 112 dp. If that margin converts to 336 px on a
        // 1080 px screen, maxWidth is 744, and a rate of 0.5 gives a 372 px bar.
        int maxWidth = SPHelper.getScreenWidth() - DensityUtils.dip2px(mContext, 112);
        textRate.getLayoutParams().width = (int) (maxWidth * item.rate);
        if (item.times >= 1800) {
            if (item.isMax) {
                textRate.setBackgroundResource(R.drawable.bg_right_round_red_4);
            } else {
                textRate.setBackgroundResource(R.drawable.bg_all_round_red_0);
            }
        } else {
            // Below the 1800 threshold, the max-flagged bar turns gray only when its time is zero
            // or less, so a max entry with no time is drawn gray rather than green.
            if (item.isMax) {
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
