package com.brivitro.android.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Pager adapter over a fixed list of views (optionally with page titles for a tab layout). A page's
 * view can be swapped with setView and a page dropped with removeView; the pager then rebuilds its
 * pages.
 */
public class StaticPagerAdapter extends PagerAdapter {
    private final List<View> views;
    private final List<String> titles;

    public StaticPagerAdapter(View... views) {
        this(views, null);
    }

    public StaticPagerAdapter(View[] views, String[] titles) {
        this.views = new ArrayList<>(Arrays.asList(views));
        this.titles = titles != null ? new ArrayList<>(Arrays.asList(titles)) : null;
    }

    public View getView(int position) {
        return views.get(position);
    }

    public void setView(int position, View view) {
        views.set(position, view);
        notifyDataSetChanged();
    }

    public void removeView(int position) {
        views.remove(position);
        if (titles != null && position < titles.size()) {
            titles.remove(position);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // a view swapped in may still hang in an old parent
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        int index = views.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles == null || position >= titles.size()) {
            return null;
        }
        return titles.get(position);
    }
}
