// Stand-in for TimePickerWithSeconds (not served): an AlertDialog with hour/minute/second wheels
// (always 24-hour) that reports the chosen time when its positive button is pressed.
package com.ikovac.timepickerwithseconds;

import android.app.AlertDialog;
import android.content.Context;

public class MyTimePickerDialog extends AlertDialog {

    public MyTimePickerDialog(Context context, OnTimeSetListener callBack, int hourOfDay, int minute, int second,
                              boolean is24HourView) {
        super(context);
        TimePicker picker = new TimePicker(context, hourOfDay, minute, second);
        setView(picker);
        setButton(BUTTON_POSITIVE, context.getText(android.R.string.ok), (dialog, which) ->
                callBack.onTimeSet(picker, picker.hour.getValue(), picker.minute.getValue(), picker.second.getValue()));
        setButton(BUTTON_NEGATIVE, context.getText(android.R.string.cancel), (dialog, which) -> { });
    }

    public interface OnTimeSetListener {
        void onTimeSet(TimePicker view, int hourOfDay, int minute, int seconds);
    }
}
