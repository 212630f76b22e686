/*
 * Backs a ViewPager with fragments and their tab titles held in two lists. getItem, getCount and
 * getPageTitle all read those lists by position.
 */
package com.r2224779752.jbe.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager pages with titles; the order of addFragment is the tab order.
 */
public class TabAdapter extends FragmentPagerAdapter {

    /**
     * Kept in step with mTitles: addFragment appends to both, so index i in each list describes
     * the same page, and getPageTitle(i) relies on that.
     */
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    public TabAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public void addFragment(Fragment fragment, String title) {
        mFragments.add(fragment);
        mTitles.add(title);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
