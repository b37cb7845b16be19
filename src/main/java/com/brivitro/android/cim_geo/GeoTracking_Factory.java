/*
 * Dagger factory for GeoTracking, whose constructor takes a CimTrackerEventClient. get() fetches
 * the client from its provider and builds a new instance on each call; create() wraps a provider,
 * and newGeoTracking constructs directly from a given client.
 */
package com.brivitro.android.cim_geo;

import com.mirinix.cimTracker.CimTrackerEventClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeoTracking_Factory implements Factory<GeoTracking> {
  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  public GeoTracking_Factory(Provider<CimTrackerEventClient> cimTrackerEventClientProvider) {
    this.cimTrackerEventClientProvider = cimTrackerEventClientProvider;
  }

  @Override
  public GeoTracking get() {
    return new GeoTracking(cimTrackerEventClientProvider.get());
  }

  public static GeoTracking_Factory create(Provider<CimTrackerEventClient> cimTrackerEventClientProvider) {
    return new GeoTracking_Factory(cimTrackerEventClientProvider);
  }

  public static GeoTracking newGeoTracking(CimTrackerEventClient cimTrackerEventClient) {
    return new GeoTracking(cimTrackerEventClient);
  }
}
