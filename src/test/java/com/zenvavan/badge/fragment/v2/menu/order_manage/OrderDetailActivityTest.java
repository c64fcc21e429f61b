/*
 * Opens OrderDetailActivity for a finished order merged into the test Backend, passing its stored
 * record as the OrderBean extra, and checks the names, place, problem item, photo lists and voice
 * block it shows.
 */
package com.zenvavan.badge.fragment.v2.menu.order_manage;

import static com.zenvavan.badge.TestSupport.showsText;
import static com.zenvavan.badge.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.fragment.v2.menu.FormSteps;
import com.zenvavan.badge.fragment.v2.menu.cleaner_order.bean.OrderBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** A finished order's detail, as FinishOrderFragment opens it: the report's and the completion's photos, the voice note. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @Test
    public void finishedOrderShowsItsPhotosAndVoice() {
        Backend backend = TestSupport.login(TestSupport.MANAGER);
        // The photo and voice URLs point at the backend's own file path, so the screen fetches
        // them from it.
        String file = backend.url() + "file/1/";
        // Order 9 has status 2, one report photo, two completion photos and a voiceUrl, which are
        // the counts checked below.
        backend.merge("{\"orders\":[{\"id\":9,\"projectId\":\"p1\",\"positionName\":\"1幢1单元2层\",\"problemItems\":\"异味\",\"orderStatus\":2,"
                + "\"orderProducerName\":\"王经理\",\"orderConsumerName\":\"张三\",\"produceTime\":\"2025-06-10 09:00:00\","
                + "\"consumeTime\":\"2025-06-10 09:30:00\",\"completeTime\":\"2025-06-10 10:00:00\",\"voiceUrl\":\"" + file + "v.amr\","
                + "\"producerPhotoUrls\":[\"" + file + "a.png\"],\"consumerPhotoUrls\":[\"" + file + "b.png\",\"" + file + "c.png\"]}]}");
        OrderBean row = Backend.GSON.fromJson(backend.find("orders", "id", 9), OrderBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderBean", row);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();

        View root = detail.findViewById(android.R.id.content);
        // Waits for the handler's name before the other texts are checked, as the screen may fill
        // them after setup returns.
        waitFor(() -> showsText(root, "张三"));
        assertTrue(showsText(root, "1幢1单元2层"));
        assertTrue(showsText(root, "异味"));
        // One row for the single producerPhotoUrls entry here, and two rows for consumerPhotoUrls
        // below.
        FormSteps.showsRows(detail.findViewById(R.id.recyclerPic), 1);
        FormSteps.showsRows(detail.findViewById(R.id.recyclerPicFinish), 2);
        // With voiceUrl set, the record block is expected to be visible.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layoutRecordInfo).getVisibility());
    }
}
