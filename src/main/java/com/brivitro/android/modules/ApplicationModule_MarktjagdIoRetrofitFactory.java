/*
 * Provides a Retrofit built by ApplicationModule.marktjagdIoRetrofit from an OkHttpClient and a
 * base URI string, each taken from its provider on every get(). It has the same shape as the JSON
 * and portal Retrofit factories and differs only in the module method it calls. Which client and
 * URI it receives depends entirely on the providers passed to create().
 */
package com.brivitro.android.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApplicationModule_MarktjagdIoRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<String> baseUriProvider;

  public ApplicationModule_MarktjagdIoRetrofitFactory(
      Provider<OkHttpClient> clientProvider, Provider<String> baseUriProvider) {
    this.clientProvider = clientProvider;
    this.baseUriProvider = baseUriProvider;
  }

  @Override
  public Retrofit get() {
    return proxyMarktjagdIoRetrofit(clientProvider.get(), baseUriProvider.get());
  }

  public static ApplicationModule_MarktjagdIoRetrofitFactory create(
      Provider<OkHttpClient> clientProvider, Provider<String> baseUriProvider) {
    return new ApplicationModule_MarktjagdIoRetrofitFactory(clientProvider, baseUriProvider);
  }

  public static Retrofit proxyMarktjagdIoRetrofit(OkHttpClient client, String baseUri) {
    return Preconditions.checkNotNull(
        ApplicationModule.marktjagdIoRetrofit(client, baseUri),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
