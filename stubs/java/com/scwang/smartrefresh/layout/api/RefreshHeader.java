// Stand-in for SmartRefreshLayout v1 (not served): marks a view that can serve as a refresh header.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
