/*
 * Binds each time range of a person's check-in task to one list row. The row shows workTime
 * formatted by Utils.timeConversion3, the start~end span, and a selected or unselected icon for
 * coverStatus; the bottom divider is hidden on the final row. The constructor's list goes to the
 * base adapter and is also kept in data, so the last-row test checks the same items that are on
 * screen.
 */
package com.zenvavan.badge.fragment.v2.area.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.area.bean.PersonWorkCoverInfoBean;
import com.zenvavan.badge.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PublicPersonWorkCoverDurationDetailAdapter extends BaseQuickAdapter<PersonWorkCoverInfoBean.RangeTimeCoverBean, BaseViewHolder> {
    private Context mContext;
    private List<PersonWorkCoverInfoBean.RangeTimeCoverBean> data = new ArrayList<>();

    public PublicPersonWorkCoverDurationDetailAdapter(final Context mContext, final List<PersonWorkCoverInfoBean.RangeTimeCoverBean> data) {
        super(R.layout.item_area_public_person_work_cover_duration_detail, data);
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PersonWorkCoverInfoBean.RangeTimeCoverBean item) {
        TextView textDuration = baseViewHolder.getView(R.id.textDuration);
        TextView textTime = baseViewHolder.getView(R.id.textTime);
        ImageView imageStatus = baseViewHolder.getView(R.id.imageStatus);
        View line = baseViewHolder.getView(R.id.line);

        textTime.setText(Utils.timeConversion3(item.workTime));
        textDuration.setText(item.startTime + "~" + item.endTime);

        if (item.coverStatus) {
            imageStatus.setImageResource(R.mipmap.event_notice_sel);
        } else {
            imageStatus.setImageResource(R.mipmap.event_notice_no_sel);
        }

        // With three ranges, positions 0 and 1 show the line and position 2 hides it. Both
        // branches are needed because a recycled holder keeps whatever visibility an earlier row
        // gave it.
        if (baseViewHolder.getAdapterPosition() == data.size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
    }
}
