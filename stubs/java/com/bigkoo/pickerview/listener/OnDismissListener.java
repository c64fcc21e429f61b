// Stand-in for Android-PickerView (not served): told when a picker's dialog goes away.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
