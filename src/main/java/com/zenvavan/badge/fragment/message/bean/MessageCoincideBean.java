/*
 * Empty serializable type, used as the row item of MessageCoincideAdapter.
 */
package com.zenvavan.badge.fragment.message.bean;

import java.io.Serializable;

public class MessageCoincideBean implements Serializable {

}
