/*
 * Click callbacks for a two-level list: methods with one position address a work area, while
 * methods with group and child positions address an entry under an area.
 */
package com.zenvavan.badge.fragment.v2.stage.assign.listener;

public interface OnWorkAreaClickListener {
    /**
     * 单位信息
     */
    void onWorkAreaClick(int position);

    /**
     * 单位信息选中
     */
    void onWorkAreaSelectClick(int position);

    /**
     * 工区消息监听器
     */
    void onWorkAreaUnitClick(int groupPosition, int childPosition);

    /**
     * 工区单位选中
     */
    void onWorkAreaUnitSelectClick(int groupPosition, int childPosition);

    /**
     * 工区楼层监听器
     */
    void onWorkAreaFloorClick(int groupPosition, int childPosition);
}
