/*
 * Supplies TrackService by asking the Retrofit provider for an instance on each get() and passing
 * it to ApplicationModule.trackService, which rejects a null result. create wraps a provider in a
 * new factory, while proxyTrackService calls the module method directly with a Retrofit already in
 * hand and skips the null check.
 */
package com.brivitro.android.modules;

import com.brivitro.android.rest.TrackService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationModule_TrackServiceFactory implements Factory<TrackService> {
  private final Provider<Retrofit> retrofitProvider;

  public ApplicationModule_TrackServiceFactory(Provider<Retrofit> retrofitProvider) {
    // The assert runs only when JVM assertions are enabled; otherwise a null provider fails later,
    // at the first get().
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TrackService get() {
    // A null from the module method throws NullPointerException with this message instead of
    // reaching the injection site.
    return Preconditions.checkNotNull(
        ApplicationModule.trackService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrackService> create(Provider<Retrofit> retrofitProvider) {
    return new ApplicationModule_TrackServiceFactory(retrofitProvider);
  }

  /** Proxies {@link ApplicationModule#trackService(Retrofit)}. */
  public static TrackService proxyTrackService(Retrofit retrofit) {
    return ApplicationModule.trackService(retrofit);
  }
}
