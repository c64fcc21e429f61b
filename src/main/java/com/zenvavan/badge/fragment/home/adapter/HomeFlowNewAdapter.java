/*
 * Binds FlowBean entries to rows of the item_realtime_pop_person_new layout, setting the name, the
 * resource name and an hour-minute time from the timestamp. It has no nearby marker. setData swaps
 * the contents of the held list and then redraws every row.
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

public class HomeFlowNewAdapter extends BaseQuickAdapter<FlowBean, BaseViewHolder> {
    private List<FlowBean> data = new ArrayList<>();
    private Context mContext;

    public HomeFlowNewAdapter(Context context, List<FlowBean> data) {
        super(R.layout.item_realtime_pop_person_new, data);
        // Keeps the caller's list, so setData below refills that same list rather than a copy.
        this.data = data;
        this.mContext = context;
    }

    public void setData(List<FlowBean> data) {
        // The old items are removed before the new ones are added, so passing the held list itself
        // would leave nothing to show.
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
        textName.setText(flowBean.name);
        textLocation.setText(flowBean.resourceName);
        textTime.setText(BasisTimesUtils.getStringTimeHM(flowBean.timestamp));
        if (flowBean.personType == 0) {
            textManager.setVisibility(View.GONE);
        } else {
            textManager.setVisibility(View.GONE);
        }
    }
}
