// Stand-in for Android-PickerView (not served): a date/time picker with one wheel per field that
// setType switches on (year, month, day, hour, minute, second), kept inside the range from
// setRangDate, with a cancel / title / submit bar; submit hands the chosen Date to the listener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Each field gets a platform NumberPicker, where the library draws its own wheel views with their
 * own scrolling and styling; this constructor takes every setting directly, where the library's
 * takes a single options object.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Calendar date;
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar date,
                          Calendar start, Calendar end, String[] labels, String title, String cancelText,
                          String submitText, boolean outSideCancelable) {
        super(context, outSideCancelable);
        this.date = (Calendar) date.clone();
        this.start = start;
        this.end = end;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = barText(bar, cancelText, Gravity.START);
        barText(bar, title, Gravity.CENTER);
        TextView submit = barText(bar, submitText, Gravity.END);
        root.addView(bar);
        LinearLayout row = new LinearLayout(context);
        root.addView(row);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!type[i]) {
                continue;
            }
            final int field = FIELDS[i];
            final String label = labels == null ? "" : labels[i];
            wheels[i] = addWheel(row);
            wheels[i].setFormatter(v -> String.format("%02d", field == Calendar.MONTH ? v + 1 : v) + label);
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> set(field, newVal));
        }
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            dismiss();
            listener.onTimeSelect(this.date.getTime(), v);
        });
        setContentView(root);
        set(Calendar.YEAR, date.get(Calendar.YEAR));
    }

    private static TextView barText(LinearLayout bar, String text, int gravity) {
        TextView view = new TextView(bar.getContext());
        view.setText(text);
        view.setGravity(gravity);
        view.setPadding(32, 24, 32, 24);
        bar.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    /** Sets one field (the day is kept within the new month), clamps to the range, redraws the wheels. */
    private void set(int field, int value) {
        int day = date.get(Calendar.DAY_OF_MONTH);
        if (field != Calendar.DAY_OF_MONTH) {
            date.set(Calendar.DAY_OF_MONTH, 1);
        }
        date.set(field, value);
        if (field != Calendar.DAY_OF_MONTH) {
            date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        if (date.before(start)) {
            date.setTimeInMillis(start.getTimeInMillis());
        }
        if (date.after(end)) {
            date.setTimeInMillis(end.getTimeInMillis());
        }
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int min = atStart ? start.get(FIELDS[i]) : date.getActualMinimum(FIELDS[i]);
            int max = atEnd ? end.get(FIELDS[i]) : date.getActualMaximum(FIELDS[i]);
            if (wheels[i] != null) {
                setRange(wheels[i], min, max, null, date.get(FIELDS[i]));
            }
            atStart &= date.get(FIELDS[i]) == min;
            atEnd &= date.get(FIELDS[i]) == max;
        }
    }
}
