/*
 * Pager adapter that serves a fixed list of fragments and a parallel list of tab titles, matched
 * index for index.
 */
package com.veldarex.client.base.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.veldarex.client.base.fragment.MvpBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<MvpBaseFragment> fragments = null;
    public List<String> mTitles = new ArrayList<>();


    public MyPagerAdapter(FragmentManager fm, ArrayList<MvpBaseFragment> fragments
            , List<String> titles) {
        super(fm);
        this.fragments = fragments;
        // titles must hold at least as many entries as fragments, or getPageTitle throws for the
        // positions it lacks.
        this.mTitles = titles;

    }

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
        return mTitles.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE marks every page as changed, so notifyDataSetChanged destroys and rebuilds
        // all pages instead of keeping the old fragments.
        return POSITION_NONE;
    }

}
