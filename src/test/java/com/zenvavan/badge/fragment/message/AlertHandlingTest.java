/*
 * Seeds one open alert j1 and drives its detail screens to ignore or handle it, then reads the
 * stored alert back from the Backend. setUp logs in as the manager, merges an alert with ruleType
 * 0, level 1 and status 0 dated 90 minutes ago, and registers the test on the default EventBus.
 * onEvent then records the data of each posted Event until tearDown unregisters. Each test builds
 * a detail activity from an intent carrying jobId j1 and isHistory false. It follows the started
 * intent into the ignore or handling screen and finally feeds RESULT_OK back to the detail to
 * check that it refreshes.
 */
package com.zenvavan.badge.fragment.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.dialog.EventDetailNoticeDialog;
import com.zenvavan.badge.event.Event;
import com.zenvavan.badge.event.MessageCountEvent;
import com.zenvavan.badge.fragment.message.deal.MessageDealResultActivity;
import com.zenvavan.badge.fragment.message.deal.MessageIgnoreActivity;
import com.zenvavan.badge.fragment.v2.menu.FormSteps;
import com.zenvavan.badge.utils.SPHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** An alert's detail, ignored with a note from the detail screen, or handled with a level and note from a push. */
@RunWith(RobolectricTestRunner.class)
public class AlertHandlingTest {

    private Backend backend;
    /**
     * Filled by onEvent while the test is registered. Tests read the first entry or the total
     * count.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(Event<?> event) {
        events.add(event.getData());
    }

    @Before
    public void setUp() {
        backend = TestSupport.login(TestSupport.MANAGER);
        // 90 * 60_000 = 5,400,000 ms before now. This one timestamp serves as start, remind,
        // message and track point time.
        long start = System.currentTimeMillis() - 90 * 60_000L;
        backend.merge("{alerts:[{jobId:'j1',projectId:'p1',name:'张三',personId:'2001',postName:'保洁',ruleType:0,level:1,status:0,"
                + "startTime:" + start + ",endTime:0,remindTime:" + start + ",msgTime:" + start + ",trackPropertyResponses:["
                + "{resourceName:'东门',latitude:30.27,longitude:120.15,resourceType:0,deviceTimestamp:" + start + "}]}]}");
        // Registered after the seed is merged and unregistered in tearDown, because the default
        // EventBus outlives a single test.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void ignoringFromTheDetailSendsTheNoteAndShowsTheAlertHandled() {
        // as a realtime alert row on the home screen opens it
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class)
                .putExtra("jobId", "j1").putExtra("isHistory", false);
        EventDetailActivity detail = Robolectric.buildActivity(EventDetailActivity.class, open).setup().get();
        TestSupport.waitFor(() -> TestSupport.showsText(detail.textName, "张三"));
        // ruleType 0 gives the 出界 title and path caption.
        assertEquals("出界", detail.textTitle.getText().toString());
        assertEquals("出界路径", detail.textDescLeft.getText().toString());
        assertEquals(View.VISIBLE, detail.layoutDealButton.getVisibility());
        // The notice dialog explains the 出界 rule in its textContent.
        TestSupport.click(detail.findViewById(R.id.layoutEventNotice));
        assertTrue(TestSupport.showsText(ShadowDialog.getLatestDialog().findViewById(R.id.textContent),
                "当检测到人员离开小区超过规则时间，则会触发出界告警事件。"));

        // With status 0 the deal button leads to MessageIgnoreActivity.
        TestSupport.click(detail.findViewById(R.id.layoutDealButton));
        Intent ignore = shadowOf(detail).getNextStartedActivity();
        assertEquals(MessageIgnoreActivity.class.getName(), ignore.getComponent().getClassName());
        MessageIgnoreActivity screen = Robolectric.buildActivity(MessageIgnoreActivity.class, ignore).setup().get();
        // Confirming waits until SPHelper holds the nickname, and the stored handleUser is then
        // checked as 王经理.
        TestSupport.waitFor(() -> !TextUtils.isEmpty(SPHelper.getNickname()));
        ((EditText) screen.findViewById(R.id.editInfo)).setText("误报");
        TestSupport.click(screen.findViewById(R.id.textConfirm));
        // The screen finishes once the ignore request has completed.
        TestSupport.waitFor(screen::isFinishing);

        JsonObject alert = backend.find("alerts", "jobId", "j1");
        // An ignore stores status 2, the handler's name and the typed note as message.
        assertEquals("2", Backend.str(alert, "status"));
        assertEquals("王经理", Backend.str(alert, "handleUser"));
        assertEquals("误报", Backend.str(alert, "message"));
        // The first collected event is a MessageCountEvent whose count reads 10.
        assertEquals("10", ((MessageCountEvent) events.get(0)).getMessageCount());

        // Simulates the ignore screen returning OK. The detail reloads, shows the note with status
        // 已忽略 and hides the deal button.
        shadowOf(detail).receiveResult(ignore, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> TestSupport.showsText(detail.layoutDealInfo, "误报"));
        assertEquals("已忽略", detail.textEventStatus.getText().toString());
        assertEquals(View.GONE, detail.layoutDealButton.getVisibility());
    }

    @Test
    public void theRuleNoticeWaitsForTheDetail() throws Exception {
        // Going offline makes the detail load fail, which shows up as a toast.
        FormSteps.goOffline();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class)
                .putExtra("jobId", "j1").putExtra("isHistory", false);
        EventDetailActivity detail = Robolectric.buildActivity(EventDetailActivity.class, open).setup().get();
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > 0);
        // With no detail loaded, tapping the notice opens no EventDetailNoticeDialog, and the
        // screen stays open.
        TestSupport.click(detail.findViewById(R.id.layoutEventNotice));
        assertFalse(ShadowDialog.getLatestDialog() instanceof EventDetailNoticeDialog);
        assertFalse(detail.isFinishing());
    }

    @Test
    public void handlingFromAPushNeedsANoteAndSendsTheChosenLevel() {
        // as MainNewActivity opens a pushed alert
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class)
                .putExtra("jobId", "j1").putExtra("isHistory", false);
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, open).setup().get();
        TestSupport.waitFor(() -> TestSupport.showsText(detail.findViewById(R.id.textType), "出界"));
        // Level 1 is shown as 中.
        assertTrue(TestSupport.showsText(detail.findViewById(R.id.textLevel), "中"));

        // From the push detail the confirm button starts MessageDealResultActivity, not the ignore
        // screen.
        TestSupport.click(detail.findViewById(R.id.textConfirm));
        Intent deal = shadowOf(detail).getNextStartedActivity();
        assertEquals(MessageDealResultActivity.class.getName(), deal.getComponent().getClassName());
        MessageDealResultActivity screen = Robolectric.buildActivity(MessageDealResultActivity.class, deal).setup().get();
        TestSupport.waitFor(() -> !TextUtils.isEmpty(SPHelper.getNickname()));
        // An empty note is refused with a toast, and the stored alert keeps status 0.
        TestSupport.click(screen.findViewById(R.id.textConfirm));
        assertEquals("请输入处理说明", ShadowToast.getTextOfLatestToast());
        assertEquals("0", Backend.str(backend.find("alerts", "jobId", "j1"), "status"));

        TestSupport.click(screen.findViewById(R.id.layoutSelectDealLevel));
        // Tab 1 of the level dialog selects 严重, which is sent as dealLevel 1.
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.textSelectTab1));
        assertTrue(TestSupport.showsText(screen.findViewById(R.id.textDealLevel), "严重"));
        ((EditText) screen.findViewById(R.id.editInfo)).setText("已劝返");
        TestSupport.click(screen.findViewById(R.id.textConfirm));
        TestSupport.waitFor(screen::isFinishing);
        JsonObject alert = backend.find("alerts", "jobId", "j1");
        // Handling stores status 1, unlike the status 2 of an ignore.
        assertEquals("1", Backend.str(alert, "status"));
        assertEquals("已劝返", Backend.str(alert, "message"));
        assertEquals("1", Backend.str(alert, "dealLevel"));
        // Exactly one event was posted during this test.
        assertEquals(1, events.size());

        // After RESULT_OK the push detail reloads and shows the note under 处理结果.
        shadowOf(detail).receiveResult(deal, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> TestSupport.showsText(detail.findViewById(R.id.textDealResult), "已劝返"));
        assertTrue(TestSupport.showsText(detail.findViewById(R.id.textDealType), "处理结果"));
    }
}
