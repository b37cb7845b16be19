/*
 * Answers permission and device setting checks against the application context: fine location and
 * camera permission, whether the location mode is switched on, and whether location permission and
 * Play Services are both present. isGCFAllowedToRun combines the location permission check with a
 * Play Services check and logs the outcome with a reason.
 */
package com.brivitro.android.misc;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import timber.log.Timber;

public class Permissions {

    private final Context context;

    public Permissions(Context context) {
        // Only the application context is kept, so the instance does not hold on to the context
        // passed in.
        this.context = context.getApplicationContext();
    }

    /**
     * True only when fine location permission is granted; coarse location alone does not count.
     */
    public boolean hasLocationPermission() {
        int result = ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reads the secure LOCATION_MODE setting; any mode other than off counts as enabled.
     */
    public boolean hasLocationProvidersEnabled() {
        try {
            int locationMode = android.provider.Settings.Secure.getInt(context.getContentResolver(), android.provider.Settings.Secure.LOCATION_MODE);
            return locationMode != android.provider.Settings.Secure.LOCATION_MODE_OFF;
        } catch (android.provider.Settings.SettingNotFoundException e) {
            // When the setting cannot be read, the error is logged at debug level and the method
            // falls through to false.
            Timber.d(e, "while checking location providers:");
        }
        return false;
    }

    public boolean hasCameraPermission() {
        int result = ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The location permission is checked first, so the reason names only the first failed check;
     * when both pass the reason stays null and is logged as such.
     */
    public boolean isGCFAllowedToRun() {
        String reason = null;
        boolean isAllowed = true;

        if (!hasLocationPermission()) {
            reason = "location permission denied";
            isAllowed = false;
        } else if (!Utils.hasGooglePlayServices(context)) {
            reason = "PlayServices unavailable";
            isAllowed = false;
        }

        Timber.i("GCF %s. Reason: %s", isAllowed ? "enabled" : "disabled", reason);

        return isAllowed;
    }
}
