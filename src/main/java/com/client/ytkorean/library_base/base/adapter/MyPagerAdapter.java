/*
 * Serves a ViewPager from a fragment list through FragmentStatePagerAdapter, which may destroy
 * off-screen fragments and keep only their saved state, with an optional title list read by
 * getPageTitle.
 */
package com.client.ytkorean.library_base.base.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments, with optional titles (one per page).
 */
public class MyPagerAdapter extends FragmentStatePagerAdapter {
    public List<? extends Fragment> fragments;
    /**
     * Empty by default, so the two-argument constructor gives every page a null title.
     */
    public List<String> mTitles = new ArrayList<>();

    public MyPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public MyPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        this(fm, fragments);
        // Titles pair with fragments by index.
        this.mTitles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Example: three fragments and two titles give pages 0 and 1 their titles and page 2 null.
        return position < mTitles.size() ? mTitles.get(position) : null;
    }
}
