/*
 * Runs the picture grid adapter inside a real RecyclerView in a Robolectric activity and checks
 * what it draws and reports. With two pictures and a max of three, the grid shows the two pictures
 * plus an add cell, and taps reach the listener in order. A delete removes the picture from the
 * same list the test passed in. Once that list is filled back up to the max from outside, the add
 * cell is gone.
 */
package com.zenvavan.badge.picture_selector.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.zenvavan.badge.R;
import com.zenvavan.badge.widget.FullyGridLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The picture grid every photo form uses (AddPicUtils keeps its file list parallel to the grid's). */
@RunWith(RobolectricTestRunner.class)
public class GridImageAdapterTest {

    @Test
    public void addCellShowsUntilFullAndDeleteRemovesFromTheCallersList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        // The listener only logs its calls, so a single list comparison checks both their order
        // and the position that was deleted.
        GridImageAdapter adapter = new GridImageAdapter(activity, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                calls.add("add");
            }

            @Override
            public void onDeletePic(int position) {
                calls.add("delete " + position);
            }
        });
        List<LocalMedia> selectList = new ArrayList<>();
        selectList.add(media("/a.png"));
        selectList.add(media("/b.png"));
        // The test reads selectList itself later, so the delete must act on this very list for the
        // size check to pass.
        adapter.setList(selectList);
        adapter.setSelectMax(3);
        RecyclerView recyclerView = new RecyclerView(activity);
        // Three columns fit two pictures and the add cell in one row, so all three cells are laid
        // out as children.
        recyclerView.setLayoutManager(new FullyGridLayoutManager(activity, 3, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        // Idling the main looper runs the layout pass; before it the RecyclerView has no bound
        // children to count.
        shadowOf(Looper.getMainLooper()).idle();

        // two pictures and the add cell, which has no delete mark
        assertEquals(3, recyclerView.getChildCount());
        // Two pictures under a max of three leave room for one more, so the add cell sits at index
        // 2.
        assertEquals(View.INVISIBLE, recyclerView.getChildAt(2).findViewById(R.id.imageDelete).getVisibility());
        recyclerView.getChildAt(2).findViewById(R.id.imagePic).performClick();
        // The add cell is tapped first, then the delete mark of "/a.png" at index 0, which fixes
        // the expected order in calls.
        recyclerView.getChildAt(0).findViewById(R.id.imageDelete).performClick();
        assertEquals(List.of("add", "delete 0"), calls);
        assertEquals(1, selectList.size());
        assertEquals("/b.png", selectList.get(0).getPath());

        // full: no add cell
        selectList.add(media("/c.png"));
        // The list is now b, c and d: three items, equal to the max, so no add cell is expected.
        selectList.add(media("/d.png"));
        // The list changed outside the adapter, so the grid is only redrawn after this notify and
        // the next idle.
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, recyclerView.getChildCount());
        // A visible delete mark shows index 2 is now a picture, not the add cell.
        assertEquals(View.VISIBLE, recyclerView.getChildAt(2).findViewById(R.id.imageDelete).getVisibility());
    }

    private static LocalMedia media(String path) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        return media;
    }
}
