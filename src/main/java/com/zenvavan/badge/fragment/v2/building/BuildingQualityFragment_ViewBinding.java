/*
 * Binds the views of BuildingQualityFragment's layout into the fragment's fields and sends clicks
 * on four of them to its onViewClicked method, then undoes both in unbind. The constructor looks
 * up each view by id in the given root view, so every id listed must exist in that layout with the
 * stated type. The four clickable views are also kept in private fields so that unbind can detach
 * their listeners. Build one instance per inflated view and call unbind once, when that view is
 * torn down.
 */
package com.zenvavan.badge.fragment.v2.building;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenvavan.badge.R;

public class BuildingQualityFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private BuildingQualityFragment target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor. The next three
   * fields serve the same purpose for the other clickable views.
   */
  private View view7f0802b7;

  private View view7f0802bb;

  private View view7f080274;

  private View view7f080209;

  public BuildingQualityFragment_ViewBinding(final BuildingQualityFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent or
    // the view has another type, so a mismatched layout fails here, at bind time.
    target.image_add_one_day = Utils.findRequiredViewAsType(source, R.id.image_add_one_day, "field 'image_add_one_day'", ImageView.class);
    // This view is both stored in a field and used as a click target. It is found once as a plain
    // View and then cast, and that same object gets the listener.
    view = Utils.findRequiredView(source, R.id.layout_add_one_day, "field 'layout_add_one_day' and method 'onViewClicked'");
    target.layout_add_one_day = Utils.castView(view, R.id.layout_add_one_day, "field 'layout_add_one_day'", RelativeLayout.class);
    view7f0802b7 = view;
    // The listener captures target, so a click on any of these views calls the fragment's
    // onViewClicked with the clicked view, which lets that method branch on the id. ButterKnife's
    // DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.image_reduce_one_day = Utils.findRequiredViewAsType(source, R.id.image_reduce_one_day, "field 'image_reduce_one_day'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_reduce_one_day, "field 'layout_reduce_one_day' and method 'onViewClicked'");
    target.layout_reduce_one_day = Utils.castView(view, R.id.layout_reduce_one_day, "field 'layout_reduce_one_day'", RelativeLayout.class);
    view7f0802bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
    target.recyclerBuilding = Utils.findRequiredViewAsType(source, R.id.recyclerBuilding, "field 'recyclerBuilding'", RecyclerView.class);
    target.layoutAllBuilding = Utils.findRequiredViewAsType(source, R.id.layoutAllBuilding, "field 'layoutAllBuilding'", LinearLayout.class);
    target.recyclerAllBuilding = Utils.findRequiredViewAsType(source, R.id.recyclerAllBuilding, "field 'recyclerAllBuilding'", RecyclerView.class);
    target.layoutSpecialBuilding = Utils.findRequiredViewAsType(source, R.id.layoutSpecialBuilding, "field 'layoutSpecialBuilding'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // The fragment has no fields for layoutSelectDate and layoutFloors, so they are looked up only
    // to attach the click handler.
    view = Utils.findRequiredView(source, R.id.layoutSelectDate, "method 'onViewClicked'");
    view7f080274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutFloors, "method 'onViewClicked'");
    view7f080209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuildingQualityFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views of a layout that is being
    // destroyed.
    target.image_add_one_day = null;
    target.layout_add_one_day = null;
    target.image_reduce_one_day = null;
    target.layout_reduce_one_day = null;
    target.textDate = null;
    target.recyclerBuilding = null;
    target.layoutAllBuilding = null;
    target.recyclerAllBuilding = null;
    target.layoutSpecialBuilding = null;
    target.viewPager = null;
    target.tabLayout = null;

    // Removing the listeners breaks the link from the views back to the fragment, which each
    // listener holds through its captured target.
    view7f0802b7.setOnClickListener(null);
    view7f0802b7 = null;
    view7f0802bb.setOnClickListener(null);
    view7f0802bb = null;
    view7f080274.setOnClickListener(null);
    view7f080274 = null;
    view7f080209.setOnClickListener(null);
    view7f080209 = null;
  }
}
