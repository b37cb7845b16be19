/*
 * Supplies the base OkHttpClient from a Context and a java.net.CookieManager, both requested from
 * providers when get() runs and passed to ApplicationModule.okHttpClient. The CookieManager is an
 * input rather than built here. Whether cookie state is shared with other users depends on how the
 * CookieManager binding is scoped.
 */
package com.brivitro.android.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.net.CookieManager;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApplicationModule_OkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Context> contextProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  public ApplicationModule_OkHttpClientFactory(Provider<Context> contextProvider,
      Provider<CookieManager> cookieManagerProvider) {
    this.contextProvider = contextProvider;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  @Override
  public OkHttpClient get() {
    // The Context is requested first, then the CookieManager.
    return proxyOkHttpClient(contextProvider.get(), cookieManagerProvider.get());
  }

  public static ApplicationModule_OkHttpClientFactory create(Provider<Context> contextProvider,
      Provider<CookieManager> cookieManagerProvider) {
    return new ApplicationModule_OkHttpClientFactory(contextProvider, cookieManagerProvider);
  }

  public static OkHttpClient proxyOkHttpClient(Context context, CookieManager cookieManager) {
    return Preconditions.checkNotNull(
        ApplicationModule.okHttpClient(context, cookieManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
