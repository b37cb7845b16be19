/*
 * Supplies a Retrofit instance for Dagger by taking an OkHttpClient and a base URI string from two
 * providers and handing both to ApplicationModule.jsonMarktjagdIoRetrofit. Each get() call asks
 * both providers again and re-runs the module method, so whether one Retrofit is shared depends on
 * how the providers are scoped.
 */
package com.brivitro.android.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApplicationModule_JsonMarktjagdIoRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<String> baseUriProvider;

  public ApplicationModule_JsonMarktjagdIoRetrofitFactory(
      Provider<OkHttpClient> clientProvider, Provider<String> baseUriProvider) {
    this.clientProvider = clientProvider;
    this.baseUriProvider = baseUriProvider;
  }

  @Override
  public Retrofit get() {
    // The client is requested before the base URI, following Java's left-to-right argument
    // evaluation.
    return proxyJsonMarktjagdIoRetrofit(clientProvider.get(), baseUriProvider.get());
  }

  public static ApplicationModule_JsonMarktjagdIoRetrofitFactory create(
      Provider<OkHttpClient> clientProvider, Provider<String> baseUriProvider) {
    return new ApplicationModule_JsonMarktjagdIoRetrofitFactory(clientProvider, baseUriProvider);
  }

  public static Retrofit proxyJsonMarktjagdIoRetrofit(OkHttpClient client, String baseUri) {
    return Preconditions.checkNotNull(
        ApplicationModule.jsonMarktjagdIoRetrofit(client, baseUri),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
