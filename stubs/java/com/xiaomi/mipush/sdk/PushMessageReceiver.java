// Stand-in for the Xiaomi MiPush client (not served): a broadcast carrying EXTRA_COMMAND becomes a
// command result (onReceiveRegisterResult for "register", then onCommandResult); otherwise
// EXTRA_CONTENT is a pass-through message. The notification callbacks are left for subclasses.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A command broadcast lacking EXTRA_RESULT_CODE, like registerPush's, gets result code 0; for
 * "register", onReceiveRegisterResult runs before onCommandResult, and a broadcast with neither
 * extra gives null content.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String EXTRA_COMMAND = "command";
    public static final String EXTRA_ARGUMENTS = "command_arguments";
    public static final String EXTRA_RESULT_CODE = "result_code";
    public static final String EXTRA_CONTENT = "content";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra(EXTRA_COMMAND)) {
            MiPushCommandMessage message = new MiPushCommandMessage(intent.getStringExtra(EXTRA_COMMAND),
                    intent.getStringArrayListExtra(EXTRA_ARGUMENTS), intent.getLongExtra(EXTRA_RESULT_CODE, 0L));
            if ("register".equals(message.getCommand())) {
                onReceiveRegisterResult(context, message);
            }
            onCommandResult(context, message);
            return;
        }
        onReceivePassThroughMessage(context, new MiPushMessage(intent.getStringExtra(EXTRA_CONTENT)));
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
