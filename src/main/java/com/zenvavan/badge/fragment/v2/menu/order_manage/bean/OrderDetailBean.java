package com.zenvavan.badge.fragment.v2.menu.order_manage.bean;

import com.zenvavan.badge.fragment.v2.menu.cleaner_order.bean.OrderBean;

/**
 * Payload of the order detail request. The detail carries the same fields as a list row, so it
 * reuses OrderBean.
 */
public class OrderDetailBean extends OrderBean {
}
