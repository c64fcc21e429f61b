/*
 * Lists selectable work durations, with each row showing its duration text. A check image appears
 * only for beans flagged as selected. The flag is read from the bean and never changed here, so
 * moving the selection means updating the beans and refreshing the adapter.
 */
package com.zenvavan.badge.fragment.v2.building.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.building.bean.WorkDurationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Class Note: 工作时长
 */

public class WorkDurationAdapter extends BaseQuickAdapter<WorkDurationBean, BaseViewHolder> {

    private Context mContext;
    private List<WorkDurationBean> data = new ArrayList<>();

    public WorkDurationAdapter(Context context, List<WorkDurationBean> dataList) {
        super(R.layout.item_work_duration, dataList);
        this.data = dataList;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, WorkDurationBean bean) {
        TextView textWorkDuration = holder.getView(R.id.textWorkDuration);
        ImageView imageSel = holder.getView(R.id.imageSel);
        textWorkDuration.setText(bean.duration);
        // Using GONE rather than INVISIBLE removes the check image from the layout. Setting
        // visibility in both branches clears any check left over on a recycled holder.
        if (bean.isSelected){
            imageSel.setVisibility(View.VISIBLE);
        }else {
            imageSel.setVisibility(View.GONE);
        }
    }
}
