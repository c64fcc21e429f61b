/*
 * Drives the spot-order detail, spot commit and reform screens under Robolectric against the
 * backend returned by a manager login. Each test builds the screen's Intent from the backend's
 * stored row, as the list would, then works the screen with FormSteps taps and photo steps. It
 * waits for the screen to finish and reads the changed rows back from the backend, or reads the
 * refusal toast. For refusals it also checks that the stored status did not move. The backend
 * field belongs to the test instance, and JUnit makes a new instance for each test method, so
 * every test starts from a fresh login.
 */
package com.zenvavan.badge.fragment.v2.menu.spot_check;

import static com.zenvavan.badge.TestSupport.waitFor;
import static com.zenvavan.badge.TestSupport.waitForFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.fragment.v2.menu.FormSteps;
import com.zenvavan.badge.fragment.v2.menu.spot_check.bean.OrderSpotBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Spot checks (部位 / 标准 tabs, an item's watermarked photos) and reform orders, as SpotCheckFragment opens them. */
@RunWith(RobolectricTestRunner.class)
public class SpotOrderTest {

    /**
     * Set when the instance is built, so the login comes before any helper below can ask it for
     * rows.
     */
    private Backend backend = TestSupport.login(TestSupport.MANAGER);

    /** The list row SpotCheckFragment passes as "spotBean". */
    private Intent open(Class<? extends Activity> screen, String id) {
        // Reads the stored row into an OrderSpotBean with the backend's own Gson, so the extra
        // carries the same fields the list row would; putExtra takes the bean only because it is
        // Serializable or Parcelable.
        OrderSpotBean row = Backend.GSON.fromJson(backend.find("spotOrders", "id", id), OrderSpotBean.class);
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("spotBean", row);
    }

    /** Opens the spot order and taps 抽检 on the first item of the given tab; returns the commit screen it starts. */
    private SpotOrderCommitActivity commitScreen(int tab) {
        // Always uses spot order s1; both of its tabs are expected to hold exactly one item, so
        // row 0 is the only candidate.
        SpotOrderDetailActivity detail = Robolectric.buildActivity(SpotOrderDetailActivity.class, open(SpotOrderDetailActivity.class, "s1")).setup().get();
        // The tabs are counted only after detailBean is set, that is once the detail has loaded;
        // checking earlier could see an empty TabLayout.
        waitFor(() -> detail.detailBean != null);
        assertEquals(2, detail.tabLayout.getTabCount());
        detail.tabLayout.getTabAt(tab).select();
        // Tab 0 shows the position list and tab 1 the standard list; each lives on its own page.
        int page = tab == 0 ? R.id.recyclerPosition : R.id.recyclerStandard;
        // A page's RecyclerView appears only after the selected tab has been laid out, so the test
        // waits for frames rather than looking it up right away.
        waitForFrames(() -> detail.findViewById(page) != null);
        RecyclerView list = detail.findViewById(page);
        FormSteps.showsRows(list, 1);
        FormSteps.tap(list.getChildAt(0).findViewById(R.id.textCheck));
        // 抽检 starts the commit screen for a result, so the Intent comes from the
        // started-for-result queue, and the commit activity is built with that same Intent.
        Intent started = shadowOf(detail).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(SpotOrderCommitActivity.class, started).setup().get();
    }

    @Test
    public void positionItemPhotoIsUploadedAndSubmitted() throws Exception {
        SpotOrderCommitActivity commit = commitScreen(0);
        assertEquals("1幢1单元1层", ((TextView) commit.findViewById(R.id.textPositionInfo)).getText().toString());
        // The photo goes through the recyclerPick grid as a user would add it; the wait below
        // holds until the adapter has the one picked image.
        FormSteps.takePhoto(commit, commit.findViewById(R.id.recyclerPick));
        waitFor(() -> commit.gridImageAdapter.getData().size() == 1);
        FormSteps.tap(commit.findViewById(R.id.textConfirm));
        // The backend is read only after the screen finishes, because finishing follows a
        // successful submit.
        waitFor(commit::isFinishing);

        JsonObject item = backend.find("spotItems", "itemId", "item1");
        assertEquals(1, item.get("itemStatus").getAsInt());
        // The stored URL must lie under the backend's file/ path, which shows the photo was
        // uploaded before the item was submitted.
        assertTrue(item.get("photoUrlList").getAsJsonArray().get(0).getAsString().startsWith(backend.url() + "file/"));
        assertEquals(Activity.RESULT_OK, shadowOf(commit).getResultCode());
    }

    @Test
    public void commitNeedsTheStandardsNumberOfPhotos() throws Exception {
        SpotOrderCommitActivity commit = commitScreen(1);
        // The standard tab's item asks for two photos, so one photo must still be refused.
        assertEquals("要求2张", ((TextView) commit.findViewById(R.id.textMinPicNumber)).getText().toString());
        FormSteps.tap(commit.findViewById(R.id.textConfirm));
        // With no photo the confirm stops at the first check, before any count is compared.
        assertEquals("请先上传照片", ShadowToast.getTextOfLatestToast());

        FormSteps.takePhoto(commit, commit.findViewById(R.id.recyclerPick));
        waitFor(() -> commit.gridImageAdapter.getData().size() == 1);
        FormSteps.tap(commit.findViewById(R.id.textConfirm));
        assertEquals("请至少上传2张照片", ShadowToast.getTextOfLatestToast());
        // Both refused confirms leave item2 at status 0, so neither reached the backend.
        assertEquals(0, backend.find("spotItems", "itemId", "item2").get("itemStatus").getAsInt());
    }

    @Test
    public void reformOrderPhotoAndDescriptionAreSubmitted() throws Exception {
        ReformOrderDetailActivity reform = Robolectric.buildActivity(ReformOrderDetailActivity.class, open(ReformOrderDetailActivity.class, "s2")).setup().get();
        TextView desc = reform.findViewById(R.id.textReformDesc);
        // The description shows once the reform order has loaded; confirming earlier could test an
        // empty screen.
        waitFor(() -> "大堂地面有污渍".contentEquals(desc.getText()));
        FormSteps.tap(reform.findViewById(R.id.textConfirm));
        assertEquals("请先上传照片", ShadowToast.getTextOfLatestToast());

        FormSteps.takePhoto(reform, reform.findViewById(R.id.recyclerPick));
        waitFor(() -> reform.gridImageAdapter.getData().size() == 1);
        ((TextView) reform.findViewById(R.id.editSuggestion)).setText("已拖地");
        FormSteps.tap(reform.findViewById(R.id.textConfirm));
        waitFor(reform::isFinishing);

        JsonObject order = backend.find("spotOrders", "id", "s2");
        // A status of 1 and one stored photo URL show that photo and text were sent in a single
        // submit.
        assertEquals(1, order.get("status").getAsInt());
        assertEquals("已拖地", order.get("rectifyDescribe").getAsString());
        assertEquals(1, order.get("photoUrlList").getAsJsonArray().size());
    }
}
