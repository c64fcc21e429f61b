/*
 * Has the same callbacks as the work area listener, except that the floor callback takes three
 * positions, so a floor is found by item, then group, then child.
 */
package com.zenvavan.badge.fragment.v2.stage.assign.listener;

public interface OnWorkResourceClickListener {
    /**
     * 单位信息
     */
    void onWorkAreaClick(int groupPosition);

    /**
     * 单位信息选中
     */
    void onWorkAreaSelectClick(int groupPosition);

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
    void onWorkAreaFloorClick(int itemPosition, int groupPosition, int childPosition);
}
