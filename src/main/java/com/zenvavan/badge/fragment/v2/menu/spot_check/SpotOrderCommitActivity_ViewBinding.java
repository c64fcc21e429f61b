/*
 * Connects the activity's annotated view fields to layout views by id and routes taps on the
 * confirm view through a debounced listener to onViewClicked. unbind undoes both and can run only
 * once.
 */
package com.zenvavan.badge.fragment.v2.menu.spot_check;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class SpotOrderCommitActivity_ViewBinding implements Unbinder {
  private SpotOrderCommitActivity target;

  private View textConfirmView;

  public SpotOrderCommitActivity_ViewBinding(SpotOrderCommitActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SpotOrderCommitActivity_ViewBinding(SpotOrderCommitActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the expected
    // type, so layout changes fail at bind time.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.layoutSamplePic = Utils.findRequiredViewAsType(source, R.id.layoutSamplePic, "field 'layoutSamplePic'", LinearLayout.class);
    target.recyclerSamplePic = Utils.findRequiredViewAsType(source, R.id.recyclerSamplePic, "field 'recyclerSamplePic'", RecyclerView.class);
    target.layoutPositionInfo = Utils.findRequiredViewAsType(source, R.id.layoutPositionInfo, "field 'layoutPositionInfo'", LinearLayout.class);
    target.textPositionInfo = Utils.findRequiredViewAsType(source, R.id.textPositionInfo, "field 'textPositionInfo'", TextView.class);
    target.textSpotDesc = Utils.findRequiredViewAsType(source, R.id.textSpotDesc, "field 'textSpotDesc'", TextView.class);
    target.textMinPicNumber = Utils.findRequiredViewAsType(source, R.id.textMinPicNumber, "field 'textMinPicNumber'", TextView.class);
    target.recyclerPick = Utils.findRequiredViewAsType(source, R.id.recyclerPick, "field 'recyclerPick'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.textConfirm, "method 'onViewClicked'");
    textConfirmView = view;
    // Repeated taps in quick succession are dropped, so one tap does not start two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SpotOrderCommitActivity target = this.target;
    // A second unbind fails, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.layoutSamplePic = null;
    target.recyclerSamplePic = null;
    target.layoutPositionInfo = null;
    target.textPositionInfo = null;
    target.textSpotDesc = null;
    target.textMinPicNumber = null;
    target.recyclerPick = null;

    // Detaching the listener stops a later tap from reaching the activity after unbinding.
    textConfirmView.setOnClickListener(null);
    textConfirmView = null;
  }
}
