/*
 * Adapter that renders each AreaDivideBean as one row of the item_area_divide layout, showing the
 * resource name and a completion marker.
 */
package com.zenvavan.badge.fragment.v2.stage.area_divide.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.stage.area_divide.bean.AreaDivideBean;

import java.util.ArrayList;
import java.util.List;

public class AreaDivideAdapter extends BaseQuickAdapter<AreaDivideBean, BaseViewHolder> {

    private List<AreaDivideBean> data = new ArrayList<>();
    private Context mContext;

    public AreaDivideAdapter(Context context, List<AreaDivideBean> list) {
        super(R.layout.item_area_divide, list);
        data = list;
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AreaDivideBean areaDivideBean) {
        TextView textResourceName = baseViewHolder.getView(R.id.textResourceName);
        ImageView imageDone = baseViewHolder.getView(R.id.imageDone);

        textResourceName.setText(areaDivideBean.resourceName);
        // The false branch sets GONE explicitly because row views are recycled, so a marker shown
        // earlier for a completed item would otherwise stay visible on an unfinished one.
        if (areaDivideBean.isHasDone) {
            imageDone.setVisibility(View.VISIBLE);
        } else {
            imageDone.setVisibility(View.GONE);
        }
    }

}
