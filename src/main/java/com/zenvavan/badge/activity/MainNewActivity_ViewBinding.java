/*
 * Finds MainNewActivity's views under a root view and assigns twenty-one of them to activity
 * fields. Clicks on fifteen of them go to the activity's single onViewClicked, which receives the
 * clicked view. Thirteen views are both fields and click targets, two (layoutSelectProject and
 * textLogout) are click targets only, and eight are fields only. Each click target is kept in a
 * private field so unbind() can detach its listener. unbind() runs once; afterwards the activity's
 * fields are null and a second call throws.
 */
package com.zenvavan.badge.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;

/**
 * Implements Unbinder so that the base activity can release these bindings through that interface
 * in onDestroy.
 */
public class MainNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null once unbind() has run, which is how a repeated
   * unbind() is detected.
   */
  private MainNewActivity target;

  /**
   * Each …View field holds a click target until unbind(). Clearing a listener needs the view, even
   * where the activity keeps no field for it.
   */
  private View layoutHomeView;

  private View layoutTrendsView;

  private View layoutTaskManageView;

  private View layoutMessageView;

  private View layoutPointView;

  private View layoutStageView;

  private View layoutSelectProjectView;

  private View textLogoutView;

  private View layoutBuildingQualityView;

  private View layoutMessageListView;

  private View layoutPersonStatisticsView;

  private View layoutOrderManageView;

  private View layoutTaskTrendsView;

  private View layoutCleanerOrderView;

  private View textFinishedTrendsView;

  public MainNewActivity_ViewBinding(MainNewActivity target) {
    // Binds against the decor view, which contains the content view only after setContentView has
    // run. Calling this earlier makes the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MainNewActivity_ViewBinding(final MainNewActivity target, View source) {
    this.target = target;

    // One local is reused for every click target: the view is found, cast into the activity field
    // where there is one, saved, and then given its listener.
    View view;
    // findRequiredView throws when the id is absent. The quoted description names both the field
    // and the method in that error.
    view = Utils.findRequiredView(source, R.id.layoutBuildingQuality, "field 'layoutBuildingQuality' and method 'onViewClicked'");
    // castView checks the found view against the declared class. If the layout changes this view
    // to another type, binding throws.
    target.layoutBuildingQuality = Utils.castView(view, R.id.layoutBuildingQuality, "field 'layoutBuildingQuality'", LinearLayout.class);
    layoutBuildingQualityView = view;
    // Every listener here debounces: after one fires, clicks on all debouncing listeners are
    // ignored until the main thread handles its next posted task. A quick double tap across two
    // tiles therefore triggers one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutTaskManage, "field 'layoutTaskManage' and method 'onViewClicked'");
    target.layoutTaskManage = Utils.castView(view, R.id.layoutTaskManage, "field 'layoutTaskManage'", LinearLayout.class);
    layoutTaskManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutTrends, "field 'layoutTrends' and method 'onViewClicked'");
    target.layoutTrends = Utils.castView(view, R.id.layoutTrends, "field 'layoutTrends'", LinearLayout.class);
    layoutTrendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutStage, "field 'layoutStage' and method 'onViewClicked'");
    target.layoutStage = Utils.castView(view, R.id.layoutStage, "field 'layoutStage'", LinearLayout.class);
    layoutStageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutHome, "field 'layoutHome' and method 'onViewClicked'");
    target.layoutHome = Utils.castView(view, R.id.layoutHome, "field 'layoutHome'", LinearLayout.class);
    layoutHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutMessage, "field 'layoutMessage' and method 'onViewClicked'");
    // layoutMessage, layoutMessageList and layoutOrderManage are bound as RelativeLayout, and the
    // other tiles as LinearLayout. The layout must keep those types.
    target.layoutMessage = Utils.castView(view, R.id.layoutMessage, "field 'layoutMessage'", RelativeLayout.class);
    layoutMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textFinishedTrends, "field 'textFinishedTrends' and method 'onViewClicked'");
    // Unlike the neighbouring tiles, this click target is a TextView.
    target.textFinishedTrends = Utils.castView(view, R.id.textFinishedTrends, "field 'textFinishedTrends'", TextView.class);
    textFinishedTrendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutPoint, "field 'layoutPoint' and method 'onViewClicked'");
    target.layoutPoint = Utils.castView(view, R.id.layoutPoint, "field 'layoutPoint'", LinearLayout.class);
    layoutPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutPersonStatistics, "field 'layoutPersonStatistics' and method 'onViewClicked'");
    target.layoutPersonStatistics = Utils.castView(view, R.id.layoutPersonStatistics, "field 'layoutPersonStatistics'", LinearLayout.class);
    layoutPersonStatisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The eight views bound as plain fields get no listener, so their clicks are not routed to
    // onViewClicked.
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
    target.layoutNoProject = Utils.findRequiredViewAsType(source, R.id.layoutNoProject, "field 'layoutNoProject'", LinearLayout.class);
    // Fields are assigned directly, so this name, underscores included, must match the activity's
    // field exactly.
    target.circle_message_read_notice = Utils.findRequiredViewAsType(source, R.id.circle_message_read_notice, "field 'circle_message_read_notice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layoutMessageList, "field 'layoutMessageList' and method 'onViewClicked'");
    target.layoutMessageList = Utils.castView(view, R.id.layoutMessageList, "field 'layoutMessageList'", RelativeLayout.class);
    layoutMessageListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textOrderNumber = Utils.findRequiredViewAsType(source, R.id.textOrderNumber, "field 'textOrderNumber'", TextView.class);
    target.textMessageNumber = Utils.findRequiredViewAsType(source, R.id.textMessageNumber, "field 'textMessageNumber'", TextView.class);
    target.textNoData = Utils.findRequiredViewAsType(source, R.id.textNoData, "field 'textNoData'", TextView.class);
    target.textProjectName = Utils.findRequiredViewAsType(source, R.id.textProjectName, "field 'textProjectName'", TextView.class);
    target.layoutNoNet = Utils.findRequiredViewAsType(source, R.id.layoutNoNet, "field 'layoutNoNet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layoutCleanerOrder, "field 'layoutCleanerOrder' and method 'onViewClicked'");
    target.layoutCleanerOrder = Utils.castView(view, R.id.layoutCleanerOrder, "field 'layoutCleanerOrder'", LinearLayout.class);
    layoutCleanerOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutOrderManage, "field 'layoutOrderManage' and method 'onViewClicked'");
    target.layoutOrderManage = Utils.castView(view, R.id.layoutOrderManage, "field 'layoutOrderManage'", RelativeLayout.class);
    layoutOrderManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutTaskTrends, "field 'layoutTaskTrends' and method 'onViewClicked'");
    target.layoutTaskTrends = Utils.castView(view, R.id.layoutTaskTrends, "field 'layoutTaskTrends'", LinearLayout.class);
    layoutTaskTrendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutSelectProject only takes clicks and has no activity field. After this point the view
    // is reachable only through layoutSelectProjectView.
    view = Utils.findRequiredView(source, R.id.layoutSelectProject, "method 'onViewClicked'");
    layoutSelectProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // textLogout is also a click target only, with no activity field.
    view = Utils.findRequiredView(source, R.id.textLogout, "method 'onViewClicked'");
    textLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainNewActivity target = this.target;
    // Reading target into a local first lets the field be nulled before the views are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-one bound fields are nulled. Any later use of them in the activity sees null.
    target.layoutBuildingQuality = null;
    target.layoutTaskManage = null;
    target.layoutTrends = null;
    target.layoutStage = null;
    target.layoutHome = null;
    target.layoutMessage = null;
    target.textFinishedTrends = null;
    target.layoutPoint = null;
    target.layoutPersonStatistics = null;
    target.layoutContent = null;
    target.layoutNoProject = null;
    target.circle_message_read_notice = null;
    target.layoutMessageList = null;
    target.textOrderNumber = null;
    target.textMessageNumber = null;
    target.textNoData = null;
    target.textProjectName = null;
    target.layoutNoNet = null;
    target.layoutCleanerOrder = null;
    target.layoutOrderManage = null;
    target.layoutTaskTrends = null;

    // Listeners are removed in a different order from binding. Each removal is independent, so
    // order does not matter, but every click target saved above must be cleared here.
    layoutHomeView.setOnClickListener(null);
    layoutHomeView = null;
    layoutTrendsView.setOnClickListener(null);
    layoutTrendsView = null;
    layoutTaskManageView.setOnClickListener(null);
    layoutTaskManageView = null;
    layoutMessageView.setOnClickListener(null);
    layoutMessageView = null;
    layoutPointView.setOnClickListener(null);
    layoutPointView = null;
    layoutStageView.setOnClickListener(null);
    layoutStageView = null;
    layoutSelectProjectView.setOnClickListener(null);
    layoutSelectProjectView = null;
    textLogoutView.setOnClickListener(null);
    textLogoutView = null;
    layoutBuildingQualityView.setOnClickListener(null);
    layoutBuildingQualityView = null;
    layoutMessageListView.setOnClickListener(null);
    layoutMessageListView = null;
    layoutPersonStatisticsView.setOnClickListener(null);
    layoutPersonStatisticsView = null;
    layoutOrderManageView.setOnClickListener(null);
    layoutOrderManageView = null;
    layoutTaskTrendsView.setOnClickListener(null);
    layoutTaskTrendsView = null;
    layoutCleanerOrderView.setOnClickListener(null);
    layoutCleanerOrderView = null;
    // textFinishedTrends is cleared last. After this the binding holds no view references.
    textFinishedTrendsView.setOnClickListener(null);
    textFinishedTrendsView = null;
  }
}
