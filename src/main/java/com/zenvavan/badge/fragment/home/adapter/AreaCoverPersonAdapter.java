/*
 * Binds one row per person under an area-coverage station. Each row shows the name, how many
 * points that person covered out of a total fixed for the whole list, and the work duration
 * formatted by Utils.timeConversion.
 */
package com.zenvavan.badge.fragment.home.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.home.bean.AreaCoverInfoBean;
import com.zenvavan.badge.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 区域覆盖
 */

public class AreaCoverPersonAdapter extends BaseQuickAdapter<AreaCoverInfoBean.PersonInfoBean, BaseViewHolder> {
    private List<AreaCoverInfoBean.PersonInfoBean> data = new ArrayList<>();
    private Context mContext;
    /**
     * Denominator shared by every row; it comes from the owning station and does not change after
     * construction.
     */
    private int totalCount;

    public AreaCoverPersonAdapter(Context context, List<AreaCoverInfoBean.PersonInfoBean> data, int totalCount) {
        super(R.layout.item_cover_person, data);
        this.data = data;
        this.mContext = context;
        this.totalCount = totalCount;
    }

    @Override
    protected void convert(BaseViewHolder holder, AreaCoverInfoBean.PersonInfoBean item) {
        TextView textName = holder.getView(R.id.textName);
        TextView textAreaCoverNumber = holder.getView(R.id.textAreaCoverNumber);
        TextView textWorkingDuration = holder.getView(R.id.textWorkingDuration);
        textName.setText(item.personName);
        // With coverCount 3 and totalCount 10, the row reads 已完成 3/10 (点位).
        textAreaCoverNumber.setText("已完成 " + item.coverCount + "/" + totalCount + " (点位)");
        textWorkingDuration.setText("作业时长 " + Utils.timeConversion(item.duration));

    }
}
