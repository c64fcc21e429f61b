/*
 * Binds each beacon record to one row of the beacon list, filling device id, nickname, install
 * date, an optional location and a work position built from the record's path. Empty text fields
 * fall back to fixed placeholder text, and an empty address hides the location row.
 */
package com.zenvavan.badge.fragment.stage.ble.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.stage.ble.bean.BleBeaconBean;

import java.util.ArrayList;
import java.util.List;

/** 蓝牙beacon列表adapter
 */
public class BleBeaconAdapter extends BaseQuickAdapter<BleBeaconBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Holds the same list reference passed to the base adapter in the constructor.
     */
    private List<BleBeaconBean> data = new ArrayList<>();

    public BleBeaconAdapter(Context context, List<BleBeaconBean> datas) {
        super(R.layout.item_ble_beacon, datas);
        data = datas;
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, BleBeaconBean bean) {
        TextView textDeviceId = holder.getView(R.id.textDeviceId);
        TextView textName = holder.getView(R.id.textName);
        TextView textWorkPosition = holder.getView(R.id.textWorkPosition);
        LinearLayout layoutLocation = holder.getView(R.id.layoutLocation);
        TextView textLocation = holder.getView(R.id.textLocation);
        TextView textAddDate = holder.getView(R.id.textAddDate);

        // Both branches set visibility, so a recycled row never keeps the location row state of
        // the bean it showed before.
        if (!TextUtils.isEmpty(bean.address)){
            layoutLocation.setVisibility(View.VISIBLE);
            textLocation.setText(bean.address);
        }else {
            layoutLocation.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bean.installDate)){
            textAddDate.setText(bean.installDate);
        }else {
            textAddDate.setText("未知");
        }

        textDeviceId.setText("设备ID：" + bean.deviceName);
        if (!TextUtils.isEmpty(bean.nickName)){
            textName.setText(bean.nickName);
        }else {
            textName.setText("未填写");
        }

        // The path is split on "/" and the segments from index 2 onward are joined with "-". For
        // example "/a/b/c/d" splits to ["", "a", "b", "c", "d"], which gives "b-c-d". A path with
        // fewer than three segments gives an empty string.
        String path = bean.resourceNamePath;
        if (!TextUtils.isEmpty(path)){
            String[] array = path.split("/");
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 2; i < array.length; i++) {
                // The last segment gets no trailing dash.
                if (i == array.length -1){
                    stringBuffer.append(array[i]);
                }else {
                    stringBuffer.append(array[i] + "-");
                }
            }
            textWorkPosition.setText(stringBuffer.toString());
        }else {
            textWorkPosition.setText("未绑定");
        }
    }
}
