/*
 * Binds a list of buildings, each row showing the building name above a nested list of its check
 * tasks drawn by NoCheckTaskTrendsDealSubAdapter. A tap on a task's button goes from the inner
 * adapter's listener up through this adapter's OnDealCheckClickListener as a pair of positions, so
 * the host learns both the building and the task that were pressed.
 */
package com.zenvavan.badge.fragment.v2.menu.task_trends.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskTrendsBuildingBean;

import java.util.ArrayList;
import java.util.List;

public class NoCheckTaskTrendsDealAdapter extends BaseQuickAdapter<TaskTrendsBuildingBean, BaseViewHolder> {


    private Context mContext;
    private List<TaskTrendsBuildingBean> data=new ArrayList<>();
    public NoCheckTaskTrendsDealAdapter(Context context, List<TaskTrendsBuildingBean> data) {
        super(R.layout.item_task_trends_no_check_deal, data);
        this.data=data;
        this.mContext=context;
    }

    /**
     * Clears and refills the list object given to the constructor, so the caller's list changes
     * too, then redraws every row.
     */
    public void setData(List<TaskTrendsBuildingBean> list){
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TaskTrendsBuildingBean taskTrendsBuildingBean) {

        TextView textBuildingName=baseViewHolder.getView(R.id.textBuildingName);
        RecyclerView recyclerDealSub=baseViewHolder.getView(R.id.recyclerDealSub);

        textBuildingName.setText(taskTrendsBuildingBean.building);

        // A fresh layout manager and inner adapter are built on each bind, since a recycled row
        // may now hold another building; nested scrolling is off so the inner list moves with the
        // outer one.
        recyclerDealSub.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerDealSub.setNestedScrollingEnabled(false);
        NoCheckTaskTrendsDealSubAdapter adapterDeal=new NoCheckTaskTrendsDealSubAdapter(mContext,taskTrendsBuildingBean.taskInstanceCheckList);
        adapterDeal.setOnCheckClickListener(new NoCheckTaskTrendsDealSubAdapter.OnCheckClickListener() {
            @Override
            public void onCheckClick(int position) {
                // getAdapterPosition returns -1 if the row is no longer laid out, and
                // setOnDealCheckClickListener must have been called before any tap reaches here.
                onDealCheckClickListener.onDealCheckClick(baseViewHolder.getAdapterPosition(),position);
            }
        });
        recyclerDealSub.setAdapter(adapterDeal);
    }

    public interface OnDealCheckClickListener {
        void onDealCheckClick(int position,int subPosition);
    }

    private OnDealCheckClickListener onDealCheckClickListener;

    public void setOnDealCheckClickListener(OnDealCheckClickListener onDealCheckClickListener) {
        this.onDealCheckClickListener = onDealCheckClickListener;
    }
}
