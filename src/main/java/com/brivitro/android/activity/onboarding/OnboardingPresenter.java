/*
 * Drives the onboarding slides and the location step between them. onNextButtonClicked dispatches
 * by slide tag. The GDPR slide accepts the notice. The local slide reuses a migrated location or
 * asks for one. The companies slide stores the completion flags and ends onboarding, and any other
 * slide just advances. Location results come back from LocationPermissionsPresenter through the
 * overridden hooks, which advance on success or tell the view on failure. isLocationRequest tells
 * the base class which request codes belong to this presenter.
 */
package com.brivitro.android.activity.onboarding;

import android.app.Activity;
import android.support.annotation.StringRes;

import com.brivitro.android.R;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.location.LocationPermissionsPresenter;
import com.brivitro.android.location.UserLocation;
import com.brivitro.android.misc.LegacyWGWMigrator;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;

public class OnboardingPresenter extends LocationPermissionsPresenter<OnboardingPresenter.View> {

    private final Settings settings;
    public static final int LOCATION_REQUEST_FOR_LOCATE = 300;
    private static final int LOCATION_REQUEST_FOR_ENABLE = 301;
    private final LegacyWGWMigrator legacyWGWMigrator;
    private final OEWATracker oewaTracker;

    public interface View {
        void goToNextPage();

        void acceptGdprNotice();

        void finishOnboarding();

        void onLocationPermissionUnavailable();

        void showSnackbar(@StringRes int messageRes);
    }

    public OnboardingPresenter(LocationManager locationManager, Permissions permissions, Settings settings,
                               RuntimeToggles featureFlags, LegacyWGWMigrator legacyWGWMigrator, Mixpanel mixpanel, OEWATracker oewaTracker) {
        super(locationManager, permissions, featureFlags, mixpanel);
        this.settings = settings;
        this.legacyWGWMigrator = legacyWGWMigrator;
        this.oewaTracker = oewaTracker;
    }

    public void onNextButtonClicked(String slideTag) {
        // Every click is tracked before any branch runs, including the one that finishes
        // onboarding.
        oewaTracker.trackView();

        // This check is separate from the chain below, so the GDPR slide also reaches the final
        // else and advances: acceptGdprNotice, then goToNextPage.
        if (slideTag.equals("ONBOARDING_GDPR_SLIDE")) {
            getView().acceptGdprNotice();
        }

        if (slideTag.equals("ONBOARDING_LOCAL_SLIDE")) {
            // The && short-circuits, so migrating the last location is tried only for upgrading
            // users. When that migration succeeds, the location request is skipped entirely.
            if (legacyWGWMigrator.isUpgradingUser() && legacyWGWMigrator.migrateLastLocation()) {
                getView().goToNextPage();
            } else {
                ensureLocationIsAvailable(LOCATION_REQUEST_FOR_LOCATE);
            }
        } else if (slideTag.equals("ONBOARDING_COMPANIES_SLIDE")) {
            // Both flags are written before finishOnboarding, so they are set whatever the view
            // does next.
            settings.setBoolean("MJ_ONBOARDING_COMPLETED", true);
            settings.setBoolean("WGW_MIGRATION_FINISHED", true);

            getView().finishOnboarding();
        } else {
            getView().goToNextPage();
        }
    }

    @Override
    public void ensureLocationIsAvailable(int requestCode) {
        super.ensureLocationIsAvailable(requestCode);
        // Records that the location request was seen after the base class has started it, on every
        // call of this method.
        settings.setHasSeenLocationRequest();
    }

    @Override
    public void onActivityForResult(int requestCode, int resultCode) {
        super.onActivityForResult(requestCode, resultCode);

        // Only a non-OK result for PLAY_SERVICES_RESOLUTION_REQUEST counts as a locating failure
        // here. Other codes are handled by the base class alone.
        if (requestCode == OnboardingActivity.PLAY_SERVICES_RESOLUTION_REQUEST && resultCode != Activity.RESULT_OK) {
            onFailedToLocate();
        }
    }

    @Override
    protected void onLocationPermissionAvailable(int requestCode) {
        super.onLocationPermissionAvailable(requestCode);
        // A granted permission leads straight to a location update.
        updateLocation(true);
    }

    @Override
    protected void onLocationAvailable(UserLocation location) {
        super.onLocationAvailable(location);
        // Migration and tracking run before the page advances. A manual location only triggers the
        // migration and leaves navigation to its caller.
        legacyWGWMigrator.triggerSearchAgentMigration();
        oewaTracker.trackView();
        getView().goToNextPage();
    }

    public void onManualLocationAvailable() {
        legacyWGWMigrator.triggerSearchAgentMigration();
    }

    @Override
    protected void onFailedToLocate() {
        // Both failure hooks show their own message and then report the same unavailable state to
        // the view.
        getView().showSnackbar(R.string.locating_failed);
        getView().onLocationPermissionUnavailable();
    }

    @Override
    protected void onOutsideValidCountry() {
        getView().showSnackbar(R.string.location_outside_valid_country);
        getView().onLocationPermissionUnavailable();
    }

    @Override
    protected void onLocationPermissionUnavailable(int requestCode) {
        super.onLocationPermissionUnavailable(requestCode);
        getView().onLocationPermissionUnavailable();
    }

    @Override
    protected boolean isLocationRequest(int requestCode) {
        // Only these two codes count as this presenter's location requests.
        return requestCode == LOCATION_REQUEST_FOR_ENABLE || requestCode == LOCATION_REQUEST_FOR_LOCATE;
    }
}
