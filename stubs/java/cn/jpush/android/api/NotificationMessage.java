// Stand-in for the JPush Android client (not served): a notification and its extras (JSON).
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationExtras;
}
