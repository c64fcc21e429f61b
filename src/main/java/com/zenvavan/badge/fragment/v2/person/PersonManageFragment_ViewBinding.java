/*
 * Binds PersonManageFragment's viewPager and tabLayout fields from the inflated view by id,
 * throwing an error that names the field if a view is missing or has the wrong type.
 */
package com.zenvavan.badge.fragment.v2.person;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenvavan.badge.R;

public class PersonManageFragment_ViewBinding implements Unbinder {
  private PersonManageFragment target;

  public PersonManageFragment_ViewBinding(PersonManageFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    PersonManageFragment target = this.target;
    // Both fields are nulled on the first call; any later call throws because target was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
