/*
 * Binds each signal install record to a row of item_signal_install and switches the row between a
 * not-installed look and an installed look by installStatus. Each row also gets a nested
 * three-column SignalPicAdapter grid of the record's install photos. Tapping a photo opens
 * PhotoScanActivity at that photo. Tapping the row reports its adapter position to the
 * OnSignalInstallClickListener, which must be set through setOnSignalInstallClickListener before
 * any row is tapped.
 */
package com.zenvavan.badge.fragment.v2.stage.signal.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.menu.photo.PhotoScanActivity;
import com.zenvavan.badge.fragment.v2.stage.signal.bean.SignalInfoBean;

import java.util.ArrayList;
import java.util.List;

public class SignalInstallAdapter extends BaseQuickAdapter<SignalInfoBean.SignalInstallBean, BaseViewHolder> {

    /**
     * Context used to build the nested grid's layout manager, its picture adapter and the photo
     * viewer intent.
     */
    private Context mContext;

    private List<SignalInfoBean.SignalInstallBean> data = new ArrayList<>();

    public SignalInstallAdapter(Context mContext, List<SignalInfoBean.SignalInstallBean> data) {
        super(R.layout.item_signal_install, data);
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, SignalInfoBean.SignalInstallBean bean) {
            // Looks up every view the row needs. The listeners and the picture adapter below are
            // rebuilt on each bind, so a recycled row never keeps another record's handlers.
            RelativeLayout layoutSignal = holder.getView(R.id.layoutSignal);
            ImageView imgSignalSuccess = holder.getView(R.id.imgSignalSuccess);
            ImageView arrowTop = holder.getView(R.id.arrowTop);
            TextView textSignalName = holder.getView(R.id.textSignalName);
            LinearLayout layoutSignalInfo = holder.getView(R.id.layoutSignalInfo);
            LinearLayout layoutInstallLocation = holder.getView(R.id.layoutInstallLocation);
            LinearLayout layoutInstallPic = holder.getView(R.id.layoutInstallPic);
            TextView textSignalLocation = holder.getView(R.id.textSignalLocation);
            RecyclerView recycleSignalPic = holder.getView(R.id.recycleSignalPic);

            //条目点击事件
            layoutSignal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition() is read at tap time, not bind time, so it follows later
                    // inserts or removals. It can be RecyclerView.NO_POSITION (-1) while such a
                    // change is still pending layout.
                    onSignalInstallClickListener.onSignalInstallClick(holder.getAdapterPosition());
                }
            });

        // Only a status of exactly 0 counts as not installed: clickable background, arrow shown,
        // photo row hidden, and the location row shown only when installLocation is non-empty. Any
        // other value is treated as installed and shows the success icon, location and photo rows.
        if (bean.installStatus == 0){        //未安装
                imgSignalSuccess.setVisibility(View.GONE);
                arrowTop.setVisibility(View.VISIBLE);
                layoutSignal.setBackgroundResource(R.drawable.item_white_click_all_bg_4);

                if (!TextUtils.isEmpty(bean.installLocation)){
                    layoutInstallLocation.setVisibility(View.VISIBLE);
                }else {
                    layoutInstallLocation.setVisibility(View.GONE);
                }
                layoutInstallPic.setVisibility(View.GONE);
            }else{
                imgSignalSuccess.setVisibility(View.VISIBLE);
                layoutInstallLocation.setVisibility(View.VISIBLE);
                layoutInstallPic.setVisibility(View.VISIBLE);
                arrowTop.setVisibility(View.GONE);
                layoutSignal.setBackgroundResource(R.drawable.bg_all_round_white_4);
            }
            textSignalName.setText(bean.aliasName);
            textSignalLocation.setText(bean.installLocation);
            recycleSignalPic.setHasFixedSize(true);
            recycleSignalPic.setLayoutManager(new GridLayoutManager(mContext, 3));
            recycleSignalPic.setNestedScrollingEnabled(false);
            // A fresh picture adapter is made per bind. The tap handler below captures this bean,
            // so the viewer receives this record's installImageList, with position as the index
            // into it.
            SignalPicAdapter signalPicAdapter = new SignalPicAdapter(mContext, bean.installImageList);
            signalPicAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(mContext, PhotoScanActivity.class);
                    intent.putExtra("currentPosition", position);
                    intent.putExtra("mUrlList", bean.installImageList);
                    mContext.startActivity(intent);
                }
            });
            recycleSignalPic.setAdapter(signalPicAdapter);
    }

    private OnSignalInstallClickListener onSignalInstallClickListener;

    /**
     * Callback for row taps; it receives the row's adapter position.
     */
    public interface OnSignalInstallClickListener{
        void onSignalInstallClick(int position);
    }

    public void setOnSignalInstallClickListener(OnSignalInstallClickListener onSignalInstallClickListener) {
        this.onSignalInstallClickListener = onSignalInstallClickListener;
    }
}
