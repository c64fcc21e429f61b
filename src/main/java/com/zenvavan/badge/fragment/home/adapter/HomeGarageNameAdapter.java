/*
 * Binds GarageAreaListBean entries to name chips in the item_home_garage_name layout, showing each
 * entry's remark rather than its resource name. The selected entry gets a green rounded
 * background, a different text colour and fake-bold text, all read from the bean's isSelected flag
 * on every bind.
 */
package com.zenvavan.badge.fragment.home.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.home.bean.GarageAreaListBean;

import java.util.ArrayList;
import java.util.List;

public class HomeGarageNameAdapter extends BaseQuickAdapter<GarageAreaListBean, BaseViewHolder> {
    private List<GarageAreaListBean> data = new ArrayList<>();
    private Context mContext;

    public HomeGarageNameAdapter(Context context, List<GarageAreaListBean> data) {
        super(R.layout.item_home_garage_name, data);
        this.data = data;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, GarageAreaListBean height2D) {
        TextView textGarageName = (TextView) holder.getView(R.id.textGarageName);
        textGarageName.setText(height2D.remark);

        // Each branch resets all three properties (background, colour and bold), because a
        // recycled chip keeps whatever its previous binding set.
        if (height2D.isSelected) {
            textGarageName.setBackgroundResource(R.drawable.bg_all_round_green_30_trans);
            textGarageName.setTextColor(0xFF00ACA2);
            textGarageName.getPaint().setFakeBoldText(true);
        } else {
            textGarageName.setBackgroundResource(R.drawable.bg_white_round_30);
            textGarageName.setTextColor(0xFF323233);
            textGarageName.getPaint().setFakeBoldText(false);
        }
    }
}
