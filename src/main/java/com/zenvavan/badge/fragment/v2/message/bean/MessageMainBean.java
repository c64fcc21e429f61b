/*
 * Holds one message list entry as public Serializable fields. The nested type carries the
 * unfinished-work details that MessageMainAdapter reads when businessType is WORK_POINT_UNDONE.
 */
package com.zenvavan.badge.fragment.v2.message.bean;

import java.io.Serializable;

public class MessageMainBean implements Serializable {
    public String id;//数据ID
    public String businessId;//业务id
    public String businessType;//业务类型
    public String messageTitle;//消息标题
    public String messageContent;//消息内容
    public long messageTime;//消息产生时间
    /**
     * MessageMainAdapter shows the unread dot only when this is 0.
     */
    public int readStatus;//是否已读
    public MessageMainReasonBean workUndoneDTO;

    public static class MessageMainReasonBean implements Serializable{
        public String startTime;
        public String endTime;
        public String cleanerName;
        public int leastWorkTime;
        public String eventType;
        public int handleStatus;
        public String reason;
        public String resourceName;
        public String recordDate;
        public int leastWorkValue;
    }
}
