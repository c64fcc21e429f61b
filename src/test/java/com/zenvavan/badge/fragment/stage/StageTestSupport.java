package com.zenvavan.badge.fragment.stage;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvavan.badge.TestSupport;

/** Taps and list rows for the tests of the 工作台 modules. */
public final class StageTestSupport {

    private StageTestSupport() {
    }

    /** A tap; the main looper then runs what it posted (ButterKnife lets the next tap through only then). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of a list row, laid out as the screen would, once the list has it. */
    public static View row(RecyclerView list, int position) {
        TestSupport.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
