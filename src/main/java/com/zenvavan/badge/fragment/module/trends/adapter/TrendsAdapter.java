/*
 * Fills each item_trends row from one TrendsBean with the task text, a location line, and the
 * click time shown as a morning or afternoon clock. The location line is built from the resource
 * path plus an optional resource time, and it is shown only while the stored test-mode flag is on.
 */
package com.zenvavan.badge.fragment.module.trends.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.module.trends.bean.TrendsBean;
import com.zenvavan.badge.utils.SPHelper;

import java.util.ArrayList;
import java.util.List;

public class TrendsAdapter extends BaseQuickAdapter<TrendsBean, BaseViewHolder> {
    private Context mContext;
    private List<TrendsBean> data = new ArrayList<>();

    public TrendsAdapter(Context mContext, List<TrendsBean> data) {
        super(R.layout.item_trends,data);
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, TrendsBean item) {

        TextView textTime = holder.getView(R.id.textTime);
        TextView textTaskName = holder.getView(R.id.textTaskName);
        TextView textLoaction = holder.getView(R.id.textLocation);

        // The resource time is added after a space only when it is non-empty, so path "A" with
        // time "3s" gives "A 3s", and an empty time gives just "A".
        if (!TextUtils.isEmpty(item.clickResourceTime)){
            textLoaction.setText(item.clickResourcePath+" "+item.clickResourceTime);
        } else {
            textLoaction.setText(item.clickResourcePath);
        }
        textTaskName.setText(item.taskContent);

        // The flag is read again for every bound row, so a test-mode change shows on each row as
        // it is rebound.
        boolean isTestModel = SPHelper.getIsTestModel();
        if (isTestModel) {
            textLoaction.setVisibility(View.VISIBLE);
        } else {
            textLoaction.setVisibility(View.GONE);
        }
        String clickTime = item.clickTime;
        if (!TextUtils.isEmpty(clickTime)) {
            // Expects hour and minute separated by colons. "09:30:00" gives "上午 09:30" because 9
            // is below 12, while "14:05" gives "下午 14:05". The hour text is kept as written,
            // leading zero included.
            String[] timeArr = clickTime.split(":");
            if (Integer.parseInt(timeArr[0]) < 12) {
                textTime.setText("上午 "+timeArr[0]+":"+timeArr[1]);
            } else {
                textTime.setText("下午 "+timeArr[0]+":"+timeArr[1]);
            }
        } else {
            textTime.setText("");
        }

    }
}
