/*
 * Draws one cell of a seven-column date grid from DateInfoBean entries. Each cell's size comes
 * from the screen width. Its background and grid lines come from isCanClick and isSelected, and
 * its label from day and isToday. An orange dot marks entries that carry a replaceInfoBean.
 * setData swaps the contents and redraws the whole grid.
 */
package com.zenvavan.badge.fragment.v2.person.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.person.bean.DateInfoBean;
import com.zenvavan.badge.utils.SPHelper;

import java.util.ArrayList;
import java.util.List;

public class DateInfoAdapter extends BaseQuickAdapter<DateInfoBean, BaseViewHolder> {
    private Context mContext;
    private List<DateInfoBean> data = new ArrayList<>();

    public DateInfoAdapter(Context context,List<DateInfoBean> data) {
        super(R.layout.item_date_info, data);
        this.data = data;
        this.mContext = context;
    }

    /**
     * Empties and refills the list handed to the constructor, in place. Passing that same list
     * would leave it empty, because it is cleared before the copy.
     */
    public void setData(List<DateInfoBean> personInfoBeans){
        data.clear();
        data.addAll(personInfoBeans);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, DateInfoBean dateInfoBean) {
        RelativeLayout layoutItem=holder.getView(R.id.layoutItem);
        TextView textDay=holder.getView(R.id.textDay);
        View circleOrange=holder.getView(R.id.circleOrange);
        View lineRight=holder.getView(R.id.lineRight);
        View lineBottom=holder.getView(R.id.lineBottom);
        // Cell width is a seventh of the screen and height is 0.83 of that width. For a 1080 px
        // screen, 1080/7 = 154 and (int)(154*0.83) = 127.
        int week=SPHelper.getScreenWidth()/7;
        (layoutItem.getLayoutParams()).width =week;
        (layoutItem.getLayoutParams()).height =(int) (week*0.83);

        // A selected clickable cell hides its grid lines so the green outlined background stands
        // alone.
        if (dateInfoBean.isCanClick){
            if (dateInfoBean.isSelected){
                layoutItem.setBackgroundResource(R.drawable.bg_all_round_green_e5f4f4_line);
                lineRight.setVisibility(View.GONE);
                lineBottom.setVisibility(View.GONE);
            }else {
                layoutItem.setBackgroundResource(R.drawable.bg_all_round_white_0);
                lineRight.setVisibility(View.VISIBLE);
                lineBottom.setVisibility(View.VISIBLE);
            }
        }else {
            // Day 0 marks a filler cell: it gets the same gray background but no grid lines, and
            // below it gets no number.
            if (dateInfoBean.day!=0){
                layoutItem.setBackgroundResource(R.drawable.bg_all_round_gray_f6f8f9_0);
                lineRight.setVisibility(View.VISIBLE);
                lineBottom.setVisibility(View.VISIBLE);
            }else {
                layoutItem.setBackgroundResource(R.drawable.bg_all_round_gray_f6f8f9_0);
                lineRight.setVisibility(View.GONE);
                lineBottom.setVisibility(View.GONE);
            }
        }

        // isToday replaces the number with the fixed label 今天, but only for a real day.
        if (dateInfoBean.day!=0){
            if (dateInfoBean.isToday){
                textDay.setText("今天");
            }else {
                textDay.setText(""+dateInfoBean.day);
            }
        }else {
            textDay.setText("");
        }

        if (dateInfoBean.replaceInfoBean!=null){
            circleOrange.setVisibility(View.VISIBLE);
        }else {
            circleOrange.setVisibility(View.GONE);
        }

    }


}
