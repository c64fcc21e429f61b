/*
 * Serializable station entry holding a numeric id, project id, operator and post names, and one
 * resource path string.
 */
package com.zenvavan.badge.fragment.stage.bean;

import java.io.Serializable;

public class StationBean implements Serializable {

    public long id;
    public String projectId;
    public String operatorName;
    public String postName;
    public String resourceNamePathList;
}
