/*
 * Fills the garage-area row layout with each MapInfoBean's remark, or with a fixed placeholder
 * label when the remark is null or empty. The base adapter owns the list and calls convert for
 * each visible position, and no click handling is set up here.
 */
package com.zenvavan.badge.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.stage.ble.bean.MapInfoBean;

import java.util.ArrayList;
import java.util.List;

//显示蓝牙地图页面 -- 各个区域的适配器
public class BleAreaAdapter extends BaseQuickAdapter<MapInfoBean, BaseViewHolder> {
    private Context mContext;
    private List<MapInfoBean> data = new ArrayList<>();

    public BleAreaAdapter(Context mContext, @Nullable List<MapInfoBean> data) {
        super(R.layout.item_garage_area, data);
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, MapInfoBean entity) {
        TextView textGarageAreaName = holder.getView(R.id.textGarageAreaName);
        // TextUtils.isEmpty treats null and "" alike, so neither one reaches setText.
        if (!TextUtils.isEmpty(entity.remark)){
            textGarageAreaName.setText(entity.remark);
        }else {
            textGarageAreaName.setText("未知");
        }
    }
}
