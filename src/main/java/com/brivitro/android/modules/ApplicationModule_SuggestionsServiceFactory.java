/*
 * Supplies the SuggestionsService by passing a Retrofit from its provider to
 * ApplicationModule.suggestionsService whenever get() is called, then requiring a non-null result.
 * This factory accepts any Provider<Retrofit>, so the backend the service talks to follows
 * entirely from the Retrofit instance that provider returns.
 */
package com.brivitro.android.modules;

import com.brivitro.android.rest.SuggestionsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationModule_SuggestionsServiceFactory implements Factory<SuggestionsService> {
  private final Provider<Retrofit> retrofitProvider;

  public ApplicationModule_SuggestionsServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SuggestionsService get() {
    return proxySuggestionsService(retrofitProvider.get());
  }

  public static ApplicationModule_SuggestionsServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ApplicationModule_SuggestionsServiceFactory(retrofitProvider);
  }

  public static SuggestionsService proxySuggestionsService(Retrofit retrofit) {
    return Preconditions.checkNotNull(
        ApplicationModule.suggestionsService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
