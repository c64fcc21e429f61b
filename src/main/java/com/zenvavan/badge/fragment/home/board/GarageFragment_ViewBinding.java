/*
 * Looks up GarageFragment's five views by id and stores them in its fields when constructed;
 * unbind nulls the same fields, and a second unbind throws.
 */
package com.zenvavan.badge.fragment.home.board;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;

public class GarageFragment_ViewBinding implements Unbinder {
   private GarageFragment target;

   /**
    * Each lookup is required, so a missing id or a view of another type fails the binding, with
    * the field name in the message.
    */
   public GarageFragment_ViewBinding(GarageFragment target, View source) {
      this.target = target;
      target.layoutGarage = Utils.findRequiredViewAsType(source, R.id.layoutGarage, "field 'layoutGarage'", RelativeLayout.class);
      target.imageGarage = Utils.findRequiredViewAsType(source, R.id.imageGarage, "field 'imageGarage'", ImageView.class);
      target.garage_scroll_view = Utils.findRequiredViewAsType(source, R.id.garage_scroll_view, "field 'garage_scroll_view'", NestedScrollView.class);
      target.recyclerGarageData = Utils.findRequiredViewAsType(source, R.id.recyclerGarageData, "field 'recyclerGarageData'", RecyclerView.class);
      target.layoutNoGaragePeople = Utils.findRequiredViewAsType(source, R.id.layoutNoGaragePeople, "field 'layoutNoGaragePeople'", LinearLayout.class);
   }

   @Override
   public void unbind() {
      GarageFragment target = this.target;
      // Clearing target first makes unbind one-shot: a second call finds null and throws instead
      // of nulling the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.layoutGarage = null;
      target.imageGarage = null;
      target.garage_scroll_view = null;
      target.recyclerGarageData = null;
      target.layoutNoGaragePeople = null;
   }
}
