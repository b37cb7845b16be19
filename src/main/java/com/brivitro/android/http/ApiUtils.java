package com.brivitro.android.http;

import com.brivitro.android.entity.Offer;
import com.brivitro.android.location.UserLocation;
import com.brivitro.android.tracking.Mixpanel;

import io.reactivex.ObservableTransformer;
import io.reactivex.SingleTransformer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static java.lang.Math.min;
import static java.lang.String.format;

/**
 * Api specific static convenience methods.
 */
public class ApiUtils {

    public static final String DATE_FORMAT_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZZZZZ";

    // special values for radius argument
    public static final int GEO_MAX_RADIUS = 1000;
    public static final int GEO_DEFAULT_RADIUS = 0; // a default we use at the moment
    public static final int GEO_INFINITE_RADIUS = -1; // convenient way to "turn off" geo

    /**
     * Upper bound for the count accepted by getLimit.
     */
    public static final int LIMIT_MAX = 1000;

    /**
     * @return configured {@link DateFormat} instance
     */
    public static DateFormat getDateFormat() {
        // Returns a new instance per call because SimpleDateFormat is not thread-safe. The fixed
        // locale keeps output independent of the device locale.
        return new SimpleDateFormat(DATE_FORMAT_PATTERN, Locale.GERMANY);
    }

    /**
     * Use default radius of API with given location.
     *
     * @param location position
     * @return String representation of location and radius
     */
    public static String getGeo(UserLocation location) {
        // Returns null when location is null.
        return getGeo(location, GEO_DEFAULT_RADIUS);
    }

    /**
     * API default radius with given WGS-84 coordinates.
     *
     * @param latitude  WGS-84 latitude
     * @param longitude WGS-84 longitude
     * @return String representation of given coordinates in API default radius
     */
    public static String getGeo(double latitude, double longitude) {
        return getGeo(latitude, longitude, GEO_DEFAULT_RADIUS);
    }

    /**
     * @param location the location to use
     * @param radius   one of the GEO_xxx constants. Explicit radius will be capped at GEO_MAX_RADIUS.
     * @return String representation of location with given radius that can be used as GEO filter
     * value. NULL, if location param was null.
     */
    public static String getGeo(UserLocation location, int radius) {
        if (location == null) {
            return null;
        }

        return getGeo(location.getLatitude(), location.getLongitude(), radius);
    }

    /**
     * @param lat    WGS-84 latitude
     * @param lon    WGS-84 longitude
     * @param radius one of the GEO_xxx constants. Explicit radius will be capped at GEO_MAX_RADIUS.
     * @return String representation of a position given by lat/lon argument that can be used as GEO
     * filter value.
     */
    public static String getGeo(double lat, double lon, int radius) {
        // These throw IllegalArgumentException before anything is formatted. Radius must be -1, 0
        // or 1 to GEO_MAX_RADIUS.
        checkLatitude(lat);
        checkLongitude(lon);
        checkRadius(radius);

        switch (radius) {
            case GEO_INFINITE_RADIUS:
                // Locale.ENGLISH keeps '.' as the decimal separator. E.g. 52.52, 13.405 gives
                // "52.5200,13.4050,*" here, "52.5200,13.4050" for the default, and
                // "52.5200,13.4050,5" for radius 5.
                return format(Locale.ENGLISH, GEO_FORMAT_LAT_LONG_INFINITE_RADIUS, lat, lon);
            case GEO_DEFAULT_RADIUS:
                return format(Locale.ENGLISH, GEO_FORMAT_LAT_LONG_DEFAULT_RADIUS, lat, lon);
            default:
                return format(Locale.ENGLISH, GEO_FORMAT_LAT_LONG_MANUAL_RADIUS, lat, lon, min(radius, GEO_MAX_RADIUS));
        }
    }

    /**
     * @param ip     IP address of client
     * @param radius one of the GEO_xxx constants. Explicit radius will be capped at GEO_MAX_RADIUS.
     * @return String representation of ip argument with given radius that can be used as GEO filter
     * value.
     */
    public static String getGeo(String ip, int radius) {
        // Only null is rejected. Any other string is used as given.
        checkIp(ip);
        checkRadius(radius);

        switch (radius) {
            case GEO_INFINITE_RADIUS:
                return format(GEO_FORMAT_IP_INFINITE_RADIUS, ip);
            case GEO_DEFAULT_RADIUS:
                return format(GEO_FORMAT_IP_DEFAULT_RADIUS, ip);
            default:
                return format(Locale.ENGLISH, GEO_FORMAT_IP_MANUAL_RADIUS, ip, min(radius, GEO_MAX_RADIUS));
        }
    }

    private static final String VISIBLE_FROM_FORMAT = "%s,%s";
    private static final String GEO_FORMAT_LAT_LONG_INFINITE_RADIUS = "%.4f,%.4f,*";
    private static final String GEO_FORMAT_LAT_LONG_DEFAULT_RADIUS = "%.4f,%.4f";
    private static final String GEO_FORMAT_LAT_LONG_MANUAL_RADIUS = "%.4f,%.4f,%d";
    private static final String GEO_FORMAT_IP_INFINITE_RADIUS = "%s,*";
    private static final String GEO_FORMAT_IP_DEFAULT_RADIUS = "%s";
    private static final String GEO_FORMAT_IP_MANUAL_RADIUS = "%s,%d";
    private static final String LIMIT_FORMAT = "%d,%d";

    public static String getVisibleFrom(String startDate, String endDate) {
        // Not validated. A null argument appears as "null" in the result.
        return format(VISIBLE_FROM_FORMAT, startDate, endDate);
    }

    /**
     * Offset must be at least 0 and limit 0 to LIMIT_MAX. E.g. getLimit(20, 10) gives "20,10".
     */
    public static String getLimit(int offset, int limit) {
        if (offset < 0) {
            throw new IllegalArgumentException("Offset smaller than 0");
        }

        if (limit < 0 || limit > LIMIT_MAX) {
            throw new IllegalArgumentException("Count not within range 0...1000");
        }

        return format(Locale.ENGLISH, LIMIT_FORMAT, offset, limit);
    }

    /**
     * @param companyIds offers from companies with one of the given IDs are dropped
     */
    public static ObservableTransformer<Offer, Offer> filterCompanies(final List<Long> companyIds) {
        // Drops offers whose company id is in companyIds. Each contains call scans the list.
        return offers -> offers.filter(
                offer -> !companyIds.contains(offer.getCompany().id));
    }

    /**
     * Returns a new list in the original order. The input list is left unchanged.
     */
    public static <T extends Offer> List<T> filterCompanies(List<T> offers, List<Long> companyIds) {
        final List<T> result = new ArrayList<>(offers.size());
        for (T offer : offers) {
            if (!companyIds.contains(offer.getCompany().id)) {
                result.add(offer);
            }
        }
        return result;
    }

    /**
     * A null status gives a pass-through. Otherwise it reports start on subscribe, finish on
     * success and failure on error; disposal reports nothing.
     */
    public static <T> SingleTransformer<T, T> withLoadTracking(Mixpanel.ImpressionManager.ContentLoadStatus contentLoadStatus) {
        if (contentLoadStatus == null) {
            return single -> single;
        } else {
            return single -> single.doOnSubscribe(disposable -> contentLoadStatus.loadStarted())
                    .doOnSuccess(t -> contentLoadStatus.loadFinished())
                    .doOnError(throwable -> contentLoadStatus.loadFailed());
        }
    }

    /**
     * Finish is reported on completion only, not per emitted item.
     */
    public static <T> ObservableTransformer<T, T> withLoadTrackingOnComplete(Mixpanel.ImpressionManager.ContentLoadStatus contentLoadStatus) {
        if (contentLoadStatus == null) {
            return observable -> observable;
        } else {
            return observable -> observable.doOnSubscribe(disposable -> contentLoadStatus.loadStarted())
                    .doOnComplete(contentLoadStatus::loadFinished)
                    .doOnError(throwable -> contentLoadStatus.loadFailed());
        }
    }

    private static void checkLatitude(double lat) {
        if (lat < -90 || lat > 90) {
            throw new IllegalArgumentException("Latitude out of range");
        }
    }

    private static void checkLongitude(double lon) {
        if (lon < -180 || lon > 180) {
            throw new IllegalArgumentException("Longitude out of range");
        }
    }

    /**
     * -1 and 0 are accepted as special values. Other negatives and values above GEO_MAX_RADIUS
     * throw.
     */
    private static void checkRadius(int radius) {
        switch (radius) {
            case GEO_INFINITE_RADIUS:
            case GEO_DEFAULT_RADIUS:
                return;
            default:
                if (radius < 0 || radius > GEO_MAX_RADIUS) {
                    throw new IllegalArgumentException("Radius out of range");
                }
                break;
        }
    }

    private static void checkIp(String ip) {
        if (ip == null) {
            throw new IllegalArgumentException("IP address is NULL");
        }
    }
}
