/*
 * Serves a fixed list of fragments to a ViewPager through FragmentPagerAdapter, with optional tab
 * titles given as an array or a list.
 */
package com.talterix.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class CommonFMAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFMs;
    private String[] mTitle;

    public CommonFMAdapter(FragmentManager fm, List<Fragment> fms) {
        super(fm);
        mFMs = fms;
    }

    public CommonFMAdapter(FragmentManager fm, String[] titles, List<Fragment> fms) {
        super(fm);
        mTitle = titles;
        mFMs = fms;
    }

    public CommonFMAdapter(FragmentManager fm, List<String> titles, List<Fragment> fms) {
        super(fm);
        // The list is copied into an array, so later changes to it don't affect the titles.
        mTitle = new String[titles.size()];
        for (int i = 0; i < titles.size(); i++) {
            mTitle[i] = titles.get(i);
        }
        mFMs = fms;
    }

    @Override
    public Fragment getItem(int position) {
        return mFMs.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages.
        return mFMs == null ? 0 : mFMs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed by page position, so the title array must be at least as long as the
        // fragment list.
        if (mTitle != null) {
            return mTitle[position];
        }
        return super.getPageTitle(position);
    }
}
