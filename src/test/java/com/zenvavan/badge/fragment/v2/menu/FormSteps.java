package com.zenvavan.badge.fragment.v2.menu;

import static com.zenvavan.badge.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import backend.Backend;
import me.kareluo.imaging.IMGEditActivity;

/** Steps the inspection, patrol and order screens' tests share: taps, list rows, a photo from the picker, the image editor, no network. */
public final class FormSteps {

    /** Two cleaners of project p1 and its space tree: 1幢 1单元 1层/2层, the garage 地下车库 A区, the public area 中心广场 喷泉. */
    private static final String PEOPLE_AND_PLACES = """
            {"persons": [{"projectId": "p1", "userId": 2001, "name": "张三"}, {"projectId": "p1", "userId": 2003, "name": "王五"}],
             "spaceTrees": [{"id": "p1", "projectId": "p1", "children": [
               {"id": "s200", "resourceType": 200, "resourceName": "房屋", "children": [{"id": "b1", "resourceName": "1幢", "children": [
                 {"id": "b1u1", "resourceName": "1单元", "children": [
                   {"id": "b1u1f1", "resourceType": 15, "resourceName": "1层"}, {"id": "b1u1f2", "resourceType": 15, "resourceName": "2层"}]}]}]},
               {"id": "s17", "resourceType": 17, "resourceName": "车库", "children": [{"id": "g1", "resourceType": 128, "resourceName": "地下车库",
                 "children": [{"id": "g1-a", "resourceName": "A区"}]}]},
               {"id": "s201", "resourceType": 201, "resourceName": "公区", "children": [{"id": "pa1", "resourceType": 4, "resourceName": "中心广场",
                 "children": [{"id": "pa1-1", "resourceName": "喷泉"}]}]}]}]}
            """;

    private FormSteps() {
    }

    /** The project's people and places as these tests expect them, in place of those the seeds hold. */
    public static void peopleAndPlaces(Backend backend) {
        backend.table("persons").clear();
        backend.table("spaceTrees").clear();
        backend.merge(PEOPLE_AND_PLACES);
    }

    /**
     * The picker the screen opened, or opens on a tap of the photo grid's add cell. The picker ignores a start
     * within 800 ms of the last one, so the tap is repeated until it opens.
     */
    public static ShadowActivity.IntentForResult openPicker(Activity activity, RecyclerView grid) throws Exception {
        ShadowActivity screen = shadowOf(activity);
        ShadowActivity.IntentForResult picker = nextPicker(screen);
        for (int i = 0; picker == null && i < 20; i++) {
            showsRows(grid, grid.getAdapter().getItemCount());
            View last = grid.getChildAt(grid.getChildCount() - 1);
            last.findViewById(R.id.imagePic).performClick();
            picker = nextPicker(screen);
            if (picker == null) {
                Thread.sleep(100);
            }
        }
        return picker;
    }

    /** Answers the picker (opened by the screen or by the add cell) with a small real photo. */
    public static void takePhoto(Activity activity, RecyclerView grid) throws Exception {
        ShadowActivity.IntentForResult picker = openPicker(activity, grid);
        File photo = File.createTempFile("camera", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", photo);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setRealPath(photo.getPath());
        media.setMimeType("image/png");
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    /**
     * Taps a view and runs what the tap posted: ButterKnife's clicks stay disabled until its posted re-enable
     * runs, also for the tests after this one.
     */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the list shows this many rows, letting frames pass so that it is laid out. */
    public static void showsRows(RecyclerView list, int rows) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.getChildCount() == rows;
        });
    }

    /** Taps a list's row once the list is laid out with its current data. */
    public static void tapRow(RecyclerView list, int row) {
        tap(TestSupport.row(list, row));
    }

    /** Waits until Luban has compressed the photos handed to it and its results have reached the screen. */
    public static void compressed() {
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("luban")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next start for the picker's request code 188, passing over others (the permission requests). */
    private static ShadowActivity.IntentForResult nextPicker(ShadowActivity screen) {
        ShadowActivity.IntentForResult started;
        while ((started = screen.getNextStartedActivityForResult()) != null && started.requestCode != 188) {
            // a permission request
        }
        return started;
    }

    /** Runs the image editor the screen started for its photo (it saves the photo) and hands its result back. */
    public static void editPhoto(Activity activity) {
        ShadowActivity screen = shadowOf(activity);
        waitFor(() -> screen.peekNextStartedActivityForResult() != null);
        Intent editor = screen.getNextStartedActivityForResult().intent;
        assertEquals(IMGEditActivity.class.getName(), editor.getComponent().getClassName());
        Activity edit = Robolectric.buildActivity(IMGEditActivity.class, editor).create().get();
        screen.receiveResult(editor, shadowOf(edit).getResultCode(), null);
    }

    /** The backend stops answering, as with no network, until the next TestSupport.backend(). */
    public static void goOffline() throws Exception {
        String url = Backend.start().url();
        try (InputStream in = new URL(url + "backend/stop").openStream()) {
            in.readAllBytes();
        } catch (IOException e) {
            // it may close before its reply is read
        }
        URI uri = URI.create(url);
        waitFor(() -> {
            try (Socket s = new Socket(uri.getHost(), uri.getPort())) {
                return false;
            } catch (ConnectException e) {
                return true;
            } catch (Exception e) {
                return false;
            }
        });
    }
}
