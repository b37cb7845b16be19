/*
 * Base for screens that sit inside a side navigation drawer: it builds the drawer frame, wires the
 * toolbar toggle and keeps the badge and unread count in step with local broadcasts. onCreate
 * injects dependencies, installs the frame via onSetContentView, looks up views, restores or
 * queries location availability, then hands the drawer to the subclass through
 * setActiveNavigationDrawerItem. Once the inner content container has been found, later
 * setContentView calls are redirected into it, so subclass layouts appear inside the drawer frame.
 * The receiver registered in onCreate is unregistered in onDestroy, and the drawer is closed
 * whenever the activity stops.
 */
package com.brivitro.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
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
import android.view.WindowManager;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.App;
import com.brivitro.android.R;
import com.brivitro.android.components.CimBackendScope;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.notifications.NotificationsManager;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.widget.DrawerIndicatorDrawable;
import com.brivitro.android.widget.NavigationDrawerView;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;

public abstract class NavigationDrawerActivity extends BaseActivity {
    private static final String KEY_HAS_LOCATION = "has_location";

    /**
     * Null until onCreate looks it up; setContentView uses that to tell the frame layout apart
     * from subclass content.
     */
    private ViewGroup content;

    private DrawerLayout drawerLayout;
    private NavigationDrawerView navigationDrawer;
    private ActionBarDrawerToggle drawerToggle;
    private DrawerIndicatorDrawable drawerToggleDrawable;

    /**
     * Controls whether the drawer offers offers; onCreate always overwrites the initial true, from
     * saved state or the location manager.
     */
    private boolean hasLocation = true;

    /**
     * Kept in a field so onDestroy can unregister the same instance.
     */
    private BroadcastReceiver notificationsUpdatedReceiver;

    @Inject CimTrackerEventClient cimTrackerEventClient;
    @Inject LocationManager locationManager;
    @Inject LocalBroadcastManager localBroadcastManager;
    @Inject @CimBackendScope NotificationsManager notificationsManager;
    @Inject Toggles toggles;
    @Inject RuntimeToggles runtimeToggles;
    @Inject Mixpanel mixpanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((App) getApplication()).getCimBackendComponent().inject(this);

        // Injection happens just above, before the superclass onCreate, so every injected field,
        // including those the injector writes on BaseActivity, is set before any lifecycle code
        // runs.
        super.onCreate(savedInstanceState);

        // Must run before the lookups below; content is still null here, so setContentView goes to
        // the platform and installs the whole drawer frame.
        onSetContentView();

        Toolbar toolbar = findViewById(R.id.toolbar);
        navigationDrawer = findViewById(R.id.navigation_drawer);
        drawerLayout = findViewById(R.id.drawer_layout);
        content = drawerLayout.findViewById(R.id.content);

        if (savedInstanceState != null) {
            // getBoolean yields false if the key is absent; after recreation the saved value wins
            // over a fresh location query.
            hasLocation = savedInstanceState.getBoolean(KEY_HAS_LOCATION);
        } else {
            hasLocation = locationManager.hasLocation();
        }

        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        //noinspection ConstantConditions
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            // Every drawer open is reported to the tracker as an APP / MENU_SHOW user event.
            @Override
            public void onDrawerOpened(final View drawer) {
                super.onDrawerOpened(drawer);
                cimTrackerEventClient.trackUserEvent("APP", "MENU_SHOW", null);
            }
        };

        // The indicator drawable is themed with the action bar's context when there is one
        final Context actionBarThemedContext = actionBar != null ? actionBar.getThemedContext() : this;
        drawerToggleDrawable = new DrawerIndicatorDrawable(actionBarThemedContext);

        // With the red-dot toggle on, the badge indicator is tinted red; otherwise no colour is
        // set here.
        if (toggles.hasRedNotificationDot()) {
            drawerToggleDrawable.setIndicatorColor(ContextCompat.getColor(this, R.color.ci_red));
        }

        // Replacing the toggle's arrow with this drawable lets the toolbar icon show the
        // unseen-notifications indicator.
        drawerToggle.setDrawerArrowDrawable(drawerToggleDrawable);

        // The toggle listens to the drawer so its icon follows opening and closing.
        drawerLayout.addDrawerListener(drawerToggle);
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        navigationDrawer.setMixpanel(mixpanel);

        // The favourite stores entry is shown only when the store filter is not the start screen.
        navigationDrawer.setHasFavoriteStores(!toggles.hasStorefilterStartscreen());
        navigationDrawer.setHasLoyalty(runtimeToggles.hasLoyalty());
        navigationDrawer.setOffersAccessible(hasLocation);

        // Posted so the toggle syncs after the current setup has finished, rather than midway
        // through onCreate.
        drawerLayout.post(() -> drawerToggle.syncState());
        // The subclass hook runs after all the drawer settings above, so anything it sets takes
        // precedence.
        setActiveNavigationDrawerItem(navigationDrawer);

        // On API 21 and up the layout extends under a tinted status bar; on 19 and 20 the
        // translucent status flag gives a similar effect; older versions keep the default.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(getResources().getColor(R.color.black_10));
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // Refreshes the badge each time a "notifications-json-updated" local broadcast arrives.
        notificationsUpdatedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                updateNotificationsBadge();
            }
        };
        localBroadcastManager.registerReceiver(notificationsUpdatedReceiver, new IntentFilter("notifications-json-updated"));
        // Initial refresh, so the badge is correct before any broadcast arrives.
        updateNotificationsBadge();
    }

    /**
     * Abstract method so each concrete class has to implement it. Called with an instance of
     * {@link NavigationDrawerView} once in {@link #onCreate(Bundle)}.
     * Concrete classes should use this chance to configure the {@link NavigationDrawerView}s state
     * based on its implementation.
     */
    abstract protected void setActiveNavigationDrawerItem(NavigationDrawerView navigationDrawer);

    /**
     * Whatever layout ends up installed must contain the toolbar, navigation_drawer, drawer_layout
     * and content views that onCreate looks up; overrides are required to call this.
     */
    @CallSuper
    protected void onSetContentView() {
        setContentView(R.layout.activity_navigation_drawer);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        // The toggle consumes home-button taps, opening or closing the drawer.
        if (drawerToggle.onOptionsItemSelected(item)) return true;
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(@NonNull final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        outState.putBoolean(KEY_HAS_LOCATION, hasLocation);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        // Closing before the stop means the activity comes back showing content rather than an
        // open drawer.
        closeDrawer();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Both the listener and the receiver are removed so neither outlives the activity.
        drawerLayout.removeDrawerListener(drawerToggle);
        localBroadcastManager.unregisterReceiver(notificationsUpdatedReceiver);
        super.onDestroy();
    }

    @Override
    public void setContentView(final int layoutResID) {
        // Before the content lookup this installs the whole window layout; afterwards the layout
        // is inflated and appended into content, keeping any children already there.
        if (content == null) {
            super.setContentView(layoutResID);
        } else {
            getLayoutInflater().inflate(layoutResID, content);
        }
    }

    @Override
    public void setContentView(final View view) {
        if (content == null) {
            super.setContentView(view);
        } else {
            // Unlike the layout-ID overload, this replaces whatever content already holds.
            content.removeAllViews();
            content.addView(view);
        }
    }

    /**
     * Only the stored flag changes; onSaveInstanceState persists it, but the drawer is not told
     * again.
     */
    protected void setHasLocation(boolean hasLocation) {
        this.hasLocation = hasLocation;
    }

    protected boolean hasLocation() {
        return hasLocation;
    }

    /**
     * Disabling both hides the toolbar indicator and locks the drawer closed, so it cannot be
     * swiped open either.
     */
    protected void setDrawerEnabled(final boolean enabled) {
        drawerToggle.setDrawerIndicatorEnabled(enabled);
        drawerLayout.setDrawerLockMode(enabled ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * @return the {@link NavigationDrawerView} instance of the activity. Can be used from the
     * subclasses if they want to interact with the {@link NavigationDrawerView} outside of
     * {@link #setActiveNavigationDrawerItem(NavigationDrawerView)}
     */
    protected NavigationDrawerView getNavigationDrawer() {
        return navigationDrawer;
    }

    private void updateNotificationsBadge() {
        // Two independent subscriptions delivered on the main thread because both touch views: an
        // unseen count above zero shows the indicator (3 shows it, 0 hides it), and the unread
        // count goes to the drawer.
        notificationsManager.getUnseenCount().observeOn(AndroidSchedulers.mainThread()).subscribe(unseenCount -> drawerToggleDrawable.setShowIndicator(unseenCount > 0));
        notificationsManager.getUnreadCount().observeOn(AndroidSchedulers.mainThread()).subscribe(navigationDrawer::setUnreadNotificationsCount);
    }

    private void closeDrawer() {
        // Guards against drawerLayout not having been assigned yet.
        if (drawerLayout != null) drawerLayout.closeDrawer(navigationDrawer);
    }
}
