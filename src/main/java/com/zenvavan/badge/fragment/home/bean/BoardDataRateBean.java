/*
 * Holds two board rates as whole ints.
 */
package com.zenvavan.badge.fragment.home.bean;

import java.io.Serializable;

public class BoardDataRateBean implements Serializable {
    public int arrangeCoverRate;
    public int arrangeNormalRate;
}
