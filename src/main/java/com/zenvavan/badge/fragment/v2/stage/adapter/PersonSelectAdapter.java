/*
 * Binds a list of selectable people, showing each name and a tick icon. The same state that picks
 * the icon also decides whether the row accepts clicks.
 */
package com.zenvavan.badge.fragment.v2.stage.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;

import java.util.ArrayList;
import java.util.List;

public class PersonSelectAdapter extends BaseQuickAdapter<PersonInfoBean, BaseViewHolder> {
    private Context mContext;
    private List<PersonInfoBean> data = new ArrayList<>();

    public PersonSelectAdapter(Context context, List<PersonInfoBean> data) {
        super(R.layout.item_person_select, data);
        this.data = data;
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, PersonInfoBean item) {
        TextView textPersonName = holder.getView(R.id.textPersonName);
        ImageView imageSel = holder.getView(R.id.imageSel);
        LinearLayout ll_item = holder.getView(R.id.layoutItem);
        textPersonName.setText(item.name);
        // Three states are checked in order. Selected rows show worker_sel and stay clickable even
        // when isCanClick is false. Unselected rows with isCanClick true show the empty icon.
        // Unselected rows with isCanClick false show the grey icon and are disabled. Clickable and
        // enabled are set in every branch because rows are recycled.
        if (item.isSelected) {
            imageSel.setImageResource(R.mipmap.worker_sel);
            ll_item.setClickable(true);
            ll_item.setEnabled(true);
        } else {
            if (item.isCanClick) {
                imageSel.setImageResource(R.mipmap.event_notice_no_sel);
                ll_item.setClickable(true);
                ll_item.setEnabled(true);
            } else {
                imageSel.setImageResource(R.mipmap.worker_gray_sel);
                ll_item.setClickable(false);
                ll_item.setEnabled(false);
            }
        }
    }
}
