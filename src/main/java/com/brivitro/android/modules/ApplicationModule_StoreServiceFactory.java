/*
 * Produces the StoreService from a Retrofit instance: get() asks its provider for the Retrofit,
 * and ApplicationModule.storeService turns it into the service. The null check stops a missing
 * service from being injected. The static proxy does the same for a caller that already holds a
 * Retrofit.
 */
package com.brivitro.android.modules;

import com.brivitro.android.rest.StoreService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationModule_StoreServiceFactory implements Factory<StoreService> {
  private final Provider<Retrofit> retrofitProvider;

  public ApplicationModule_StoreServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StoreService get() {
    return proxyStoreService(retrofitProvider.get());
  }

  public static ApplicationModule_StoreServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApplicationModule_StoreServiceFactory(retrofitProvider);
  }

  public static StoreService proxyStoreService(Retrofit retrofit) {
    return Preconditions.checkNotNull(
        ApplicationModule.storeService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
