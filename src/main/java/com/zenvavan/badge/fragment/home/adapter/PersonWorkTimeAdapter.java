/*
 * Binds PersonWorkTimeBean entries to a timeline in the item_work_time_info layout, one row per
 * stay, showing online or offline status, the entry time, the track name and the duration. Only
 * the last row shows an extra end-time section, and that time is the entry time plus the duration.
 */
package com.zenvavan.badge.fragment.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.home.bean.PersonWorkTimeBean;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PersonWorkTimeAdapter extends BaseQuickAdapter<PersonWorkTimeBean, BaseViewHolder> {
    private List<PersonWorkTimeBean> data = new ArrayList<>();
    private Context mContext;

    public PersonWorkTimeAdapter(Context context, List<PersonWorkTimeBean> data) {
        super(R.layout.item_work_time_info, data);
        this.data = data;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, PersonWorkTimeBean parkCleanInfoBean) {
        TextView textTime = holder.getView(R.id.textTime);
        TextView textStatus = holder.getView(R.id.textStatus);
        TextView textTimeLocation = holder.getView(R.id.textTimeLocation);
        TextView textDuration = holder.getView(R.id.textDuration);
        LinearLayout layoutCurrentTime = holder.getView(R.id.layoutCurrentTime);
        TextView textLastTime = holder.getView(R.id.textLastTime);
       // Compares with the size of the list held from the constructor, so only the final item, at
       // position size - 1, shows the current-time section.
       if (holder.getAdapterPosition() == data.size() - 1) {
            layoutCurrentTime.setVisibility(View.VISIBLE);
        } else {
            layoutCurrentTime.setVisibility(View.GONE);
        }
        // Each branch sets the text, background and colour together, so a recycled row never mixes
        // online and offline styling.
        if (parkCleanInfoBean.isOnline) {
            textStatus.setText("在线");
            textStatus.setBackgroundResource(R.drawable.bg_all_round_green_2);
            textStatus.setTextColor(0xFF1CAEA5);
        } else {
            textStatus.setText("离线");
            textStatus.setBackgroundResource(R.drawable.bg_all_round_orange_fcf3e9_2);
            textStatus.setTextColor(0xFFDB8F37);
        }
        textTime.setText(BasisTimesUtils.getEnglishMSTime(parkCleanInfoBean.entryTime));
        textTimeLocation.setText(parkCleanInfoBean.trackName);
        // The duration is added directly to entryTime below, so both use the same unit. It is
        // divided by 1000 before timeConversion2, so 90000 is passed as 90.
        textDuration.setText(Utils.timeConversion2(parkCleanInfoBean.duration / 1000));
        // The end time is worked out, not stored: entryTime plus duration, formatted the same way
        // as the entry time.
        textLastTime.setText(BasisTimesUtils.getEnglishMSTime(parkCleanInfoBean.entryTime + parkCleanInfoBean.duration));
    }
}
