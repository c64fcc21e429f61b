/*
 * Renders finished orders as item_order_finish rows, showing only the position name and the
 * formatted completion time. setData replaces the contents of the constructor's list in place and
 * redraws every row.
 */
package com.zenvavan.badge.fragment.v2.menu.order_manage.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.menu.cleaner_order.bean.OrderBean;
import com.zenvavan.badge.utils.BasisTimesUtils;

import java.util.List;

public class FinishOrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    /**
     * Same list the base adapter displays, so setData must mutate it rather than reassign it.
     */
    private List<OrderBean> data;
    private Context mContext;

    public FinishOrderAdapter(Context context, List<OrderBean> data) {
        super(R.layout.item_order_finish, data);
        this.data = data;
        this.mContext = context;
    }

    /**
     * Clear then addAll then full redraw; passing this same list would leave it empty.
     */
    public void setData(List<OrderBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderBean item) {
        TextView textOrderName = holder.getView(R.id.textOrderName);
        TextView textOrderFinishTime = holder.getView(R.id.textOrderFinishTime);
        textOrderName.setText(item.positionName);
        // completeTime goes through the same BasisTimesUtils parse-then-format pair as the other
        // adapters before the finish-time label is prefixed.
        textOrderFinishTime.setText("完成时间：" + BasisTimesUtils.getYmdhmByDateChinese(BasisTimesUtils.stringToDateymdhms(item.completeTime)));

    }

}
