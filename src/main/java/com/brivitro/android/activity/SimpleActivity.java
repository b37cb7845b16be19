package com.brivitro.android.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.brivitro.android.R;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.widget.SearchSuggestionsAdapter;
import com.brivitro.android.widget.Searchbar;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Base for screens without the navigation drawer: a toolbar as support action bar with Up, and a
 * content container that the subclass fills with a layout, a view or a fragment. The toolbar can
 * be swapped for a search bar.
 */
public abstract class SimpleActivity extends BaseActivity {

    @Inject
    Mixpanel mixpanel;

    @Inject
    RuntimeToggles runtimeToggles;

    @Inject
    Provider<SearchSuggestionsAdapter> searchSuggestionsAdapter;

    private Toolbar toolbar;
    private ViewGroup content;
    private Searchbar searchbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // While content is still null this goes straight to the window. Afterwards every
        // setContentView of a subclass lands inside the content container.
        setContentView(R.layout.activity_simple);

        toolbar = findViewById(R.id.toolbar);
        content = findViewById(R.id.content);

        setSupportActionBar(toolbar);
        setUpButton();
    }

    private void setUpButton() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        if (content == null) {
            super.setContentView(layoutResID);
            return;
        }

        getLayoutInflater().inflate(layoutResID, content);
    }

    @Override
    public void setContentView(View view) {
        if (content == null) {
            super.setContentView(view);
            return;
        }

        content.removeAllViews();
        content.addView(view);
    }

    /**
     * Shows the fragment in the content container, replacing whatever fragment was there.
     */
    public void setContentView(Fragment fragment) {
        replaceContentFragment(fragment);
    }

    protected void replaceContentFragment(Fragment fragment) {
        // Allowing state loss: callers also set the fragment from asynchronous results.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Replaces the toolbar with a search bar (only where the search bar feature is on). Returns
     * null when the feature is off; the plain toolbar then stays.
     */
    protected Searchbar showSearchbar() {
        if (!runtimeToggles.hasSearchbar()) {
            return null;
        }

        if (searchbar == null) {
            View dimView = findViewById(R.id.screen_dim);
            searchbar = new Searchbar(this, searchSuggestionsAdapter.get(), dimView, mixpanel, runtimeToggles);
            searchbar.setBackListener(this::onBackPressed);

            AppBarLayout appBar = findViewById(R.id.app_bar);
            toolbar.setVisibility(View.GONE);
            appBar.addView(searchbar, new AppBarLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            setSupportActionBar(searchbar.getToolbar());
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                // The search field carries its own back arrow.
                actionBar.setDisplayShowTitleEnabled(false);
            }
        }

        return searchbar;
    }

    @Override
    public void onBackPressed() {
        if (searchbar != null && searchbar.isInSearchMode()) {
            searchbar.closeSearchMode();
            return;
        }

        super.onBackPressed();
    }

    protected Toolbar getToolbar() {
        return toolbar;
    }
}
