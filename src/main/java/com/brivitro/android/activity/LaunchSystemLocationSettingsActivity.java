package com.brivitro.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Utils;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

/**
 * Trampoline that opens one of the system's settings screens (this app's details, or the location
 * sources) and closes once the user comes back. When location is usable on return, the device is
 * located so the web app finds a fresh location.
 */
public class LaunchSystemLocationSettingsActivity extends BaseActivity {
    public static final String ARG_TARGET_ACTIVITY = "ARG_TARGET_ACTIVITY";

    private static final int REQUEST_SYSTEM_SETTINGS = 1;

    public enum TargetActivity {
        APP_SETTINGS,
        LOCATION_SETTINGS
    }

    @Inject
    Permissions permissions;

    @Inject
    LocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        // After a recreation the settings screen is already open; only its result is awaited.
        if (savedInstanceState != null) {
            return;
        }

        TargetActivity target = (TargetActivity) getIntent().getSerializableExtra(ARG_TARGET_ACTIVITY);
        if (target == null) {
            finish();
            return;
        }

        final Intent intent;
        switch (target) {
            case APP_SETTINGS:
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getPackageName(), null));
                break;
            case LOCATION_SETTINGS:
            default:
                intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                break;
        }

        startActivityForResult(intent, REQUEST_SYSTEM_SETTINGS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_SYSTEM_SETTINGS) {
            // Settings screens always answer RESULT_CANCELED, so the current state is checked.
            if (permissions.hasLocationPermission() && permissions.hasLocationProvidersEnabled()) {
                locationManager.locateUserWithHistory()
                        .subscribe(location -> { }, throwable -> Utils.logThrowable(throwable, "Failed to locate after settings"));
            }
            finish();
        }
    }
}
