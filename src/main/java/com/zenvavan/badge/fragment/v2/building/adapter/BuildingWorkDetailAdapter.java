/*
 * Shows one card per unit with the unit name, the count of covered ids and the count of ids that
 * need covering. The card size is worked out on every bind. Its width is half of the screen width
 * left after a 20dp margin, and its height is 0.6 of that width.
 */
package com.zenvavan.badge.fragment.v2.building.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingWorkDetailBean;
import com.zenvavan.badge.utils.DensityUtils;
import com.zenvavan.badge.utils.SPHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Class Note: 构建作业详情
 */

public class BuildingWorkDetailAdapter extends BaseQuickAdapter<BuildingWorkDetailBean, BaseViewHolder> {

    private Context mContext;
    private List<BuildingWorkDetailBean> data = new ArrayList<>();

    public BuildingWorkDetailAdapter(Context context, List<BuildingWorkDetailBean> dataList) {
        super(R.layout.item_building_work_detail, dataList);
        this.data = dataList;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, BuildingWorkDetailBean bean) {
        TextView textBuilding = holder.getView(R.id.textBuilding);
        TextView textHasCoveredNumber = holder.getView(R.id.textHasCoveredNumber);
        TextView textNeedCoveredNumber = holder.getView(R.id.textNeedCoveredNumber);
        LinearLayout layoutItem = holder.getView(R.id.layoutItem);
        // For example, if SPHelper reports 1080 and 20dp comes to 60px, the width is (1080 − 60) /
        // 2 = 510 and the height is (int)(510 × 0.6) = 306.
        int width = (SPHelper.getScreenWidth() - DensityUtils.dip2px(mContext,20)) / 2;
        int height = (int) (width * 0.6);
        layoutItem.getLayoutParams().width = width;
        layoutItem.getLayoutParams().height = height;
        textBuilding.setText(bean.unitName);

        List<String> hasCoveredBeans = bean.coverIds;
        if (hasCoveredBeans != null){
            // Joining the count to an empty string passes a String to setText. Passing the int
            // size directly would call setText(int), which treats the number as a string resource
            // id. A null list shows 0 instead of throwing.
            textHasCoveredNumber.setText(""+hasCoveredBeans.size());
        }else {
            textHasCoveredNumber.setText("0");
        }
        List<String> needCoveredBeans = bean.resourceIds;
        if (needCoveredBeans != null){
            textNeedCoveredNumber.setText(""+needCoveredBeans.size());
        }else {
            textNeedCoveredNumber.setText("0");
        }
    }
}
