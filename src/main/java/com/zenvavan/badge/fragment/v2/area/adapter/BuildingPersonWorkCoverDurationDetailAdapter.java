/*
 * Renders the time ranges under one cleaner. Each row shows the formatted work time, the start~end
 * span and a status icon, with a divider below every row except the last. The divider check
 * compares the holder's adapter position with data.size(), so data must be the same list the rows
 * are drawn from.
 */
package com.zenvavan.badge.fragment.v2.area.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.area.bean.BuildingHighFrequencyWorkDetailBean;
import com.zenvavan.badge.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 人员工作覆盖详情页-覆盖时长详情
 *
 */
public class BuildingPersonWorkCoverDurationDetailAdapter extends BaseQuickAdapter<BuildingHighFrequencyWorkDetailBean.RangeTimeCoverBean, BaseViewHolder> {
    private List<BuildingHighFrequencyWorkDetailBean.RangeTimeCoverBean> data = new ArrayList<>();
    private Context mContext;

    public BuildingPersonWorkCoverDurationDetailAdapter(Context context, List<BuildingHighFrequencyWorkDetailBean.RangeTimeCoverBean> list) {
        super(R.layout.item_area_public_person_work_cover_duration_detail, list);
        this.data = list;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, BuildingHighFrequencyWorkDetailBean.RangeTimeCoverBean itemData) {
        TextView timeDuration = holder.getView(R.id.textDuration);
        TextView time = holder.getView(R.id.textTime);
        ImageView coverStatus = holder.getView(R.id.imageStatus);
        View line = holder.getView(R.id.line);

        time.setText(Utils.timeConversion3(itemData.workTime));
        timeDuration.setText(itemData.startTime + "~" +itemData.endTime);

        // A true coverStatus gets the selected notice icon and false gets the unselected one.
        // Setting the icon in both branches keeps a recycled row from showing a stale icon.
        if (itemData.coverStatus) {
            coverStatus.setImageResource(R.mipmap.event_notice_sel);
        } else {
            coverStatus.setImageResource(R.mipmap.event_notice_no_sel);
        }

        // With three ranges, positions 0 and 1 show the divider and position 2 hides it.
        if (holder.getAdapterPosition() == data.size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
    }

}
