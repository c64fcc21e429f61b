/*
 * Sends one two-level JSON payload through each push entry point and reads back the single
 * notification that results: its title and the intent a tap would start. JPush and MiPush get the
 * payload as broadcasts, and HMS gets it as a service start command. The bType picks the target
 * screen and any side effect: PTC and WOC are spoken through TextToSpeech, and SOS starts a
 * MediaPlayer. Whether an activity is open also matters. After every activity is finished, an LS
 * alert goes through SplashActivity and still carries its jobId. The cases run in sequence and
 * share the notification manager, so each must leave exactly one notification behind.
 */
package com.zenvavan.badge.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.huawei.hms.push.HmsMessageService;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.activity.MainNewActivity;
import com.zenvavan.badge.activity.SplashActivity;
import com.zenvavan.badge.fragment.message.EventDetailActivity;
import com.zenvavan.badge.fragment.v2.message.MessageMainDetailActivity;
import com.zenvavan.badge.push.huawei.MyPushService;
import com.zenvavan.badge.utils.ActivityStackManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * A payload {bType, data:"{title,content,jobId|businessId}"} delivered to the JPush, HMS and MiPush
 * receivers becomes a notification that opens the right screen; PTC and WOC are spoken, SOS sounds.
 */
@RunWith(RobolectricTestRunner.class)
public class PushReceiversTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Its shadow records every posted notification; posted() reads this and then clears it.
     */
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    @Test
    public void eachReceiverTurnsItsPayloadIntoTheNotificationThatOpensItsScreen() {
        TestSupport.login(TestSupport.MANAGER);
        // the app is open: alerts go straight to their screens
        Robolectric.buildActivity(AppCompatActivity.class).setup();

        // getBooleanExtra defaults to true here, so the isHistory check only passes if the extra
        // is present and set to false.
        Intent opens = jpush("OOD", detail("出界告警", "张三离开责任区", "jobId", "job-1"), "出界告警");
        assertEquals(EventDetailActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("job-1", opens.getStringExtra("jobId"));
        assertFalse(opens.getBooleanExtra("isHistory", true));

        // No key is given, so the detail carries just title and content, and the content is the
        // text expected to be spoken.
        opens = jpush("PTC", detail("巡检任务", "请及时完成巡检", null, null), "巡检任务");
        assertEquals(MainNewActivity.class.getName(), opens.getComponent().getClassName());
        assertTrue(opens.getBooleanExtra("toTrends", false));
        assertEquals("请及时完成巡检", lastSpoken());

        // A one-element array lets the create listener lambda hand out the shadow of the player
        // the app creates.
        ShadowMediaPlayer[] sound = new ShadowMediaPlayer[1];
        // Gives every data source a 1000 ms duration with no preparation delay, so the player the
        // app builds can reach STARTED.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sound[0] = shadow);
        // SOS opens SplashActivity even though an activity is open, unlike the OOD and PTC cases
        // above.
        opens = hms("SOS", detail("SOS求助", "李四发出求助", null, null), "SOS求助");
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(ShadowMediaPlayer.State.STARTED, sound[0].getState());

        // The detail is an empty object, so neither the title 新工单 nor the spoken sentence can come
        // from the payload.
        opens = mipush("WOC", "{}", "新工单");
        assertEquals(MainNewActivity.class.getName(), opens.getComponent().getClassName());
        assertTrue(opens.getBooleanExtra("handleOrder", false));
        assertEquals("您有工单需要及时处理", lastSpoken());

        // The businessId field of the detail arrives in the opened screen as the messageId extra.
        opens = mipush("WORK_POINT_UNDONE", detail("作业未完成", "1号楼未完成", "businessId", "msg-9"), "作业未完成");
        assertEquals(MessageMainDetailActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("msg-9", opens.getStringExtra("messageId"));

        // with no screen open, an alert goes through the launcher with its job
        ActivityStackManager.getInstance().finishAllActivity();
        // Idling lets the finishes take effect before the next push decides whether a screen is
        // open.
        shadowOf(Looper.getMainLooper()).idle();
        opens = hms("LS", detail("长停告警", "王五停留过久", "jobId", "job-2"), "长停告警");
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("job-2", opens.getStringExtra("jobId"));
    }

    /**
     * A null key omits the third field. The result is a JSON string that payload() nests as a
     * string value, not as an object.
     */
    private static String detail(String title, String content, String key, String value) {
        JsonObject d = new JsonObject();
        d.addProperty("title", title);
        d.addProperty("content", content);
        if (key != null) d.addProperty(key, value);
        return d.toString();
    }

    /**
     * data holds the detail as escaped JSON text, so a receiver has to parse twice: once for the
     * payload and again for its data.
     */
    private static String payload(String bType, String detail) {
        JsonObject p = new JsonObject();
        p.addProperty("bType", bType);
        p.addProperty("data", detail);
        return p.toString();
    }

    /** JPush's custom message: the payload is the "data" string of its extras. */
    private Intent jpush(String bType, String detail, String title) {
        // This adds a third level: the extras JSON holds the payload string, which in turn holds
        // the detail string.
        JsonObject extra = new JsonObject();
        extra.addProperty("data", payload(bType, detail));
        // setPackage keeps the broadcast to this app's own registered receivers.
        app.sendBroadcast(new Intent(JPushMessageReceiver.ACTION_MESSAGE).setPackage(app.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA, extra.toString()));
        return posted(title);
    }

    private Intent hms(String bType, String detail, String title) {
        Intent data = new Intent(app, MyPushService.class).putExtra(HmsMessageService.EXTRA_DATA, payload(bType, detail));
        // startCommand(0, 1) delivers the intent to the service's onStartCommand with no flags and
        // start id 1.
        Robolectric.buildService(MyPushService.class, data).create().startCommand(0, 1);
        return posted(title);
    }

    private Intent mipush(String bType, String detail, String title) {
        // MiPush carries the payload string directly as its content, with no extras wrapper.
        app.sendBroadcast(new Intent(com.xiaomi.mipush.sdk.PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName())
                .putExtra(com.xiaomi.mipush.sdk.PushMessageReceiver.EXTRA_CONTENT, payload(bType, detail)));
        return posted(title);
    }

    /** The one notification posted since the last call: its title, and the intent it opens. */
    private Intent posted(String title) {
        // Idling first lets broadcast delivery and any notification posted through the main looper
        // finish before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification n = shadowOf(notifications).getAllNotifications().get(0);
        // Clearing here makes the next call count from zero, which is what keeps the size check at
        // exactly one.
        notifications.cancelAll();
        assertEquals(title, n.extras.getString(Notification.EXTRA_TITLE));
        // The saved intent is the one the PendingIntent wraps, so its target is checked without
        // firing it.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    private static String lastSpoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }
}
