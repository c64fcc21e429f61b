/*
 * Lists work assignments, one row per worker, showing the worker's name and assigned work area
 * with no selection or conditional styling.
 */
package com.zenvavan.badge.fragment.v2.building.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.stage.bean.WorkAssignBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Class Note: 工作分配
 */

public class WorkAssignAdapter extends BaseQuickAdapter<WorkAssignBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Holds the same list reference that is handed to the base class. The constructor replaces the
     * empty list created here.
     */
    private List<WorkAssignBean> data = new ArrayList<>();

    public WorkAssignAdapter(Context context, List<WorkAssignBean> dataList) {
        super(R.layout.item_work_assign, dataList);
        this.data = dataList;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, WorkAssignBean bean) {
        TextView textWorkerName = holder.getView(R.id.textWorkerName);
        TextView textWorkArea = holder.getView(R.id.textWorkArea);
        // Bean fields are set directly, so changing a row means updating its bean and notifying
        // the adapter.
        textWorkerName.setText(bean.name);
        textWorkArea.setText(bean.workArea);
    }

}
