/*
 * Fills the @Inject fields of a TrackingService from six providers, either all at once through
 * injectMembers or one field at a time through the static inject methods. Each provider is held
 * from construction on and asked for a value every time a field is filled.
 */
package com.brivitro.android.misc;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.TrackService;
import com.brivitro.android.tracking.FailedTrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class TrackingService_MembersInjector implements MembersInjector<TrackingService> {
  private final Provider<OkHttpClient> httpClientProvider;
  private final Provider<TrackService> trackServiceProvider;
  private final Provider<String> visitorIdProvider;
  private final Provider<LocationManager> locationManagerProvider;
  private final Provider<FailedTrackingManager> failedTrackingManagerProvider;
  private final Provider<Settings> settingsProvider;

  public TrackingService_MembersInjector(
      Provider<OkHttpClient> httpClientProvider,
      Provider<TrackService> trackServiceProvider,
      Provider<String> visitorIdProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<FailedTrackingManager> failedTrackingManagerProvider,
      Provider<Settings> settingsProvider) {
    // The assert checks only run when assertions are enabled; otherwise a null provider is stored
    // and fails later, in injectMembers.
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
    assert trackServiceProvider != null;
    this.trackServiceProvider = trackServiceProvider;
    assert visitorIdProvider != null;
    this.visitorIdProvider = visitorIdProvider;
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
    assert failedTrackingManagerProvider != null;
    this.failedTrackingManagerProvider = failedTrackingManagerProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Static factory that forwards to the constructor with the same providers in the same order.
   */
  public static MembersInjector<TrackingService> create(
      Provider<OkHttpClient> httpClientProvider,
      Provider<TrackService> trackServiceProvider,
      Provider<String> visitorIdProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<FailedTrackingManager> failedTrackingManagerProvider,
      Provider<Settings> settingsProvider) {
    return new TrackingService_MembersInjector(
        httpClientProvider,
        trackServiceProvider,
        visitorIdProvider,
        locationManagerProvider,
        failedTrackingManagerProvider,
        settingsProvider);
  }

  @Override
  public void injectMembers(TrackingService instance) {
    // Rejects a null target before any provider is asked for a value, so no field is set on
    // failure.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call reads each provider again, so injecting the same instance twice can replace
    // earlier values if a provider returns a new object.
    instance.httpClient = httpClientProvider.get();
    instance.trackService = trackServiceProvider.get();
    instance.visitorId = visitorIdProvider.get();
    instance.locationManager = locationManagerProvider.get();
    instance.failedTrackingManager = failedTrackingManagerProvider.get();
    instance.settings = settingsProvider.get();
  }

  /**
   * Sets only the HTTP client; the other fields are left as they are.
   */
  public static void injectHttpClient(
      TrackingService instance, Provider<OkHttpClient> httpClientProvider) {
    instance.httpClient = httpClientProvider.get();
  }

  public static void injectTrackService(
      TrackingService instance, Provider<TrackService> trackServiceProvider) {
    instance.trackService = trackServiceProvider.get();
  }

  public static void injectVisitorId(
      TrackingService instance, Provider<String> visitorIdProvider) {
    // Sets only the visitor ID that createTracking copies into each tracking.
    instance.visitorId = visitorIdProvider.get();
  }

  public static void injectLocationManager(
      TrackingService instance, Provider<LocationManager> locationManagerProvider) {
    instance.locationManager = locationManagerProvider.get();
  }

  public static void injectFailedTrackingManager(
      TrackingService instance, Provider<FailedTrackingManager> failedTrackingManagerProvider) {
    instance.failedTrackingManager = failedTrackingManagerProvider.get();
  }

  public static void injectSettings(
      TrackingService instance, Provider<Settings> settingsProvider) {
    // Sets only the settings object the handlers use for their success and failure counters.
    instance.settings = settingsProvider.get();
  }
}
