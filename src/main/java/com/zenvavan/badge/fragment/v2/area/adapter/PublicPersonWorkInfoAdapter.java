/*
 * Binds public-area work records to list rows: each row shows the resource name, step count and
 * approximate walking area, plus the executors' names joined by getNameByList.
 */
package com.zenvavan.badge.fragment.v2.area.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.area.bean.PublicPersonWorkInfoBean;

import java.util.ArrayList;
import java.util.List;

public class PublicPersonWorkInfoAdapter extends BaseQuickAdapter<PublicPersonWorkInfoBean, BaseViewHolder> {
    private Context mContext;
    private List<PublicPersonWorkInfoBean> data = new ArrayList<>();

    public PublicPersonWorkInfoAdapter(final Context mContext, final List<PublicPersonWorkInfoBean> data) {
        super(R.layout.item_area_public_person_work_info, data);
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PublicPersonWorkInfoBean item) {
        TextView textAreaPublic = baseViewHolder.getView(R.id.textAreaPublic);
        TextView textStepCount = baseViewHolder.getView(R.id.textStepCount);
        TextView textWorkAreaTotal = baseViewHolder.getView(R.id.textWorkAreaTotal);
        TextView textWorkPersonName = baseViewHolder.getView(R.id.textWorkPersonName);

        textAreaPublic.setText(item.resourceName);
        // Appending "" turns the int into a String, because setText given a bare int would look it
        // up as a string resource id.
        textStepCount.setText(item.workStepNum + "");
        // For example, workAreaNum 120 is shown as 步行面积约120平.
        textWorkAreaTotal.setText("步行面积约" + item.workAreaNum + "平");
        textWorkPersonName.setText(getNameByList(item.cleanerName));
    }

    /**
     * Joins names with the 、 separator, adding none after the last name, so [A, B, C] gives
     * "A、B、C". A one-name list gives just that name, and an empty list gives an empty string.
     */
    private String getNameByList(List<String> cleanerNames) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < cleanerNames.size(); i++) {
            if (i == cleanerNames.size() - 1) {
                stringBuffer.append(cleanerNames.get(i));
            } else {
                stringBuffer.append(cleanerNames.get(i) + "、");
            }
        }
        return stringBuffer.toString();
    }
}
