// Stand-in for SmartRefreshLayout v1 (not served): the classic header view; the stand-in layout draws its own spinner.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends View implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
    }
}
