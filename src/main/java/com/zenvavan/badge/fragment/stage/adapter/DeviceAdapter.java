/*
 * Shows one badge device per row of item_device. The base adapter calls convert with each
 * DeviceBean, and an empty name or post is replaced by placeholder text, so no row shows a blank.
 */
package com.zenvavan.badge.fragment.stage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.stage.bean.DeviceBean;

import java.util.List;

/** 工牌列表adapter
 */
public class DeviceAdapter extends BaseQuickAdapter<DeviceBean, BaseViewHolder> {

    public DeviceAdapter(Context context, List<DeviceBean> datas) {
        // Keeps the caller's list: DeviceManageActivity changes it in place and notifies.
        super(R.layout.item_device, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, DeviceBean bean) {
        TextView textName = holder.getView(R.id.textName);
        TextView textDeviceId = holder.getView(R.id.textDeviceId);
        TextView textStation = holder.getView(R.id.textStation);

        // TextUtils.isEmpty treats null and "" alike, so a device with either shows 未填写.
        textName.setText(!TextUtils.isEmpty(bean.nickName) ? bean.nickName : "未填写");
        textDeviceId.setText("设备ID：" + bean.deviceName);
        // The post uses the same empty test: a null or empty post shows 未绑定.
        textStation.setText(!TextUtils.isEmpty(bean.postName) ? bean.postName : "未绑定");
    }
}
