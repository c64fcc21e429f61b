/*
 * Shows one row per person with the name, abnormal check-in count, alert count, average time and a
 * care mark, and passes taps on the mark area to a listener. markStatus 1 shows the selected mark
 * icon and any other value shows the unselected one. The listener receives only the row's adapter
 * position, so the caller looks up the person itself.
 */
package com.zenvavan.badge.fragment.statistics.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.statistics.bean.PersonStatisticsBean;
import com.zenvavan.badge.interfaces.OnMainCarePersonClickListener;
import com.zenvavan.badge.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description :描述 人员统计适配器
 */
public class PersonStatisticsAdapter extends BaseQuickAdapter<PersonStatisticsBean, BaseViewHolder> {

    private Context mContext;

    private List<PersonStatisticsBean> data = new ArrayList<>();
    private OnMainCarePersonClickListener onMainCarePersonClickListener;

    public PersonStatisticsAdapter(Context context, List<PersonStatisticsBean> data) {
        super(R.layout.item_person_statistics, data);
        this.data = data;
        this.mContext = context;
    }

    /**
     * Mutates the list passed to the constructor in place, so the caller's list and this adapter's
     * rows stay one list.
     */
    public void setData(List<PersonStatisticsBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, PersonStatisticsBean location) {
        final TextView textPersonName = holder.getView(R.id.textPersonName);
        final TextView textCheckExceptionNumber = holder.getView(R.id.textCheckExceptionNumber);
        final TextView textActionExceptionNumber = holder.getView(R.id.textActionExceptionNumber);
        final TextView textAverageTime = holder.getView(R.id.textAverageTime);
        final RelativeLayout layoutMainSelect = holder.getView(R.id.layoutMainSelect);
        final ImageView imageMain = holder.getView(R.id.imageMain);

        textPersonName.setText(location.userName);
        // The counts are turned into text with + "" because an int passed to setText would be
        // taken as a string resource id.
        textCheckExceptionNumber.setText(location.checkExceptionNum + "");
        textActionExceptionNumber.setText(location.alertNum + "");
        textAverageTime.setText(Utils.timeConversionCoverInfo(location.avgRealtime));

        if(location.markStatus == 1){
            imageMain.setImageResource(R.mipmap.mark_sel);
        }else {
            imageMain.setImageResource(R.mipmap.mark_unsel);
        }

        // The click handler is replaced on every bind and reads getAdapterPosition at click time,
        // so it reports the row's current position even after the list changes. The listener has
        // to be set before the first tap, since it is called without a null check.
        layoutMainSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMainCarePersonClickListener.onMainCarePersonClick(holder.getAdapterPosition());
            }
        });



    }

    public void setOnMainCarePersonClickListener(OnMainCarePersonClickListener onMainCarePersonClickListener) {
        this.onMainCarePersonClickListener = onMainCarePersonClickListener;
    }
}
