/*
 * Turns the Retrofit from its provider into an IndustryService proxy through
 * ApplicationModule.industryService on each get(), with no caching. A null result makes
 * Preconditions throw a NullPointerException; the component decides which Retrofit the provider
 * returns.
 */
package com.brivitro.android.modules;

import com.brivitro.android.rest.IndustryService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationModule_IndustryServiceFactory implements Factory<IndustryService> {
  private final Provider<Retrofit> retrofitProvider;

  public ApplicationModule_IndustryServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IndustryService get() {
    return proxyIndustryService(retrofitProvider.get());
  }

  public static ApplicationModule_IndustryServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApplicationModule_IndustryServiceFactory(retrofitProvider);
  }

  public static IndustryService proxyIndustryService(Retrofit retrofit) {
    return Preconditions.checkNotNull(ApplicationModule.industryService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
