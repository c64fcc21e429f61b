/*
 * Empty JCommonService subclass; all behavior comes from the SDK base class.
 */
package com.zenvavan.badge.push;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
