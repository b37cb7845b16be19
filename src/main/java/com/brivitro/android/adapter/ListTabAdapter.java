/*
 * Supplies ViewPager pages, one ListTab fragment per title, each told which filter constant to
 * show. getItem copies the shared arguments, adds the filter's enum name under ARG_FILTER and
 * creates the fragment through its no-argument constructor. The page count comes from pageTitles,
 * so filters needs at least as many entries.
 */
package com.brivitro.android.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public final class ListTabAdapter<T extends Enum<?>> extends FragmentPagerAdapter {
    private final Bundle mArguments;
    private final Class<? extends ListTab> mListTabClass;
    private final String[] mPageTitles;
    private final T[] mFilters;

    public ListTabAdapter(FragmentManager fm,
                          Bundle arguments,
                          Class<? extends ListTab> listTabClass,
                          String[] pageTitles,
                          T[] filters) {
        super(fm);
        // A null bundle becomes empty so getItem can always copy it.
        mArguments = arguments == null ? new Bundle() : arguments;
        mListTabClass = listTabClass;
        mPageTitles = pageTitles;
        mFilters = filters;
    }

    @Override
    public Fragment getItem(int position) {
        // Copies per page so one tab's filter never leaks into the shared bundle or another tab.
        Bundle arguments = new Bundle(mArguments);
        arguments.putString(ListTab.ARG_FILTER, mFilters[position].name());

        Fragment fragment;
        try {
            fragment = mListTabClass.newInstance();
            fragment.setArguments(arguments);
        } catch (Exception ignore) {
            fragment = null;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return mPageTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mPageTitles[position];
    }

    public T getFilter(int position) {
        return mFilters[position];
    }
}
