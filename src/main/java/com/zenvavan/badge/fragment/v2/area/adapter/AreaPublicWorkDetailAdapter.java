/*
 * Binds each public-area record to a fixed-size grid cell that shows the area name and a
 * covered/required count, and colors the cell by whether coverage is complete. The constructor
 * hands the list to BaseQuickAdapter and keeps the same reference in data. convert runs for each
 * bound row and recomputes the cell size every time.
 */
package com.zenvavan.badge.fragment.v2.area.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.area.bean.AreaPublicWorkDetailBean;
import com.zenvavan.badge.utils.DensityUtils;
import com.zenvavan.badge.utils.SPHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作记录-区域工作详情页-公共区域
 *
 */
public class AreaPublicWorkDetailAdapter extends BaseQuickAdapter<AreaPublicWorkDetailBean, BaseViewHolder> {
    /**
     * Holds the list reference passed to the constructor; convert reads only the item it is given.
     */
    private List<AreaPublicWorkDetailBean> data = new ArrayList<>();
    private Context mContext;

    public AreaPublicWorkDetailAdapter(Context context, List<AreaPublicWorkDetailBean> list) {
        super(R.layout.item_area_public_work_detail, list);
        this.data = list;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, AreaPublicWorkDetailBean itemData) {
        TextView areaName = holder.getView(R.id.textAreaPublic);
        TextView workFrequency = holder.getView(R.id.textWorkFrequencyNumber);
        ImageView imageSelected = holder.getView(R.id.imageSelected);
        RelativeLayout layoutItem = holder.getView(R.id.layoutItem);

        //按屏幕宽度减去边距后的一半计算每项宽度
        int screenWidth = (SPHelper.getScreenWidth() - DensityUtils.dip2px(mContext, 20)) / 2;
        // Two cells fit per row. If the screen is 1080 px and dip2px gives a 60 px margin, the
        // cell is (1080 - 60) / 2 = 510 px wide and 306 px tall, with the 0.6 ratio truncated to
        // int.
        layoutItem.getLayoutParams().width = screenWidth;
        layoutItem.getLayoutParams().height = (int) (screenWidth * 0.6);

        areaName.setText(itemData.resourceName);
        workFrequency.setText(itemData.coverFrequency + "/" + itemData.mustCoverFrequency);

        // A cell counts as complete only when at least one cover was required and that count was
        // met exactly. So 3/3 gets the green background, while 2/3, 4/3 and 0/0 get the white one.
        if (itemData.coverFrequency > 0 && itemData.coverFrequency == itemData.mustCoverFrequency) {
            imageSelected.setVisibility(View.GONE);
            layoutItem.setBackgroundResource(R.drawable.bg_all_round_green_4_trans);
        } else {
            imageSelected.setVisibility(View.GONE);
            layoutItem.setBackgroundResource(R.drawable.item_white_click_all_bg_4);
        }
    }
}
