/*
 * Binds one row per cleaner, with a nested vertical list of that cleaner's time ranges. Each bind
 * builds a fresh layout manager and a BuildingPersonWorkCoverDurationDetailAdapter over
 * itemData.rangeTimeCoverList. This way the inner list always reflects the current item, even when
 * the row view is recycled.
 */
package com.zenvavan.badge.fragment.v2.area.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.area.bean.BuildingHighFrequencyWorkDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 人员工作覆盖详情页
 *
 */
public class BuildingPersonWorkCoverDetailAdapter extends BaseQuickAdapter<BuildingHighFrequencyWorkDetailBean.CoverDetailBean, BaseViewHolder> {
    private List<BuildingHighFrequencyWorkDetailBean.CoverDetailBean> data = new ArrayList<>();
    private Context mContext;

    public BuildingPersonWorkCoverDetailAdapter(Context context, List<BuildingHighFrequencyWorkDetailBean.CoverDetailBean> list) {
        super(R.layout.item_area_public_person_work_cover_detail, list);
        this.data = list;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, BuildingHighFrequencyWorkDetailBean.CoverDetailBean itemData) {
        TextView name = holder.getView(R.id.textName);
        RecyclerView coverDurationDetail = holder.getView(R.id.recyclerCoverDurationDetail);

        name.setText(itemData.cleanerName);

        // A new layout manager is set on every bind, so positions in the nested list start at 0
        // for each cleaner.
        coverDurationDetail.setLayoutManager(new LinearLayoutManager(mContext));
        // Turns off the inner list's own scrolling so that it moves with the outer list.
        coverDurationDetail.setNestedScrollingEnabled(false);
        BuildingPersonWorkCoverDurationDetailAdapter adapter = new BuildingPersonWorkCoverDurationDetailAdapter(mContext, itemData.rangeTimeCoverList);
        coverDurationDetail.setAdapter(adapter);
    }


    /**
     * Joins names with a line break between them and none after the last. For example, ["A", "B",
     * "C"] yields A, B and C on three lines; a single name comes back unchanged; an empty list
     * gives an empty string.
     */
    private String getNameByList(List<String> names){
        StringBuffer str = new StringBuffer();

        for (int i = 0; i < names.size(); i++) {
            if (i == names.size() - 1){
                str.append(names.get(i));
            }else{
                str.append(names.get(i) + "\n");
            }
        }

        return str.toString();
    }
}
