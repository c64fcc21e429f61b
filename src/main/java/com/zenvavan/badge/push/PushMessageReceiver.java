/*
 * Receives JPush callbacks and turns them into app actions. Custom messages arrive as nested JSON
 * strings; onMessage unwraps them, switches on the business type bType and shows the matching
 * notification, sometimes also speaking the content or starting MediaPlayerUtils playback. Opening
 * a notification of an event type routes to EventDetailActivity, either directly or by relaunching
 * the app when no activity is on top. Tag, alias and mobile-number results go to
 * TagAliasOperatorHelper before the SDK's default handling, and most remaining callbacks are
 * empty.
 */
package com.zenvavan.badge.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.zenvavan.badge.base.BadgeApp;
import com.zenvavan.badge.fragment.message.EventDetailActivity;
import com.zenvavan.badge.utils.ActivityStackManager;
import com.zenvavan.badge.utils.MediaPlayerUtils;
import com.zenvavan.badge.utils.NotificationUtils;
import com.zenvavan.badge.utils.TextSpeechTools;
import com.zenvavan.badge.utils.Utils;

import org.json.JSONObject;

public class PushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "PushMessageReceiver";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        if (customMessage != null) {
            try {
                // The payload is wrapped three times: extra holds "data", itself a JSON string
                // with bType and a second "data" string holding title and content. Example:
                // extra's data decodes to bType PTC plus a data string that decodes to title T and
                // content C, so C is spoken and a notification titled T with text C is shown.
                JSONObject jsonObject = new JSONObject(customMessage.extra);
                String data = jsonObject.getString("data");
                JSONObject dataJsonObj = new JSONObject(data);
                String bType = dataJsonObj.getString("bType");
                // Read before branching, so every message, including WOC which ignores it, must
                // carry this key or it is dropped in the catch.
                String detail = dataJsonObj.getString("data");
                // The four event types share one notification path keyed by jobId; an unlisted
                // bType falls through every branch and is ignored.
                if (bType.equals("OOD") || bType.equals("LS") || bType.equals("OL") || bType.equals("UKP")) {
                    JSONObject detailJsonObj = new JSONObject(detail);
                    String title = detailJsonObj.getString("title");
                    String content = detailJsonObj.getString("content");
                    String jobId = detailJsonObj.getString("jobId");
                    // Uses the app-wide BadgeApp.context rather than the receiver's context
                    // argument.
                    NotificationUtils.getInstance().showMessageNotification(BadgeApp.context, title, content, jobId);
                } else if (bType.equals("SOS")) {
                    JSONObject detailJsonObj = new JSONObject(detail);
                    String title = detailJsonObj.getString("title");
                    String content = detailJsonObj.getString("content");
                    NotificationUtils.getInstance().showSosNotification(BadgeApp.context, title, content);
                    // SOS is the only type that also starts MediaPlayerUtils playback after the
                    // notification.
                    MediaPlayerUtils.getInstance().play(BadgeApp.context);
                } else if (bType.equals("PTC")) {
                    JSONObject detailJsonObj = new JSONObject(detail);
                    String title = detailJsonObj.getString("title");
                    String content = detailJsonObj.getString("content");
                    TextSpeechTools.getInstance().ttsSpeak(content);
                    NotificationUtils.getInstance().showNotification(BadgeApp.context, title, content);
                } else if (bType.equals("WOC")) {
                    // WOC carries no usable detail; a fixed prompt is spoken and shown with a
                    // fixed title.
                    TextSpeechTools.getInstance().ttsSpeak("您有工单需要及时处理");
                    NotificationUtils.getInstance().showOrderNotification(BadgeApp.context, "新工单", "您有工单需要及时处理");
                } else if (bType.equals("WORK_POINT_UNDONE")) {
                    JSONObject detailJsonObj = new JSONObject(detail);
                    String title = detailJsonObj.getString("title");
                    String content = detailJsonObj.getString("content");
                    // Keyed by businessId instead of jobId, and routed to a different notification
                    // method.
                    String businessId = detailJsonObj.getString("businessId");
                    NotificationUtils.getInstance().showMainMessageNotification(BadgeApp.context, title, content, businessId);
                } else if (bType.equals("ACCEPT_WORK_ORDER")) {
                    JSONObject detailJsonObj = new JSONObject(detail);
                    String title = detailJsonObj.getString("title");
                    String content = detailJsonObj.getString("content");
                    TextSpeechTools.getInstance().ttsSpeak(content);
                    NotificationUtils.getInstance().showAcceptOrderNotification(BadgeApp.context, title, content);
                }
            } catch (Throwable e) {
                Log.e(TAG, "Failed to handle custom message", e);
            }

        }

    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
    }


    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        try {
            // Opened-notification extras use a different shape from custom messages: bType is
            // top-level and jobId sits in a nested pushObject JSON string. Only the four event
            // types navigate; others are parsed and ignored.
            JSONObject jsonObject = new JSONObject(message.notificationExtras);
            String bType = jsonObject.getString("bType");
            if (bType.equals("OOD") || bType.equals("LS") || bType.equals("OL") || bType.equals("UKP")) {
                String pushObject = jsonObject.getString("pushObject");
                JSONObject pushObjectJsonObj = new JSONObject(pushObject);
                String jobId = pushObjectJsonObj.getString("jobId");
                skipToMessageDetailActivity(context, jobId);
            }
        } catch (Throwable e) {
            Log.e(TAG, "Failed to handle opened notification", e);
        }
    }

    /**
     * 应用存活且有前台Activity时直接打开事件详情，否则先拉起应用
     */
    private void skipToMessageDetailActivity(Context context, String jobId) {
        if (Utils.isAppAlive(context)) {
            if (ActivityStackManager.getInstance().getTopActivity() != null) {
                Intent intent = new Intent(context, EventDetailActivity.class);
                // The flag is needed to start an activity from the receiver's non-Activity
                // context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("jobId", jobId);
                intent.putExtra("isHistory", false);
                context.startActivity(intent);
            } else {
                pullAppToMessageDetail(context, jobId);
            }
        } else {
            pullAppToMessageDetail(context, jobId);
        }
    }

    private void pullAppToMessageDetail(Context context, String jobId) {
        // The launcher entry, not EventDetailActivity, is started here, so reaching the detail
        // screen depends on the launch activity reading the jobId and isHistory extras.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.zenvavan.badge");
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        launchIntent.putExtra("jobId", jobId);
        launchIntent.putExtra("isHistory", false);
        context.startActivity(launchIntent);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同Action携带的extra字段来分配不同的动作。
        if (nActionExtra == null) {
            // An action click without this extra is ignored.
            return;
        }
        if (nActionExtra.equals("my_extra1")) {
        } else if (nActionExtra.equals("my_extra2")) {
        } else if (nActionExtra.equals("my_extra3")) {
        }
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
    }

    @Override
    public void onRegister(Context context, String registration_id) {
    }


    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The helper is notified before the SDK's default handling runs; the same order holds for
        // the check-tag, alias and mobile-number results below.
        TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        // Only the default handling runs; the on/off state and source are not used here.
        super.onNotificationSettingsCheck(context, isOn, source);
    }

    @Override
    public void onInAppMessageArrived(Context context, NotificationMessage notificationMessage) {

    }

}
