/*
 * Holds a user's id, a phone number stored as a long, a real name and an avatar.
 */
package com.zenvavan.badge.entity;

import java.io.Serializable;

public class UserInfoEntity implements Serializable {

    public int id;
    public long phone;
    public String realname;
    public String avatar;

}
