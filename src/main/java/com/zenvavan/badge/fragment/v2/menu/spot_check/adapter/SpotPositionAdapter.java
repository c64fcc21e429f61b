/*
 * Lists the inspection points of a task. Each row shows its name and, from itemStatus, either a
 * checked mark or a check action. Taps on the action are forwarded with the row's adapter position
 * through OnItemCheckClickListener, so the caller maps them back to its own list.
 */
package com.zenvavan.badge.fragment.v2.menu.spot_check.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.menu.spot_check.bean.OrderSpotBean;
import com.zenvavan.badge.interfaces.OnItemCheckClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务检查点
 */

public class SpotPositionAdapter extends BaseQuickAdapter<OrderSpotBean, BaseViewHolder> {

    private List<OrderSpotBean> data = new ArrayList<>();

    private Context mContext;

    /**
     * Must be set before any check action is tapped, because onClick calls it without a null
     * check.
     */
    private OnItemCheckClickListener onItemCheckClickListener;

    public SpotPositionAdapter(Context context, @Nullable List<OrderSpotBean> data) {
        super(R.layout.item_order_spot_position, data);
        this.data = data;
        this.mContext = context;
    }


    /**
     * Clears the constructor's list, copies the new items into it, and redraws every row.
     */
    public void setData(List<OrderSpotBean> data) {
        this.data.clear();
        this.data.addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderSpotBean orderSpotBean) {
        LinearLayout layoutItem = holder.getView(R.id.layoutItem);
        TextView textName = holder.getView(R.id.textName);
        ImageView imageSel = holder.getView(R.id.imageSel);
        TextView textCheck = holder.getView(R.id.textCheck);

        textName.setText(orderSpotBean.itemName);

        if (orderSpotBean.itemStatus == 1) { //已抽查
            // A checked row hides the action view. A recycled view may still carry an old click
            // listener, but it cannot be tapped while GONE.
            imageSel.setVisibility(View.VISIBLE);
            textCheck.setVisibility(View.GONE);
            layoutItem.setBackgroundResource(R.drawable.bg_all_round_green_e5f4f4_2);// 绿色
        } else {
            imageSel.setVisibility(View.GONE);
            textCheck.setVisibility(View.VISIBLE);
            layoutItem.setBackgroundResource(R.drawable.bg_all_round_gray_f0f1f4_2); //灰色
            // The listener is reattached on every bind. getAdapterPosition is read when the tap
            // happens, so it gives the row's current place even after earlier rows change.
            textCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemCheckClickListener.onItemCheckClick(holder.getAdapterPosition());
                }
            });
        }

    }

    /**
     * Replaces any earlier listener; only one receiver gets the check taps.
     */
    public void setOnItemCheckClickListener(OnItemCheckClickListener onItemCheckClickListener) {
        this.onItemCheckClickListener = onItemCheckClickListener;
    }
}
