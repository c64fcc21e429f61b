/*
 * Binds each cleaning device's run-time entry to a row with a label and a duration, formatted from
 * times by Utils.timeConversion3.
 */
package com.zenvavan.badge.fragment.v2.area.adapter;

import android.content.Context;
import android.text.TextUtils;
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
public class CleanDeviceWorkTimeAdapter extends BaseQuickAdapter<CleanDeviceWorkTimeBean, BaseViewHolder> {
    /**
     * Holds the list reference passed to the constructor; convert reads only the item it is given.
     */
    private List<CleanDeviceWorkTimeBean> data = new ArrayList<>();
    private Context mContext;

    public CleanDeviceWorkTimeAdapter(Context context, List<CleanDeviceWorkTimeBean> list) {
        super(R.layout.item_clean_device_work_time, list);
        this.data = list;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CleanDeviceWorkTimeBean itemData) {
        TextView cleanDeviceName = holder.getView(R.id.textCleanDeviceName);
        TextView cleanDeviceWorkTime = holder.getView(R.id.textCleanDeviceWorkTime);

        // TextUtils.isEmpty treats null and an empty string alike, so a device with no iotName
        // falls back to the floor-scrubber label. Otherwise the device name is followed by the
        // run-time suffix.
        if (!TextUtils.isEmpty(itemData.iotName)) {
            cleanDeviceName.setText(itemData.iotName + "运行时长");
        } else {
            cleanDeviceName.setText("洗地机运行时长");
        }

        cleanDeviceWorkTime.setText(Utils.timeConversion3(itemData.times));
    }
}
