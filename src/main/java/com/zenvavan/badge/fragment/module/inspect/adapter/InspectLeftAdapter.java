/*
 * Binds each InspectBean to an item_inspect_left row showing task name, cleaner name, task date
 * and work time. The adapter and its base class hold the same list, so setData refills that list
 * in place and then redraws every row.
 */
package com.zenvavan.badge.fragment.module.inspect.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.module.inspect.bean.InspectBean;
import com.zenvavan.badge.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class InspectLeftAdapter extends BaseQuickAdapter<InspectBean, BaseViewHolder> {
    /**
     * After construction this is the caller's list, the same one passed to the base class, so
     * changes made here are what the rows display.
     */
    private List<InspectBean> data = new ArrayList<>();
    private Context mContext;

    public InspectLeftAdapter(Context context, List<InspectBean> datas) {
        super(R.layout.item_inspect_left, datas);
        this.data = datas;
        this.mContext = context;
    }

    public void setData(List<InspectBean> datas) {
        this.data.clear();
        this.data.addAll(datas);
        // The list is edited directly, so without this call the shown rows keep their old
        // contents.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, InspectBean item) {
        TextView text1 = helper.getView(R.id.textTaskName);
        TextView text4 = helper.getView(R.id.textTaskTime);
        TextView text5 = helper.getView(R.id.textName);
        TextView text6 = helper.getView(R.id.textDate);

        text1.setText(item.taskName);
        text5.setText(item.cleanerName);
        text6.setText(item.taskDate);
        text4.setText(Utils.timeConversion3(item.workTime));
    }
}
