// Stand-in for the old Places API of play-services-places (not served): only the members the older
// version calls, written from its callers. Backed by android.location.Geocoder: predictions are the
// Geocoder's addresses for the query, a place id encodes the address's coordinates and text, and the
// current place is the address at the last known location.
package com.google.android.gms.location.places;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class PlaceDetectionClient {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context context;

    PlaceDetectionClient(Context context) {
        this.context = context;
    }

    @SuppressLint("MissingPermission")
    public Task<PlaceLikelihoodBufferResponse> getCurrentPlace(PlaceFilter filter) {
        return Tasks.call(EXECUTOR, () -> {
            Location location = Tasks.await(LocationServices.getFusedLocationProviderClient(context).getLastLocation());
            List<PlaceLikelihood> likelihoods = new ArrayList<>();
            if (location != null) {
                for (Place place : new GeoDataClient(context).placesAt(location.getLatitude(), location.getLongitude())) {
                    likelihoods.add(new PlaceLikelihood(place, 1f));
                }
            }
            return new PlaceLikelihoodBufferResponse(likelihoods);
        });
    }
}
