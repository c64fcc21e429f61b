/*
 * A focusable popup whose content is the pop_work_time layout. Its constructor inflates the layout
 * and, when ConfigManager.infoBean is set, writes the resource name and work date into
 * textWorkDate, leaving the other texts to the caller.
 */
package com.zenvavan.badge.fragment.v2.building.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingWorkTimeDetailInfoBean;
import com.zenvavan.badge.network.ConfigManager;

/**
 * 楼层作业时长弹框。调用方填 textFloor / textWorkTime；单元名和日期取自 ConfigManager.infoBean。
 * 宽高都是 WRAP_CONTENT，调用方先测量内容再算偏移。
 */
public class WorkTimePopupWindow extends PopupWindow {

    public WorkTimePopupWindow(Activity activity) {
        // Inflated with no parent. The final true makes the popup focusable, so it takes touch and
        // key input while shown.
        super(LayoutInflater.from(activity).inflate(R.layout.pop_work_time, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        BuildingWorkTimeDetailInfoBean infoBean = ConfigManager.infoBean;
        // With no infoBean, textWorkDate keeps whatever the layout gives it.
        if (infoBean != null) {
            TextView textWorkDate = getContentView().findViewById(R.id.textWorkDate);
            textWorkDate.setText(infoBean.resourceName + " " + infoBean.workDate);
        }
    }
}
