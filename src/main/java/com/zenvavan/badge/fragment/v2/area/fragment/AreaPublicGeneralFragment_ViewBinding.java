/*
 * Binds the fragment's view fields and its map-info click handler from an inflated view, and
 * clears them again on unbind. The constructor looks up each required view by id and assigns it
 * straight into the fragment's package-visible fields, failing at once if a view is missing or of
 * the wrong type. Clicks on the map-info view go through a debouncing listener to onViewClicked.
 * unbind may run only once.
 */
package com.zenvavan.badge.fragment.v2.area.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AreaPublicGeneralFragment_ViewBinding implements Unbinder {

    private AreaPublicGeneralFragment target;

    /**
     * Kept so unbind can detach the click listener that the constructor set on this view.
     */
    private View textAreaMapInfoView;

    public AreaPublicGeneralFragment_ViewBinding(AreaPublicGeneralFragment target, View source) {
        this.target = target;

        target.textPublicKeyAreaCoverRate = Utils.findRequiredViewAsType(source, R.id.textPublicKeyAreaCoverRate, "field 'textPublicKeyAreaCoverRate'", TextView.class);
        target.layoutWorkInfo = Utils.findRequiredViewAsType(source, R.id.layoutWorkInfo, "field 'layoutWorkInfo'", LinearLayout.class);
        target.layoutAboutCleanDevice = Utils.findRequiredViewAsType(source, R.id.layoutAboutCleanDevice, "field 'layoutAboutCleanDevice'", LinearLayout.class);
        target.recyclerCleanDevice = Utils.findRequiredViewAsType(source, R.id.recyclerCleanDevice, "field 'recyclerCleanDevice'", RecyclerView.class);
        target.textAreaPublicDeathTime = Utils.findRequiredViewAsType(source, R.id.textAreaPublicDeathTime, "field 'textAreaPublicDeathTime'", TextView.class);
        target.layoutNoAreaPublicData = Utils.findRequiredViewAsType(source, R.id.layoutNoAreaPublicData, "field 'layoutNoAreaPublicData'", LinearLayout.class);
        target.refreshAreaPublicLayout = Utils.findRequiredViewAsType(source, R.id.refreshAreaPublicLayout, "field 'refreshAreaPublicLayout'", SmartRefreshLayout.class);
        target.recyclerAreaPublic = Utils.findRequiredViewAsType(source, R.id.recyclerAreaPublic, "field 'recyclerAreaPublic'", RecyclerView.class);
        target.layoutPersonWorkInfo = Utils.findRequiredViewAsType(source, R.id.layoutPersonWorkInfo, "field 'layoutPersonWorkInfo'", LinearLayout.class);
        target.recyclerPersonWorkInfo = Utils.findRequiredViewAsType(source, R.id.recyclerPersonWorkInfo, "field 'recyclerPersonWorkInfo'", RecyclerView.class);

        textAreaMapInfoView = Utils.findRequiredView(source, R.id.textAreaMapInfo, "method 'onViewClicked'");
        // The debouncing listener drops clicks that come too close together before passing them to
        // the fragment.
        textAreaMapInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AreaPublicGeneralFragment target = this.target;
        // A second unbind throws, since target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the fragment stops holding the old view tree once its view is
        // gone.
        target.textPublicKeyAreaCoverRate = null;
        target.layoutWorkInfo = null;
        target.layoutAboutCleanDevice = null;
        target.recyclerCleanDevice = null;
        target.textAreaPublicDeathTime = null;
        target.layoutNoAreaPublicData = null;
        target.refreshAreaPublicLayout = null;
        target.recyclerAreaPublic = null;
        target.layoutPersonWorkInfo = null;
        target.recyclerPersonWorkInfo = null;

        // The listener is removed because it captures the fragment, which would otherwise stay
        // reachable from the view.
        textAreaMapInfoView.setOnClickListener(null);
        textAreaMapInfoView = null;
    }
}
