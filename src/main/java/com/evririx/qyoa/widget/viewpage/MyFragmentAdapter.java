/*
 * Serves pages from a list that setFragments replaces; until the first call, the empty list gives
 * zero pages.
 */
package com.evririx.qyoa.widget.viewpage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages over the fragments given by setFragments; empty until then.
 */
public class MyFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments = new ArrayList<>();

    public MyFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<Fragment> fragments) {
        // notifyDataSetChanged makes the pager ask getCount again; pages it has already built keep
        // their fragments, since FragmentPagerAdapter reuses fragments it added by position.
        mFragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
