/*
 * Supplies an OkHttpClient derived from another one. get() draws a base client, an ApiInterceptor
 * and a HideCompaniesInterceptor from three providers and passes all three to
 * ApplicationModule.marktjagdIoOkHttpClient, which must return non-null or the check throws. Input
 * and output are both OkHttpClient, so the component must keep the two bindings apart. If the
 * client provider resolved back to this factory, get() would recurse without end.
 */
package com.brivitro.android.modules;

import com.brivitro.android.http.ApiInterceptor;
import com.brivitro.android.http.HideCompaniesInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApplicationModule_MarktjagdIoOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<ApiInterceptor> apiInterceptorProvider;

  private final Provider<HideCompaniesInterceptor> hideCompaniesInterceptorProvider;

  public ApplicationModule_MarktjagdIoOkHttpClientFactory(
      Provider<OkHttpClient> clientProvider,
      Provider<ApiInterceptor> apiInterceptorProvider,
      Provider<HideCompaniesInterceptor> hideCompaniesInterceptorProvider) {
    this.clientProvider = clientProvider;
    this.apiInterceptorProvider = apiInterceptorProvider;
    this.hideCompaniesInterceptorProvider = hideCompaniesInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The three dependencies are requested in parameter order: the client, then the API
    // interceptor, then the hide-companies interceptor. If one provider throws, the later ones are
    // not called.
    return proxyMarktjagdIoOkHttpClient(clientProvider.get(), apiInterceptorProvider.get(), hideCompaniesInterceptorProvider.get());
  }

  public static ApplicationModule_MarktjagdIoOkHttpClientFactory create(
      Provider<OkHttpClient> clientProvider,
      Provider<ApiInterceptor> apiInterceptorProvider,
      Provider<HideCompaniesInterceptor> hideCompaniesInterceptorProvider) {
    return new ApplicationModule_MarktjagdIoOkHttpClientFactory(clientProvider, apiInterceptorProvider, hideCompaniesInterceptorProvider);
  }

  public static OkHttpClient proxyMarktjagdIoOkHttpClient(OkHttpClient client,
      ApiInterceptor apiInterceptor, HideCompaniesInterceptor hideCompaniesInterceptor) {
    return Preconditions.checkNotNull(
        ApplicationModule.marktjagdIoOkHttpClient(client, apiInterceptor, hideCompaniesInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
