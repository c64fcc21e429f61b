package com.zenvavan.badge.base;

/**
 * Holds the attached view. The Mvp activity and fragment bases detach it in onDestroy.
 */
public class BasePresenter<V extends BaseView> {

    protected V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }
}
