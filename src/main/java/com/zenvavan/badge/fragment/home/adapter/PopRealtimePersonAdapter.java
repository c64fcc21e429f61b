/*
 * Binds plain strings to rows of the item_realtime_pop_person layout, setting only each row's name
 * text. The constructor keeps the caller's list, and the base adapter calls convert for each
 * visible row.
 */
package com.zenvavan.badge.fragment.home.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;

import java.util.ArrayList;
import java.util.List;

public class PopRealtimePersonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private List<String> data = new ArrayList<>();
    private Context mContext;

    public PopRealtimePersonAdapter(Context context, List<String> data) {
        super(R.layout.item_realtime_pop_person, data);
        this.data = data;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, String str) {
        TextView textName = holder.getView(R.id.textName);
        textName.setText(str);
    }
}
