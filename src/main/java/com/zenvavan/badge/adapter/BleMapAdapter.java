/*
 * Renders each MapInfoBean as one line of text in the garage-area row layout, using its remark or
 * a fixed placeholder when the remark is null or empty. Its binding matches the area adapter, so
 * the same data looks the same in both lists.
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

//显示蓝牙地图页面 -- 区域选择
public class BleMapAdapter extends BaseQuickAdapter<MapInfoBean, BaseViewHolder> {
    private Context mContext;
    private List<MapInfoBean> data = new ArrayList<>();

    public BleMapAdapter(Context mContext, @Nullable List<MapInfoBean> data) {
        super(R.layout.item_garage_area, data);
        this.data = data;
        this.mContext = mContext;

    }

    @Override
    protected void convert(BaseViewHolder holder, MapInfoBean entity) {
        TextView textGarageAreaName = holder.getView(R.id.textGarageAreaName);
        // The else branch always sets text, because a recycled row would otherwise keep the
        // previous item's remark.
        if (!TextUtils.isEmpty(entity.remark)){
            textGarageAreaName.setText(entity.remark);
        }else {
            textGarageAreaName.setText("未知");
        }
    }
}
