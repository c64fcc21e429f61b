/*
 * Renders person rows from PersonWorkAreaTimeBean, where flags on each bean decide which badges,
 * area text and arrow are visible. Two parts of the row report clicks to one
 * OnPersonLocationOptionClickListener. The call area reports every tap, while the info area
 * reports only when floorTask is true. The listener receives the adapter position, and the caller
 * looks up the bean from it.
 */
package com.zenvavan.badge.fragment.v2.person.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.person.bean.PersonWorkAreaTimeBean;

import java.util.ArrayList;
import java.util.List;

public class PersonLocationAdapter extends BaseQuickAdapter<PersonWorkAreaTimeBean, BaseViewHolder> {
    private Context mContext;
    private List<PersonWorkAreaTimeBean> data = new ArrayList<>();

    public PersonLocationAdapter(Context context, List<PersonWorkAreaTimeBean> data) {
        super(R.layout.item_person_location, data);
        this.data = data;
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder holder, PersonWorkAreaTimeBean personWorkAreaTimeBean) {
        RelativeLayout layoutCall=holder.getView(R.id.layoutCall);
        TextView textBjlbRole=holder.getView(R.id.textBjlbRole);
        TextView textYxbjRole=holder.getView(R.id.textYxbjRole);
        TextView textName=holder.getView(R.id.textName);
        TextView textWorkArea=holder.getView(R.id.textWorkArea);
        LinearLayout layoutSuper=holder.getView(R.id.layoutSuper);
        LinearLayout layoutPersonInfo=holder.getView(R.id.layoutPersonInfo);
        ImageView imageArrow=holder.getView(R.id.imageArrow);

        textName.setText(personWorkAreaTimeBean.name);

        // The area text is shown, with the 负责区域： prefix, only when workArea is non-empty.
        // Otherwise the view collapses so the row shrinks.
        if (!TextUtils.isEmpty(personWorkAreaTimeBean.workArea)){
            textWorkArea.setText("负责区域："+personWorkAreaTimeBean.workArea);
            textWorkArea.setVisibility(View.VISIBLE);
        }else {
            textWorkArea.setVisibility(View.GONE);
        }

        // floorTask drives both the arrow and whether the info area reacts to taps, so the arrow
        // marks the rows that open details.
        if (personWorkAreaTimeBean.floorTask){
            imageArrow.setVisibility(View.VISIBLE);
        }else {
            imageArrow.setVisibility(View.GONE);
        }

        // Only workType 1 shows layoutSuper; every other value, including 0, hides it.
        if (personWorkAreaTimeBean.workType==1){
            layoutSuper.setVisibility(View.VISIBLE);
        }else {
            layoutSuper.setVisibility(View.GONE);
        }

        // isBJLB and isYXBJ each toggle their own role badge, so a row may show both, either or
        // neither.
        if (personWorkAreaTimeBean.isBJLB){
            textBjlbRole.setVisibility(View.VISIBLE);
        }else {
            textBjlbRole.setVisibility(View.GONE);
        }

        if (personWorkAreaTimeBean.isYXBJ){
            textYxbjRole.setVisibility(View.VISIBLE);
        }else {
            textYxbjRole.setVisibility(View.GONE);
        }

        // Listeners are replaced on every bind so a recycled row reports its current item. The
        // listener must be set before the list is tapped.
        layoutCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPersonLocationOptionClickListener.onPersonCallClick(holder.getAdapterPosition());
            }
        });

        layoutPersonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check uses the bean captured at bind time, the same one that set the arrow,
                // so a tap on a row without an arrow does nothing.
                if (personWorkAreaTimeBean.floorTask){
                    onPersonLocationOptionClickListener.onPersonDetailClick(holder.getAdapterPosition());
                }
            }
        });

    }

    private OnPersonLocationOptionClickListener onPersonLocationOptionClickListener;

    public void setOnPersonLocationOptionClickListener(OnPersonLocationOptionClickListener onPersonLocationOptionClickListener) {
        this.onPersonLocationOptionClickListener = onPersonLocationOptionClickListener;
    }

    public interface OnPersonLocationOptionClickListener{

        void onPersonCallClick(int position);

        void onPersonDetailClick(int position);
    }
}
