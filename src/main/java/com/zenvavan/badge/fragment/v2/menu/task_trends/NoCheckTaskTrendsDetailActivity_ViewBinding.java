/*
 * Looks up the views of NoCheckTaskTrendsDetailActivity's layout by id, stores them in the
 * activity's fields, and sends clicks on eight of them to the activity's single onViewClicked
 * method. The two-argument constructor does all the lookups. ButterKnife's Utils.findRequiredView
 * and findRequiredViewAsType fail at once if an id is missing or the view has the wrong type, so
 * the layout and these fields must stay in step. Each click listener is a
 * DebouncingOnClickListener, which drops a click that comes too soon after another. unbind
 * reverses the work; it may run only once per binding, because a second call throws.
 */
package com.zenvavan.badge.fragment.v2.menu.task_trends;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.ilike.voicerecorder.widget.VoiceRecorderView;
import com.zenvavan.badge.R;

public class NoCheckTaskTrendsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets this to null, and that null is how a
     * repeated unbind is detected.
     */
    private NoCheckTaskTrendsDetailActivity target;

    /**
     * One field per clickable view, kept only so that unbind can detach its listener. This covers
     * imageRemove and selectCheckQuestionAgain, which have no field on the activity.
     */
    private View viewLayoutException;
    private View viewLayoutNormal;
    private View viewTextConfirm;
    private View viewLayoutDoRecord;
    private View viewLayoutRecordSuccess;
    private View viewLayoutSelectPerson;
    private View viewImageRemove;
    private View viewSelectCheckQuestionAgain;

    /**
     * Searches from the window's decor view, so it must run after the activity has set its content
     * view, or the required lookups fail.
     */
    public NoCheckTaskTrendsDetailActivity_ViewBinding(NoCheckTaskTrendsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NoCheckTaskTrendsDetailActivity_ViewBinding(NoCheckTaskTrendsDetailActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.textTaskName = Utils.findRequiredViewAsType(source, R.id.textTaskName, "field 'textTaskName'", TextView.class);
        target.textCheckContent = Utils.findRequiredViewAsType(source, R.id.textCheckContent, "field 'textCheckContent'", TextView.class);
        // The view is first found as a plain View and then cast. That one object is stored in the
        // activity field, kept for unbind, and given the listener; the local variable is reused
        // for each clickable view below.
        View view = Utils.findRequiredView(source, R.id.layoutException, "field 'layoutException' and method 'onViewClicked'");
        target.layoutException = Utils.castView(view, R.id.layoutException, "field 'layoutException'", LinearLayout.class);
        viewLayoutException = view;
        // Every listener in this constructor passes the clicked view to the same onViewClicked, so
        // that method must tell the eight sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutNormal, "field 'layoutNormal' and method 'onViewClicked'");
        target.layoutNormal = Utils.castView(view, R.id.layoutNormal, "field 'layoutNormal'", LinearLayout.class);
        viewLayoutNormal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.editSuggestion = Utils.findRequiredViewAsType(source, R.id.editSuggestion, "field 'editSuggestion'", EditText.class);
        target.textInputNumber = Utils.findRequiredViewAsType(source, R.id.textInputNumber, "field 'textInputNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.textConfirm, "field 'textConfirm' and method 'onViewClicked'");
        target.textConfirm = Utils.castView(view, R.id.textConfirm, "field 'textConfirm'", TextView.class);
        viewTextConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.recyclerPick = Utils.findRequiredViewAsType(source, R.id.recyclerPick, "field 'recyclerPick'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.layoutDoRecord, "field 'layoutDoRecord' and method 'onViewClicked'");
        target.layoutDoRecord = Utils.castView(view, R.id.layoutDoRecord, "field 'layoutDoRecord'", LinearLayout.class);
        viewLayoutDoRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.layoutDoPlay = Utils.findRequiredViewAsType(source, R.id.layoutDoPlay, "field 'layoutDoPlay'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.layoutRecordSuccess, "field 'layoutRecordSuccess' and method 'onViewClicked'");
        target.layoutRecordSuccess = Utils.castView(view, R.id.layoutRecordSuccess, "field 'layoutRecordSuccess'", RelativeLayout.class);
        viewLayoutRecordSuccess = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutSelectPerson, "field 'layoutSelectPerson' and method 'onViewClicked'");
        target.layoutSelectPerson = Utils.castView(view, R.id.layoutSelectPerson, "field 'layoutSelectPerson'", LinearLayout.class);
        viewLayoutSelectPerson = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.textPerson = Utils.findRequiredViewAsType(source, R.id.textPerson, "field 'textPerson'", TextView.class);
        target.layoutCheckQuestion = Utils.findRequiredViewAsType(source, R.id.layoutCheckQuestion, "field 'layoutCheckQuestion'", LinearLayout.class);
        target.layoutCheckQuestionResult = Utils.findRequiredViewAsType(source, R.id.layoutCheckQuestionResult, "field 'layoutCheckQuestionResult'", LinearLayout.class);
        target.textCheckQuestionResult = Utils.findRequiredViewAsType(source, R.id.textCheckQuestionResult, "field 'textCheckQuestionResult'", TextView.class);
        target.voiceRecorder = Utils.findRequiredViewAsType(source, R.id.voice_recorder, "field 'voiceRecorder'", VoiceRecorderView.class);
        target.recyclerQuestion = Utils.findRequiredViewAsType(source, R.id.recyclerQuestion, "field 'recyclerQuestion'", RecyclerView.class);
        // imageRemove only gets a click handler; nothing is stored on the activity, so
        // onViewClicked is the only place it is used.
        view = Utils.findRequiredView(source, R.id.imageRemove, "method 'onViewClicked'");
        viewImageRemove = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // selectCheckQuestionAgain, like imageRemove, is bound for clicks only.
        view = Utils.findRequiredView(source, R.id.selectCheckQuestionAgain, "method 'onViewClicked'");
        viewSelectCheckQuestionAgain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        NoCheckTaskTrendsDetailActivity target = this.target;
        // Guards against a second unbind. The local copy lets the fields be cleared after
        // this.target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each view field so the activity holds no views after unbind; touching them later
        // gives a NullPointerException instead of a stale view.
        target.mTitleBar = null;
        target.textTaskName = null;
        target.textCheckContent = null;
        target.layoutException = null;
        target.layoutNormal = null;
        target.editSuggestion = null;
        target.textInputNumber = null;
        target.textConfirm = null;
        target.recyclerPick = null;
        target.layoutDoRecord = null;
        target.layoutDoPlay = null;
        target.layoutRecordSuccess = null;
        target.layoutSelectPerson = null;
        target.textPerson = null;
        target.layoutCheckQuestion = null;
        target.layoutCheckQuestionResult = null;
        target.textCheckQuestionResult = null;
        target.voiceRecorder = null;
        target.recyclerQuestion = null;

        // The anonymous listeners capture the activity, so removing them stops the views from
        // keeping the activity reachable. Each call needs the constructor to have finished, or the
        // saved view is null.
        viewLayoutException.setOnClickListener(null);
        viewLayoutException = null;
        viewLayoutNormal.setOnClickListener(null);
        viewLayoutNormal = null;
        viewTextConfirm.setOnClickListener(null);
        viewTextConfirm = null;
        viewLayoutDoRecord.setOnClickListener(null);
        viewLayoutDoRecord = null;
        viewLayoutRecordSuccess.setOnClickListener(null);
        viewLayoutRecordSuccess = null;
        viewLayoutSelectPerson.setOnClickListener(null);
        viewLayoutSelectPerson = null;
        viewImageRemove.setOnClickListener(null);
        viewImageRemove = null;
        viewSelectCheckQuestionAgain.setOnClickListener(null);
        viewSelectCheckQuestionAgain = null;
    }
}
