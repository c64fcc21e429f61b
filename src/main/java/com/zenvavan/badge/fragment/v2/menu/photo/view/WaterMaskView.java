/*
 * Inflates layout_water_mask into this RelativeLayout and fills its four text fields with a
 * project/position line, a photographer name and the shot's time and date. setTakePhotoTime either
 * parses a supplied date-time string or falls back to the device clock.
 */
package com.zenvavan.badge.fragment.v2.menu.photo.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvavan.badge.R;
import com.zenvavan.badge.utils.BasisTimesUtils;

/**
 * 项目水印
 */
public class WaterMaskView extends RelativeLayout {
    private TextView textProjectAndPositionName;
    private TextView textTakePhotoName;
    private TextView textTakePhotoTime;
    private TextView textTakePhotoDateWeek;

    public WaterMaskView(Context context) {
        this(context, null);
    }

    public WaterMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching with true makes this view the parent of the inflated layout, so the
        // findViewById calls below resolve against its children.
        LayoutInflater.from(context).inflate(R.layout.layout_water_mask, this, true);
        textProjectAndPositionName = (TextView) findViewById(R.id.textProjectAndPositionName);
        textTakePhotoName = (TextView) findViewById(R.id.textTakePhotoName);
        textTakePhotoTime = (TextView) findViewById(R.id.textTakePhotoTime);
        textTakePhotoDateWeek = (TextView) findViewById(R.id.textTakePhotoDateWeek);
    }

    public void setProjectAndPosition(String projectAndPosition) {
        textProjectAndPositionName.setText(projectAndPosition);
    }

    public void setTakePhotoName(String takePhotoName) {
        textTakePhotoName.setText(takePhotoName);
    }

    /**
     * Expects "date time" text such as "Y-M-D T". Splitting on the space gives "Y-M-D" and "T"; T
     * is shown as the time, and "Y年M月D日 " plus the weekday computed from "Y-M-D" is shown as the
     * date. With no space nothing changes, and with fewer than three dash parts only the time is
     * set.
     */
    public void setTakePhotoTime(String dateTime) {
        if (!TextUtils.isEmpty(dateTime)) {
            String[] date = dateTime.split(" ");
            if (date != null && date.length > 1) {
                textTakePhotoTime.setText(date[1]);
                String[] dates = date[0].split("-");
                if (dates != null && dates.length > 2) {
                    textTakePhotoDateWeek.setText(dates[0] + "年" + dates[1] + "月" + dates[2] + "日 " + BasisTimesUtils.getWeek(date[0]));
                }
            }
        } else {
            // Null or empty input shows the current device time and date instead.
            textTakePhotoTime.setText(BasisTimesUtils.getDeviceTimeOfHM());
            textTakePhotoDateWeek.setText(BasisTimesUtils.getDeviceTimeOfYMDChinese() + " " + BasisTimesUtils.getWeek(BasisTimesUtils.getDeviceTimeOfYMD()));
        }
    }
}
