/*
 * Shows an error message in a custom red toast layout, 40 dp tall and pinned near the top of the
 * screen. Each call uses a fresh plain Toast rather than an instance of this subclass.
 */
package com.zenvavan.badge.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvavan.badge.R;

public class ToastRedUtils extends Toast {
    public ToastRedUtils(Context context) {
        super(context);
    }

    public static void showErrorText(Context context, CharSequence text) {
        Toast toastCenter = new Toast(context);
        LayoutInflater li = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = li.inflate(R.layout.toast_view_red, null);
        LinearLayout layoutToast = layout
                .findViewById(R.id.layoutToast);
        layoutToast.getLayoutParams().height = DensityUtils.dip2px(context, 40);
        TextView textContent =  layout.findViewById(R.id.textContent);
        textContent.setText(text);
        toastCenter.setView(layout);

        // TOP gravity with a 6 dp y offset places the toast just below the top edge on any screen
        // size.
        toastCenter.setGravity(Gravity.TOP, 0, DensityUtils.dip2px(context, 6));
        toastCenter.setDuration(Toast.LENGTH_SHORT);
        toastCenter.show();

    }
}
