/*
 * Binds one row per person in the exception statistics: the name, the post, and four counters
 * drawn in the bundled number font, which is loaded once in the constructor.
 */
package com.zenvavan.badge.fragment.home.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.home.bean.ExceptionInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 异常统计
 */

public class ExceptionInfoAdapter extends BaseQuickAdapter<ExceptionInfoBean, BaseViewHolder> {
    private List<ExceptionInfoBean> data = new ArrayList<>();
    private Context mContext;
    private Typeface typeface;

    public ExceptionInfoAdapter(Context context, List<ExceptionInfoBean> data) {
        super(R.layout.item_exception_info, data);
        this.data = data;
        this.mContext = context;
        typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/number_font.ttf");
    }

    @Override
    protected void convert(BaseViewHolder holder, ExceptionInfoBean item) {
        TextView textName = holder.getView(R.id.textName);
        TextView textStation = holder.getView(R.id.textStation);
        TextView textOutNumber = holder.getView(R.id.textOutNumber);
        TextView textLongStayNumber = holder.getView(R.id.textLongStayNumber);
        TextView textCoincideNumber = holder.getView(R.id.textCoincideNumber);
        TextView textOfflineNumber = holder.getView(R.id.textOfflineNumber);
        textName.setText(item.personName);
        // A null or empty post name is shown as 未知岗位.
        if (!TextUtils.isEmpty(item.postName)) {
            textStation.setText(item.postName);
        } else {
            textStation.setText("未知岗位");
        }
        // The font is reapplied on each bind, and every row uses the same Typeface object.
        textOutNumber.setTypeface(typeface);
        textLongStayNumber.setTypeface(typeface);
        textCoincideNumber.setTypeface(typeface);
        textOfflineNumber.setTypeface(typeface);
        // Appending "" turns each count into a String, so setText treats it as text. If a bare int
        // were passed, setText would look it up as a string resource id.
        textOutNumber.setText(item.outRangeCount + "");
        textLongStayNumber.setText(item.longStayCount + "");
        textCoincideNumber.setText(item.coincideCount + "");
        textOfflineNumber.setText(item.offlineCount + "");
    }
}
