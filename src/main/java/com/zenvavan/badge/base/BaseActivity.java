/*
 * Gives every screen the same start. onCreate stores the saved state, sets the layout from
 * setLayoutId(), binds the views, keeps an inflater, and only then calls init(), so subclasses can
 * use their bound fields there. The class also owns one reusable progress dialog. In onDestroy it
 * dismisses that dialog and releases the bindings before the platform teardown.
 */
package com.zenvavan.badge.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sets the layout of setLayoutId(), binds the views through the checked-in _ViewBinding classes,
 * then calls init(). savedInstanceState is public because fragments read it from their host.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Bundle savedInstanceState;
    protected LayoutInflater inflater;
    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    protected abstract int setLayoutId();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        // The content view must exist before binding, since binding looks up views in the window's
        // decor view.
        setContentView(setLayoutId());
        unbinder = ButterKnife.bind(this);
        inflater = LayoutInflater.from(this);
        init();
    }

    public void showProgressDialog(String msg) {
        // Showing a dialog on a finishing activity is skipped.
        if (isFinishing()) {
            return;
        }
        // The dialog is created once and reused, so later calls only change its message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // Does nothing when no view in the given activity has focus.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog before destruction keeps its window from outliving the activity.
        dismissProgressDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
