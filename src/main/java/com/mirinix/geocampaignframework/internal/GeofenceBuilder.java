/*
 * Turns stored geo conditions into the list of Google Play services Geofence objects for the
 * device's current location. getAll locates the device, then the private steps run in a fixed
 * order over the geofenceDefinitions field: condition fences first, then exit fences centered on
 * the location, whose radius grows with the distance to the farthest condition fence, and finally
 * conversion into Geofence objects. Conditions that have a beacon uuid, or that lack coordinates
 * or a distance, get no fence. The definitions field is rebuilt from scratch on every call.
 */
package com.mirinix.geocampaignframework.internal;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.mirinix.geocampaignframework.CheckExitFenceAlarmReceiver;
import com.mirinix.geocampaignframework.GeoCondition;
import com.google.android.gms.location.Geofence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Builds Geofence objects from the stored geo conditions plus exit fences around the current location.
 */
public class GeofenceBuilder {

    /**
     * Expire geofences after 4 days.
     */
    private static final long GEOFENCE_EXPIRATION_IN_DAYS = 4;

    /**
     * Expire geofences after 4 days.
     */
    private static final long GEOFENCE_EXPIRATION_TIME = TimeUnit.DAYS.toMillis(GEOFENCE_EXPIRATION_IN_DAYS);

    /**
     * 1s loitering delay until a fence is triggered by continuously staying within its radius.
     */
    static final int GEOFENCE_DEBOUNCE_TIME = 1000;

    /**
     * Exit fences are capped at a radius of 50km.
     */
    private static final int MAX_CONTROL_GEOFENCE_RADIUS_METERS = 50000;

    /**
     * Exit fences smaller than 200m are extended to 200m.
     */
    private static final int MIN_CONTROL_GEOFENCE_RADIUS_METERS = 200;

    /**
     * The fallback exit fence is added if the exit fence has a radius smaller than the
     * FALLBACK_EXIT_FENCE_THRESHOLD. The fallback exit fence has a fixed radius of
     * FALLBACK_EXIT_FENCE_RADIUS_METERS.
     */
    private static final int FALLBACK_EXIT_FENCE_THRESHOLD = 800;
    private static final int FALLBACK_EXIT_FENCE_RADIUS_METERS = 1000;

    private final Context context;
    private final Tracker tracker;
    private final GooglePlayServicesLocator locator;
    private final GeoConditionsRepository geoConditionsRepository;

    /**
     * Working list for one getAll call; condition fences are added first, then exit fences are
     * inserted at the front.
     */
    private List<GeofenceDefinition> geofenceDefinitions;

    /* package */ GeofenceBuilder(
            final Context context,
            final Tracker tracker,
            final GooglePlayServicesLocator locator,
            final GeoConditionsRepository geoConditionsRepository
    ) {
        // The application context is kept instead of the caller's, so a short-lived context is not
        // held.
        this.context = context.getApplicationContext();
        this.tracker = tracker;
        this.locator = locator;
        this.geoConditionsRepository = geoConditionsRepository;
    }

    public static GeofenceBuilder getInstance(Context context) {
        final Tracker tracker = FrameworkState.instance().getTracker();
        final GooglePlayServicesLocator locator = new GooglePlayServicesLocator(context);
        final GeoConditionsRepository geoConditionsRepository = GeoConditionsRepository.getInstance(context);
        return new GeofenceBuilder(context, tracker, locator, geoConditionsRepository);
    }

    public List<Geofence> getAll() {
        return getGeofencesForLocation(locator.locate());
    }

    private List<Geofence> getGeofencesForLocation(Location location) {
        // build geofences from geo conditions
        geofenceDefinitions = new ArrayList<GeofenceDefinition>();
        // Stays 0 when there is no location or no condition qualifies, which leads to the minimum
        // exit radius.
        final double farthestFenceDistanceMeters = buildDefinitionsFromConditions(location);
        buildExitGeofenceDefinitions(location, farthestFenceDistanceMeters);
        return buildGeofencesFromDefinitions();
    }

    private double buildDefinitionsFromConditions(Location location) {
        double farthestFence = 0;
        final List<GeoCondition> conditions = geoConditionsRepository.all();

        for (GeoCondition geoCondition : conditions) {
            // A non-empty uuid marks a beacon, which gets no geofence; conditions without latitude
            // or longitude are skipped first, and those without a distance are skipped next.
            if (!isValidCondition(geoCondition) || isValidBeacon(geoCondition)) {
                continue;
            }
            if (!isValidGeofence(geoCondition)) {
                continue;
            }
            geofenceDefinitions.add(GeofenceDefinition.buildFence(geoCondition));

            if (location != null) {
                double distance = Helper.calculateDistance(
                        location.getLatitude(),
                        location.getLongitude(),
                        geoCondition.getLatitude(),
                        geoCondition.getLongitude()
                );
                // The distance is measured to the fence center, not to its edge.
                if (farthestFence < distance) {
                    farthestFence = distance;
                }
            }
        }

        return farthestFence;
    }

    private void buildExitGeofenceDefinitions(Location location, double farthestFenceDistanceMeters) {
        // Without a location, no exit fence or exit timer is set, and only the condition fences
        // are returned, in repository order.
        if (location == null) {
            tracker.trackEvent(
                "GEO_ERROR_NO_LOCATION",
                "",
                "no location while creating exit fence - skipping",
                null,
                null
            );
            return;
        }
        // build exit fence(s) around the current location
        float radius = calculateExitGeofenceRadius(farthestFenceDistanceMeters);
        CheckExitFenceAlarmReceiver.setupExitFenceTimer(context, location, radius);

        // Sorting runs before the exit fences are inserted, so the final order is: fallback exit
        // fence (if any), exit fence, then condition fences nearest first.
        sortDefinitionsByDistanceTo(location);
        geofenceDefinitions.add(0, GeofenceDefinition.buildExitFence(location, radius));
        debugTrackExitFence("exit", location, radius);

        // For example, a farthest fence 900 away gives a radius of 600, which is under 800, so the
        // 1000 radius fallback fence is added as well.
        if (radius < FALLBACK_EXIT_FENCE_THRESHOLD) {
            geofenceDefinitions.add(0, GeofenceDefinition.buildFallbackExitFence(location));
            debugTrackExitFence("fallback exit", location, FALLBACK_EXIT_FENCE_RADIUS_METERS);
        }
    }

    /**
     * Worked values: 300 gives 200 (the minimum applies), 900 gives 600, and 90000 gives 60000,
     * which is capped at 50000.
     */
    private float calculateExitGeofenceRadius(double distanceToFarthestFence) {
        // radius is two thirds of the distance to the farthest defined fence, but at least the minimum radius
        float nearDistance =
            Math.max(
                (float) (distanceToFarthestFence * 2 / 3),
                MIN_CONTROL_GEOFENCE_RADIUS_METERS
            )
        ;

        // avoid setting too big geofences
        return Math.min(MAX_CONTROL_GEOFENCE_RADIUS_METERS, nearDistance);
    }

    private void sortDefinitionsByDistanceTo(final Location location) {
        Collections.sort(
            geofenceDefinitions,
            new Comparator<GeofenceDefinition>() {
                @Override
                public int compare(GeofenceDefinition geofence1, GeofenceDefinition geofence2) {
                    double distance1 = Helper.calculateDistance(
                        location.getLatitude(),
                        location.getLongitude(),
                        geofence1.latitude,
                        geofence1.longitude
                    );
                    double distance2 = Helper.calculateDistance(
                        location.getLatitude(),
                        location.getLongitude(),
                        geofence2.latitude,
                        geofence2.longitude
                    );
                    // Sorts nearest center first; both distances are recomputed on every
                    // comparison.
                    return Double.compare(distance1, distance2);
                }
            }
        );
    }

    private boolean isValidCondition(final GeoCondition geoCondition) {
        return geoCondition.getLatitude() != null && geoCondition.getLongitude() != null;
    }

    private boolean isValidBeacon(final GeoCondition geoCondition) {
        return ! TextUtils.isEmpty(geoCondition.getUuid());
    }

    private boolean isValidGeofence(final GeoCondition geoCondition) {
        return geoCondition.getDistance() != null;
    }

    private List<Geofence> buildGeofencesFromDefinitions() {
        // Reached only when there is no location and no qualifying condition, because with a
        // location the exit fence is always added.
        if (geofenceDefinitions.isEmpty()) {
            return Collections.emptyList();
        }

        final List<Geofence> geofences = new ArrayList<Geofence>();
        for (GeofenceDefinition definition : geofenceDefinitions) {
            final Geofence geofence = buildGeofenceFromDefinition(definition);

            if (geofence != null) {
                geofences.add(geofence);
            }
        }

        return geofences;
    }

    private Geofence buildGeofenceFromDefinition(final GeofenceDefinition definition) {
        String id = definition.id;
        // Definitions with a null or empty id are dropped, for example a condition whose ID_EXTERN
        // is null.
        if (TextUtils.isEmpty(id)) {
            return null;
        }

        // limit id to 100 chars
        if (id.length() > 100) {
            // substring(0, 99) keeps 99 characters, so a 150-character id becomes 99 characters
            // long.
            id = id.substring(0, 99);
        }

        return new Geofence.Builder()
                // set required attributes
                .setRequestId(id)
                .setCircularRegion(
                        definition.latitude,
                        definition.longitude,
                        definition.radius
                )
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT | Geofence.GEOFENCE_TRANSITION_DWELL)
                .setLoiteringDelay(GEOFENCE_DEBOUNCE_TIME)
                // set the expiration time
                .setExpirationDuration(GEOFENCE_EXPIRATION_TIME)
                .build()
        ;
    }

    /**
     * Holds one circle before it becomes a Geofence, so that the list can be sorted by the
     * distance to the center and exit fences can be inserted first.
     */
    private static class GeofenceDefinition {
        public final String id;
        public final double latitude;
        public final double longitude;
        public final float radius;

        GeofenceDefinition(String id, double latitude, double longitude, final float radius) {
            this.id = id;
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
        }

        /**
         * The Integer distance is unboxed into the float radius; buildDefinitionsFromConditions
         * calls this only after checking that the coordinates and distance are non-null.
         */
        public static GeofenceDefinition buildFence(final GeoCondition geoCondition) {
            return new GeofenceDefinition(
                geoCondition.getIdExtern(),
                geoCondition.getLatitude(),
                geoCondition.getLongitude(),
                geoCondition.getDistance()
            );
        }

        /**
         * A fixed request id, so every rebuild reuses the same id for the exit fence.
         */
        public static GeofenceDefinition buildExitFence(final Location location, final float radius) {
            return new GeofenceDefinition(
                "REFRESH_DEFINITIONS_GEOFENCE",
                location.getLatitude(),
                location.getLongitude(),
                radius
            );
        }

        public static GeofenceDefinition buildFallbackExitFence(final Location location) {
            return new GeofenceDefinition(
                "REFRESH_DEFINITIONS_FALLBACK_GEOFENCE",
                location.getLatitude(),
                location.getLongitude(),
                FALLBACK_EXIT_FENCE_RADIUS_METERS
            );
        }
    }

    private void debugTrackExitFence(final String fenceDescription, final Location location, final float radius) {
        // Logs only when the settings provider enables info logging.
        if (!FrameworkState.instance().getSettingsProvider().displayInfoLog()) {
            return;
        }

        final String message = String.format(Locale.ENGLISH, "GCF creating %s fence: %f, %f - radius %f",
                fenceDescription,
                location.getLatitude(),
                location.getLongitude(),
                radius
        );
        Logger.d("GeofenceBuilder", message);
    }
}
