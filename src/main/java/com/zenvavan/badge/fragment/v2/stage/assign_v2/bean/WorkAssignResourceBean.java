/*
 * Empty Serializable type with no fields or methods.
 */
package com.zenvavan.badge.fragment.v2.stage.assign_v2.bean;

import java.io.Serializable;

public class WorkAssignResourceBean implements Serializable {

}
