/*
 * Draws one garage area as a tile whose background and check mark show whether the area is
 * covered. GarageCoverInfoAdapter builds it as the inner list for each garage's resources.
 */
package com.zenvavan.badge.fragment.v2.area.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.area.bean.GarageCoverInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 车库物业端/清洁端-覆盖信息列表
 *
 */
public class GarageAreaCoverInfoAdapter extends BaseQuickAdapter<GarageCoverInfoBean.GarageAreaCoverInfoBean, BaseViewHolder> {
    private List<GarageCoverInfoBean.GarageAreaCoverInfoBean> data = new ArrayList<>();
    private Context mContext;

    public GarageAreaCoverInfoAdapter(Context context, List<GarageCoverInfoBean.GarageAreaCoverInfoBean> list) {
        super(R.layout.item_garage_area_cover_info, list);
        this.data = list;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, GarageCoverInfoBean.GarageAreaCoverInfoBean itemData) {
        LinearLayout layoutItem = holder.getView(R.id.layoutItem);
        TextView textGarageArea = holder.getView(R.id.textGarageArea);
        ImageView imageSel = holder.getView(R.id.imageSel);

        textGarageArea.setText(itemData.resourceName);

        // Both branches set the background and the check mark's visibility. This stops a recycled
        // tile from a covered area keeping its green look and check when it is bound to an
        // uncovered area.
        if (itemData.isCovered){
            layoutItem.setBackgroundResource(R.drawable.bg_all_round_green_e5f4f4_2);
            imageSel.setVisibility(View.VISIBLE);
        }else{
            layoutItem.setBackgroundResource(R.drawable.bg_all_round_gray_f6f8f9_2);
            imageSel.setVisibility(View.GONE);
        }
    }

}
