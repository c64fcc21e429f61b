package com.zenvavan.badge.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Tab switching inside one container. Each fragment is added the first time it is shown and
 * afterwards only hidden and shown, so it keeps its state and gets onHiddenChanged.
 */
public class FragmentSwitchUtils {
    private final FragmentManager fragmentManager;
    private final List<FragmentSwitchBean> fragments;
    private final int containerId;
    private final Set<Fragment> addedFragments = new HashSet<>();
    private int currFragmentPosition;

    public FragmentSwitchUtils(FragmentActivity activity, List<FragmentSwitchBean> fragments, int containerId) {
        this(activity.getSupportFragmentManager(), fragments, containerId);
    }

    /**
     * For tabs inside a fragment: uses the host's child fragment manager.
     */
    public FragmentSwitchUtils(FragmentActivity activity, Fragment host, List<FragmentSwitchBean> fragments, int containerId) {
        this(host.getChildFragmentManager(), fragments, containerId);
    }

    private FragmentSwitchUtils(FragmentManager fragmentManager, List<FragmentSwitchBean> fragments, int containerId) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        this.containerId = containerId;
    }

    /**
     * Shows the fragment at position and hides the others. A position outside the list changes
     * nothing.
     */
    public void switchFragment(int position) {
        if (position < 0 || position >= fragments.size()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            FragmentSwitchBean bean = fragments.get(i);
            Fragment fragment = bean.getFragment();
            if (i == position) {
                if (addedFragments.add(fragment)) {
                    transaction.add(containerId, fragment, bean.getTag());
                } else {
                    transaction.show(fragment);
                }
            } else if (addedFragments.contains(fragment)) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
        currFragmentPosition = position;
    }

    public void switchFragmentInFragment(int position) {
        switchFragment(position);
    }

    public int getCurrFragmentPosition() {
        return currFragmentPosition;
    }

    public static class FragmentSwitchBean {
        private final Fragment fragment;
        private final String tag;

        public FragmentSwitchBean(Fragment fragment, String tag) {
            this.fragment = fragment;
            this.tag = tag;
        }

        public Fragment getFragment() {
            return fragment;
        }

        public String getTag() {
            return tag;
        }
    }
}
