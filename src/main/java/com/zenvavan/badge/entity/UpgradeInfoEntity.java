/*
 * Describes an available app package: name, version string and code, download url, type, notes,
 * and a flag choosing update or install.
 */
package com.zenvavan.badge.entity;

import java.io.Serializable;

public class UpgradeInfoEntity implements Serializable {

    public int id;
    public String name;
    public String version;
    public String url;
    public int type;
    public boolean status; // true:更新 false:安装
    public String info;
    public int versionCode;
}
