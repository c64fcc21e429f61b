/*
 * Lists the people working on a building, one row per person, showing only the user name from each
 * bean.
 */
package com.zenvavan.badge.fragment.v2.building.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.building.bean.WorkPersonInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Class Note: 建筑物工作人员
 */

public class WorkPersonAdapter extends BaseQuickAdapter<WorkPersonInfoBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Refers to the same list passed to the base class, so it sees the same items that the adapter
     * displays.
     */
    private List<WorkPersonInfoBean> data = new ArrayList<>();

    public WorkPersonAdapter(Context context, List<WorkPersonInfoBean> dataList) {
        super(R.layout.item_work_person, dataList);
        this.data = dataList;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, WorkPersonInfoBean bean) {
       TextView textPersonName = holder.getView(R.id.textPersonName);
       textPersonName.setText(bean.userName);
    }
}
