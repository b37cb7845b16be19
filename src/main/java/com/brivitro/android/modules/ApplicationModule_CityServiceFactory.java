/*
 * Turns the Retrofit from its provider into a CityService proxy through
 * ApplicationModule.cityService on each get(), and throws a NullPointerException if that returns
 * null. The factory does not choose which Retrofit it gets; the component supplies that provider.
 */
package com.brivitro.android.modules;

import com.brivitro.android.rest.CityService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationModule_CityServiceFactory implements Factory<CityService> {
  private final Provider<Retrofit> retrofitProvider;

  public ApplicationModule_CityServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CityService get() {
    return proxyCityService(retrofitProvider.get());
  }

  public static ApplicationModule_CityServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApplicationModule_CityServiceFactory(retrofitProvider);
  }

  public static CityService proxyCityService(Retrofit retrofit) {
    return Preconditions.checkNotNull(ApplicationModule.cityService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
