/*
 * Binds FlowBean entries to rows of the item_realtime_pop_person layout, one row per entry,
 * showing the name, the resource name and an hour-minute time taken from the timestamp. setData
 * refills the held list in place and redraws every row, and the base adapter calls convert for
 * each visible row.
 */
package com.zenvavan.badge.fragment.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.home.bean.FlowBean;
import com.zenvavan.badge.utils.BasisTimesUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFlowAdapter extends BaseQuickAdapter<FlowBean, BaseViewHolder> {
    /**
     * The constructor replaces this with the caller's own list, so setData also changes that
     * caller's list.
     */
    private List<FlowBean> data = new ArrayList<>();
    private Context mContext;
    public HomeFlowAdapter(Context context, List<FlowBean> data) {
        super(R.layout.item_realtime_pop_person, data);
        this.data = data;
        this.mContext = context;
    }

    public  void setData(List<FlowBean> data) {
        // The list is cleared before the copy, so the argument must be a different list from the
        // held one; passing the held list itself would leave it empty.
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, FlowBean flowBean) {
        TextView textManager = holder.getView(R.id.textManager);
        TextView textTime = holder.getView(R.id.textTime);
        TextView textName = holder.getView(R.id.textName);
        TextView textLocation = holder.getView(R.id.textLocation);
        TextView textNearby = holder.getView(R.id.textNearby);
        textName.setText(flowBean.name);
        textLocation.setText(flowBean.resourceName);
        textTime.setText(BasisTimesUtils.getStringTimeHM(flowBean.timestamp));
        // Rows in "公区" (public area) hide the nearby marker; every other resource name shows it.
        if (flowBean.resourceName.equals("公区")) {
            textNearby.setVisibility(View.GONE);
        } else {
            textNearby.setVisibility(View.VISIBLE);
        }
        if (flowBean.personType == 0) {
            textManager.setVisibility(View.GONE);
        } else {
            textManager.setVisibility(View.GONE);
        }
    }
}
