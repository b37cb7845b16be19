/*
 * Builds the portal API Retrofit from an OkHttpClient and a base URI string, drawn from two
 * providers on every get() and passed to ApplicationModule.portalApiRetrofit. The URI arrives as a
 * plain Provider<String>. Pairing it with the portal base URI rather than another string binding
 * is therefore up to the component that calls create().
 */
package com.brivitro.android.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApplicationModule_PortalApiRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<String> baseUriProvider;

  public ApplicationModule_PortalApiRetrofitFactory(
      Provider<OkHttpClient> clientProvider, Provider<String> baseUriProvider) {
    this.clientProvider = clientProvider;
    this.baseUriProvider = baseUriProvider;
  }

  @Override
  public Retrofit get() {
    // The client is requested before the base URI; a null Retrofit from the module throws in the
    // proxy.
    return proxyPortalApiRetrofit(clientProvider.get(), baseUriProvider.get());
  }

  public static ApplicationModule_PortalApiRetrofitFactory create(
      Provider<OkHttpClient> clientProvider, Provider<String> baseUriProvider) {
    return new ApplicationModule_PortalApiRetrofitFactory(clientProvider, baseUriProvider);
  }

  public static Retrofit proxyPortalApiRetrofit(OkHttpClient client, String baseUri) {
    return Preconditions.checkNotNull(
        ApplicationModule.portalApiRetrofit(client, baseUri),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
