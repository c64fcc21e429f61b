/*
 * Holds one department entry (id, name and platform code) plus a selection flag for the UI that
 * starts false.
 */
package com.zenvavan.badge.entity;

import java.io.Serializable;

public class CompanyInfoEntity implements Serializable {

    //部门编号
    public int id;
    //部门名称
    public String name;
    //部门code
    public String platformCode;
    //是否选中
    public boolean isSelected = false;
}
