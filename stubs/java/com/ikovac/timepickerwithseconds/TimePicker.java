// Stand-in for TimePickerWithSeconds (not served): hour, minute and second wheels side by side.
package com.ikovac.timepickerwithseconds;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * The hour wheel always runs 0 to 23, where the library also offers 12-hour time.
 */
public class TimePicker extends LinearLayout {
    final NumberPicker hour;
    final NumberPicker minute;
    final NumberPicker second;

    TimePicker(Context context, int hourOfDay, int minuteValue, int secondValue) {
        super(context);
        hour = wheel(23, hourOfDay);
        minute = wheel(59, minuteValue);
        second = wheel(59, secondValue);
    }

    private NumberPicker wheel(int max, int value) {
        NumberPicker wheel = new NumberPicker(getContext());
        wheel.setMinValue(0);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        wheel.setFormatter(v -> String.format("%02d", v));
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }
}
