// Stand-in for the JPush Android client (not served): a command result (used only as a type).
package cn.jpush.android.api;

public class CmdMessage {
}
