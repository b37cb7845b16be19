/*
 * Keeps no state worth saving: assembleState returns an empty bundle and parseState ignores its
 * input. onLocationSelected marks the place as chosen by the user and asks LocationManager to add
 * it. When the add succeeds it tracks the coordinates and tells the view. With no view attached,
 * the add and the tracking still happen, and only the view call is skipped.
 */
package com.brivitro.android.activity.onboarding;

import android.os.Bundle;
import android.support.annotation.StringRes;

import com.brivitro.android.R;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.location.UserLocation;
import com.brivitro.android.misc.Preconditions;
import com.brivitro.android.presenter.Presenter;
import com.mirinix.cimTracker.CimTrackerEventClient;

import java.util.Locale;

/**
 * Manual location entry of the onboarding (used when the device location is not available): a
 * chosen place inside the valid country becomes the user's location; any other is refused with
 * a message.
 */
public class ManualLocationViewPresenter extends Presenter<ManualLocationViewPresenter.View> {
    private final LocationManager locationManager;
    private final CimTrackerEventClient cimTrackerEventClient;

    public ManualLocationViewPresenter(LocationManager locationManager,
                                       CimTrackerEventClient cimTrackerEventClient) {
        this.locationManager = locationManager;
        this.cimTrackerEventClient = cimTrackerEventClient;
    }

    @Override
    public Bundle assembleState() {
        return new Bundle();
    }

    @Override
    public void parseState(Bundle savedState) {

    }

    public void onLocationSelected(UserLocation location) {
        Preconditions.checkNotNull(location);
        // The source is set before the validity check, so the passed object stays marked as
        // user-chosen even when it is refused.
        location.setSource(UserLocation.SOURCE_USER);

        if (locationManager.addLocationIfInValidCountry(location)) {
            cimTrackerEventClient.trackUserEvent("SETLOCATION", "SET",
                    null, null, String.format(Locale.ENGLISH, "lat:%.6f,lon:%.6f", location.getLatitude(), location.getLongitude()));
            if (hasViewAttached()) {
                getView().locationSet();
            }
        } else if (hasViewAttached()) {
            getView().showSnackbar(R.string.location_outside_valid_country);
        }
    }

    public interface View {
        void locationSet();

        void showSnackbar(@StringRes int messageRes);
    }
}
