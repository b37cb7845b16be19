/*
 * Hosts a tab strip above a content container and swaps the fragment in that container as tabs are
 * selected. Discover is always at position 0. A nearby tab is inserted at position 1 only when the
 * toggle enables it, which pushes the favorites/storefilter tab from 1 to 2. Each selection
 * attaches the matching fragment through Utils.attachFragment and reports a CONTENT_ constant to
 * the content-change listener. On construction, if the container already holds a fragment, the tab
 * is re-selected to match it; otherwise the requested content or discover is shown. Registered
 * position listeners receive the window-centre coordinates of the discover and favorites tabs
 * after size changes.
 */
package com.brivitro.android.activity.startscreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.misc.Utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The constructor takes extra arguments, so the view cannot be inflated from XML; this suppresses
 * the lint warning about that.
 */
@SuppressLint("ViewConstructor")
public class TabView extends LinearLayout {
	public static final int CONTENT_DISCOVER = 0;

	public static final int CONTENT_STOREFILTER = 2;

	public static final int CONTENT_STOREFILTER_EDIT_MODE = 3;

	public static final int CONTENT_NEARBY = 4;

	/**
	 * Fixed tab positions; nearbyTab only names a real tab when the nearby toggle added it.
	 */
	private final int discoverTab = 0;

	private final int nearbyTab = 1;

	/**
	 * Exists only in source and marks int parameters and returns that carry one of the CONTENT_
	 * values.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface Content {}

	private final TabLayout.OnTabSelectedListener tabSelectedListener;

	private final OnContentChangeListener contentChangeListener;

	@BindView(R.id.tabs)
	TabLayout tabs;

	private OnTabPositionChangedListener discoverTabPositionChangedListener;
	private OnTabPositionChangedListener favoritesTabPositionChangedListener;
	private final FragmentManager fragmentManager;
	/**
	 * Position of the favorites tab: 2 when the nearby tab exists, 1 otherwise.
	 */
	private final int favoritesTab;

	public TabView(Context context,
				   OnContentChangeListener contentChangeListener,
				   Toggles toggles,
				   FragmentManager fragmentManager,
				   @Content int content) {
		super(context);
		setId(R.id.tab_view);
		this.fragmentManager = fragmentManager;
		this.contentChangeListener = contentChangeListener;

		inflate(context, R.layout.startscreen_tab_view, this);
		// The tabs field is null until this bind, so the toggle branch below must come after it.
		ButterKnife.bind(this);

		if (toggles.hasNearbyStartscreen()) {
			favoritesTab = 2;
			final TabLayout.Tab tabNearbyStores = tabs.newTab();
			tabNearbyStores.setText(R.string.stores_near_by);
			// Inserting at index 1 shifts any tab already at that position to 2, which is why
			// favoritesTab is 2 in this branch.
			tabs.addTab(tabNearbyStores, nearbyTab);
		} else
			favoritesTab = 1;

		setOrientation(LinearLayout.VERTICAL);
		tabSelectedListener = new TabLayout.OnTabSelectedListener() {
			@Override
			@SuppressLint("RestrictedApi")
			public void onTabSelected(TabLayout.Tab tab) {
				// Routing by position: 0 goes to discover, 1 goes to nearby only when the toggle
				// is on, and any other position goes to storefilter. Without nearby, position 1
				// therefore reaches the else branch.
				if (tab.getPosition() == discoverTab) {
					// Passes true for a user selection, whereas the constructor's initial add
					// passes false.
					addBrochureStreamFragment(true);
					contentChangeListener.onContentChanged(CONTENT_DISCOVER);
				}
				else if (toggles.hasNearbyStartscreen() && tab.getPosition() == nearbyTab) {
					addNearbyfragment();
					contentChangeListener.onContentChanged(CONTENT_NEARBY);
				}
				else {
					addStorefilterFragment();
					contentChangeListener.onContentChanged(CONTENT_STOREFILTER);
				}

			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		};
		// Attached before the initial selection below. setCurrentTab detaches it while selecting,
		// so a programmatic select neither swaps fragments nor calls the content listener.
		tabs.addOnTabSelectedListener(tabSelectedListener);

		// A fragment already in tab_content takes priority over the requested content.
		if (this.getCurrentFragment() != null)
			restoreCurrentFragment();
		 else {
			// A value of -1 means nothing was requested and discover is shown. For a requested
			// content other than discover, only the tab is selected here; no fragment is attached
			// because the listener is detached.
			if (content != -1) {
				setCurrentTab(content);

				if (content == CONTENT_DISCOVER)
					addBrochureStreamFragment(false);
			}
			else
				addBrochureStreamFragment(false);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// A zero measured width means the tab has not been laid out yet. post defers the callback
		// to a later pass on the UI thread, when the window location is settled.
		if (getTabView(discoverTab).getMeasuredWidth() > 0 &&
				discoverTabPositionChangedListener != null) {
			post(() -> {
				discoverTabPositionChangedListener.onPositionChanged(getTabPosition(discoverTab));
			});
		}

		if (getTabView(favoritesTab).getMeasuredWidth() > 0 && favoritesTabPositionChangedListener != null) {
			post(() -> {
				favoritesTabPositionChangedListener.onPositionChanged(getTabPosition(favoritesTab));
			});
		}
	}

	public boolean hasStorefilterActive() {
		return getCurrentFragment() instanceof StorefilterFragment;
	}

	public boolean hasDiscoverModeActive() {
		return getCurrentFragment() instanceof BrochurestreamFragment;
	}

	public boolean hasNearbyActive() {
		return getCurrentFragment() instanceof NearbyFragment;
	}

	public void setDiscoverTabPositionChangedListener(OnTabPositionChangedListener listener) {
		discoverTabPositionChangedListener = listener;
	}

	public void setFavoritesTabPositionChangedListener(OnTabPositionChangedListener listener) {
		favoritesTabPositionChangedListener = listener;
	}

	/**
	 * Returns TabLayout's selected position, which is -1 when no tab is selected.
	 */
	@Content
	public int getCurrentTab() {
		return tabs.getSelectedTabPosition();
	}

	/**
	 * Only a brochure stream fragment can handle the item; for any other fragment, or none, this
	 * returns false.
	 */
	public boolean onFilterItemSelected(int itemId) {
		boolean eventHandled = false;
		Fragment f = this.getCurrentFragment();
		if (f instanceof BrochurestreamFragment)
			eventHandled = ((BrochurestreamFragment) f).onFilterItemSelected(itemId);

		return eventHandled;
	}

	/**
	 * Returns the centre in window coordinates: a tab at (100, 40) with size 120×48 gives {160,
	 * 64}.
	 */
	private float[] getTabPosition(int tabId) {
		View tabView = getTabView(tabId);
		int[] location = new int[2];
		tabView.getLocationInWindow(location);
		return new float[]{
				location[0] + tabView.getMeasuredWidth() / 2f,
				location[1] + tabView.getMeasuredHeight() / 2f
		};
	}

	private View getTabView(int tab) {
		// Relies on TabLayout's first child being the strip that holds one view per tab, indexed
		// by position.
		return ((ViewGroup) tabs.getChildAt(0)).getChildAt(tab);
	}

	private void setCurrentTab(@Content int currentTab) {
		tabs.removeOnTabSelectedListener(tabSelectedListener);
		((TabLayout) this.findViewById(R.id.tabs)).getTabAt(currentTab).select();
		tabs.addOnTabSelectedListener(tabSelectedListener);
	}

	private void addStorefilterFragment() {
		// An existing fragment under this tag gets fresh arguments before it is attached again; a
		// new one is built by newInstance.
		Fragment f = fragmentManager.findFragmentByTag("TAG_STOREFILTER_FRAGMENT");
		if (f != null) {
			Bundle b = new Bundle();
			b.putBoolean("ARG_FINISH_CURRENT_AND_START_NEXT", true);
			b.putBoolean("ARG_DISCARD_CURRENT_AND_START_NEXT", false);
			f.setArguments(b);
		}
		Utils.attachFragment(fragmentManager, StorefilterFragment::newInstance, "TAG_STOREFILTER_FRAGMENT", R.id.tab_content);
	}

	private void addNearbyfragment() {
		Fragment f = fragmentManager.findFragmentByTag("TAG_NEARBY_FRAGMENT");
		if (f != null) {
			Bundle b = new Bundle();
			b.putBoolean("ARG_FINISH_CURRENT_AND_START_NEXT", true);
			b.putBoolean("ARG_DISCARD_CURRENT_AND_START_NEXT", false);
			f.setArguments(b);
		}
		Utils.attachFragment(fragmentManager, NearbyFragment::newInstance, "TAG_NEARBY_FRAGMENT", R.id.tab_content);
	}

	/**
	 * The show flag reaches only a newly created fragment; an existing one receives only the
	 * finish flag.
	 */
	private void addBrochureStreamFragment(boolean show) {
		Fragment f = fragmentManager.findFragmentByTag("TAG_BROCHURESTREAM_FRAGMENT");

		if (f != null) {
			Bundle b = new Bundle();
			b.putBoolean("ARG_FINISH_CURRENT_AND_START_NEXT", true);
			f.setArguments(b);
		}
		Utils.attachFragment(fragmentManager, () -> BrochurestreamFragment.newInstance(show), "TAG_BROCHURESTREAM_FRAGMENT", R.id.tab_content);
	}

	private Fragment getCurrentFragment() {
		return fragmentManager.findFragmentById(R.id.tab_content);
	}

	/**
	 * Checked in this order. If the fragment matches none of the three types, no tab is selected
	 * and the listener is not called.
	 */
	private void restoreCurrentFragment() {
		if (hasDiscoverModeActive()) {
			setCurrentTab(discoverTab);
			contentChangeListener.onContentChanged(CONTENT_DISCOVER);
		} else if (hasNearbyActive()) {
			setCurrentTab(nearbyTab);
			contentChangeListener.onContentChanged(CONTENT_NEARBY);
		}else if (hasStorefilterActive()) {
			setCurrentTab(favoritesTab);
			contentChangeListener.onContentChanged(CONTENT_STOREFILTER);
		}
	}

	public interface OnContentChangeListener {
		void onContentChanged(@Content int content);
	}

	public interface OnTabPositionChangedListener {
		void onPositionChanged(float[] position);
	}
}
