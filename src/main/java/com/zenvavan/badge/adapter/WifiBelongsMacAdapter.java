/*
 * Lists MAC addresses, each with its lessTenCount and blockIdSize shown as plain numbers, and
 * colours the MAC text by removeLevel. Values come straight from WifiBelongsMacEntity, and the
 * adapter only formats them for display.
 */
package com.zenvavan.badge.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.entity.WifiBelongsMacEntity;

import java.util.ArrayList;
import java.util.List;

public class WifiBelongsMacAdapter extends BaseQuickAdapter<WifiBelongsMacEntity, BaseViewHolder> {
    private Context mContext;
    private List<WifiBelongsMacEntity> data = new ArrayList<>();

    public WifiBelongsMacAdapter(Context mContext, @Nullable List<WifiBelongsMacEntity> data) {
        super(R.layout.item_wifi_belongs_mac, data);
        this.data = data;
        this.mContext = mContext;

    }

    @Override
    protected void convert(BaseViewHolder holder, WifiBelongsMacEntity entity) {
        TextView textMacAddress = holder.getView(R.id.textMacAddress);
        TextView textLessTenCount = holder.getView(R.id.textLessTenCount);
        TextView textBlockIdSize = holder.getView(R.id.textBlockIdSize);
        textMacAddress.setText(entity.mac);
        // Concatenating with "" turns the ints into strings. An int passed straight to setText
        // would be looked up as a string resource id instead.
        textLessTenCount.setText("" + entity.lessTenCount);
        textBlockIdSize.setText("" + entity.blockIdSize);

        // removeLevel 3 and 2 each get their own highlight colour, while every other value,
        // including 0, 1 or negatives, falls back to dark grey. The colour is reset on each bind
        // so recycled rows don't keep an old colour.
        if (entity.removeLevel == 3) {
            textMacAddress.setTextColor(0xffE3170D);
        } else if (entity.removeLevel == 2) {
            textMacAddress.setTextColor(0xffF3800D);
        } else {
            textMacAddress.setTextColor(0xff333333);
        }

    }
}
