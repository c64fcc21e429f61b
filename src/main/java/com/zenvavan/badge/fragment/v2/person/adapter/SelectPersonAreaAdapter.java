/*
 * Renders editable assignment rows from StationReplaceInfoBean.UserBean, each with a person picker
 * and a work-area picker. Whether userName and areaInfo are empty or filled decides if each part
 * shows a selection arrow or a delete button. Five click areas report the row position to one
 * OnAssignOptionClickListener. That listener is expected to change the bean and refresh the row,
 * because the adapter never edits its data itself.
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
import com.zenvavan.badge.fragment.v2.person.bean.StationReplaceInfoBean;

import java.util.ArrayList;
import java.util.List;

public class SelectPersonAreaAdapter extends BaseQuickAdapter<StationReplaceInfoBean.UserBean, BaseViewHolder> {
    private Context mContext;
    private List<StationReplaceInfoBean.UserBean> data = new ArrayList<>();

    public SelectPersonAreaAdapter(Context context,List<StationReplaceInfoBean.UserBean> data) {
        super(R.layout.item_assign_option_2, data);
        this.data = data;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, StationReplaceInfoBean.UserBean userBean) {
        TextView textCleaner=holder.getView(R.id.textCleaner);
        LinearLayout layoutSelectCleaner=holder.getView(R.id.layoutSelectCleaner);
        ImageView imageCleanerArrow=holder.getView(R.id.imageCleanerArrow);
        RelativeLayout layoutCleanerDelete=holder.getView(R.id.layoutCleanerDelete);

        TextView textWorkArea=holder.getView(R.id.textWorkArea);
        TextView textWorkAreaDetail=holder.getView(R.id.textWorkAreaDetail);
        LinearLayout layoutSelectWorkArea=holder.getView(R.id.layoutSelectWorkArea);
        ImageView imageWorkAreaArrow=holder.getView(R.id.imageWorkAreaArrow);
        RelativeLayout layoutWorkAreaDelete=holder.getView(R.id.layoutWorkAreaDelete);
        LinearLayout layoutDeleteItem=holder.getView(R.id.layoutDeleteItem);

        // A filled name swaps the picker arrow for a delete button. An empty name clears the text
        // so a recycled row does not show someone else's name.
        if (!TextUtils.isEmpty(userBean.userName)){
            textCleaner.setText(userBean.userName);
            imageCleanerArrow.setVisibility(View.GONE);
            layoutCleanerDelete.setVisibility(View.VISIBLE);
        }else {
            textCleaner.setText("");
            imageCleanerArrow.setVisibility(View.VISIBLE);
            layoutCleanerDelete.setVisibility(View.GONE);
        }

        // With an area set, the detail text replaces the placeholder label. The label goes
        // INVISIBLE rather than GONE, so it still holds its space in the layout.
        if (!TextUtils.isEmpty(userBean.areaInfo)){
            textWorkAreaDetail.setVisibility(View.VISIBLE);
            textWorkArea.setVisibility(View.INVISIBLE);
            textWorkAreaDetail.setText(userBean.areaInfo);
            imageWorkAreaArrow.setVisibility(View.GONE);
            layoutWorkAreaDelete.setVisibility(View.VISIBLE);

        }else {
            // The detail text is hidden but not cleared here. It stays hidden until a later bind
            // with an area sets it again.
            textWorkAreaDetail.setVisibility(View.GONE);
            textWorkArea.setVisibility(View.VISIBLE);
            imageWorkAreaArrow.setVisibility(View.VISIBLE);
            layoutWorkAreaDelete.setVisibility(View.GONE);
        }

        // Tapping the picker area reports a selection request even when a name is already set; the
        // arrow's visibility does not gate the click.
        layoutSelectCleaner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAssignOptionClickListener.onSelectCleanerClick(holder.getAdapterPosition());
            }
        });

        layoutCleanerDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAssignOptionClickListener.onCleanerDeleteClick(holder.getAdapterPosition());
            }
        });

        layoutSelectWorkArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAssignOptionClickListener.onSelectWorkAreaClick(holder.getAdapterPosition());
            }
        });

        // layoutDeleteItem asks for the whole row to be removed, apart from the buttons that clear
        // only the name or only the area.
        layoutDeleteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAssignOptionClickListener.onDeleteItemClick(holder.getAdapterPosition());
            }
        });

        layoutWorkAreaDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAssignOptionClickListener.onWorkAreaDeleteClick(holder.getAdapterPosition());
            }
        });
    }

    /**
     * This listener must be set before the list is shown, because every click handler calls it
     * directly.
     */
    private OnAssignOptionClickListener onAssignOptionClickListener;

    public void setOnAssignOptionClickListener(OnAssignOptionClickListener onAssignOptionClickListener) {
        this.onAssignOptionClickListener = onAssignOptionClickListener;
    }


    /**
     * Each callback gets the adapter position at tap time, so the caller can find the row's bean
     * in its list.
     */
    public interface OnAssignOptionClickListener{

        void onSelectCleanerClick(int position);
        void onCleanerDeleteClick(int position);
        void onSelectWorkAreaClick(int position);
        void onWorkAreaDeleteClick(int position);
        void onDeleteItemClick(int position);
    }
}
