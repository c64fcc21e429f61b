/*
 * Adds a fragment to a container view through the FragmentManager the caller passes in, then
 * commits the transaction; the two methods have the same body and differ only in name.
 */
package com.zenvavan.badge.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.common.base.Preconditions;

/**
 * @ClassName: ActivityUtils
 * @Description: activity布局辅助类
 */
public class ActivityUtils {
    public static void addFragmentToActivity(FragmentManager fragmentManager,
                                             Fragment fragment, int frameId) {
        // Guava's checkNotNull throws NullPointerException here, before any transaction starts;
        // frameId is not checked.
        Preconditions.checkNotNull(fragmentManager);
        Preconditions.checkNotNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        // commit() schedules the transaction instead of running it at once, so the fragment is not
        // yet attached when this method returns.
        transaction.commit();
    }

    public static void addFragmentToFragment(FragmentManager fragmentManager,
                                             Fragment fragment, int frameId) {
        Preconditions.checkNotNull(fragmentManager);
        Preconditions.checkNotNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        transaction.commit();
    }
}
