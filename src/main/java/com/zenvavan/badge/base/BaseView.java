package com.zenvavan.badge.base;

import autodispose2.AutoDisposeConverter;

/**
 * The view side of every contract. bindAutoDispose ties a request to the view's lifecycle, so its
 * callbacks stop once the view is destroyed.
 */
public interface BaseView {

    <T> AutoDisposeConverter<T> bindAutoDispose();

    void showLoading();

    void hideLoading();

    void onError(String msg);

    void onNetError(String msg);
}
