/*
 * Binds InCredibleTrackBean entries to rows of the item_no_location layout, each row describing a
 * person whose location is outside the park or unknown. convert switches between two row variants
 * on type. Type 2 shows the time the person went out and an optional outing-path link. Every other
 * type shows a start time, the device status and the last known location. Taps on the two view-map
 * links pass the row's adapter position to the OnScanMapClickListener given through
 * setOnScanMapClickListener.
 */
package com.zenvavan.badge.fragment.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.home.bean.InCredibleTrackBean;
import com.zenvavan.badge.interfaces.OnScanMapClickListener;
import com.zenvavan.badge.utils.BasisTimesUtils;

import java.util.ArrayList;
import java.util.List;

public class NoLocationAdapter extends BaseQuickAdapter<InCredibleTrackBean, BaseViewHolder> {
    private List<InCredibleTrackBean> data = new ArrayList<>();
    private Context mContext;

    public NoLocationAdapter(Context context, List<InCredibleTrackBean> data) {
        super(R.layout.item_no_location, data);
        this.data = data;
        this.mContext = context;
    }

    /**
     * The held list is the constructor's argument and is emptied before the new items are copied
     * in, so handing in that same list would leave it empty.
     */
    public void setData(List<InCredibleTrackBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, InCredibleTrackBean locationTrackBean) {
        TextView textName = (TextView) holder.getView(R.id.textName);
        TextView textRuleType = (TextView) holder.getView(R.id.textRuleType);
        TextView textOutingTime = (TextView) holder.getView(R.id.textOutingTime);
        LinearLayout layoutOutingTime = (LinearLayout) holder.getView(R.id.layoutOutingTime);
        LinearLayout layoutStartTime = (LinearLayout) holder.getView(R.id.layoutStartTime);
        TextView textStartTime = (TextView) holder.getView(R.id.textStartTime);
        LinearLayout layoutStatus = (LinearLayout) holder.getView(R.id.layoutStatus);
        View viewStatus = holder.getView(R.id.viewStatus);
        TextView textStatus = (TextView) holder.getView(R.id.textStatus);
        LinearLayout layoutLastLocation = (LinearLayout) holder.getView(R.id.layoutLastLocation);
        LinearLayout layoutOutingPath = (LinearLayout) holder.getView(R.id.layoutOutingPath);
        TextView textLocation = (TextView) holder.getView(R.id.textLocation);
        TextView textScanLastLocation = (TextView) holder.getView(R.id.textScanLastLocation);
        TextView textScanOutingPath = (TextView) holder.getView(R.id.textScanOutingPath);
        // Type 2 means outside the park (园区外). The status and last-location rows are hidden, and
        // the outing-time row takes the place of the start-time row.
        if (locationTrackBean.type == 2) {
            textRuleType.setText("园区外");
            layoutOutingTime.setVisibility(View.VISIBLE);
            layoutStartTime.setVisibility(View.GONE);
            // A startDate of 0 shows as "00:00:00" instead of being formatted as a real time.
            if (locationTrackBean.startDate != 0) {
                textOutingTime.setText(BasisTimesUtils.getStringTimeHMS(locationTrackBean.startDate));
            } else {
                textOutingTime.setText("00:00:00");
            }
            layoutStatus.setVisibility(View.GONE);
            layoutLastLocation.setVisibility(View.GONE);
            // The outing-path link appears only when trackList is non-null and holds at least one
            // point.
            if (locationTrackBean.trackList != null && locationTrackBean.trackList.size() > 0) {
                layoutOutingPath.setVisibility(View.VISIBLE);
            } else {
                layoutOutingPath.setVisibility(View.GONE);
            }
        } else {
            // Any type other than 2 is shown as location unknown (位置未知).
            textRuleType.setText("位置未知");
            layoutOutingTime.setVisibility(View.GONE);
            layoutStartTime.setVisibility(View.VISIBLE);
            layoutStatus.setVisibility(View.VISIBLE);
            layoutOutingPath.setVisibility(View.GONE);
            if (locationTrackBean.startDate != 0) {
                textStartTime.setText(BasisTimesUtils.getStringTimeHMS(locationTrackBean.startDate));
            } else {
                textStartTime.setText("00:00:00");
            }
            // Only deviceStatus 1 counts as online. Every other value, 0 included, shows the gray
            // dot and the offline text.
            if (locationTrackBean.deviceStatus == 1) {
                viewStatus.setBackgroundResource(R.drawable.shape_circle_green);
                textStatus.setText("在线");
                textStatus.setTextColor(0xFF323233);
            } else {
                viewStatus.setBackgroundResource(R.drawable.shape_circle_gray);
                textStatus.setText("离线");
                textStatus.setTextColor(0xFF969799);
            }
            // The last location is hidden only when both the name and the id are empty. With an id
            // but a null name, the row is still shown.
            if (TextUtils.isEmpty(locationTrackBean.resourceName) && TextUtils.isEmpty(locationTrackBean.resourceId)) {
                layoutLastLocation.setVisibility(View.GONE);
            } else {
                // For type 0, a resource other than "公区" gets "附近" (nearby) appended; for example,
                // "B1" becomes "B1附近". Writing "公区".equals this way round keeps the check from
                // failing on a null name.
                if (locationTrackBean.type == 0) {
                    if ("公区".equals(locationTrackBean.resourceName)) {
                        textLocation.setText(locationTrackBean.resourceName);
                    } else {
                        textLocation.setText(locationTrackBean.resourceName + "附近");
                    }
                } else {
                    textLocation.setText(locationTrackBean.resourceName);
                }
                layoutLastLocation.setVisibility(View.VISIBLE);
            }
        }
        // The name is set for both variants, after the type-specific rows.
        textName.setText(locationTrackBean.personName);
        // The listeners are set again on every bind, replacing those left on the recycled view.
        // They read getAdapterPosition only at click time, so the position they pass follows any
        // later changes to the list.
        textScanLastLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must be set before the first tap, because the field is used here
                // without a null check.
                onScanMapClickListener.onScanLastLocationClick(holder.getAdapterPosition());
            }
        });
        textScanOutingPath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onScanMapClickListener.onScanOutingPathClick(holder.getAdapterPosition());
            }
        });
    }

    /**
     * Shared by both click callbacks; it stays null until setOnScanMapClickListener is called.
     */
    private OnScanMapClickListener onScanMapClickListener;

    public void setOnScanMapClickListener(OnScanMapClickListener onScanMapClickListener) {
        this.onScanMapClickListener = onScanMapClickListener;
    }
}
