// Stand-in for IndicatorSeekBar (com.warkiz.widget, not served): the state handed to OnSeekChangeListener.onSeeking.
package com.warkiz.widget;

public class SeekParams {

    public int progress;

    SeekParams(int progress) {
        this.progress = progress;
    }
}
