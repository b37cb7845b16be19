/*
 * Produces the OfferService by handing a Retrofit instance from its provider to
 * ApplicationModule.offerService. The service's base URL and HTTP client are therefore whatever
 * that Retrofit was built with. Each get() asks the provider again and re-runs the module method.
 */
package com.brivitro.android.modules;

import com.brivitro.android.rest.OfferService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationModule_OfferServiceFactory implements Factory<OfferService> {
  private final Provider<Retrofit> retrofitProvider;

  public ApplicationModule_OfferServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OfferService get() {
    return proxyOfferService(retrofitProvider.get());
  }

  public static ApplicationModule_OfferServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApplicationModule_OfferServiceFactory(retrofitProvider);
  }

  public static OfferService proxyOfferService(Retrofit retrofit) {
    // A null service from the module method throws here instead of being injected.
    return Preconditions.checkNotNull(
        ApplicationModule.offerService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
