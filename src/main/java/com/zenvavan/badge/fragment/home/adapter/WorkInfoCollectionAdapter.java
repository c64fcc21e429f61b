/*
 * Shows one row per post from AreaCoverInfoBean items: the post name, the total duration formatted
 * by Utils.timeConversionCoverInfo, and an arrow.
 */
package com.zenvavan.badge.fragment.home.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.home.bean.AreaCoverInfoBean;
import com.zenvavan.badge.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class WorkInfoCollectionAdapter extends BaseQuickAdapter<AreaCoverInfoBean, BaseViewHolder> {
    private Context mContext;
    private List<AreaCoverInfoBean> data = new ArrayList<>();
    private Typeface typeface;

    public WorkInfoCollectionAdapter(Context context, List<AreaCoverInfoBean> data) {
        super(R.layout.item_work_info_collection_new, data);
        this.data = data;
        this.mContext = context;
        // Loads the font from the app's assets once per adapter, not once per row; the asset must
        // exist or createFromAsset fails during construction.
        typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/number_font.ttf");
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AreaCoverInfoBean areaCoverInfoBean) {
        TextView textStationName = baseViewHolder.getView(R.id.textStationName);
        TextView textWorkTime = baseViewHolder.getView(R.id.textWorkTime);
        RelativeLayout layoutArrow = baseViewHolder.getView(R.id.layoutArrow);
        textStationName.setText(areaCoverInfoBean.postName);
        textWorkTime.setText(Utils.timeConversionCoverInfo(areaCoverInfoBean.totalDuration));
        // Set on every bind because recycled rows keep the visibility from their last use.
        layoutArrow.setVisibility(View.VISIBLE);
    }
}
