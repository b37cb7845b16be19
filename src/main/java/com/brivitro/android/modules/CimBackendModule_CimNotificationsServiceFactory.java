/*
 * Creates the CimNotificationsService by taking a Retrofit from the provider and letting
 * CimBackendModule.cimNotificationsService build the interface proxy. The Retrofit comes
 * unqualified here, so which instance arrives depends on the provider handed to create.
 */
package com.brivitro.android.modules;

import com.brivitro.android.rest.CimNotificationsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CimBackendModule_CimNotificationsServiceFactory implements Factory<CimNotificationsService> {
  private final Provider<Retrofit> retrofitProvider;

  public CimBackendModule_CimNotificationsServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CimNotificationsService get() {
    return proxyCimNotificationsService(retrofitProvider.get());
  }

  public static CimBackendModule_CimNotificationsServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new CimBackendModule_CimNotificationsServiceFactory(retrofitProvider);
  }

  public static CimNotificationsService proxyCimNotificationsService(Retrofit retrofit) {
    // Retrofit.create returns a proxy, and this check turns any null from the module method into a
    // NullPointerException.
    return Preconditions.checkNotNull(CimBackendModule.cimNotificationsService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
