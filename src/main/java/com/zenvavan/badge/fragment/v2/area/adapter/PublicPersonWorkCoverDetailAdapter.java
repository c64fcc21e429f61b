/*
 * Binds one coverage entry per row, showing its cleaner names stacked one per line and a nested
 * list of time ranges drawn by PublicPersonWorkCoverDurationDetailAdapter. Here cleanerName is a
 * list of strings, so convert passes it through getNameByList before display.
 */
package com.zenvavan.badge.fragment.v2.area.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.area.bean.PersonWorkCoverInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 人员工作覆盖详情页
 *
 */
public class PublicPersonWorkCoverDetailAdapter extends BaseQuickAdapter<PersonWorkCoverInfoBean.CoverDetailBean, BaseViewHolder> {
    private List<PersonWorkCoverInfoBean.CoverDetailBean> data = new ArrayList<>();
    private Context mContext;

    public PublicPersonWorkCoverDetailAdapter(Context context, List<PersonWorkCoverInfoBean.CoverDetailBean> list) {
        super(R.layout.item_area_public_person_work_cover_detail, list);
        this.data = list;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, PersonWorkCoverInfoBean.CoverDetailBean itemData) {
        TextView name = holder.getView(R.id.textName);
        RecyclerView coverDurationDetail = holder.getView(R.id.recyclerCoverDurationDetail);

        // cleanerName must not be null, because getNameByList calls size() on it.
        name.setText(getNameByList(itemData.cleanerName));

        coverDurationDetail.setLayoutManager(new LinearLayoutManager(mContext));
        coverDurationDetail.setNestedScrollingEnabled(false);
        // A fresh inner adapter on each bind keeps the ranges tied to the current entry when rows
        // are recycled.
        PublicPersonWorkCoverDurationDetailAdapter adapter = new PublicPersonWorkCoverDurationDetailAdapter(mContext, itemData.rangeTimeCoverList);
        coverDurationDetail.setAdapter(adapter);
    }


    /**
     * Appends a line break after every name except the last. So ["A", "B"] yields A, a break, then
     * B, and an empty list yields an empty string.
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
