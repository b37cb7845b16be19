/*
 * Drives a bottom navigation bar plus a separate "more" panel of extra entries for one activity.
 * The constructor builds the bar and the panel from menu resources chosen by the toggles, then
 * adjusts the bar's item views. Taps on bar items and on panel rows both reach
 * onNavigationItemSelected. That method closes the panel, starts a main item that replaces the
 * task and finishes the host, or starts a secondary screen on top. offersAccessible gates the
 * offer-dependent entries, and the host calls setCurrentItem so reselection and the location
 * return target match the shown screen.
 */
package com.brivitro.android.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.brivitro.android.R;
import com.brivitro.android.activity.AboutActivity;
import com.brivitro.android.activity.FavoriteStoreListActivity;
import com.brivitro.android.activity.LocationActivity;
import com.brivitro.android.activity.SettingsActivity;
import com.brivitro.android.activity.ShoppingListActivity;
import com.brivitro.android.activity.startscreen.StartscreenActivity;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.industry.IndustriesActivity;
import com.brivitro.android.loyalty.LoyaltyOnboardingActivity;
import com.brivitro.android.notifications.NotificationsActivity;
import com.brivitro.android.storemap.StoremapActivity;
import com.brivitro.android.tracking.Mixpanel;

import java.util.ArrayList;
import java.util.List;

public class BaseBottomNavigation {
    /**
     * Limit on the entries from getMenuEntries; the fixed "more" item is appended after them, so
     * the bar holds at most five items.
     */
    private static final int MAX_MENU_ENTRIES = 4;
    private final Activity activity;
    private final BottomNavigationView navigationView;
    private final View moreMenu;
    private final List<OnMoreMenuVisibilityChangedListener> moreMenuVisibilityChangedListeners = new ArrayList<>();
    protected final Toggles toggles;
    private final RuntimeToggles runtimeToggles;
    private final Mixpanel mixpanel;
    /**
     * Starts true; when false, entries that need offers show the no-location snackbar instead of
     * opening.
     */
    private boolean offersAccessible = true;
    /**
     * Sent unchanged as the RETURN_TO_ACTIVITY extra when the location screen opens; it stays 0
     * until setCurrentItem maps a known id.
     */
    protected int locationTargetActivity;
    /**
     * Id of the bar item for the host screen; selecting the same id again only closes the more
     * panel.
     */
    private int currentMainItem = R.id.action_offers;
    private final Drawable moreIconWithIndicator;
    private final int primaryColor;

    public interface OnMoreMenuVisibilityChangedListener {
        void onVisibilityChanged(boolean visible);
    }

    public BaseBottomNavigation(Activity activity, BottomNavigationView navigationView, View moreMenu,
                                Toggles toggles, RuntimeToggles runtimeToggles, Mixpanel mixpanel) {
        this.activity = activity;
        this.navigationView = navigationView;
        this.moreMenu = moreMenu;
        this.toggles = toggles;
        this.runtimeToggles = runtimeToggles;
        this.mixpanel = mixpanel;

        primaryColor = ContextCompat.getColor(activity, R.color.ci_primary);
        final LayerDrawable drawable = (LayerDrawable) ContextCompat.getDrawable(activity, R.drawable.ic_more_with_indicator_24dp);
        moreIconWithIndicator =  new SelectiveTintLayerDrawable(drawable);

        // Registered before buildMenu and detached briefly in setCurrentItem, so programmatic
        // selection does not re-enter navigation.
        navigationView.setOnNavigationItemSelectedListener(this::onNavigationItemSelected);
        buildMenu();

        // Runs after buildMenu because the item views exist only once the menus are inflated; the
        // loop reads them from the bar's first child.
        final ViewGroup navigationViewMenu = (ViewGroup) navigationView.getChildAt(0);

        for (int i = 0; i < navigationViewMenu.getChildCount(); i++) {
            View v = navigationViewMenu.getChildAt(i);
            if (v instanceof BottomNavigationItemView) {
                View label = v.findViewById(R.id.largeLabel);
                if (label != null) {
                    label.setPadding(0,0,0,0);
                }

                ImageView icon = v.findViewById(R.id.icon);
                ViewGroup.LayoutParams params = icon.getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                icon.setLayoutParams(params);
            }
        }
    }

    public void addMoreMenuVisibilityChangedListener(OnMoreMenuVisibilityChangedListener l) {
        moreMenuVisibilityChangedListeners.add(l);
    }

    public void setVisible(boolean visible) {
        navigationView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Enables or disables the four offer-dependent entries in both the bar and the more panel, and
     * setItemEnabled skips any entry absent from either. Taps are gated separately by the field,
     * in startMainItem and startMoreItem.
     */
    public void setOffersAccessible(boolean offersAccessible) {
        this.offersAccessible = offersAccessible;
        setItemEnabled(R.id.action_favorites, offersAccessible);
        setItemEnabled(R.id.action_map, offersAccessible);
        setItemEnabled(R.id.action_industries, offersAccessible);
        setItemEnabled(R.id.action_shopping_list, offersAccessible);
    }

    /**
     * The badge sits inside the notifications row, which buildMoreMenu created with its id set to
     * the menu id, so that row must exist in the more panel.
     */
    public void setUnreadNotificationsCount(int unreadCount) {
        TextView badge = this.moreMenu.findViewById(R.id.action_notifications).findViewById(R.id.badge);
        MenuItem moreItem = navigationView.getMenu().findItem(R.id.action_more);

        // Only exactly zero hides the badge; any other value, e.g. 3, shows "3" and switches the
        // more icon to the indicator variant.
        if (unreadCount == 0) {
            badge.setVisibility(View.GONE);
            moreItem.setIcon(R.drawable.ic_more_24dp);
        } else {
            badge.setVisibility(View.VISIBLE);
            badge.setText(String.valueOf(unreadCount));
            moreItem.setIcon(moreIconWithIndicator);
        }
    }

    public void setCurrentItem(int id) {
        currentMainItem = id;

        // Suppress listener temporarily to avoid recursion
        navigationView.setOnNavigationItemSelectedListener(null);
        navigationView.setSelectedItemId(id);
        // The listener is restored right away, so later user taps are handled again.
        navigationView.setOnNavigationItemSelectedListener(this::onNavigationItemSelected);

        // Ids with no case here, such as action_more, keep the previous target. Example:
        // setCurrentItem(R.id.action_map) stores 6, which startLocationActivity later passes on.
        switch (id) {
            case R.id.action_offers:
                locationTargetActivity = 0;
                break;
            case R.id.action_favorites:
                locationTargetActivity = 2;
                break;
            case R.id.action_map:
                locationTargetActivity = 6;
                break;
            case R.id.action_industries:
                locationTargetActivity = 3;
                break;
            case R.id.action_shopping_list:
                locationTargetActivity = 4;
                break;
            case R.id.action_loyalty:
                locationTargetActivity = 5;
                break;
        }
    }

    /**
     * Main bar entries in display order; with loyalty there are four: offers, map, industries,
     * loyalty.
     */
    protected int[] getMenuEntries() {
        int[] menuEntries;

        if (runtimeToggles.hasLoyalty()) {
            menuEntries = new int[]{R.menu.action_offers, R.menu.action_map, R.menu.action_industries, R.menu.action_loyalty};
        } else {
            menuEntries = new int[]{R.menu.action_offers, R.menu.action_map, R.menu.action_industries};
        }

        // Without the store-filter start screen, industries moves to the more panel and its slot
        // (index 2) becomes favorites; e.g. loyalty on and this toggle off gives offers, map,
        // favorites, loyalty.
        if (!toggles.hasStorefilterStartscreen()) {
            menuEntries[2] = R.menu.action_favorites;
        }

        return menuEntries;
    }

    /**
     * Industries is listed here exactly when getMenuEntries removed it from the bar, so it stays
     * reachable in one place.
     */
    protected int[] getMoreMenuTopEntries() {
        return toggles.hasStorefilterStartscreen()
                ? new int[] {R.menu.action_notifications, R.menu.action_shopping_list}
                : new int[] {R.menu.action_notifications, R.menu.action_shopping_list, R.menu.action_industries};
    }

    protected int[] getMoreMenuBottomEntries() {
        return new int[]{R.menu.action_settings, R.menu.action_location, R.menu.action_about};
    }

    protected boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // A tap on the current main item, whether from the bar or a more row with the same id,
        // only closes the more panel.
        if (handleHidingMoreMenu(item)) return true;

        switch (item.getItemId()) {
            case R.id.action_offers:
                startMainItem(StartscreenActivity.class, null, false);
                return true;
            case R.id.action_loyalty:
                startMainItem(LoyaltyOnboardingActivity.class, null, false);
                return true;
            case R.id.action_favorites:
                startMainItem(FavoriteStoreListActivity.class, null, true);
                return true;
            case R.id.action_map:
                startMainItem(StoremapActivity.class, null, true);
                return true;
            // Industries opens as a main item when it sits in the bar and as a secondary item when
            // it sits in the more panel.
            case R.id.action_industries:
                if (toggles.hasStorefilterStartscreen()) {
                    startMainItem(IndustriesActivity.class, null, true);
                } else {
                    startMoreItem(IndustriesActivity.class, true);
                }
                return true;
            case R.id.action_more:
                setMoreMenuVisible(true);
                return true;
            case R.id.action_notifications:
                startMoreItem(NotificationsActivity.class, false);
                return true;
            case R.id.action_shopping_list:
                startMoreItem(ShoppingListActivity.class, true);
                return true;
            case R.id.action_about:
                startMoreItem(AboutActivity.class, false);
                return true;
            case R.id.action_location:
                startLocationActivity();
                return true;
            case R.id.action_settings:
                startMoreItem(SettingsActivity.class, false);
                return true;
        }

        return false;
    }

    protected boolean handleHidingMoreMenu(MenuItem item) {
        if (currentMainItem == item.getItemId()) {
            setMoreMenuVisible(false);
            return true;
        }

        return false;
    }

    protected void startMainItem(Class<? extends Activity> activity, Bundle extras, boolean requiresOffers) {
        startMainItem(activity, extras, requiresOffers, false);
    }

    protected void startMainItem(Class<? extends Activity> activity, Bundle extras, boolean requiresOffers,
                                 boolean replaceStartscreenInBackstack) {
        // Hidden before the offers check, so a blocked tap still closes the panel.
        setMoreMenuVisible(false);
        if (requiresOffers && !offersAccessible) {
            onNoLocationClick();
        } else {
            // Collapse stack
            Intent intent = new Intent(this.activity, activity);
            if (extras != null) {
                intent.putExtras(extras);
            }
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this.activity);
            // Puts the start screen at the bottom so Back from the target returns there; the
            // three-argument overload always passes false.
            if (replaceStartscreenInBackstack) {
                taskStackBuilder.addNextIntent(new Intent(this.activity, StartscreenActivity.class));
            }
            // addNextIntentWithParentStack also adds the target's declared parent activities
            // beneath it; startActivities launches the stack as a new task replacing the current
            // one, and the host is finished so it is not left behind.
            taskStackBuilder.addNextIntentWithParentStack(intent).startActivities();
            this.activity.finish();
        }
    }

    /**
     * Opens a secondary screen on top of the host without finishing it or hiding the more panel,
     * so Back returns here.
     */
    protected void startMoreItem(Class<? extends Activity> activity, boolean requiresOffers) {
        if (requiresOffers && !offersAccessible) {
            onNoLocationClick();
        } else {
            Intent intent = new Intent(this.activity, activity);
            intent.putExtra("show_menu", false);
            this.activity.startActivity(intent);
        }
    }

    /**
     * Not gated by offers; it is also the action of the no-location snackbar.
     */
    private void startLocationActivity() {
        Intent intent = new Intent(this.activity, LocationActivity.class);
        intent.putExtra("RETURN_TO_ACTIVITY", locationTargetActivity);
        this.activity.startActivity(intent);
    }

    /**
     * Build initial menu from xml resources, layout the "more" previews.
     */
    private void buildMenu() {
        // Subclasses may override getMenuEntries; more than MAX_MENU_ENTRIES fails construction
        // with IllegalArgumentException before anything is inflated.
        int[] menuEntries = getMenuEntries();

        if (menuEntries.length > MAX_MENU_ENTRIES) {
            throw new IllegalArgumentException("Cannot have more than " + MAX_MENU_ENTRIES + " menu entries!");
        }

        for (int id : menuEntries) {
            navigationView.inflateMenu(id);
        }

        // Each inflate appends its items, so the bar shows the entries in order followed by the
        // more item.
        navigationView.inflateMenu(R.menu.action_more);

        buildMoreMenu(moreMenu.findViewById(R.id.top_menu), getMoreMenuTopEntries());
        buildMoreMenu(moreMenu.findViewById(R.id.bottom_menu), getMoreMenuBottomEntries());
    }

    /**
     * Each row takes its menu item's id, so setItemEnabled and setUnreadNotificationsCount can
     * find it with findViewById. A click passes that same MenuItem to onNavigationItemSelected.
     */
    private void buildMoreMenu(ViewGroup container, int[] menuResources) {
        final LayoutInflater inflater = activity.getLayoutInflater();
        final Menu sourceMenu = parseMenuEntries(menuResources);

        for (int i = 0; i < sourceMenu.size(); i++) {
            final MenuItem menuItem = sourceMenu.getItem(i);
            final int id = menuItem.getItemId();
            final CharSequence title = menuItem.getTitle();
            final Drawable icon = menuItem.getIcon();

            final View itemView = inflater.inflate(R.layout.item_more_menu, container, false);
            final ImageView iconView = itemView.findViewById(R.id.icon);
            final TextView labelView = itemView.findViewById(R.id.label);

            itemView.setId(id);
            iconView.setImageDrawable(icon);
            labelView.setText(title);
            itemView.setOnClickListener(l -> onNavigationItemSelected(menuItem));
            container.addView(itemView);
        }
    }

    private Menu parseMenuEntries(int[] sourceMenuResources) {
        final MenuInflater menuInflater = activity.getMenuInflater();
        // The PopupMenu has no anchor and is never shown; it only supplies an empty Menu that the
        // resources are appended into in order.
        final Menu menu = new PopupMenu(activity, null).getMenu();
        for (int menuResource : sourceMenuResources) {
            menuInflater.inflate(menuResource, menu);
        }
        return menu;
    }

    /**
     * Used whenever an offer-dependent entry is tapped while offers are inaccessible; the tap and
     * the snackbar's OK are tracked as separate events, and OK opens the location screen.
     */
    private void onNoLocationClick() {
        mixpanel.trackUserEvent("nolocation.menu.click");
        Snackbar.make(navigationView.getRootView(), R.string.offers_no_location_hint, Snackbar.LENGTH_LONG)
                .setActionTextColor(primaryColor)
                .setAction(android.R.string.ok, v -> {
                    mixpanel.trackUserEvent("nolocation.snackbar.click");
                    startLocationActivity();
                })
                .show();
    }

    /**
     * Greys out an entry in both places: the bar item through MenuItem.setEnabled, and the more
     * row through its icon and label views. Either lookup may find nothing, depending on where the
     * toggles placed the entry.
     */
    private void setItemEnabled(int id, boolean enabled) {
        MenuItem item = navigationView.getMenu().findItem(id);
        if (item != null) {
            item.setEnabled(enabled);
        }
        View more = moreMenu.findViewById(id);
        if (more != null) {
            more.findViewById(R.id.icon).setEnabled(enabled);
            more.findViewById(R.id.label).setEnabled(enabled);
        }
    }

    /**
     * Listeners are notified on every call, in registration order, even when the visibility did
     * not change.
     */
    private void setMoreMenuVisible(boolean moreMenuVisible) {
        moreMenu.setVisibility(moreMenuVisible ? View.VISIBLE : View.GONE);
        for (OnMoreMenuVisibilityChangedListener l : moreMenuVisibilityChangedListeners) {
            l.onVisibilityChanged(moreMenuVisible);
        }
    }
}
