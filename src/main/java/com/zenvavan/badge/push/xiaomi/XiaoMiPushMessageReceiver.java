/*
 * Handles Xiaomi push callbacks for the app. In a pass-through message, a JSON field "bType" picks
 * the handler. Most handlers read a title and content from the nested "data" JSON and show a
 * matching notification through NotificationUtils. Some also speak the text with TextSpeechTools
 * or play a sound with MediaPlayerUtils. For command results, only a successful "register" is
 * used: its first argument is kept in mRegId and handed to SPHelper, while the click, arrival and
 * register-result callbacks do nothing.
 */
package com.zenvavan.badge.push.xiaomi;

import android.content.Context;
import android.util.Log;

import com.zenvavan.badge.base.BadgeApp;
import com.zenvavan.badge.utils.MediaPlayerUtils;
import com.zenvavan.badge.utils.NotificationUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.TextSpeechTools;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * @ClassName: XiaoMiPushMessageReceiver
 * @Description: 小米消息监听类
 */
public class XiaoMiPushMessageReceiver extends PushMessageReceiver {
    /**
     * Set only by onCommandResult after a register command returns result code 0, and null until
     * then.
     */
    private String mRegId;
    private String mStartTime;
    private String mEndTime;
    private String mAlias;
    private String mAccount;
    private String mTopic;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        // A null message is ignored and nothing is logged.
        if (miPushMessage != null) {
            try {
                // The payload must be a JSON object with string fields "bType" and "data". A
                // missing key throws, and the catch below drops the whole message and logs the
                // error.
                JSONObject jsonObject = new JSONObject(miPushMessage.getContent());
                // bType must exactly match one of the fixed codes, case included; any other value
                // falls through every branch, so the message is dropped silently.
                String bType = jsonObject.getString("bType");
                String data = jsonObject.getString("data");
                if (bType.equals("OOD") || bType.equals("LS") ||
                        bType.equals("OL") || bType.equals("UKP")) {

                    // "data" arrives as a string holding a second JSON object, so it is parsed
                    // again here; a string that is not JSON throws and ends up in the catch.
                    JSONObject dataInfo = new JSONObject(data);
                    String title = dataInfo.getString("title");
                    String content = dataInfo.getString("content");
                    String jobId = dataInfo.getString("jobId");
                    NotificationUtils.getInstance().showMessageNotification(BadgeApp.context, title, content, jobId);

                } else if (bType.equals("SOS")) {
                    JSONObject dataInfo = new JSONObject(data);
                    String title = dataInfo.getString("title");
                    String content = dataInfo.getString("content");
                    NotificationUtils.getInstance().showSosNotification(BadgeApp.context, title, content);
                    // The sound starts only after the SOS notification is posted, so if play fails
                    // the notification is still shown.
                    MediaPlayerUtils.getInstance().play(BadgeApp.context);

                } else if (bType.equals("PTC")) {
                    JSONObject dataInfo = new JSONObject(data);
                    String title = dataInfo.getString("title");
                    String content = dataInfo.getString("content");
                    // The content is spoken before the notification appears; the title is used
                    // only in the notification.
                    TextSpeechTools.getInstance().ttsSpeak(content);
                    NotificationUtils.getInstance().showNotification(BadgeApp.context, title, content);

                } else if (bType.equals("WOC")) {
                    // This branch never reads "data"; both the spoken and the shown text are
                    // fixed.
                    TextSpeechTools.getInstance().ttsSpeak("您有工单需要及时处理");
                    NotificationUtils.getInstance().showOrderNotification(BadgeApp.context, "新工单", "您有工单需要及时处理");

                } else if (bType.equals("WORK_POINT_UNDONE")) {
                    JSONObject dataInfo = new JSONObject(data);
                    String title = dataInfo.getString("title");
                    String content = dataInfo.getString("content");
                    // Unlike the four job codes above, this branch requires "businessId" instead
                    // of "jobId".
                    String businessId = dataInfo.getString("businessId");
                    NotificationUtils.getInstance().showMainMessageNotification(BadgeApp.context, title, content, businessId);

                } else if (bType.equals("ACCEPT_WORK_ORDER")) {
                    JSONObject dataInfo = new JSONObject(data);
                    String title = dataInfo.getString("title");
                    String content = dataInfo.getString("content");
                    TextSpeechTools.getInstance().ttsSpeak(content);
                    NotificationUtils.getInstance().showAcceptOrderNotification(BadgeApp.context, title, content);
                }

            } catch (Throwable throwable) {
                // Catching Throwable also swallows errors from the notification, speech and sound
                // helpers, so none of them reaches the push SDK.
                Log.e("XiaoMiPushMessageReceiver", "Failed to handle pass-through message", throwable);
            }
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // If the argument list is null or too short, these checks set the arguments to null
        // instead of throwing.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);

        if ("register".equals(command)) {
            // Only result code 0 counts as success; any other code leaves the stored id as it was.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                SPHelper.setXiaomiPushId(cmdArg1);
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {

    }

    private static String getSimpleDate() {
        //设置日期格式
        SimpleDateFormat df = new SimpleDateFormat("MM-dd hh:mm:ss");
        return df.format(new Date());
    }
}
