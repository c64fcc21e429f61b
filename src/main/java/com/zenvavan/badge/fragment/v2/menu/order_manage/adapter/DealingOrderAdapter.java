/*
 * Renders in-progress orders as rows of item_order_dealing, one OrderBean per row. convert fills
 * the text fields, shows the voice row only when a voice URL exists, and nests a three-column
 * photo grid whose taps open PhotoScanActivity at the tapped photo. Play and take-photo taps go to
 * the registered OnVoicePlayListener with the row's current adapter position. setData swaps the
 * rows in place inside the list passed to the constructor.
 */
package com.zenvavan.badge.fragment.v2.menu.order_manage.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.zenvavan.badge.interfaces.OnVoicePlayListener;
import com.zenvavan.badge.utils.BasisTimesUtils;

import java.util.List;

public class DealingOrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    /**
     * The same list object the base adapter displays. setData mutates it instead of reassigning
     * it, so the constructor's list must be mutable.
     */
    private List<OrderBean> data;
    /**
     * Used for the photo grid and for starting the viewer. The photo click handler casts it to
     * Activity, so it must be one.
     */
    private Context mContext;
    private OnVoicePlayListener onVoicePlayListener;

    public DealingOrderAdapter(Context context, List<OrderBean> data) {
        super(R.layout.item_order_dealing, data);
        this.data = data;
        this.mContext = context;
    }

    /**
     * Clears, copies, then redraws every row. Passing this same list would clear it before the
     * copy and leave it empty.
     */
    public void setData(List<OrderBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Runs on every bind of a recycled row, so every listener and visibility below is set again
     * each time.
     */
    @Override
    protected void convert(BaseViewHolder holder, OrderBean item) {
        TextView textOrderName = holder.getView(R.id.textOrderName);
        TextView textAssignOrderName = holder.getView(R.id.textAssignOrderName);
        TextView textAssignOrderTime = holder.getView(R.id.textAssignOrderTime);
        RecyclerView recyclerPic = holder.getView(R.id.recyclerPic);
        TextView textOrderDesc = holder.getView(R.id.textOrderDesc);
        TextView textDealName = holder.getView(R.id.textDealName);
        TextView textReceiveTime = holder.getView(R.id.textReceiveTime);
        TextView textAssignOrder = holder.getView(R.id.textAssignOrder);
        LinearLayout layoutRecordInfo = holder.getView(R.id.layoutRecordInfo);
        RelativeLayout layoutDoPlay = holder.getView(R.id.layoutDoPlay);
        TextView textGoTakePhoto = holder.getView(R.id.textGoTakePhoto);
        TextView textQuestionItems = holder.getView(R.id.textQuestionItems);

        // Null or empty problem items fall back to the "无" label.
        if (!TextUtils.isEmpty(item.problemItems)) {
            textQuestionItems.setText("问题项：" + item.problemItems);
        } else {
            textQuestionItems.setText("问题项：无");
        }

        // Without a voice URL the whole record row is GONE, and a gone view receives no clicks,
        // including from a listener left by an earlier binding.
        if (!TextUtils.isEmpty(item.voiceUrl)) {
            layoutRecordInfo.setVisibility(View.VISIBLE);
            layoutDoPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so rows inserted or removed since
                    // binding don't misroute the tap. It can be RecyclerView.NO_POSITION (-1)
                    // while the layout is changing.
                    onVoicePlayListener.onVoicePlay(holder.getAdapterPosition());
                }
            });
        } else {
            layoutRecordInfo.setVisibility(View.GONE);
        }
        textOrderName.setText(item.positionName);
        textAssignOrderName.setText("派单人：" + item.orderProducerName);
        textAssignOrderTime.setText("派单时间：" + BasisTimesUtils.getYmdhmByDateChinese(BasisTimesUtils.stringToDateymdhms(item.produceTime)));
        // trim runs only on a non-empty description; a description of only spaces passes isEmpty
        // and displays as blank.
        if (!TextUtils.isEmpty(item.orderDesc)) {
            textOrderDesc.setText(item.orderDesc.trim());
        } else {
            textOrderDesc.setText("无");
        }
        // orderConsumerName and consumeTime are used without an empty check. String concatenation
        // turns a null name into the text "null".
        textDealName.setText("处理人：" + item.orderConsumerName);
        textReceiveTime.setText("接单时间：" + BasisTimesUtils.getYmdhmByDateChinese(BasisTimesUtils.stringToDateymdhms(item.consumeTime)));
        // A new three-column grid manager and photo adapter are built on every bind. Nested
        // scrolling is off so the grid moves with the outer list.
        recyclerPic.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerPic.setNestedScrollingEnabled(false);
        PhotoThreeAdapter adapter = new PhotoThreeAdapter(mContext, item.producerPhotoUrls);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast requires mContext to be an Activity; the intent carries the tapped
                // index plus the whole URL list so the viewer opens at that photo.
                Intent intent = new Intent((Activity) mContext, PhotoScanActivity.class);
                intent.putExtra("currentPosition", position);
                intent.putExtra("mUrlList", item.producerPhotoUrls);
                mContext.startActivity(intent);
            }
        });
        recyclerPic.setAdapter(adapter);
        textAssignOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Take-photo taps go through the same listener as voice play, again with the position read
        // at click time.
        textGoTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onVoicePlayListener.onGoTakePhoto(holder.getAdapterPosition());
            }
        });
    }

    /**
     * Must be registered before any play or take-photo tap, because both handlers call it without
     * a null check.
     */
    public void setOnVoicePlayListener(OnVoicePlayListener onVoicePlayListener) {
        this.onVoicePlayListener = onVoicePlayListener;
    }


}
