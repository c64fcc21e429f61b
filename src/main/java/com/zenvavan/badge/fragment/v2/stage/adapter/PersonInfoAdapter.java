/*
 * Binds person rows: battery level, device status, name and a role label. Each field has a
 * fallback when it is empty, and every branch sets both text and colour so recycled views never
 * keep stale styling.
 */
package com.zenvavan.badge.fragment.v2.stage.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;

import java.util.ArrayList;
import java.util.List;

public class PersonInfoAdapter extends BaseQuickAdapter<PersonInfoBean, BaseViewHolder> {
    private Context mContext;
    /**
     * The layout's own text colour for textPower, captured once from the first bound row. It lets
     * a recycled row switch back from the grey "unknown" colour.
     */
    private ColorStateList mDefaultPowerColor;
    private List<PersonInfoBean> data = new ArrayList<>();

    public PersonInfoAdapter(Context context, List<PersonInfoBean> data) {
        super(R.layout.item_person_info, data);
        this.data = data;
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, PersonInfoBean item) {
        TextView tv_power = holder.getView(R.id.textPower);
        if (mDefaultPowerColor == null) {
            mDefaultPowerColor = tv_power.getTextColors();
        }
        TextView tv_name = holder.getView(R.id.textName);
        TextView tv_status = holder.getView(R.id.textStatus);
        TextView tv_role = holder.getView(R.id.textRole);

        // The power line appears only when the row has a deviceId. A devicePower of 0 shows 电量：未知
        // in grey; any other value is shown as a percentage, for example 85 gives 电量：85%.
        if (!TextUtils.isEmpty(item.deviceId)) {
            tv_power.setVisibility(View.VISIBLE);
            if (item.devicePower != 0) {
                tv_power.setTextColor(mDefaultPowerColor);
                tv_power.setText("电量：" + item.devicePower + "%");
            } else {
                tv_power.setTextColor(0xFF969799);
                tv_power.setText("电量：未知");
            }
        } else {
            tv_power.setVisibility(View.GONE);
        }

        // deviceStatus is a string code: "1" shows 在线 in green, "0" shows 初始化 in grey, and any
        // other non-empty value shows 离线 in orange. A null or empty value shows 无 in grey.
        if (!TextUtils.isEmpty(item.deviceStatus)) {
            if (item.deviceStatus.equals("1")) {
                tv_status.setText("在线");
                tv_status.setTextColor(0xFF1DC35F);
            } else if (item.deviceStatus.equals("0")) {
                tv_status.setText("初始化");
                tv_status.setTextColor(0xFF969799);
            } else {
                tv_status.setText("离线");
                tv_status.setTextColor(0xFFFFA600);
            }
        } else {
            tv_status.setText("无");
            tv_status.setTextColor(0xFF969799);
        }

        // An empty or null name shows 未填写.
        if (!TextUtils.isEmpty(item.name)) {
            tv_name.setText(item.name);
        } else {
            tv_name.setText("未填写");
        }

        // Only an exact match on 保洁领班 gets the purple style. Every other role name, and a missing
        // one, falls back to 一线保洁 in green, so the label always shows one of these two roles.
        if (!TextUtils.isEmpty(item.roleName)) {
            if (item.roleName.equals("保洁领班")) {
                tv_role.setText("保洁领班");
                tv_role.setTextColor(0xFF6518C7);
                tv_role.setBackgroundResource(R.drawable.bg_all_round_purple_2);
            } else {
                tv_role.setText("一线保洁");
                tv_role.setTextColor(0xFF009E95);
                tv_role.setBackgroundResource(R.drawable.bg_all_round_green_2);
            }
        } else {
            tv_role.setText("一线保洁");
            tv_role.setTextColor(0xFF009E95);
            tv_role.setBackgroundResource(R.drawable.bg_all_round_green_2);
        }
    }
}
