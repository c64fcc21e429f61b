/*
 * Shows time periods as tiles, with the start on one line and the end on the next. Tiles whose
 * bean is selected are highlighted, and this adapter never changes that flag.
 */
package com.zenvavan.badge.fragment.v2.building.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.building.bean.TimeDurationInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Class Note: 时间阶段信息
 */

public class TimeDurationInfoAdapter extends BaseQuickAdapter<TimeDurationInfoBean, BaseViewHolder> {

    private Context mContext;
    private List<TimeDurationInfoBean> data = new ArrayList<>();

    public TimeDurationInfoAdapter(Context context, List<TimeDurationInfoBean> dataList) {
        super(R.layout.item_time_duration_nearby, dataList);
        this.data = dataList;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, TimeDurationInfoBean bean) {
       TextView textDurationInfo = holder.getView(R.id.textDurationInfo);
       // This is plain string concatenation, so a null start or end appears as the text "null".
       String timeDuration = bean.startDuration + "\n" + bean.endDuration;
       textDurationInfo.setText(timeDuration);
       // Selected tiles get white text on green, and other tiles get dark text on gray. Both
       // branches set both properties, so a recycled holder drops any earlier styling.
       if (bean.isSelected){
           textDurationInfo.setBackgroundResource(R.drawable.bg_all_round_green_3);
           textDurationInfo.setTextColor(-1);
       }else {
           textDurationInfo.setBackgroundResource(R.drawable.bg_all_round_gray_f6f8f9_3);
           textDurationInfo.setTextColor(0xff323233);
       }
    }
}
