/*
 * Creates each fragment's view from setLayoutId(), binds its fields to that view, and calls init()
 * once the view exists. onDestroyView releases the bindings, so the bound fields are valid only
 * between those two points.
 */
package com.zenvavan.badge.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates setLayoutId(), binds the views and calls init(). MainNewActivity calls refreshView()
 * after a project switch and clearListData() on every tab.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    protected abstract int setLayoutId();

    protected abstract void init();

    public abstract void refreshView();

    public abstract void clearListData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        View view = inflater.inflate(setLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Nulling the unbinder stops a repeated onDestroyView from unbinding twice, which
            // would throw.
            unbinder = null;
        }
    }
}
