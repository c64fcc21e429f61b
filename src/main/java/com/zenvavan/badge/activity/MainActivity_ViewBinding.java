/*
 * Finds MainActivity's widgets in a view tree, assigns nine of them to the activity's fields, and
 * routes clicks on four views to the single onViewClicked handler. The constructor performs every
 * lookup in one pass and throws at the first view that is missing or of an unexpected type. unbind
 * clears the fields and listeners once, and calling it again throws. The view7f fields keep the
 * four clickable views so unbind can reach them, including layoutSelectMap, which has no activity
 * field.
 */
package com.zenvavan.badge.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View view7f080576;
    private View view7f080271;
    private View view7f080279;
    private View view7f08027c;

    public MainActivity_ViewBinding(MainActivity target) {
        // The decor view is the search root here, so the activity's layout must be set first or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        // textSearch is both a field and a click source, so it is found as a View, cast to
        // TextView for the field, and kept in view7f080576.
        View view = Utils.findRequiredView(source, R.id.textSearch, "field 'textSearch' and method 'onViewClicked'");
        target.textSearch = Utils.castView(view, R.id.textSearch, "field 'textSearch'", TextView.class);
        view7f080576 = view;
        // The debouncing listener ignores a click that arrives before the main thread re-enables
        // clicks after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textMap = Utils.findRequiredViewAsType(source, R.id.textMap, "field 'textMap'", TextView.class);
        target.textFloor = Utils.findRequiredViewAsType(source, R.id.textFloor, "field 'textFloor'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutSelectBuilding, "field 'layoutSelectBuilding' and method 'onViewClicked'");
        target.layoutSelectBuilding = Utils.castView(view, R.id.layoutSelectBuilding, "field 'layoutSelectBuilding'", LinearLayout.class);
        view7f080271 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textGarageArea = Utils.findRequiredViewAsType(source, R.id.textGarageArea, "field 'textGarageArea'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutSelectGarageArea, "field 'layoutSelectGarageArea' and method 'onViewClicked'");
        target.layoutSelectGarageArea = Utils.castView(view, R.id.layoutSelectGarageArea, "field 'layoutSelectGarageArea'", LinearLayout.class);
        view7f080279 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.editLayerPosition = Utils.findRequiredViewAsType(source, R.id.editLayerPosition, "field 'editLayerPosition'", EditText.class);
        // The cast to RecyclerView throws if the layout puts a different view type under this id.
        target.recyclerWifi = Utils.findRequiredViewAsType(source, R.id.recyclerWifi, "field 'recyclerWifi'", RecyclerView.class);
        // layoutSelectMap has only a click binding, so onViewClicked must identify it from the
        // view it receives.
        view = Utils.findRequiredView(source, R.id.layoutSelectMap, "method 'onViewClicked'");
        view7f08027c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind call fail at the check above.
        this.target = null;

        target.mTitleBar = null;
        target.textSearch = null;
        target.textMap = null;
        target.textFloor = null;
        target.layoutSelectBuilding = null;
        target.textGarageArea = null;
        target.layoutSelectGarageArea = null;
        target.editLayerPosition = null;
        target.recyclerWifi = null;

        // Detaching each listener releases the anonymous listener and, with it, the captured
        // activity from the view.
        view7f080576.setOnClickListener(null);
        view7f080576 = null;
        view7f080271.setOnClickListener(null);
        view7f080271 = null;
        view7f080279.setOnClickListener(null);
        view7f080279 = null;
        view7f08027c.setOnClickListener(null);
        view7f08027c = null;
    }
}
