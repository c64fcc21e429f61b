/*
 * Serializable pair of a name string and an int res value, both public.
 */
package com.zenvavan.badge.fragment.stage.bean;

import java.io.Serializable;

public class StageBean implements Serializable {

    public String name;
    public int res;
}
