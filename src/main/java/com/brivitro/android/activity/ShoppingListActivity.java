/*
 * Shows the shopping list as a grid under the shared navigation menu and bottom bar. onCreate
 * injects, binds the views, shows a progress indicator and sets up the adapter and grid; each
 * onResume registers a data observer, asks the adapter to refresh and records a view. The observer
 * hides the progress indicator and shows either the empty hint or the list. onPause removes the
 * observer, so it reacts only while the screen is in the foreground. The add-offers button opens
 * the offer list.
 */
package com.brivitro.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;
import com.brivitro.android.adapter.ShoppingListAdapter;
import com.brivitro.android.adapter.ShoppingListAdapterFactory;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.widget.BottomNavigation;
import com.brivitro.android.widget.GridSpacingItemDecoration;
import com.brivitro.android.widget.NavigationDrawerView;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

public final class ShoppingListActivity extends NavigationMenuActivity {
    public static final String ARG_CAMPAIGN = "campaign";
    @Inject ShoppingListAdapterFactory shoppingListAdapterFactory;
    @Inject OEWATracker oewaTracker;
    @BindView(R.id.shopping_list_list) RecyclerView shoppingList;
    @BindView(R.id.shopping_list_progress) View progressBar;
    @BindView(R.id.shopping_list_hint_empty) View noItemsHint;
    @BindView(R.id.add_offers_button) View addOffersButton;

    // Shows the empty hint or the list once the adapter has delivered its data
    private final RecyclerView.AdapterDataObserver mAdapterDataObserver = new RecyclerView.AdapterDataObserver() {

        // Only onChanged is overridden, so range notifications such as item insertions do not
        // switch between the hint and the list.
        @Override
        public void onChanged() {
            super.onChanged();

            progressBar.setVisibility(View.GONE);

            // With 0 items the hint replaces the list; with, say, 3 items the list is shown and
            // the hint hidden.
            if (shoppingList.getAdapter().getItemCount() == 0) {
                noItemsHint.setVisibility(View.VISIBLE);
                shoppingList.setVisibility(View.GONE);
            } else {
                noItemsHint.setVisibility(View.GONE);
                shoppingList.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection precedes super.onCreate so the injected factory and tracker are set before any
        // setup code uses them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_list);
        // Binding must follow setContentView, because the bound views are looked up in that
        // layout.
        ButterKnife.bind(this);

        // Stays visible until the observer's first onChanged hides it.
        progressBar.setVisibility(View.VISIBLE);

        initViews();
    }

    @Override
    protected void setActiveNavigationMenuItem(NavigationDrawerView navigationView, BottomNavigation bottomNavigation) {
        // Marks the shopping-list entry as current in both the drawer and the bottom navigation.
        navigationView.setShoppingListAsCurrent();
        bottomNavigation.setCurrentItem(R.id.action_shopping_list);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            // Turns the action bar title on only when an action bar exists.
            actionBar.setDisplayShowTitleEnabled(true);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The adapter is set in initViews during onCreate, so it is present by the time onResume
        // runs.
        ShoppingListAdapter adapter = (ShoppingListAdapter) shoppingList.getAdapter();
        adapter.registerAdapterDataObserver(mAdapterDataObserver);
        // The observer is registered before the refresh, so a change notification from this reload
        // reaches it.
        adapter.updateDataSet();
        oewaTracker.trackView();
    }

    @Override
    public void onPause() {
        ShoppingListAdapter adapter = (ShoppingListAdapter) shoppingList.getAdapter();
        // Unregisters before super.onPause, matching the registration in onResume so that repeated
        // resumes do not add the observer twice.
        adapter.unregisterAdapterDataObserver(mAdapterDataObserver);
        super.onPause();
    }

    private void initViews() {
        // Column count comes from a resource and is read again for the spacing decoration, so both
        // use the same number of columns.
        GridLayoutManager layoutManager = new GridLayoutManager(this, getResources().getInteger(R.integer.grid_offers_column_count));
        ShoppingListAdapter adapter = shoppingListAdapterFactory.create(this);

        shoppingList.addItemDecoration(new GridSpacingItemDecoration(this, getResources().getInteger(R.integer.grid_offers_column_count), R.dimen.grid_spacing, R.dimen.grid_spacing, false));
        shoppingList.setLayoutManager(layoutManager);
        shoppingList.setAdapter(adapter);

        // Opens the offer list on top of this screen; this activity stays in the back stack.
        addOffersButton.setOnClickListener(v -> startActivity(new Intent(ShoppingListActivity.this, OfferListActivity.class)));
    }
}
