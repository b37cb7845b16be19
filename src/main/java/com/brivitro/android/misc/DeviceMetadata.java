/*
 * Collects facts about the device for tracking strings: permission states, GPS, network type,
 * carrier, screen size, library versions and device names. Simple checks return booleans or the
 * enum values below. The getAppStartTrack and getPITrackingMetadata methods join these into
 * comma-separated key:value strings, where booleans become "1"/"0" and enums become their
 * forTracking() codes. Some values come from system services, so each call shows the current
 * device state; only the Play services version is cached, in a static field that all instances
 * share.
 */
package com.brivitro.android.misc;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.mirinix.cimTracker.VersionInfo;
import com.mirinix.geocampaignframework.Geo;
import com.brivitro.android.cim_notifications.FcmManager;

public class DeviceMetadata {
    private final Context context;
    private final Settings settings;
    private final Permissions permissions;
    /**
     * Shared by all instances and filled on the first getGooglePlayServicesVersion call; it then
     * holds either a version code or "unavailable".
     */
    private static String googlePlayServicesVersion;

    public DeviceMetadata(Context context, Settings settings, Permissions permissions) {
        // Only the application context is kept, so a context passed in from an Activity is not
        // held by this object.
        this.context = context.getApplicationContext();
        this.settings = settings;
        this.permissions = permissions;
    }

    public boolean isGPSEnabled() {
        // Without location permission the answer is false and the LocationManager is never asked.
        if (!permissions.hasLocationPermission())
            return false;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public PermissionStatus getLocationPermission() {
        // A granted permission wins whatever the stored flag says; otherwise the seen-request flag
        // tells NEVER_ASKED apart from DENIED.
        if (permissions.hasLocationPermission()) {
            return PermissionStatus.GRANTED;
        } else {
            if (!settings.hasSeenLocationRequest()) {
                return PermissionStatus.NEVER_ASKED;
            } else {
                return PermissionStatus.DENIED;
            }
        }
    }

    public PermissionStatus getCameraPermission() {
        if (permissions.hasCameraPermission()) {
            return PermissionStatus.GRANTED;
        } else {
            if (!settings.hasSeenCameraRequest()) {
                return PermissionStatus.NEVER_ASKED;
            } else {
                return PermissionStatus.DENIED;
            }
        }
    }

    public boolean isTablet() {
        // The mask keeps only the size bits of screenLayout, so both LARGE and XLARGE screens
        // count as tablets.
        int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String deviceInformation() {
        // Joins OS release, manufacturer, model and display build id with underscores, for example
        // "release_maker_model_display".
        return android.os.Build.VERSION.RELEASE + "_" + android.os.Build.MANUFACTURER + "_" + android.os.Build.MODEL + "_" + android.os.Build.DISPLAY;
    }

    private boolean allowsAutomatedPushes() {
        return settings.getBoolean("de.marktjagd.android.Settings.MESSAGING_FAVORITE_STORES_ENABLED");
    }

    private boolean allowsExclusiveOffers() {
        return settings.getBoolean("de.marktjagd.android.Settings.MESSAGING_GENERAL_ENABLED");
    }

    public NetworkType getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // No active network, or one that is not connected, gives NONE.
        if (ni == null || !ni.isConnected()) {
            return NetworkType.NONE;
        }

        if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.WIFI;
        } else if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.getBySubtype(ni.getSubtype());
        }

        // A connected network that is neither Wi-Fi nor mobile also gives NONE.
        return NetworkType.NONE;
    }

    public String getCarrierName() {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String ret = manager.getNetworkOperatorName();
        // A null or empty operator name becomes "unknown", so the tracking field is never blank.
        return TextUtils.isEmpty(ret) ? "unknown" : ret;
    }

    public String getGooglePlayServicesVersion() {
        // Returns the cached value, so the package manager is asked at most once per process, even
        // when the package was missing.
        if (googlePlayServicesVersion != null) {
            return googlePlayServicesVersion;
        }

        try {
            PackageManager pm = context.getPackageManager();
            // versionCode of the com.google.android.gms package becomes the version string; if the
            // package is not installed, "unavailable" is cached instead.
            PackageInfo info = pm.getPackageInfo("com.google.android.gms", 0);
            googlePlayServicesVersion = String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException error) {
            googlePlayServicesVersion = "unavailable";
        }

        return googlePlayServicesVersion;
    }

    @SuppressWarnings("WeakerAccess")
    public String getDeviceName() {
        String manufacturer = android.os.Build.MANUFACTURER;
        String model = android.os.Build.MODEL;
        // the model name often already starts with the manufacturer
        if (model.startsWith(manufacturer)) {
            return model;
        }
        return manufacturer + " " + model;
    }

    public boolean hasNotificationsAllowed() {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public String getAppStartTrackAdditional1() {
        // For example, on a phone this gives "tablet:0,ver:" followed by the deviceInformation
        // string.
        return String.format("tablet:%s,ver:%s",
                forTracking(isTablet()),
                deviceInformation()
        );
    }

    public String getAppStartTrackAdditional2() {
        // The keys are a fixed format: with GPS on, location granted and camera never asked, part
        // of the result reads "loc_on:1,loc_auth:2,camera_auth:1". The carrier name is put in as
        // it is, so a comma inside it would break a split on commas.
        return String.format("gcf_ver:%s,apn_ver:%s,tracking_ver:%s,loc_on:%s,loc_auth:%s,camera_auth:%s,automated_pushes:%s,exclusive_offers:%s,notif_allowed:%s,carrier_name:%s,network_type:%s",
                Geo.version(),
                FcmManager.getLibraryVersion(),
                VersionInfo.getLibraryVersion(),
                forTracking(isGPSEnabled()),
                forTracking(getLocationPermission()),
                forTracking(getCameraPermission()),
                forTracking(allowsAutomatedPushes()),
                forTracking(allowsExclusiveOffers()),
                forTracking(hasNotificationsAllowed()),
                getCarrierName(),
                forTracking(getNetworkType())
        );
    }

    public String getPITrackingMetadata() {
        // Smaller metadata string with the carrier, the network code, the OS release and
        // getDeviceName().
        return String.format("carrier_name:%s,network_type:%s,os_version:%s,device_name:%s",
                getCarrierName(),
                forTracking(getNetworkType()),
                android.os.Build.VERSION.RELEASE,
                getDeviceName()
        );
    }

    /**
     * Uses the value's own code, such as "wifi" for a network type or "2" for a granted
     * permission.
     */
    private String forTracking(Trackable trackable) {
        return trackable.forTracking();
    }

    /**
     * Booleans are sent as "1" for true and "0" for false.
     */
    private String forTracking(boolean forTracking) {
        return forTracking ? "1" : "0";
    }

    /**
     * Implemented by the enums below so that forTracking can turn any of them into the short code
     * used in tracking strings.
     */
    public static interface Trackable {
        String forTracking();
    }

    /**
     * The forTracking() codes are the values sent in the network_type fields.
     */
    public static enum  NetworkType implements Trackable {
        NONE {
            @Override
            public String forTracking() {
                return "none";
            }
        },
        OTHER {
            @Override
            public String forTracking() {
                return "other";
            }
        },
        TWO_G {
            @Override
            public String forTracking() {
                return "2g";
            }
        },
        THREE_G {
            @Override
            public String forTracking() {
                return "3g";
            }
        },
        FOUR_G {
            @Override
            public String forTracking() {
                return "4g";
            }
        },
        WIFI {
            @Override
            public String forTracking() {
                return "wifi";
            }
        };

        /*
         * Maps the mobile network subtypes (GPRS, EDGE, CDMA, eVDO, ...) to 2G, 3G and 4G.
         * 2G = EDGE, GPRS and iDEN
         * 3G = UMTS, HSPA+, EVDO, 1xRTT, ...
         * 4G = LTE
         */
        public static NetworkType getBySubtype(int subtype) {
            // For example, NETWORK_TYPE_LTE gives FOUR_G, which is tracked as "4g".
            switch (subtype) {
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                   return TWO_G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return FOUR_G;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    return THREE_G;
                // Any subtype not listed above, including newer ones, is reported as OTHER rather
                // than NONE, because the connection is still mobile.
                default:
                        return OTHER;
            }
        }
    }

    /**
     * The codes are not in declaration order: DENIED is "0", NEVER_ASKED "1" and GRANTED "2".
     */
    public static enum PermissionStatus implements Trackable {
        GRANTED {
            @Override
            public String forTracking() {
                return "2";
            }
        },
        DENIED {
            @Override
            public String forTracking() {
                return "0";
            }
        },
        NEVER_ASKED {
            @Override
            public String forTracking() {
                return "1";
            }
        }
    }
}
