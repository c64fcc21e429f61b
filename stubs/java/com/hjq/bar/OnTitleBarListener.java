// Stand-in for TitleBar (com.hjq.bar, not served): receives clicks on the bar's left, title and right views.
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {

    void onLeftClick(View view);

    void onTitleClick(View view);

    void onRightClick(View view);
}
