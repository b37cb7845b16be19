/*
 * Assembles the TrackingManager from eleven dependencies: get() pulls each from its own provider
 * and passes them in one call to ApplicationModule.trackingManager, whose result must be non-null.
 * Two pairs share a type: two Strings (a visitor ID and a base URI) and two OkHttpClient
 * instances. Only parameter position tells each pair apart, so the constructor, create() and
 * proxyTrackingManager must keep the same order. Each get() asks all eleven providers again, so
 * sharing these objects with other bindings depends on how those providers are scoped.
 */
package com.brivitro.android.modules;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.SessionTimer;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.rest.TrackingService;
import com.brivitro.android.tracking.TrackingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApplicationModule_TrackingManagerFactory implements Factory<TrackingManager> {
  private final Provider<Context> contextProvider;

  /**
   * One of two Provider<String> fields. Swapping it with marktjagdIoBaseUriProvider would still
   * compile and would silently pass the base URI as the visitor ID.
   */
  private final Provider<String> visitorIdProvider;

  private final Provider<String> marktjagdIoBaseUriProvider;

  private final Provider<AppsFlyerLib> appsFlyerProvider;

  private final Provider<LocationManager> locationManagerProvider;

  /**
   * Supplies the first OkHttpClient argument; the next field supplies the second, and only
   * position distinguishes the two.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<OkHttpClient> marktjagdIoOkHttpClientProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<Toggles> togglesProvider;

  private final Provider<SessionTimer> sessionTimerProvider;

  public ApplicationModule_TrackingManagerFactory(Provider<Context> contextProvider,
      Provider<String> visitorIdProvider, Provider<String> marktjagdIoBaseUriProvider,
      Provider<AppsFlyerLib> appsFlyerProvider, Provider<LocationManager> locationManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<OkHttpClient> marktjagdIoOkHttpClientProvider,
      Provider<TrackingService> trackingServiceProvider, Provider<Settings> settingsProvider,
      Provider<Toggles> togglesProvider, Provider<SessionTimer> sessionTimerProvider) {
    this.contextProvider = contextProvider;
    this.visitorIdProvider = visitorIdProvider;
    this.marktjagdIoBaseUriProvider = marktjagdIoBaseUriProvider;
    this.appsFlyerProvider = appsFlyerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.marktjagdIoOkHttpClientProvider = marktjagdIoOkHttpClientProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.settingsProvider = settingsProvider;
    this.togglesProvider = togglesProvider;
    this.sessionTimerProvider = sessionTimerProvider;
  }

  @Override
  public TrackingManager get() {
    // Providers are queried left to right in parameter order. If one provider throws, the later
    // ones are never called.
    return proxyTrackingManager(contextProvider.get(), visitorIdProvider.get(), marktjagdIoBaseUriProvider.get(), appsFlyerProvider.get(), locationManagerProvider.get(), okHttpClientProvider.get(), marktjagdIoOkHttpClientProvider.get(), trackingServiceProvider.get(), settingsProvider.get(), togglesProvider.get(), sessionTimerProvider.get());
  }

  public static ApplicationModule_TrackingManagerFactory create(Provider<Context> contextProvider,
      Provider<String> visitorIdProvider, Provider<String> marktjagdIoBaseUriProvider,
      Provider<AppsFlyerLib> appsFlyerProvider, Provider<LocationManager> locationManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<OkHttpClient> marktjagdIoOkHttpClientProvider,
      Provider<TrackingService> trackingServiceProvider, Provider<Settings> settingsProvider,
      Provider<Toggles> togglesProvider, Provider<SessionTimer> sessionTimerProvider) {
    // Arguments pass straight through in the order the constructor declares. Reordering any two
    // same-typed ones here would still compile.
    return new ApplicationModule_TrackingManagerFactory(contextProvider, visitorIdProvider, marktjagdIoBaseUriProvider, appsFlyerProvider, locationManagerProvider, okHttpClientProvider, marktjagdIoOkHttpClientProvider, trackingServiceProvider, settingsProvider, togglesProvider, sessionTimerProvider);
  }

  public static TrackingManager proxyTrackingManager(Context context, String visitorId,
      String marktjagdIoBaseUri, AppsFlyerLib appsFlyer, LocationManager manager,
      OkHttpClient okHttpClient, OkHttpClient marktjagdIoOkHttpClient,
      TrackingService service, Settings settings, Toggles toggles, SessionTimer timer) {
    // Forwards every argument unchanged to the module method. proxyTrackingManager lets code that
    // already holds all eleven objects build a TrackingManager with the same null check.
    return Preconditions.checkNotNull(
        ApplicationModule.trackingManager(context, visitorId, marktjagdIoBaseUri, appsFlyer, manager, okHttpClient, marktjagdIoOkHttpClient, service, settings, toggles, timer),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
