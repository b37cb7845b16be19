/*
 * Handles the onboarding Next button and the location step, building on
 * LocationPermissionsPresenter. On the local slide, Next asks for location, and the view advances
 * only when a location arrives. A denied permission, a failed locate, an out-of-country location
 * or a declined Play services resolution all end in the view's manual location fallback, some with
 * a snackbar first. The favorites slide stores a completion flag in Settings before finishing.
 * Permission answers are also sent to the CimTracker client.
 */
package com.brivitro.android.activity.onboarding;

import android.app.Activity;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.R;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.location.LocationPermissionsPresenter;
import com.brivitro.android.location.UserLocation;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.tracking.Mixpanel;

public class MJOnboardingPresenter extends LocationPermissionsPresenter<MJOnboardingPresenter.View> {
    /**
     * Codes for the location permission and settings requests; isLocationRequest claims both. The
     * activity forwards every request result to this presenter.
     */
    public static final int LOCATION_REQUEST_FOR_LOCATE = 300;
    private static final int LOCATION_REQUEST_FOR_ENABLE = 301;

    private final Settings settings;
    private final CimTrackerEventClient cimTrackerEventClient;

    public MJOnboardingPresenter(LocationManager manager, Permissions permissions,
                                 Settings settings, CimTrackerEventClient cimTrackerEventClient,
                                 RuntimeToggles runtimeToggles, Mixpanel mixpanel) {
        super(manager, permissions, runtimeToggles, mixpanel);
        this.settings = settings;
        this.cimTrackerEventClient = cimTrackerEventClient;
    }

    public void onNextButtonClicked(int positionSelected) {
        // On the local slide there is no page change here; goToNextPage comes from
        // onLocationAvailable once a location is found. On the favorites slide, completion is
        // saved and then the view finishes. Any other index simply advances.
        if (positionSelected == MJOnboardingView.MJ_ONBOARDING_LOCAL_SLIDE_INDEX) {
            ensureLocationIsAvailable(LOCATION_REQUEST_FOR_LOCATE);
        } else if (positionSelected == MJOnboardingView.MJ_ONBOARDING_FAVORITE_COMPANIES_SLIDE_INDEX) {
            // Written before finishOnboarding, so the flag is already set when the activity
            // leaves.
            settings.setBoolean("MJ_ONBOARDING_COMPLETED", true);
            getView().finishOnboarding();
        } else {
            getView().goToNextPage();
        }
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionResult(requestCode, permissions, grantResults);
        // Tracked after the base class has handled the result. Whether it reports PERMITTED or
        // DENIED follows Utils.isPermissionGranted on the grant results.
        if(Utils.isPermissionGranted(grantResults))
            cimTrackerEventClient.trackUserEvent("ONBOARDING_LOCATION", "PERMITTED",null);
        else
            cimTrackerEventClient.trackUserEvent("ONBOARDING_LOCATION", "DENIED",null);
    }

    @Override
    public void ensureLocationIsAvailable(int requestCode) {
        super.ensureLocationIsAvailable(requestCode);
        // Recorded after the base request has been started, on every call.
        settings.setHasSeenLocationRequest();
    }

    @Override
    protected boolean isLocationRequest(int requestCode) {
        return requestCode == LOCATION_REQUEST_FOR_ENABLE ||
                requestCode == LOCATION_REQUEST_FOR_LOCATE;
    }

    @Override
    public void onActivityForResult(int requestCode, int resultCode) {
        super.onActivityForResult(requestCode, resultCode);

        // A Play services resolution that comes back with anything other than RESULT_OK, such as
        // RESULT_CANCELED, is handled like a failed locate.
        if (requestCode == MJOnboardingActivity.PLAY_SERVICES_RESOLUTION_REQUEST && resultCode != Activity.RESULT_OK) {
            onFailedToLocate();
        }
    }

    @Override
    protected void onLocationPermissionAvailable(int code) {
        super.onLocationPermissionAvailable(code);
        updateLocation(true);
    }

    @Override
    protected void onLocationAvailable(UserLocation userLocation) {
        super.onLocationAvailable(userLocation);
        getView().goToNextPage();
    }

    @Override
    protected void onFailedToLocate() {
        // Shows the snackbar first, then takes the same fallback used when permission is
        // unavailable.
        getView().showSnackbar(R.string.locating_failed);
        getView().onLocationPermissionUnavailable();
    }

    @Override
    protected void onOutsideValidCountry() {
        getView().showSnackbar(R.string.location_outside_valid_country);
        getView().onLocationPermissionUnavailable();
    }

    @Override
    protected void onLocationPermissionUnavailable(int code) {
        super.onLocationPermissionUnavailable(code);
        getView().onLocationPermissionUnavailable();
    }

    public interface View {
        void finishOnboarding();
        void goToNextPage();
        void onLocationPermissionUnavailable();
        void showSnackbar(int messageResId);
    }
}
