/*
 * Builds a CompanyService proxy from the Retrofit its provider returns, calling
 * ApplicationModule.companyService on each get() with no caching. A null result makes
 * Preconditions throw a NullPointerException; which Retrofit is used depends on the provider the
 * component passes in.
 */
package com.brivitro.android.modules;

import com.brivitro.android.rest.CompanyService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationModule_CompanyServiceFactory implements Factory<CompanyService> {
  private final Provider<Retrofit> retrofitProvider;

  public ApplicationModule_CompanyServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CompanyService get() {
    return proxyCompanyService(retrofitProvider.get());
  }

  public static ApplicationModule_CompanyServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApplicationModule_CompanyServiceFactory(retrofitProvider);
  }

  public static CompanyService proxyCompanyService(Retrofit retrofit) {
    return Preconditions.checkNotNull(ApplicationModule.companyService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
