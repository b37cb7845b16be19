/*
 * Lists the stores delivered by a loader in a RecyclerView, with a progress bar, an empty-state
 * hint, an add button and an optional search box in the action bar. onCreate injects dependencies,
 * binds the views, wires the adapter and starts the loader, and the loader's results go to
 * adapter.setStores. A data observer, registered only between onResume and onPause, hides the
 * progress bar and switches between list and hint whenever the adapter reports a full change.
 * Tapping a store opens the store map, the add button opens the store list, and the search item,
 * present only when a toggle allows it, sends focus and submit tracking events.
 */
package com.brivitro.android.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;
import com.brivitro.android.activity.startscreen.FavoriteStoresLoaderFactory;
import com.brivitro.android.adapter.FavoriteStoreListAdapter;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.misc.Preconditions;
import com.brivitro.android.rest.LoaderUtil;
import com.brivitro.android.storemap.StoremapActivity;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.widget.BottomNavigation;
import com.brivitro.android.widget.NavigationDrawerView;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public final class FavoriteStoreListActivity extends NavigationMenuActivity {
    /**
     * Intent extra key; its value from the launching intent is passed to the store map on each
     * store tap, and null is passed when the extra is absent.
     */
    public static final String ARG_CAMPAIGN = "campaign";
    /**
     * Id under which the store loader is started; it needs to be unique only among this activity's
     * loaders.
     */
    private static final int LOADER_ID = 0;
    @BindView(R.id.fav_stores_favorites) RecyclerView storeList;
    @BindView(R.id.fav_stores_progress) View progressBar;
    @BindView(R.id.fav_stores_hint_empty) View noFavoritesHint;
    @BindView(R.id.add_stores_button) View addStoresButton;

    @Inject Toggles toggles;
    @Inject FavoriteStoresLoaderFactory loaderFactory;
    @Inject FavoriteStoreListAdapter adapter;
    @Inject TrackingManager trackingManager;
    @Inject OEWATracker oewaTracker;

    /**
     * Only onChanged is overridden, so item-range notifications leave the visibility as it is.
     * Example: on a full change with 3 items the count is 3, so the hint is hidden and the list
     * shown; with 0 items the hint replaces the list.
     */
    private final RecyclerView.AdapterDataObserver adapterDataObserver =
            new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    progressBar.setVisibility(View.GONE);
                    if (storeList.getAdapter().getItemCount() == 0) {
                        noFavoritesHint.setVisibility(View.VISIBLE);
                        storeList.setVisibility(View.GONE);
                    } else {
                        noFavoritesHint.setVisibility(View.GONE);
                        storeList.setVisibility(View.VISIBLE);
                    }
                }
            };

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected fields, including the inherited
        // mixpanel used below, are already set when superclass setup and the rest of this method
        // run.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_store_list);
        // Binding has to follow setContentView, because the @BindView lookups need the inflated
        // layout, and initViews then relies on those fields.
        ButterKnife.bind(this);
        initViews();

        // The status object is made once here and captured by the lambda, so any loader the
        // factory creates reports to the same "favoritestores" status.
        final Mixpanel.ImpressionManager.ContentLoadStatus contentLoadStatus =
                mixpanel.impressions().contentLoadStatus("favoritestores");
        // The lambda builds the loader when one is needed, and loaded results are handed to
        // adapter.setStores.
        LoaderUtil.startLoader(this, LOADER_ID, () -> loaderFactory.create(contentLoadStatus), adapter::setStores);
    }

    /**
     * Marks the favorites entry as current in both the drawer and the bottom bar so the two
     * navigation widgets agree.
     */
    @Override protected void setActiveNavigationMenuItem(NavigationDrawerView navigationDrawer,
            BottomNavigation bottomNavigation) {
        navigationDrawer.setFavoriteStoresAsCurrent();
        bottomNavigation.setCurrentItem(R.id.action_favorites);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
        }
        // The search menu is inflated only when the toggle allows it; otherwise the menu has no
        // search item and the setup method is never called.
        if (toggles.hasMarktjagdSearch()) {
            getMenuInflater().inflate(R.menu.search_marktjagd, menu);
            setUpMarktjagdSearchMenuItem(menu.findItem(R.id.action_marktjagd_search));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override public void onResume() {
        super.onResume();
        // A view is tracked on every resume, not only on first creation, so each return to this
        // screen counts again.
        oewaTracker.trackView();
        // Registered here and removed in onPause, so the observer updates views only while the
        // activity is in the foreground, and full changes reported while paused are not reflected
        // until a later one.
        adapter.registerAdapterDataObserver(adapterDataObserver);
    }

    @Override public void onPause() {
        // Runs while the observer is still registered, so if finishing the pending removal reports
        // a change, the hint and list visibility still follow it.
        adapter.completePendingRemoval();
        adapter.unregisterAdapterDataObserver(adapterDataObserver);
        super.onPause();
    }

    private void initViews() {
        storeList.setLayoutManager(new LinearLayoutManager(this));

        adapter.setStoreClickListener(
                (store) -> StoremapActivity.showStore(this, store, getIntent().getStringExtra(ARG_CAMPAIGN)));

        adapter.setStoreImpressionListener(store -> trackingManager.trackImpression(store, getTitle(), null));
        storeList.setAdapter(adapter);

        // The progress bar stays visible until the data observer's first onChanged hides it.
        progressBar.setVisibility(View.VISIBLE);

        addStoresButton.setOnClickListener(view -> startActivity(new Intent(this, StoreListActivity.class)));
    }

    private void setUpMarktjagdSearchMenuItem(MenuItem searchMenuItem) {
        // Fails at once if the inflated menu has no item with the search id.
        Preconditions.checkNotNull(searchMenuItem);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setLayoutParams(
                new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        // Integer.MAX_VALUE lifts SearchView's width cap, so together with MATCH_PARENT the view
        // can span the whole action bar.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // Assumes current activity is the searchable activity
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setQueryRefinementEnabled(true);

        // Both callbacks return true, which lets the item expand and collapse; only expanding is
        // tracked, as a focus event.
        searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override public boolean onMenuItemActionExpand(MenuItem item) {
                mixpanel.trackUserEvent("favoritestores.mjsearch.focus");
                return true;
            }

            @Override public boolean onMenuItemActionCollapse(MenuItem item) {
                return true;
            }
        });

        // Selecting and clicking a suggestion are handled alike: the query is cleared, the item
        // collapsed, the term tracked as a submit, and false is returned so SearchView goes on
        // with its own handling.
        searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override public boolean onSuggestionSelect(int position) {
                searchView.setQuery("", false);
                searchMenuItem.collapseActionView();

                String query = getSuggestion(position);
                mixpanel.trackUserEvent("favoritestores.mjsearch.submit", "searchterm", query);
                return false;
            }

            @Override public boolean onSuggestionClick(int position) {
                searchView.setQuery("", false);
                searchMenuItem.collapseActionView();

                String query = getSuggestion(position);
                mixpanel.trackUserEvent("favoritestores.mjsearch.submit", "searchterm", query);
                return false;
            }

            // Reads the string in column 2 of the cursor row at the given position, taking the
            // cursor from the suggestions adapter at the time of the call.
            private String getSuggestion(int position) {
                Cursor cursor = searchView.getSuggestionsAdapter().getCursor();
                cursor.moveToPosition(position);
                return cursor.getString(2);
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // The tracked term comes from the query argument, not the view's text, which setQuery
            // has already emptied; returning false leaves the submit to SearchView's default
            // handling.
            @Override public boolean onQueryTextSubmit(String query) {
                searchView.setQuery("", false);
                searchMenuItem.collapseActionView();
                mixpanel.trackUserEvent("favoritestores.mjsearch.submit", "searchterm", query);
                return false;
            }

            // Typing is not handled here; returning false lets SearchView handle text changes
            // itself.
            @Override public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }
}
