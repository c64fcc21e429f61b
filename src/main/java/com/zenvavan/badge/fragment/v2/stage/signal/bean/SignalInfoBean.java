/*
 * Public-field holder for a status and a list of signal install records; both levels implement
 * Serializable.
 */
package com.zenvavan.badge.fragment.v2.stage.signal.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SignalInfoBean implements Serializable {


    public int status;

    public List<SignalInstallBean> deviceList;


    /**
     * A non-static inner class, so each instance is tied to an enclosing SignalInfoBean.
     * SignalInstallAdapter reads installStatus 0 as not installed.
     */
    public class SignalInstallBean implements Serializable {

        public long id;
        public String resourceId;
        public String deviceId;
        public String aliasName;
        public int installStatus;
        public String installLocation;
        public String installTime;
        public int deviceStatus;
        public int devicePower;
        public ArrayList<String> installImageList;
        public String deviceName;
    }
}
