/*
 * Serializable pairing of replacement users, reusing StationReplaceInfoBean.UserBean, with a tree
 * of ResourceDetailBean nodes.
 */
package com.zenvavan.badge.fragment.v2.person.bean;

import com.zenvavan.badge.fragment.v2.stage.assign_v2.bean.ResourceDetailBean;

import java.io.Serializable;
import java.util.List;

public class ReplaceDetailBean implements Serializable {
    public List<StationReplaceInfoBean.UserBean> replaceUserList;
    public List<ResourceDetailBean> replaceResourceTree;
}
