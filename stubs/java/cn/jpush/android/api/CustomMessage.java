// Stand-in for the JPush Android client (not served): a custom (pass-through) message.
package cn.jpush.android.api;

public class CustomMessage {
    public String extra;
}
