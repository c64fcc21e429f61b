/*
 * Holds a float x, y pair.
 */
package com.zenvavan.badge.fragment.home.bean;

import java.io.Serializable;

public class RectBean implements Serializable {
    public float y;
    public float x;

    /**
     * Takes x first and then y, the reverse of the field order.
     */
    public RectBean(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
