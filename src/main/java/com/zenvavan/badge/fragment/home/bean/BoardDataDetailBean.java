/*
 * Holds three person counts for a board: online, arranged and arrived.
 */
package com.zenvavan.badge.fragment.home.bean;

import java.io.Serializable;

public class BoardDataDetailBean implements Serializable {
    public int onlinePersonCount;
    public int arrangePersonCount;
    public int arrivalPersonCount;
}
