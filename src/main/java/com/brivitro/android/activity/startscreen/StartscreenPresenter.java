/*
 * Drives the start screen: once a view attaches, it reports whether a location is known and picks
 * the main content to show. When loyalty and the weekly app-launch bonus are both switched on, it
 * also asks the loyalty backend for an app-launch result to display. It holds no state beyond its
 * injected collaborators, so saving and restoring state do nothing. onResume only re-requests
 * notifications.
 */
package com.brivitro.android.activity.startscreen;

import android.os.Bundle;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.loyalty.LoyaltyAchievement;
import com.brivitro.android.loyalty.LoyaltyBackend;
import com.brivitro.android.notifications.NotificationsManager;
import com.brivitro.android.presenter.Presenter;

import java.util.List;

public class StartscreenPresenter extends Presenter<StartscreenPresenter.View> {
    private final LocationManager locationManager;
    private final Toggles toggles;
    private final NotificationsManager notificationsManager;
    private final RuntimeToggles runtimeToggles;
    private final LoyaltyBackend loyaltyBackend;

    public StartscreenPresenter(LocationManager locationManager, Toggles toggles,
                                NotificationsManager notificationsManager, RuntimeToggles runtimeToggles,
                                LoyaltyBackend loyaltyBackend) {
        this.locationManager = locationManager;
        this.toggles = toggles;
        this.notificationsManager = notificationsManager;
        this.runtimeToggles = runtimeToggles;
        this.loyaltyBackend = loyaltyBackend;
    }

    /**
     * No presenter state needs saving, so an empty bundle is returned every time.
     */
    @Override
    public Bundle assembleState() {

        return new Bundle();
    }

    @Override
    public void parseState(Bundle state) {

    }

    /**
     * Each attach re-reads the location and the toggles and fires the app-launch request again, so
     * reattaching a view can trigger another backend call.
     */
    @Override
    public void attachView(View view) {
        super.attachView(view);

        view.setHasLocation(locationManager.hasLocation());
        showMainContent();
        triggerAppLaunchAction();
    }

    public void onResume() {
        notificationsManager.requestNotifications();
    }

    /**
     * Location takes precedence: without one, the no-location screen is shown whatever the
     * storefilter toggle says; with one, the toggle chooses tabs over the offers screen. Pending
     * popups are requested in every case.
     */
    private void showMainContent() {
        if (locationManager.hasLocation()) {
            if (toggles.hasStorefilterStartscreen()) {
                getView().showTabs();
            } else {
                getView().showOffersStartscreen();
            }
        } else {
            getView().showNoLocationScreen();
        }

        getView().showPendingPopups();
    }

    private void triggerAppLaunchAction() {
        // Both runtime toggles must be on; otherwise no request is made, and pending popups are
        // shown straight away if a view is still attached.
        if (runtimeToggles.hasLoyalty() && runtimeToggles.hasWeeklyApplaunchBonus()) {
            loyaltyBackend.triggerAppLaunch()
                    .subscribe(result -> {
                        // The points overlay appears only when both the awarded block and its
                        // points are non-null. Achievements are checked separately, so one result
                        // can produce both.
                        if (result.pointsAwarded != null && result.pointsAwarded.points != null) {
                            getView().showLoyaltyAppLaunchOverlay(result.pointsAwarded.points);
                        }
                        if (result.achievements != null) {
                            getView().showLoyaltyAchievements(result.achievements);
                        }
                    }, throwable -> {
                        //nothing
                    }, () -> {
                        // Pending popups are requested again once the launch request completes,
                        // after any overlay or achievements from it.
                        getView().showPendingPopups();
                    });
        } else {
            if (hasViewAttached()) {
                getView().showPendingPopups();
            }
        }
    }

    /**
     * Operations the start screen implements; on attach, setHasLocation is called before any
     * content is chosen.
     */
    public interface View {
        void showTabs();

        void showOffersStartscreen();
        void showNoLocationScreen();
        void setHasLocation(boolean hasLocation);
        void showPendingPopups();
        void showLoyaltyAchievements(List<LoyaltyAchievement> achievements);
        void showLoyaltyAppLaunchOverlay(int points);
    }
}
