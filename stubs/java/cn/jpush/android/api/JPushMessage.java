// Stand-in for the JPush Android client (not served): a tag/alias operation result (used only as a type).
package cn.jpush.android.api;

public class JPushMessage {
}
