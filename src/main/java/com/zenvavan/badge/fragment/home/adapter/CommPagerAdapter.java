/*
 * Feeds a fixed list of fragments and a matching array of titles to a ViewPager through
 * FragmentStatePagerAdapter, and builds custom tab views from the same titles. Titles can be
 * renamed after creation, and each rename forces a full refresh because every page reports itself
 * as changed.
 */
package com.zenvavan.badge.fragment.home.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zenvavan.badge.R;

import java.util.ArrayList;

public class CommPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<? extends Fragment> items;
    private String[] mTitles;


    public CommPagerAdapter(FragmentManager fragmentManager, ArrayList<? extends Fragment> fragmentArrayList, String[] mTitles) {
        super(fragmentManager);
        this.items = fragmentArrayList;
        // The title array is stored by reference, so renames through setPageTitle also change the
        // caller's array. It needs at least as many entries as there are fragments.
        this.mTitles = mTitles;
    }

    //自定义的view提供给tab
    public View getTabView(Context mContext, int position) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.tab_item, null);
        TextView tv = (TextView) v.findViewById(R.id.textTabItem);
        tv.setText(mTitles[position]);
        return v;
    }

    @Override
    public int getCount() {

        return items.size() == 0 ? 0 : items.size();
    }

    @Override
    public Fragment getItem(int position) {
        return items.get(position);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }


    /**
     * 根据位置修改标题
     */
    public void setPageTitle(int index, String title) {
        // Out-of-range indices are ignored without error.
        if (index >= 0 && index < mTitles.length) {
            mTitles[index] = title;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as removed on each notifyDataSetChanged,
        // so the fragments are rebuilt and new titles appear.
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        // Returns no saved state, so the pager has no fragment state of this adapter to restore.
        return null;
    }
}
