/*
 * Mirrors an upload response with a status, a message and a data object holding the uploaded
 * file's url.
 */
package com.zenvavan.badge.fragment.stage.wifi.bean;

import java.io.Serializable;

public class UploadPicBean implements Serializable {

    /**
     * data : {"url":"http://localhost:8999/static/resource/file/2022-08-17/b00abf1f69bd4585be362fb66ec8ca16.jpg"}
     * message : 操作成功!
     * status : 0
     */

    public UploadPicData data;
    public String message;
    public int status;
    
    /**
     * Non-static, so each instance keeps a reference to its enclosing UploadPicBean.
     */
    public class UploadPicData implements Serializable{
        public String url;
    }
}
