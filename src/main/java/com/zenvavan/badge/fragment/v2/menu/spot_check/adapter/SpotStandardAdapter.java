/*
 * Lists the standard check items of a spot-check order with the item name, a scope label taken
 * from bizType, and either a checked mark or a check action. Taps on the action go to
 * OnItemCheckClickListener with the row's adapter position. SpotStandardFragment supplies both the
 * list and the listener, and uses that position to open the commit screen for the tapped item.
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
 * 把控标准
 */

public class SpotStandardAdapter extends BaseQuickAdapter<OrderSpotBean, BaseViewHolder> {

    private List<OrderSpotBean> data = new ArrayList<>();

    private Context mContext;

    /**
     * Must be set before any check action is tapped, because onClick calls it without a null
     * check.
     */
    private OnItemCheckClickListener onItemCheckClickListener;

    public SpotStandardAdapter(Context context, @Nullable List<OrderSpotBean> data) {
        super(R.layout.item_order_spot_standard, data);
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
        TextView textSpotScope = holder.getView(R.id.textSpotScope);

        textName.setText(orderSpotBean.itemName);
        // bizType 1 gets the cleaning label. Every other value, including 0 or an unknown type,
        // falls to the greening label.
        if (orderSpotBean.bizType == 1) {
            textSpotScope.setText("保洁");
        } else {
            textSpotScope.setText("绿化");
        }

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
            // happens, so it matches the row's current place in the fragment's list.
            textCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemCheckClickListener.onItemCheckClick(holder.getAdapterPosition());
                }
            });
        }

    }

    /**
     * Replaces any earlier listener; SpotStandardFragment sets it once, when it builds the
     * adapter.
     */
    public void setOnItemCheckClickListener(OnItemCheckClickListener onItemCheckClickListener) {
        this.onItemCheckClickListener = onItemCheckClickListener;
    }
}
