/*
 * Supplies a UrlService to the Dagger graph by asking the provider for a Retrofit and handing it
 * to ApplicationModule.urlService. Every get repeats the lookup and the module call, with no
 * caching here.
 */
package com.brivitro.android.modules;

import com.brivitro.android.rest.UrlService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationModule_UrlServiceFactory implements Factory<UrlService> {
  private final Provider<Retrofit> retrofitProvider;

  public ApplicationModule_UrlServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UrlService get() {
    return proxyUrlService(retrofitProvider.get());
  }

  public static ApplicationModule_UrlServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApplicationModule_UrlServiceFactory(retrofitProvider);
  }

  public static UrlService proxyUrlService(Retrofit retrofit) {
    // Fails fast with a NullPointerException when the module method yields null, so injected code
    // never receives a null UrlService.
    return Preconditions.checkNotNull(ApplicationModule.urlService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
