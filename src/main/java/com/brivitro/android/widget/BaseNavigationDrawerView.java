/*
 * Shows a scrolling navigation drawer whose links open the app's screens. The constructor inflates
 * the drawer layout into this view and binds links and colours with ButterKnife. Subclasses call a
 * setXAsCurrent method to highlight the host screen and set where the location screen returns to.
 * Top links go through startTopItem, which closes the drawer for the current screen, shows a
 * no-location snackbar for offer-dependent links while offers are inaccessible, or replaces the
 * task and finishes the host. Bottom links simply start an activity on top.
 */
package com.brivitro.android.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivitro.android.R;
import com.brivitro.android.activity.AboutActivity;
import com.brivitro.android.activity.FavoriteStoreListActivity;
import com.brivitro.android.activity.LocationActivity;
import com.brivitro.android.activity.SettingsActivity;
import com.brivitro.android.activity.ShoppingListActivity;
import com.brivitro.android.activity.startscreen.StartscreenActivity;
import com.brivitro.android.industry.IndustriesActivity;
import com.brivitro.android.loyalty.LoyaltyOnboardingActivity;
import com.brivitro.android.notifications.NotificationsActivity;
import com.brivitro.android.storemap.StoremapActivity;
import com.brivitro.android.tracking.Mixpanel;

public abstract class BaseNavigationDrawerView extends ScrollView {
    private static final float ITEM_ALPHA_ACCESSIBLE = 1.0f;
    /**
     * Alpha for offer-dependent links while offers are inaccessible; dimmed links still react to
     * taps, and startTopItem turns those taps into the snackbar.
     */
    private static final float ITEM_ALPHA_INACCESSIBLE = 0.4f;

    @BindView(R.id.startscreen_link) TextView startscreen;
    @BindView(R.id.industries_link) TextView industries;
    @BindView(R.id.favorite_stores_link) TextView favoriteStores;
    @BindView(R.id.storemap_link) TextView storemap;
    @BindView(R.id.shopping_list_link) TextView shoppingList;
    @BindView(R.id.loyalty_link) TextView loyalty;
    @BindView(R.id.notifications_drawer_item_badge) TextView notificationsBadge;

    @BindColor(R.color.ci_primary) int primaryColor;
    @BindColor(R.color.background_navigation_drawer) int backgroundColor;
    @BindColor(R.color.background_navigation_drawer_active_item) int backgroundActive;

    /**
     * Taken from the parent on attach; while it is null, reselecting the current link does
     * nothing.
     */
    private DrawerLayout drawerLayout;
    /**
     * Must be set through setMixpanel before an offer-dependent link is tapped while offers are
     * inaccessible, since startTopItem tracks events on it.
     */
    private Mixpanel mixpanel;
    /**
     * Passed as the RETURN_TO_ACTIVITY extra; it is 0 from the constructor until a setXAsCurrent
     * method changes it.
     */
    private int locationTargetActivity;
    private boolean offersAccessible = true;

    public BaseNavigationDrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLocationTargetActivity(0);
        inflate(context, R.layout.navigation_drawer_view, this);
        // Binding must follow the inflate so the annotated views exist; the background colour
        // below comes from a bound field.
        ButterKnife.bind(this);
        setBackgroundColor(backgroundColor);
        // The badge is its own click target, so tapping the count also opens notifications.
        notificationsBadge.setOnClickListener(this::launchNotifications);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Assumes the drawer sits directly in a DrawerLayout; any other parent fails this cast.
        drawerLayout = (DrawerLayout) getParent();
    }

    public void setMixpanel(Mixpanel mixpanel) {
        this.mixpanel = mixpanel;
    }

    public void setHasFavoriteStores(boolean hasFavoriteStores) {
        favoriteStores.setVisibility(hasFavoriteStores ? View.VISIBLE : View.GONE);
    }

    public void setHasLoyalty(boolean hasLoyalty) {
        loyalty.setVisibility(hasLoyalty ? View.VISIBLE : View.GONE);
    }

    public abstract void setScanHistoryAsCurrent();

    /**
     * Each setXAsCurrent swaps in the link's active icon tinted with the primary colour,
     * highlights the link and marks it selected, so startTopItem only closes the drawer for it.
     * The start screen keeps location target 0.
     */
    public void setStartscreenAsCurrent() {
        Drawable icon = getResources().getDrawable(R.drawable.ic_price_tag_active_24dp, null);
        icon.setTint(getResources().getColor(R.color.ci_primary, null));
        setIcon(startscreen, icon);
        setActive(startscreen);
    }

    public void setFavoriteStoresAsCurrent() {
        Drawable icon = getResources().getDrawable(R.drawable.ic_heart_active_24dp, null);
        icon.setTint(getResources().getColor(R.color.ci_primary, null));
        setIcon(favoriteStores, icon);
        setActive(favoriteStores);
        setLocationTargetActivity(2);
    }

    public void setStoremapAsCurrent() {
        Drawable icon = getResources().getDrawable(R.drawable.ic_place_shopping_cart_active_24dp, null);
        icon.setTint(getResources().getColor(R.color.ci_primary, null));
        setIcon(storemap, icon);
        setActive(storemap);
        setLocationTargetActivity(6);
    }

    public void setIndustriesAsCurrent() {
        Drawable icon = getResources().getDrawable(R.drawable.ic_store_active_24dp, null);
        icon.setTint(getResources().getColor(R.color.ci_primary, null));
        setIcon(industries, icon);
        setActive(industries);
        setLocationTargetActivity(3);
    }

    public void setShoppingListAsCurrent() {
        Drawable icon = getResources().getDrawable(R.drawable.ic_bookmark_active_24dp, null);
        icon.setTint(getResources().getColor(R.color.ci_primary, null));
        setIcon(shoppingList, icon);
        setActive(shoppingList);
        setLocationTargetActivity(4);
    }

    public void setLoyaltyAsCurrent() {
        Drawable icon = getResources().getDrawable(R.drawable.ic_gift_active_24dp, null);
        icon.setTint(getResources().getColor(R.color.ci_primary, null));
        setIcon(loyalty, icon);
        setActive(loyalty);
        setLocationTargetActivity(5);
    }

    public void setUnreadNotificationsCount(int unreadCount) {
        if (unreadCount == 0) {
            notificationsBadge.setVisibility(View.GONE);
        } else {
            // The shown number is capped at 10: 3 shows "3", 25 shows "10".
            notificationsBadge.setText(String.valueOf(Math.min(unreadCount, 10)));
            notificationsBadge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the alpha changes here; the field itself is checked when a link is tapped.
     */
    public void setOffersAccessible(boolean offersAccessible) {
        this.offersAccessible = offersAccessible;

        if (offersAccessible) {
            favoriteStores.setAlpha(ITEM_ALPHA_ACCESSIBLE);
            storemap.setAlpha(ITEM_ALPHA_ACCESSIBLE);
            industries.setAlpha(ITEM_ALPHA_ACCESSIBLE);
            shoppingList.setAlpha(ITEM_ALPHA_ACCESSIBLE);
        } else {
            favoriteStores.setAlpha(ITEM_ALPHA_INACCESSIBLE);
            storemap.setAlpha(ITEM_ALPHA_INACCESSIBLE);
            industries.setAlpha(ITEM_ALPHA_INACCESSIBLE);
            shoppingList.setAlpha(ITEM_ALPHA_INACCESSIBLE);
        }
    }

    @OnClick(R.id.startscreen_link)
    public void launchStartscreen() {
        startTopItem(startscreen, StartscreenActivity.class, null, false);
    }

    @OnClick(R.id.favorite_stores_link)
    public void launchFavoriteStores() {
        startTopItem(favoriteStores, FavoriteStoreListActivity.class, null, true);
    }

    @OnClick(R.id.storemap_link)
    public void launchStoremap() {
        startTopItem(storemap, StoremapActivity.class, null, true);
    }

    @OnClick(R.id.industries_link)
    public void launchIndustries() {
        startTopItem(industries, IndustriesActivity.class, null, true);
    }

    @OnClick(R.id.shopping_list_link)
    public void launchShoppingList() {
        startTopItem(shoppingList, ShoppingListActivity.class, null, true);
    }

    @OnClick(R.id.loyalty_link)
    public void launchLoyalty() {
        startTopItem(loyalty, LoyaltyOnboardingActivity.class, null, false);
    }

    /**
     * Also set as the badge's click listener in the constructor, which is why it takes a View.
     */
    @OnClick(R.id.notifications_link)
    public void launchNotifications(View view) {
        startBottomItem(NotificationsActivity.class);
    }

    @OnClick(R.id.settings_link)
    public void launchSettings() {
        startBottomItem(SettingsActivity.class);
    }

    @OnClick(R.id.location_link)
    public void launchLocation() {
        startLocationActivity();
    }

    @OnClick(R.id.about_link)
    public void launchAbout() {
        startBottomItem(AboutActivity.class);
    }

    /**
     * A 0 for the other sides means no drawable there, so only the left drawable is set.
     */
    protected void setIcon(TextView item, @DrawableRes int icon) {
        item.setCompoundDrawablesWithIntrinsicBounds(icon,0,0,0);
    }

    protected void setIcon(TextView item, Drawable icon) {
        item.setCompoundDrawablesWithIntrinsicBounds(icon,null,null,null);
    }

    /**
     * startTopItem checks this selection to treat a tap as reselecting the current screen.
     */
    protected void setActive(TextView item) {
        item.setBackgroundColor(backgroundActive);
        item.setSelected(true);
    }

    protected void setLocationTargetActivity(int locationTargetActivity) {
        this.locationTargetActivity = locationTargetActivity;
    }

    /**
     * Every launch method here uses this overload, so the start screen is never inserted below the
     * target.
     */
    protected void startTopItem(View item, Class<? extends Activity> activity, Bundle extras, boolean requiresOffers) {
        startTopItem(item, activity, extras, requiresOffers, false);
    }

    protected void startTopItem(View item, Class<? extends Activity> activity, Bundle extras, boolean requiresOffers,
                             boolean replaceStartscreenInBackstack) {
        // A selected link is the current screen: the drawer closes instead of the screen
        // restarting, and the offers gate is not applied.
        if (item.isSelected()) {
            if (drawerLayout != null) {
                drawerLayout.closeDrawer(this);
            }
        } else if (requiresOffers && !offersAccessible) {
            // Tracks the blocked tap, then shows a hint whose OK action is tracked too and opens
            // the location screen.
            mixpanel.trackUserEvent("nolocation.menu.click");
            Snackbar.make(this, R.string.offers_no_location_hint, Snackbar.LENGTH_LONG)
                    .setActionTextColor(primaryColor)
                    .setAction(android.R.string.ok, v -> {
                        mixpanel.trackUserEvent("nolocation.snackbar.click");
                        startLocationActivity();
                    }).show();
        } else {
            // Collapse stack
            Intent intent = new Intent(getContext(), activity);
            if (extras != null) {
                intent.putExtras(extras);
            }
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(getContext());
            if (replaceStartscreenInBackstack) {
                taskStackBuilder.addNextIntent(new Intent(getContext(), StartscreenActivity.class));
            }
            // Launches the target over its declared parent activities as a new task, then finishes
            // the host; this requires the view's context to be an Activity.
            taskStackBuilder.addNextIntentWithParentStack(intent).startActivities();
            ((Activity)getContext()).finish();
        }
    }

    /**
     * Bottom links are not gated by offers and do not finish the host, so Back returns to it.
     */
    protected void startBottomItem(Class<? extends Activity> activity) {
        Intent intent = new Intent(getContext(), activity);
        getContext().startActivity(intent);
    }

    /**
     * Reached from the location link and from the no-location snackbar, with the target last set
     * by a setXAsCurrent method.
     */
    private void startLocationActivity() {
        Intent intent = new Intent(getContext(), LocationActivity.class);
        intent.putExtra("RETURN_TO_ACTIVITY", locationTargetActivity);
        getContext().startActivity(intent);
    }
}
