/*
 * Lists SOS alerts from MessageBean items, showing the person's name, the alert time and, when
 * known, the last place and time seen. The close icon reports the row position to
 * OnSosEventCloseListener. setData replaces the list in place and redraws it.
 */
package com.zenvavan.badge.fragment.v2.person.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.message.bean.MessageBean;
import com.zenvavan.badge.utils.BasisTimesUtils;

import java.util.ArrayList;
import java.util.List;

public class SosEventAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    private Context mContext;
    private List<MessageBean> data = new ArrayList<>();

    public SosEventAdapter(Context context,List<MessageBean> data) {
        super(R.layout.item_sos_event, data);
        this.data = data;
        this.mContext = context;
    }

    /**
     * Clears and refills the constructor's list. The argument must be a different list, because
     * clearing runs before the copy.
     */
    public void setData(List<MessageBean> messageBeans){
        data.clear();
        data.addAll(messageBeans);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageBean messageBean) {
        TextView textSosName=holder.getView(R.id.textSosName);
        TextView textSosTime=holder.getView(R.id.textSosTime);
        TextView textSosLocation=holder.getView(R.id.textSosLocation);
        ImageView imageClose=holder.getView(R.id.imageClose);

        textSosName.setText(messageBean.name);
        // startTime is a numeric string parsed to a long before formatting, so a non-numeric or
        // null value throws here.
        textSosTime.setText(BasisTimesUtils.getStringTimeHM(Long.valueOf(messageBean.startTime)));
        // lastResourceTime is parsed only when resourceName is non-empty, which gives text like
        // 最近位置：<time>在<resourceName>.
        if (!TextUtils.isEmpty(messageBean.resourceName)){
            textSosLocation.setVisibility(View.VISIBLE);
            textSosLocation.setText("最近位置："+BasisTimesUtils.getStringTimeHM(Long.valueOf(messageBean.lastResourceTime))+"在"+messageBean.resourceName);
        }else {
            textSosLocation.setVisibility(View.GONE);
        }


        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, so it matches the current list after earlier
                // rows have been closed.
                onSosEventCloseListener.onSosEventClose(holder.getAdapterPosition());
            }
        });

    }

    private OnSosEventCloseListener onSosEventCloseListener;

    public void setOnSosEventCloseListener(OnSosEventCloseListener onSosEventCloseListener) {
        this.onSosEventCloseListener = onSosEventCloseListener;
    }

    public interface OnSosEventCloseListener{

        void onSosEventClose(int position);
    }
}
