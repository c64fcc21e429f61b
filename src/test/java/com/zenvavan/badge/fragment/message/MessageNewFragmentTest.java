/*
 * Tests the history fragment's two MessageTabFragment pages, pending (messageType 0) and handled
 * (messageType 1), which load one day at a time with paging. setUp seeds 21 open alerts today one
 * minute apart, one handled alert today and one open alert yesterday. start opens the main screen,
 * taps the message tab and waits until both pages hold their first answers: 20 pending and 1
 * handled. page finds a page by its messageType argument, and who reads the name shown on a row.
 * The tests scroll for the next page, step days, open a detail, pull to refresh, and retry a page
 * load that failed offline.
 */
package com.zenvavan.badge.fragment.message;

import static com.zenvavan.badge.TestSupport.waitForFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.activity.MainNewActivity;
import com.zenvavan.badge.activity.MainNewActivityTest;
import com.zenvavan.badge.fragment.v2.menu.FormSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.time.ZoneId;

import backend.Backend;

/** The history of events on the 历史事件 tab, 待处理 and 已处理, day by day. */
@RunWith(RobolectricTestRunner.class)
public class MessageNewFragmentTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.login(TestSupport.MANAGER);
        // 21 open alerts today, one handled; one open yesterday
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + 3600000;
        StringBuilder alerts = new StringBuilder();
        for (int i = 1; i <= 21; i++) {
            alerts.append(alert("a" + i, "保洁" + i, 0, today + i * 60000)).append(",");
        }
        // h1 with status 2 is the only handled alert. y1 is open but a day earlier.
        alerts.append(alert("h1", "张三", 2, today)).append(",").append(alert("y1", "李四", 0, today - 86400000));
        backend.merge("{\"alerts\":[" + alerts + "]}");
    }

    @Test
    public void pendingAndHandledByDayWithPagesAndDetail() {
        MessageNewFragment history = start();
        MessageTabFragment pending = page(history, 0), handled = page(history, 1);
        // The first page holds 20 of the 21 open alerts.
        assertEquals(20, pending.recyclerMessage.getAdapter().getItemCount());
        assertEquals("张三", who(handled, 0));

        // the next page, then nothing more (scrolled to the end once laid out)
        TestSupport.row(pending.recyclerMessage, 0);
        pending.recyclerMessage.scrollBy(0, 100000);
        // The scroll fetches the second page with the 21st alert. The wait also needs position 19
        // bound so the next scroll really reaches the end.
        waitForFrames(() -> pending.recyclerMessage.getAdapter().getItemCount() == 21
                && pending.recyclerMessage.findViewHolderForAdapterPosition(19) != null);
        // A further scroll at the end asks for more and gets the all-loaded toast.
        pending.recyclerMessage.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("数据已全部加载", ShadowToast.getTextOfLatestToast());

        // the day before: 李四 still open, nothing handled
        TestSupport.click(history.layout_reduce_one_day);
        // Yesterday has only y1 pending and nothing handled, so the handled page shows its empty
        // layout.
        waitForFrames(() -> pending.recyclerMessage.getAdapter().getItemCount() == 1
                && handled.layoutNoMessage.getVisibility() == View.VISIBLE);
        assertEquals("李四", who(pending, 0));
        assertTrue(history.layout_add_one_day.isEnabled());
        TestSupport.click(history.layout_add_one_day);
        // Returning to today disables the forward step at once, before the reload finishes.
        assertFalse(history.layout_add_one_day.isEnabled());
        waitForFrames(() -> pending.recyclerMessage.getAdapter().getItemCount() == 20
                && handled.recyclerMessage.getAdapter().getItemCount() == 1);

        // a row opens its detail; handled there, both tabs reload on return
        TestSupport.click(TestSupport.row(pending.recyclerMessage, 0));
        ShadowActivity.IntentForResult detail = shadowOf(history.getActivity()).getNextStartedActivityForResult();
        assertEquals(EventDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        // a21 has the latest start time and comes first, so rows run newest first. The extra marks
        // the detail as opened from history.
        assertEquals("a21", detail.intent.getStringExtra("jobId"));
        assertTrue(detail.intent.getBooleanExtra("isHistory", false));
        // The stored alert is set to handled, as a handling in the detail would, before the result
        // comes back.
        backend.find("alerts", "jobId", "a21").addProperty("status", 2);
        shadowOf(history.getActivity()).receiveResult(detail.intent, Activity.RESULT_OK, null);
        // Both pages reload: handled grows to 2, and 保洁20 moves to the top of pending.
        waitForFrames(() -> handled.recyclerMessage.getAdapter().getItemCount() == 2);
        waitForFrames(() -> "保洁20".equals(who(pending, 0)));
    }

    @Test
    public void pullingDownReloadsTheTab() {
        MessageNewFragment history = start();
        MessageTabFragment handled = page(history, 1);
        backend.find("alerts", "jobId", "a1").addProperty("status", 2);
        // The refresh listener is private, so it is read by reflection and called as a pull
        // gesture would.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(handled.refreshMessageLayout, "mListener");
        pull.onRefresh();
        // a1 is now handled, so the handled page lists 2 rows, and the spinner stops afterwards.
        waitForFrames(() -> handled.recyclerMessage.getAdapter().getItemCount() == 2);
        assertFalse(handled.refreshMessageLayout.isRefreshing());
    }

    @Test
    public void aNextPageThatFailedComesWithTheNextTry() throws Exception {
        MessageNewFragment history = start();
        MessageTabFragment pending = page(history, 0);
        // Lays the rows out so the scroll below can reach the end and ask for the next page while
        // offline.
        TestSupport.row(pending.recyclerMessage, 0);
        FormSteps.goOffline();
        pending.recyclerMessage.scrollBy(0, 100000);
        // Waits until the layout's loading flag clears, meaning the failed next-page request has
        // come back.
        waitForFrames(() -> !(boolean) ReflectionHelpers.getField(pending.refreshMessageLayout, "loading"));
        Backend.start();
        // Scrolling up a little and back down triggers the next-page request again, now against
        // the restarted backend.
        pending.recyclerMessage.scrollBy(0, -100);
        pending.recyclerMessage.scrollBy(0, 100000);
        // 21 rows show that the page which failed is fetched on the retry and not skipped.
        waitForFrames(() -> pending.recyclerMessage.getAdapter().getItemCount() == 21);
    }

    /**
     * endTime is set 600,000 ms (10 min) after start.
     */
    private static String alert(String jobId, String name, int status, long startTime) {
        return "{\"projectId\":\"p1\",\"jobId\":\"" + jobId + "\",\"name\":\"" + name + "\",\"ruleType\":0,\"status\":"
                + status + ",\"startTime\":" + startTime + ",\"endTime\":" + (startTime + 600000) + "}";
    }

    /**
     * The 历史事件 tab as tapped once the main screen has its project, when both pages have their first answers
     * (as the first tab, the project's arrival would reload pages whose first load may still be under way).
     */
    private static MessageNewFragment start() {
        MainNewActivity main = MainNewActivityTest.start("人员,历史事件");
        // Waits for the project before tapping the tab, so that the project's arrival cannot
        // reload pages whose first load is still running.
        waitForFrames(() -> main.isProjectSelected);
        TestSupport.click(main.findViewById(R.id.layoutMessage));
        // The fragment is looked up by its tag once the tab tap has added it.
        MessageNewFragment history = (MessageNewFragment) main.getSupportFragmentManager().findFragmentByTag("MessageNewFragment");
        waitForFrames(() -> page(history, 0) != null && page(history, 1) != null
                && page(history, 0).recyclerMessage.getAdapter().getItemCount() == 20
                && page(history, 1).recyclerMessage.getAdapter().getItemCount() == 1);
        return history;
    }

    private static MessageTabFragment page(MessageNewFragment history, int type) {
        for (Fragment f : history.getChildFragmentManager().getFragments()) {
            // Skips fragments that have no view yet and matches the messageType argument. When no
            // page matches it returns null, which start's wait tolerates.
            if (f instanceof MessageTabFragment && f.getView() != null && f.getArguments().getInt("messageType") == type) {
                return (MessageTabFragment) f;
            }
        }
        return null;
    }

    /** Whose alert a row shows ("name - 09:21 开始出界，持续10分。"). */
    private static String who(MessageTabFragment tab, int row) {
        String text = ((TextView) TestSupport.row(tab.recyclerMessage, row).findViewById(R.id.textName)).getText().toString();
        // Keeps the text before the first " - ", for example 张三 from "张三 - 09:21 …".
        return text.substring(0, text.indexOf(" - "));
    }
}
