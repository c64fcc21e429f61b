/*
 * Binds each OrderBean into one order row showing the position name, the produce time, the
 * description (or a placeholder when it is empty) and a three-column grid of the producer's
 * photos. orderStatus decides the action button: 1 gives a blue "complete order and take photo"
 * button, and any other value gives a green "accept order" button. The same check routes a button
 * tap to onTakePhotoClick or onAcceptOrderClick. Tapping a photo opens PhotoScanActivity at that
 * photo, and tapping the speech area reports the row to the listener set through
 * setOnOrderOptionClickListener.
 */
package com.zenvavan.badge.fragment.v2.menu.cleaner_order.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.menu.cleaner_order.bean.OrderBean;
import com.zenvavan.badge.fragment.v2.menu.photo.PhotoScanActivity;
import com.zenvavan.badge.fragment.v2.menu.task_trends.adapter.PhotoThreeAdapter;
import com.zenvavan.badge.utils.BasisTimesUtils;

import java.util.ArrayList;
import java.util.List;

public class CleanerOrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    /**
     * Holds the same list object that the constructor hands to super, so changes made through this
     * field act on the list passed in at construction.
     */
    private List<OrderBean> data = new ArrayList<>();
    private Context mContext;
    private OnOrderOptionClickListener onOrderOptionClickListener;

    public CleanerOrderAdapter(Context context, List<OrderBean> dataList) {
        super(R.layout.item_cleaner_order, dataList);
        this.data = dataList;
        this.mContext = context;
    }

    /**
     * Empties the held list and refills it in place instead of swapping references, then redraws
     * every row.
     */
    public void setData(List<OrderBean> newData) {
        data.clear();
        data.addAll(newData);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, final OrderBean orderBean) {
        TextView textOrderName = holder.getView(R.id.textOrderName);
        TextView textOrderTime = holder.getView(R.id.textOrderTime);
        TextView textOrderDesc = holder.getView(R.id.textOrderDesc);
        RelativeLayout layoutSpeech = holder.getView(R.id.layoutSpeech);
        RecyclerView recyclerPic = holder.getView(R.id.recyclerPic);
        TextView textOption = holder.getView(R.id.textOption);

        textOrderName.setText(orderBean.positionName);
        textOrderTime.setText(BasisTimesUtils.getMdhmByDateChinese(BasisTimesUtils.stringToDateymdhms(orderBean.produceTime)));
        // A null or empty description shows the prefix followed by the word for "none", so the row
        // never shows a bare label.
        if (!TextUtils.isEmpty(orderBean.orderDesc))
            textOrderDesc.setText("描述：" + orderBean.orderDesc);
        else
            textOrderDesc.setText("描述：无");
        // Only status 1 counts as in progress here; 0, 2 or any other value falls to the
        // accept-order look.
        if (orderBean.orderStatus == 1) {
            textOption.setBackgroundResource(R.drawable.common_button_background_blue_4);
            textOption.setText("完成工单并拍照");
        } else {
            textOption.setBackgroundResource(R.drawable.common_button_background_green_4);
            textOption.setText("接单");
        }

        // Each bind builds a new grid manager and photo adapter for the recycled row, so one row's
        // photos are never carried over into the next order.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerPic.setLayoutManager(gridLayoutManager);
        recyclerPic.setNestedScrollingEnabled(false);

        PhotoThreeAdapter adapter = new PhotoThreeAdapter(mContext, orderBean.producerPhotoUrls);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast requires the adapter to have been built with an Activity as its
                // context.
                Intent intent = new Intent((Activity) mContext, PhotoScanActivity.class);
                intent.putExtra("currentPosition", position);
                // The whole producer URL list goes with the tapped index, so the viewer can page
                // from that photo through the others.
                intent.putExtra("mUrlList", orderBean.producerPhotoUrls);
                mContext.startActivity(intent);
            }
        });
        recyclerPic.setAdapter(adapter);

        layoutSpeech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the row was bound, so it
                // follows later inserts or removals; the listener must be set before the first
                // tap, because it is called without a check.
                onOrderOptionClickListener.onSpeechClick(holder.getAdapterPosition());
            }
        });
        textOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status comes from the bean bound to this row at tap time, matching the label
                // chosen above.
                if (orderBean.orderStatus == 1) {
                    onOrderOptionClickListener.onTakePhotoClick(holder.getAdapterPosition());
                } else {
                    onOrderOptionClickListener.onAcceptOrderClick(holder.getAdapterPosition());
                }
            }
        });
    }

    public void setOnOrderOptionClickListener(OnOrderOptionClickListener l) {
        onOrderOptionClickListener = l;
    }

    public interface OnOrderOptionClickListener {
        void onSpeechClick(int position);

        void onTakePhotoClick(int position);

        void onAcceptOrderClick(int position);
    }

}
