/*
 * Handles HMS push: data messages are decoded and dispatched by business type into the same
 * notifications, speech and SOS playback as the JPush receiver, and new tokens are handed to the
 * base class.
 */
package com.zenvavan.badge.push.huawei;

import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.zenvavan.badge.base.BadgeApp;
import com.zenvavan.badge.utils.MediaPlayerUtils;
import com.zenvavan.badge.utils.NotificationUtils;
import com.zenvavan.badge.utils.TextSpeechTools;

import org.json.JSONObject;

public class MyPushService extends HmsMessageService {
    private static final String TAG = "PushDemoLog";

    @Override
    public void onNewToken(String token, Bundle bundle) {
        // Forwards only the token to the single-argument base overload; the bundle is not passed
        // on.
        super.onNewToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // 按业务类型(bType)分发数据消息
        if (message != null) {
            // A malformed payload or missing key lands in the catch, and the message is dropped
            // with the error logged.
            try {
                // getData() gives the message's JSON string; bType and the detail string are
                // top-level keys here, one level shallower than the JPush custom message, and data
                // is itself JSON decoded per branch. Example: {"bType":"WOC","data":""} speaks and
                // shows the fixed work-order prompt without decoding data.
                JSONObject jsonObject = new JSONObject(message.getData());
                String bType = jsonObject.getString("bType");
                // Fetched before branching, so a message lacking data is dropped even for WOC.
                String detail = jsonObject.getString("data");
                // Unlisted bType values match no branch and are silently ignored.
                if (bType.equals("OOD") || bType.equals("LS") || bType.equals("OL") || bType.equals("UKP")) {
                    JSONObject detailJsonObj = new JSONObject(detail);
                    String title = detailJsonObj.getString("title");
                    String content = detailJsonObj.getString("content");
                    String jobId = detailJsonObj.getString("jobId");
                    NotificationUtils.getInstance().showMessageNotification(BadgeApp.context, title, content, jobId);
                } else if (bType.equals("SOS")) {
                    JSONObject detailJsonObj = new JSONObject(detail);
                    String title = detailJsonObj.getString("title");
                    String content = detailJsonObj.getString("content");
                    NotificationUtils.getInstance().showSosNotification(BadgeApp.context, title, content);
                    // Only SOS also starts MediaPlayerUtils playback.
                    MediaPlayerUtils.getInstance().play(BadgeApp.context);
                } else if (bType.equals("PTC")) {
                    JSONObject detailJsonObj = new JSONObject(detail);
                    String title = detailJsonObj.getString("title");
                    String content = detailJsonObj.getString("content");
                    TextSpeechTools.getInstance().ttsSpeak(content);
                    NotificationUtils.getInstance().showNotification(BadgeApp.context, title, content);
                } else if (bType.equals("WOC")) {
                    TextSpeechTools.getInstance().ttsSpeak("您有工单需要及时处理");
                    // Title and content are fixed, so WOC messages never need their detail
                    // decoded.
                    NotificationUtils.getInstance().showOrderNotification(BadgeApp.context, "新工单", "您有工单需要及时处理");
                } else if (bType.equals("WORK_POINT_UNDONE")) {
                    JSONObject detailJsonObj = new JSONObject(detail);
                    String title = detailJsonObj.getString("title");
                    String content = detailJsonObj.getString("content");
                    String businessId = detailJsonObj.getString("businessId");
                    // WORK_POINT_UNDONE is keyed by businessId rather than jobId.
                    NotificationUtils.getInstance().showMainMessageNotification(BadgeApp.context, title, content, businessId);
                } else if (bType.equals("ACCEPT_WORK_ORDER")) {
                    JSONObject detailJsonObj = new JSONObject(detail);
                    String title = detailJsonObj.getString("title");
                    String content = detailJsonObj.getString("content");
                    // Speech is started before the notification appears, as in the PTC branch.
                    TextSpeechTools.getInstance().ttsSpeak(content);
                    NotificationUtils.getInstance().showAcceptOrderNotification(BadgeApp.context, title, content);
                }
            } catch (Throwable e) {
                Log.e(TAG, "Failed to handle data message", e);
            }

        }
    }
}
