// Stand-in for SmartRefreshLayout v1 (not served): asked once per layout for its header; it may style the layout.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {

    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
