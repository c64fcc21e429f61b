/*
 * Binds PersonInfoBean items into the same multi-select row layout as the area list, showing name
 * with a checked or unchecked icon taken from isSelected. Changing the flag and refreshing rows is
 * left to the caller.
 */
package com.zenvavan.badge.fragment.v2.person.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;

import java.util.ArrayList;
import java.util.List;

public class MultiPersonSelectAdapter extends BaseQuickAdapter<PersonInfoBean, BaseViewHolder> {
    private Context mContext;
    private List<PersonInfoBean> data = new ArrayList<>();

    public MultiPersonSelectAdapter(Context context,List<PersonInfoBean> data) {
        super(R.layout.item_person_select_multi, data);
        this.data = data;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, PersonInfoBean personInfoBean) {

        TextView textPersonName=holder.getView(R.id.textPersonName);
        ImageView imageSel=holder.getView(R.id.imageSel);

        textPersonName.setText(personInfoBean.name);
        // Both branches set the icon so a recycled row never keeps the previous person's check
        // state.
        if (personInfoBean.isSelected){
            imageSel.setImageResource(R.mipmap.event_notice_sel);
        }else {
            imageSel.setImageResource(R.mipmap.event_notice_no_sel);
        }
    }


}
