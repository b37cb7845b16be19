/*
 * Creates the CimService by taking a Retrofit from the provider and passing it to
 * CimBackendModule.cimService, which builds the interface proxy. Every get repeats the module
 * call.
 */
package com.brivitro.android.modules;

import com.brivitro.android.rest.CimService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CimBackendModule_CimServiceFactory implements Factory<CimService> {
  private final Provider<Retrofit> retrofitProvider;

  public CimBackendModule_CimServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CimService get() {
    return proxyCimService(retrofitProvider.get());
  }

  public static CimBackendModule_CimServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new CimBackendModule_CimServiceFactory(retrofitProvider);
  }

  public static CimService proxyCimService(Retrofit retrofit) {
    // Any null from the module method becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(CimBackendModule.cimService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
