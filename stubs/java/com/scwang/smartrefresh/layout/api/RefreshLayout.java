// Stand-in for SmartRefreshLayout v1 (not served): the layout as refresh callbacks see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    void setPrimaryColorsId(int... colorIds);

    void finishLoadMore();

    void finishLoadMore(int delayed);
}
