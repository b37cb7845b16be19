/*
 * Base screen for activities that share a toolbar, a side navigation drawer and an optional bottom
 * tab bar, with each subclass's own views placed inside a shared content container. onCreate
 * injects dependencies and installs the frame layout through onSetContentView. It then reads the
 * show-menu extra and the runtime toggles to decide whether the drawer can open, whether the
 * bottom bar shows and how the home button behaves. Location availability and more-menu visibility
 * survive recreation through the saved-instance bundle. A local broadcast triggers RxJava
 * subscriptions to NotificationsManager, which update the drawer indicator dot and the unread
 * counts of both menus.
 */
package com.brivitro.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.brivitro.android.App;
import com.brivitro.android.R;
import com.brivitro.android.components.CimBackendScope;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.notifications.NotificationsManager;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.widget.BottomNavigation;
import com.brivitro.android.widget.DrawerIndicatorDrawable;
import com.brivitro.android.widget.FABMenu;
import com.brivitro.android.widget.NavigationDrawerView;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public abstract class NavigationMenuActivity extends BaseActivity {
    /**
     * Intent extra read in onCreate with a default of true; passing false locks the drawer closed
     * and shows an Up arrow instead of the drawer indicator.
     */
    public static final String ARG_SHOW_MENU = "show_menu";

    private static final String STATE_HAS_LOCATION = "has_location";
    private static final String STATE_MORE_MENU_VISIBLE = "more_menu_visible";
    /**
     * Key of the view tag in which toggleFabVisibility remembers a floating button's visibility
     * while the more menu hides it.
     */
    private static final int TAG_VISIBILITY = R.id.visibility;

    @Inject
    LocationManager locationManager;

    @Inject
    LocalBroadcastManager localBroadcastManager;

    @Inject
    @CimBackendScope
    NotificationsManager notificationsManager;

    @Inject
    Toggles toggles;

    @Inject
    RuntimeToggles runtimeToggles;

    @Inject
    Mixpanel mixpanel;
    private BottomNavigation bottomNavigation;

    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private ViewGroup content;
    private DrawerIndicatorDrawable drawerToggleDrawable;

    /**
     * Called once near the end of onCreate, after both menus are fully configured, so the subclass
     * can mark the entry it represents.
     */
    protected abstract void setActiveNavigationMenuItem(NavigationDrawerView drawer, BottomNavigation bn);

    private BroadcastReceiver notificationsUpdatedReceiver;

    private NavigationDrawerView navigationDrawer;

    private View moreMenu;

    /**
     * The initial true is always replaced in onCreate, either from the saved bundle or from
     * locationManager.
     */
    private boolean hasLocation = true;

    private boolean showMenu = true;

    /**
     * Collects every notification-count subscription so that onDestroy can dispose them together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((App) getApplication()).getCimBackendComponent().inject(this);
        // Injection on the line above runs first, so the injected fields are already set when
        // super.onCreate runs.
        super.onCreate(savedInstanceState);

        // Runs before content is looked up, so content is still null and the overridden
        // setContentView puts the frame layout on the window; an override must still supply every
        // id looked up below, since most lookups are used without null checks.
        onSetContentView();
        showMenu = getIntent().getBooleanExtra(ARG_SHOW_MENU, true);

        // setup layout
        toolbar = findViewById(R.id.toolbar);
        navigationDrawer = findViewById(R.id.navigation_drawer);
        drawerLayout = findViewById(R.id.drawer_layout);
        content = drawerLayout.findViewById(R.id.content);

        BottomNavigationView bnv = findViewById(R.id.bottom_navigation);
        moreMenu = findViewById(R.id.more_menu);

        bottomNavigation = new BottomNavigation(this, bnv, moreMenu, toggles, runtimeToggles, mixpanel);

        // When the more menu opens, both floating buttons are hidden; when it closes, their
        // earlier visibility comes back.
        bottomNavigation.addMoreMenuVisibilityChangedListener(visible -> {
            toggleFabVisibility(findViewById(R.id.fab), !visible);
            toggleFabVisibility(findViewById(R.id.fab_menu), !visible);
        });

        // On recreation the saved flag is used instead of a fresh locationManager query, and the
        // more menu reopens if it was open.
        if (savedInstanceState != null) {
            hasLocation = savedInstanceState.getBoolean(STATE_HAS_LOCATION);
            moreMenu.setVisibility(savedInstanceState.getBoolean(STATE_MORE_MENU_VISIBLE) ? View.VISIBLE : View.GONE);
        } else {
            hasLocation = locationManager.hasLocation();
        }

        setSupportActionBar(toolbar);

        // enable ActionBar app icon to behave as action to toggle nav drawer
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The arrow drawable is built on the action bar's themed context so it matches the
        // toolbar; without an action bar the activity itself is used.
        Context themedContext = (actionBar != null) ? actionBar.getThemedContext() : this;
        drawerToggleDrawable = new DrawerIndicatorDrawable(themedContext);
        // With this toggle off, the indicator keeps the drawable's default colour.
        if (toggles.hasRedNotificationDot()) {
            drawerToggleDrawable.setIndicatorColor(ContextCompat.getColor(this, R.color.ci_red));
        }
        drawerToggle.setDrawerArrowDrawable(drawerToggleDrawable);
        drawerLayout.addDrawerListener(drawerToggle);

        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        // Tab bar on or menu hidden locks the drawer closed, so it cannot be swiped open; only tab
        // bar off with the menu shown leaves it usable with the drawer indicator.
        if (runtimeToggles.hasTabbar() || !showMenu) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        // Tab bar mode replaces the drawer: no drawer indicator, no home button, and the bottom
        // bar is made visible.
        if (runtimeToggles.hasTabbar() && showMenu) {
            drawerToggle.setDrawerIndicatorEnabled(false);
            if (actionBar != null)
                actionBar.setDisplayHomeAsUpEnabled(false);

            bnv.setVisibility(View.VISIBLE);

            // don't overlay bottom navigation bar
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
            // The content margin is set to the bar height, while the buttons' margins are
            // increased by it; for example, a 56px bar and a 16px button margin leave the button
            // 72px from the bottom.
            layoutParams.bottomMargin = bnv.getLayoutParams().height;
            content.setLayoutParams(layoutParams);

            View v = findViewById(R.id.fab);
            if (v != null) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                params.bottomMargin += bnv.getLayoutParams().height;
                v.setLayoutParams(params);
            }
            v = findViewById(R.id.fab_menu);
            if (v != null) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                params.bottomMargin += bnv.getLayoutParams().height;
                v.setLayoutParams(params);
            }
        }

        // Runs after the tab bar block, so with the tab bar on and the menu hidden, the home
        // button is turned back on as a plain Up arrow.
        if (!showMenu) {
            drawerToggle.setDrawerIndicatorEnabled(false);
            if (actionBar != null)
                actionBar.setDisplayHomeAsUpEnabled(true);
        }

        navigationDrawer.setMixpanel(mixpanel);
        navigationDrawer.setHasFavoriteStores(!toggles.hasStorefilterStartscreen());
        navigationDrawer.setHasLoyalty(runtimeToggles.hasLoyalty());

        // Both menus get the same location flag, taken from the bundle or from locationManager
        // above.
        navigationDrawer.setOffersAccessible(hasLocation);
        bottomNavigation.setOffersAccessible(hasLocation);

        // Posting defers syncState until after onCreate returns, so the indicator matches the
        // drawer's open state once the views are in place.
        drawerLayout.post(drawerToggle::syncState);

        // setup states
        setActiveNavigationMenuItem(navigationDrawer, bottomNavigation);

        // setup status/navigation bar
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        getWindow().setStatusBarColor(getResources().getColor(R.color.black_10, null));

        notificationsUpdatedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateNotificationsBadge();
            }
        };
        // Each local broadcast with this action re-reads the counts; the direct call below sets
        // the badge before any broadcast arrives.
        localBroadcastManager.registerReceiver(notificationsUpdatedReceiver,
                new IntentFilter("notifications-json-updated"));

        // initial badge state
        updateNotificationsBadge();
    }

    /**
     * Not every layout has both buttons, hence the null return. A FABMenu is collapsed on every
     * call, whichever way visibility goes. Example: a button that was INVISIBLE is tagged
     * INVISIBLE and becomes GONE when the menu opens, then returns to INVISIBLE when it closes.
     * With no tag stored, show leaves the visibility untouched.
     */
    private void toggleFabVisibility(View v, boolean show) {
        if (v == null)
            return;

        if (v instanceof FABMenu) {
            ((FABMenu) v).hide();
        }

        // hide while the more menu is visible
        if (!show) {
            // save fab visibility before changing
            v.setTag(TAG_VISIBILITY, v.getVisibility());
            v.setVisibility(View.GONE);
        } else {
            Object originalVisibility = v.getTag(TAG_VISIBILITY);
            if (originalVisibility != null)
                v.setVisibility((int) originalVisibility);
        }
    }

    /**
     * Hook for the frame layout; because it runs before content is known, the call goes straight
     * to the window.
     */
    protected void onSetContentView() {
        setContentView(R.layout.activity_navigation_menu);
    }

    protected ActionBarDrawerToggle getDrawerToggle() {
        return drawerToggle;
    }

    protected Toolbar getToolbar() {
        return toolbar;
    }

    protected DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    protected boolean shouldShowMenu() {
        return showMenu;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle only consumes the home item while the drawer indicator is enabled; in tab bar
        // or hidden-menu mode, the home click falls through to super and acts as Up.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps the toggle's drawable in step when the activity handles a configuration change
        // itself.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving the flag keeps offers accessibility the same after recreation instead of querying
        // location again.
        outState.putBoolean(STATE_HAS_LOCATION, hasLocation);
        outState.putBoolean(STATE_MORE_MENU_VISIBLE, moreMenu.getVisibility() == View.VISIBLE);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        // Closing here means the screen comes back with the drawer shut.
        closeDrawer();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the drawer listener, the broadcast receiver and all count subscriptions, so no
        // callback reaches these views after destruction.
        drawerLayout.removeDrawerListener(drawerToggle);
        localBroadcastManager.unregisterReceiver(notificationsUpdatedReceiver);
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        // content is null only until onCreate looks it up, so the frame layout goes to the window;
        // later calls inflate into content and add to any views already there.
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

        // Unlike the layout-id variant, this replaces whatever content already holds.
        content.removeAllViews();
        content.addView(view);
    }

    protected void setHasLocation(boolean hasLocation)
    {
        // Only the stored flag changes; the drawer and bottom navigation keep the accessibility
        // set in onCreate, but onSaveInstanceState writes this new value.
        this.hasLocation = hasLocation;
    }

    protected boolean hasLocation()
    {
        return this.hasLocation;
    }

    protected void setDrawerEnabled(boolean enabled) {
        // Sets the indicator and the lock mode together, overriding the lock onCreate chose for
        // tab bar or hidden-menu mode.
        drawerToggle.setDrawerIndicatorEnabled(enabled);
        drawerLayout.setDrawerLockMode(enabled ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    protected NavigationDrawerView getNavigationDrawer() {
        return navigationDrawer;
    }

    protected BottomNavigation getBottomNavigation() {
        return bottomNavigation;
    }

    /**
     * Each call adds three subscriptions to disposables: the unseen count drives the dot on the
     * drawer toggle, and the unread count feeds both the drawer and the bottom navigation. Results
     * are observed on the main thread because they touch views. A count of 0 hides the dot, and 1
     * or more shows it.
     */
    private void updateNotificationsBadge() {
        disposables.add(
                notificationsManager.getUnseenCount()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((count) -> drawerToggleDrawable.setShowIndicator(count > 0))
        );

        disposables.add(
                notificationsManager.getUnreadCount()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((count) ->  navigationDrawer.setUnreadNotificationsCount(count))
        );

        disposables.add(
                notificationsManager.getUnreadCount()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((count) ->  bottomNavigation.setUnreadNotificationsCount(count))
        );
    }

    private void closeDrawer() {
        // drawerLayout is still null if onCreate never reached the layout lookup.
        if (drawerLayout != null)
            drawerLayout.closeDrawer(navigationDrawer);
    }
}
