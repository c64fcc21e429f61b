/*
 * Binds AreaInfoBean items into a multi-select row, showing resourceName with a checked or
 * unchecked icon taken from isSelected. The adapter only reflects the flag; toggling it and
 * refreshing the row is up to the caller.
 */
package com.zenvavan.badge.fragment.v2.person.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.person.bean.AreaInfoBean;

import java.util.ArrayList;
import java.util.List;

public class MultiAreaSelectAdapter extends BaseQuickAdapter<AreaInfoBean, BaseViewHolder> {
    private Context mContext;
    private List<AreaInfoBean> data = new ArrayList<>();

    public MultiAreaSelectAdapter(Context context,List<AreaInfoBean> data) {
        super(R.layout.item_person_select_multi, data);
        this.data = data;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, AreaInfoBean personInfoBean) {

        TextView textPersonName=holder.getView(R.id.textPersonName);
        ImageView imageSel=holder.getView(R.id.imageSel);

        textPersonName.setText(personInfoBean.resourceName);
        // The icon is set in both branches because rows are recycled and would otherwise keep the
        // previous item's check state.
        if (personInfoBean.isSelected){
            imageSel.setImageResource(R.mipmap.event_notice_sel);
        }else {
            imageSel.setImageResource(R.mipmap.event_notice_no_sel);
        }
    }


}
