/*
 * Shows date strings as chips, two per row, each with an optional close icon that reports its row
 * position to an OnDateDeleteClickListener. setShownDeleteButton hides or shows the icon on every
 * row. The caller removes the date inside the callback.
 */
package com.zenvavan.badge.fragment.v2.person.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.utils.DensityUtils;
import com.zenvavan.badge.utils.SPHelper;

import java.util.ArrayList;
import java.util.List;

public class MultiDatePersonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;
    private List<String> data = new ArrayList<>();
    private boolean isShown=true;

    public MultiDatePersonAdapter(Context context,List<String> data) {
        super(R.layout.item_multi_date_person, data);
        this.data = data;
        this.mContext = context;
    }

    /**
     * Nothing is refreshed here, so the change appears only on rows bound afterwards unless the
     * caller notifies the adapter.
     */
    public void setShownDeleteButton(boolean shownDeleteButton){
        isShown=shownDeleteButton;
    }

    @Override
    protected void convert(BaseViewHolder holder, String date) {
        LinearLayout layoutItem=holder.getView(R.id.layoutItem);
        TextView textContent=holder.getView(R.id.textContent);
        ImageView imageClose=holder.getView(R.id.imageClose);
        ViewGroup.LayoutParams layoutParams = layoutItem.getLayoutParams();
        // Two chips share the screen width minus a 44 dp margin. On a 1080 px screen where dip2px
        // returns 132, each chip is (1080-132)/2 = 474 px.
        int width=(SPHelper.getScreenWidth()-DensityUtils.dip2px(mContext,44))/2;
        layoutParams.width=width;

        textContent.setText(date);
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at tap time, so the position stays right after
                // earlier rows are removed. The listener must be set before any close icon is
                // tapped.
                onDateDeleteClickListener.onDateDeleteClick(holder.getAdapterPosition());
            }
        });

        if (isShown){
            imageClose.setVisibility(View.VISIBLE);
        }else {
            imageClose.setVisibility(View.GONE);
        }
    }

    private OnDateDeleteClickListener onDateDeleteClickListener;

    public void setOnDateDeleteClickListener(OnDateDeleteClickListener onDateDeleteClickListener) {
        this.onDateDeleteClickListener = onDateDeleteClickListener;
    }

    public interface OnDateDeleteClickListener{

        void onDateDeleteClick(int position);
    }
}
