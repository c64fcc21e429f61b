/*
 * Binds each InspectBean to an item_inspect_right row for a checked task: names, dates, duration,
 * remark, completion time, a rating and up to three photos. convert sets every view on each bind,
 * including the hidden and fallback branches, so a reused row never keeps another item's photos or
 * text. A tap on a photo is passed to the OnCheckImageClickListener with the row position and
 * photo slot, so setOnCheckImageClickListener has to be called before the list can be tapped.
 * setData refills the list the base class holds and redraws all rows.
 */
package com.zenvavan.badge.fragment.module.inspect.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.module.inspect.bean.InspectBean;
import com.zenvavan.badge.interfaces.OnCheckImageClickListener;
import com.zenvavan.badge.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class InspectRightAdapter extends BaseQuickAdapter<InspectBean, BaseViewHolder> {
    /**
     * After construction this is the same list object as the base class's data, so setData edits
     * what the rows show.
     */
    private List<InspectBean> data = new ArrayList<>();
    private Context mContext;
    /**
     * Read only when a photo is tapped, and stays null until setOnCheckImageClickListener is
     * called.
     */
    private OnCheckImageClickListener onCheckImageClickListener;

    public InspectRightAdapter(Context context, List<InspectBean> datas) {
        super(R.layout.item_inspect_right, datas);
        this.data = datas;
        this.mContext = context;
    }

    public void setData(List<InspectBean> datas) {
        this.data.clear();
        this.data.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, InspectBean item) {
        TextView text1 = helper.getView(R.id.textTaskName);
        TextView text2 = helper.getView(R.id.textTaskDate);
        TextView text3 = helper.getView(R.id.textFinishTime);
        TextView text4 = helper.getView(R.id.textTaskDuration);
        TextView text5 = helper.getView(R.id.textName);
        TextView text6 = helper.getView(R.id.textTaskStatus);
        TextView textSuggestion = helper.getView(R.id.textSuggestion);
        TextView textCheckTime =  helper.getView(R.id.textCheckTime);
        TextView textCheckPerson =  helper.getView(R.id.textCheckPerson);
        ImageView iv1 = helper.getView(R.id.imageCheck1);
        ImageView iv2 = helper.getView(R.id.imageCheck2);
        ImageView iv3 = helper.getView(R.id.imageCheck3);

        textCheckTime.setText(item.checkTime);
        text1.setText(item.taskName);
        text5.setText(item.cleanerName);
        text2.setText(item.taskDate);
        textCheckPerson.setText(item.checkerName);
        text4.setText(Utils.timeConversion3(item.workTime));
        // The position is read at click time with getAdapterPosition rather than captured at bind
        // time, so a moved or reused row reports its current index. The second argument (0, 1 or
        // 2) names the tapped slot.
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCheckImageClickListener.onCheckImageClick(helper.getAdapterPosition(),0);
            }
        });
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCheckImageClickListener.onCheckImageClick(helper.getAdapterPosition(),1);
            }
        });
        iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCheckImageClickListener.onCheckImageClick(helper.getAdapterPosition(),2);
            }
        });

        // photoUrl holds comma-separated URLs. String.split drops trailing empty parts, so "a,b,"
        // gives two entries: iv1 and iv2 are shown and iv3 is gone.
        if (!TextUtils.isEmpty(item.photoUrl)) {
            String[] strs = item.photoUrl.split(",");
            if (strs.length == 1) {
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.GONE);
                Glide.with(mContext).load(strs[0]).placeholder(R.mipmap.img_default_banner).into(iv1);
            } else if (strs.length == 2) {
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.GONE);
                Glide.with(mContext).load(strs[0]).placeholder(R.mipmap.img_default_banner).into(iv1);
                Glide.with(mContext).load(strs[1]).placeholder(R.mipmap.img_default_banner).into(iv2);
            } else if (strs.length == 3) {
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(strs[0]).placeholder(R.mipmap.img_default_banner).into(iv1);
                Glide.with(mContext).load(strs[1]).placeholder(R.mipmap.img_default_banner).into(iv2);
                Glide.with(mContext).load(strs[2]).placeholder(R.mipmap.img_default_banner).into(iv3);
            } else {
                iv1.setVisibility(View.GONE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.GONE);
            }
        }else {
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
            iv3.setVisibility(View.GONE);
        }

        // A null or empty remark shows "无", so the view never keeps text from a reused row.
        if (!TextUtils.isEmpty(item.remark)) {
            textSuggestion.setText(item.remark);
        }else {
            textSuggestion.setText("无");
        }

        // A null or empty completeTime shows "未点击完成" instead.
        if (!TextUtils.isEmpty(item.completeTime)) {
            text3.setText(item.completeTime);
        } else {
            text3.setText("未点击完成");
        }

        // checkResult 0 shows "差" in opaque red and 1 shows "良". Any other value, including
        // negatives, shows "优".
        if (item.checkResult == 0) {
            text6.setTextColor(0xFFFF0000);
            text6.setText("差");
        } else if (item.checkResult == 1) {
            text6.setTextColor(0xFFFAAB0C);
            text6.setText("良");
        } else {
            text6.setTextColor(0xFF1DC3B9);
            text6.setText("优");
        }

    }


    /**
     * Must be set before a photo is tapped, because each click handler calls this listener
     * directly.
     */
    public void setOnCheckImageClickListener(OnCheckImageClickListener listener){
        this.onCheckImageClickListener=listener;
    }
}
