/*
 * Lists StationReplaceInfoBean.UserBean entries as read-only rows of user name and area text, with
 * no click handling. setData replaces the rows in place and redraws them.
 */
package com.zenvavan.badge.fragment.v2.person.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.person.bean.StationReplaceInfoBean;

import java.util.ArrayList;
import java.util.List;

public class PersonAreaDetailAdapter extends BaseQuickAdapter<StationReplaceInfoBean.UserBean, BaseViewHolder> {
    private Context mContext;
    private List<StationReplaceInfoBean.UserBean> data = new ArrayList<>();

    public PersonAreaDetailAdapter(Context context, List<StationReplaceInfoBean.UserBean> data) {
        super(R.layout.item_person_area_detail, data);
        this.data = data;
        this.mContext = context;
    }

    /**
     * Clears and refills the constructor's list, then redraws everything. The argument must not be
     * that same list, or clearing it first would leave nothing to copy.
     */
    public void setData(List<StationReplaceInfoBean.UserBean> personInfoBeans){
        data.clear();
        data.addAll(personInfoBeans);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, StationReplaceInfoBean.UserBean userBean) {
        TextView textName=holder.getView(R.id.textName);
        TextView textArea=holder.getView(R.id.textArea);
        textName.setText(userBean.userName);
        textArea.setText(userBean.areaInfo);

    }

}
