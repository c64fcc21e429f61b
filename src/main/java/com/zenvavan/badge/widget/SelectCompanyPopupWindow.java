/*
 * Bottom popup listing companies in a vertical RecyclerView. Callers construct it with the
 * activity and list, set the listener, call builder() to inflate the layout and wire the adapter,
 * then call show(); builder must run first because it sets the content view. Both the row click
 * and the dismiss callback read the listener, so it must be set before either can happen.
 */
package com.zenvavan.badge.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvavan.badge.R;
import com.zenvavan.badge.adapter.CompanyAdapter;
import com.zenvavan.badge.entity.CompanyInfoEntity;

import java.util.List;

/**
 * Company picker shown from the bottom of the login screen. A tapped row is reported by its
 * position and closes the popup; every close is reported through onDismiss.
 */
public class SelectCompanyPopupWindow extends PopupWindow {
    private Activity activity;
    /**
     * Rows follow this list's order, so a reported position indexes into it.
     */
    private List<CompanyInfoEntity> companyList;
    private OnCompanySelectListener onCompanySelectListener;

    public SelectCompanyPopupWindow(Activity activity, List<CompanyInfoEntity> companyList) {
        super(activity);
        this.activity = activity;
        this.companyList = companyList;
    }

    public SelectCompanyPopupWindow setOnCompanySelectListener(OnCompanySelectListener onCompanySelectListener) {
        this.onCompanySelectListener = onCompanySelectListener;
        return this;
    }

    public SelectCompanyPopupWindow builder() {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_select_company, null);
        RecyclerView recyclerCompany = view.findViewById(R.id.recyclerCompany);
        recyclerCompany.setLayoutManager(new LinearLayoutManager(activity));
        CompanyAdapter adapter = new CompanyAdapter(activity, companyList);
        adapter.setOnItemClickListener((baseQuickAdapter, itemView, position) -> {
            // Closing first means onDismiss is also reported for a selection, not only for outside
            // taps or back.
            dismiss();
            onCompanySelectListener.onCompanySelect(position);
        });
        recyclerCompany.setAdapter(adapter);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable with a background lets back presses and taps outside
        // close the popup; the fully transparent drawable adds no visible frame.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOnDismissListener(() -> onCompanySelectListener.onDismiss());
        return this;
    }

    public void show() {
        // Bottom gravity with zero offsets places it flush along the screen's bottom edge, at full
        // width.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public interface OnCompanySelectListener {
        void onCompanySelect(int position);

        void onDismiss();
    }
}
