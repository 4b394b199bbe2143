/*
 * Backs a ViewPager with a fragment list through FragmentPagerAdapter: getItem returns the
 * fragment at a position and getCount the list's current size.
 */
package com.client.ytkorean.library_base.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments without titles.
 */
public class PublicPagerAdapter extends FragmentPagerAdapter {
    /**
     * Held as passed in and read on each call.
     */
    public List<? extends Fragment> fragments;

    public PublicPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
