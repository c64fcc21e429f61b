/*
 * Renders spot-check orders as rows with the task name, the dispatcher and dispatch time, and a
 * remaining-time label. The colour and text of that label depend on endSecond, counted in seconds.
 * setData refills the list the adapter was constructed with.
 */
package com.zenvavan.badge.fragment.v2.menu.spot_check.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.menu.spot_check.bean.OrderSpotBean;
import com.zenvavan.badge.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 待检查，待整改
 */

public class OrderSpotAdapter extends BaseQuickAdapter<OrderSpotBean, BaseViewHolder> {

    private List<OrderSpotBean> data = new ArrayList<>();

    private Context mContext;

    public OrderSpotAdapter(Context context, @Nullable List<OrderSpotBean> data) {
        super(R.layout.item_order_spot, data);
        this.data = data;
        this.mContext = context;
    }


    /**
     * Replaces the rows in place: the field holds the constructor's list, so it is cleared, the
     * incoming items are copied in, and every row is redrawn.
     */
    public void setData(List<OrderSpotBean> data) {
        this.data.clear();
        this.data.addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderSpotBean orderSpotBean) {
        TextView textOrderName = helper.getView(R.id.textOrderName);
        TextView textRemainTime = helper.getView(R.id.textRemainTime);
        TextView textOrderInfo = helper.getView(R.id.textOrderInfo);

        textOrderName.setText(orderSpotBean.taskName);
        textOrderInfo.setText(orderSpotBean.userName + "·" + orderSpotBean.startTime + " 派单");
        //剩余时间
        if (orderSpotBean.endSecond >= 24 * 60 * 60) {
            // 24 * 60 * 60 = 86400 seconds, one day. For example, endSecond 90000 keeps the dark
            // text with a formatted remainder, while 3600 falls into the red branch.
            textRemainTime.setTextColor(0xFF323233);
            textRemainTime.setText("剩余" + Utils.formatTime(orderSpotBean.endSecond));
        } else {
            textRemainTime.setTextColor(Color.RED);//不足24小时
            // Zero counts as timed out along with negative values, so endSecond 0 or -5 shows the
            // timed-out label, while 3600 still shows a formatted remainder.
            if (orderSpotBean.endSecond <= 0) { //已超时
                textRemainTime.setText("已超时");
            } else {
                textRemainTime.setText("剩余" + Utils.formatTime(orderSpotBean.endSecond));
            }
        }
    }


}
