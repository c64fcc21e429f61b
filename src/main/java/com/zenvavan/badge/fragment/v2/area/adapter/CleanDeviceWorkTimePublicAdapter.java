/*
 * Shows the same device run-time row as CleanDeviceWorkTimeAdapter, with a track button added to
 * each row. Clicks are forwarded to an OnTrackClickListener with the row's current adapter
 * position, so the caller looks up the device in its own list. setOnTrackClickListener must run
 * before the first tap, because the click handler calls the listener without a null check.
 */
package com.zenvavan.badge.fragment.v2.area.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.area.bean.CleanDeviceWorkTimeBean;
import com.zenvavan.badge.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 园区-设备运行时常
 */
public class CleanDeviceWorkTimePublicAdapter extends BaseQuickAdapter<CleanDeviceWorkTimeBean, BaseViewHolder> {
    private List<CleanDeviceWorkTimeBean> data = new ArrayList<>();
    private Context mContext;

    public CleanDeviceWorkTimePublicAdapter(Context context, List<CleanDeviceWorkTimeBean> list) {
        super(R.layout.item_clean_device_work_time_public, list);
        this.data = list;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CleanDeviceWorkTimeBean itemData) {
        TextView cleanDeviceName = holder.getView(R.id.textCleanDeviceName);
        TextView cleanDeviceWorkTime = holder.getView(R.id.textCleanDeviceWorkTime);
        LinearLayout layoutDeviceTrack = holder.getView(R.id.layoutDeviceTrack);

        // A null or empty iotName uses the floor-scrubber label.
        if (!TextUtils.isEmpty(itemData.iotName)) {
            cleanDeviceName.setText(itemData.iotName + "运行时长");
        } else {
            cleanDeviceName.setText("洗地机运行时长");
        }

        cleanDeviceWorkTime.setText(Utils.timeConversion3(itemData.times));

        //查看轨迹
        layoutDeviceTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTrackClickListener.onTrackClick(holder.getAdapterPosition());
            }
        });
    }

    /**
     * Null until setOnTrackClickListener is called; nothing else assigns it.
     */
    private OnTrackClickListener onTrackClickListener;

    public interface OnTrackClickListener {
        void onTrackClick(int position);
    }

    public void setOnTrackClickListener(OnTrackClickListener onTrackClickListener) {
        this.onTrackClickListener = onTrackClickListener;
    }
}
