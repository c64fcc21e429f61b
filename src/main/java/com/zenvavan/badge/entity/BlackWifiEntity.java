package com.zenvavan.badge.entity;

import java.io.Serializable;

/**
 * @description：黑名单的wifi实体
 */
public class BlackWifiEntity implements Serializable {
}
