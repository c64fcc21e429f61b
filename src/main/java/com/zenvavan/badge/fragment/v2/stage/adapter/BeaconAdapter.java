/*
 * Binds beacon rows showing the area name, the device ID and the install date. A status of 1 shows
 * a sub-item whose taps go to onBeaconClick. Any other status shows the scan icon instead and
 * sends taps on the whole row to onScanClick.
 */
package com.zenvavan.badge.fragment.v2.stage.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.stage.bean.BeaconBean;
import com.zenvavan.badge.utils.BasisTimesUtils;

import java.util.ArrayList;
import java.util.List;

public class BeaconAdapter extends BaseQuickAdapter<BeaconBean, BaseViewHolder> {
    private Context mContext;
    private List<BeaconBean> data = new ArrayList<>();
    private OnSubBeaconClickListener onSubBeaconClickListener;

    public BeaconAdapter(Context context, List<BeaconBean> data) {
        super(R.layout.item_beacon, data);
        this.data = data;
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, BeaconBean item) {
        TextView tv_building = holder.getView(R.id.textBuilding);
        ImageView imv_scan = holder.getView(R.id.imageScanIcon);
        RelativeLayout rl_sub_item = holder.getView(R.id.layoutSubItem);
        LinearLayout ll_area = holder.getView(R.id.layoutBeacon);
        TextView tv_sub_content = holder.getView(R.id.textBeaconDesc);
        TextView tv_date = holder.getView(R.id.textAddDate);

        tv_building.setText(item.beaconAreaName);
        tv_sub_content.setText("ID:" + item.deviceName);
        // An installDate of 0 is shown as unknown (未知); any other value is formatted by
        // BasisTimesUtils.getStringTimeOfYMD.
        if (item.installDate != 0) {
            tv_date.setText("添加日期：" + BasisTimesUtils.getStringTimeOfYMD(item.installDate));
        } else {
            tv_date.setText("添加日期：未知");
        }
        // A recycled row keeps listeners from earlier binds. Here, setClickable(false) stops a
        // stale ll_area listener from firing. In the other branch, rl_sub_item is GONE, so its old
        // listener cannot be reached. In that branch, setClickable(true) runs before
        // setOnClickListener, which leaves the row clickable.
        if (item.status == 1) {
            rl_sub_item.setVisibility(View.VISIBLE);
            imv_scan.setVisibility(View.GONE);
            ll_area.setClickable(false);
            rl_sub_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSubBeaconClickListener.onBeaconClick(holder.getAdapterPosition());
                }
            });
        } else {
            rl_sub_item.setVisibility(View.GONE);
            imv_scan.setVisibility(View.VISIBLE);
            ll_area.setClickable(true);
            ll_area.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSubBeaconClickListener.onScanClick(holder.getAdapterPosition());
                }
            });
        }
    }

    public void setOnSubBeaconClickListener(OnSubBeaconClickListener onSubBeaconClickListener) {
        this.onSubBeaconClickListener = onSubBeaconClickListener;
    }

    /**
     * Both callbacks receive the adapter position read at click time. The listener is called
     * without a null check, so it must be set before rows are tapped.
     */
    public interface OnSubBeaconClickListener {
        void onScanClick(int position);

        void onBeaconClick(int position);
    }
}
