/*
 * Adds a presenter to BaseFragment. bindAutoDispose ends requests at ON_DESTROY of the fragment's
 * view when one exists, and onDestroy detaches the presenter.
 */
package com.zenvavan.badge.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

/**
 * A fragment with a presenter. The subclass creates and attaches mPresenter in init().
 */
public abstract class BaseMvpFragment<T extends BasePresenter> extends BaseFragment implements BaseView {

    protected T mPresenter;

    @Override
    public <X> AutoDisposeConverter<X> bindAutoDispose() {
        // Before onCreateView, or after the view is gone, this LiveData holds null, so the
        // fragment's own lifecycle is used instead.
        LifecycleOwner owner = getViewLifecycleOwnerLiveData().getValue();
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner != null ? owner : this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
