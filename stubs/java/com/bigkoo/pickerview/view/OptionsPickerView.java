// Stand-in for Android-PickerView (not served): a 1-3 level options picker whose second and third
// wheels list the children of the entries selected before them. The app's custom layout is
// inflated and handed to its CustomListener; the wheels go into the layout's view tagged
// "optionspicker" (a horizontal LinearLayout), else in a row below the layout.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.Collections;
import java.util.List;

/**
 * Builds the dialog's view once in the constructor and refills the wheels from the stored lists on
 * every setPicker, setSelectOptions or wheel turn. With no layout resource it shows only the wheel
 * row, without the submit and cancel buttons of the library's default layout, so a choice is
 * reported only when the app itself calls returnData().
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener selectListener;
    private final OnOptionsSelectChangeListener changeListener;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final View content;
    private List<T> items1;
    private List<? extends List<T>> items2;
    private List<? extends List<? extends List<T>>> items3;

    public OptionsPickerView(Context context, OnOptionsSelectListener selectListener, int layoutRes,
                             CustomListener customListener, OnOptionsSelectChangeListener changeListener,
                             boolean outSideCancelable) {
        super(context, outSideCancelable);
        this.selectListener = selectListener;
        this.changeListener = changeListener;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        View custom = layoutRes == 0 ? null : LayoutInflater.from(context).inflate(layoutRes, root, false);
        View tagged = custom == null ? null : custom.findViewWithTag("optionspicker");
        ViewGroup row = tagged instanceof ViewGroup ? (ViewGroup) tagged : new LinearLayout(context);
        if (custom != null) {
            root.addView(custom);
        }
        if (row != tagged) {
            root.addView(row);
        }
        for (int i = 0; i < 3; i++) {
            final int level = i;
            wheels[i] = addWheel(row);
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                update(selected(0), level > 0 ? selected(1) : 0, level > 1 ? selected(2) : 0);
                if (changeListener != null) {
                    changeListener.onOptionsSelectChanged(selected(0), selected(1), selected(2));
                }
            });
        }
        content = root;
        setContentView(root);
        if (customListener != null && custom != null) {
            customListener.customLayout(custom);
        }
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items,
                          List<? extends List<? extends List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        update(0, 0, 0);
    }

    public void setSelectOptions(int option1) {
        update(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        update(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        update(option1, option2, option3);
    }

    /** Reports the current selection to the OnOptionsSelectListener. */
    public void returnData() {
        if (selectListener != null) {
            selectListener.onOptionsSelect(selected(0), selected(1), selected(2), content);
        }
    }

    private void update(int option1, int option2, int option3) {
        fill(0, items1, option1);
        fill(1, items2 == null ? null : childAt(items2, selected(0)), option2);
        fill(2, items3 == null ? null : childAt(childAt(items3, selected(0)), selected(1)), option3);
    }

    private static List<?> childAt(List<?> list, int index) {
        return index < list.size() ? (List<?>) list.get(index) : Collections.emptyList();
    }

    private void fill(int level, List<?> items, int selection) {
        wheels[level].setVisibility(items == null ? View.GONE : View.VISIBLE);
        if (items == null) {
            return;
        }
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            // Labels come from toString() through String.valueOf, while the library shows
            // getPickerViewText() for items that implement its IPickerViewData.
            names[i] = String.valueOf(items.get(i));
        }
        setRange(wheels[level], 0, names.length - 1, names, selection);
    }

    private int selected(int level) {
        return wheels[level].getVisibility() == View.VISIBLE ? wheels[level].getValue() : 0;
    }
}
