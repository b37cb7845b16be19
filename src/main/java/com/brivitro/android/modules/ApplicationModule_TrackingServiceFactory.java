/*
 * Supplies a TrackingService to the Dagger graph: get pulls a Retrofit from the injected provider
 * and passes it to ApplicationModule.trackingService. Each call repeats both steps, so this class
 * keeps no cached service of its own.
 */
package com.brivitro.android.modules;

import com.brivitro.android.rest.TrackingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationModule_TrackingServiceFactory implements Factory<TrackingService> {
  private final Provider<Retrofit> retrofitProvider;

  public ApplicationModule_TrackingServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TrackingService get() {
    return proxyTrackingService(retrofitProvider.get());
  }

  public static ApplicationModule_TrackingServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApplicationModule_TrackingServiceFactory(retrofitProvider);
  }

  public static TrackingService proxyTrackingService(Retrofit retrofit) {
    // A null from the module method raises a NullPointerException carrying this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(ApplicationModule.trackingService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
