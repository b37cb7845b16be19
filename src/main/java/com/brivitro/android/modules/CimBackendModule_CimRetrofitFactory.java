/*
 * Builds the main CIM Retrofit by drawing an OkHttpClient, a Settings, a java.net CookieManager
 * and a base URI from four providers and passing them to CimBackendModule.cimRetrofit. Each get
 * makes a new derived client with a CimInterceptor and a new Retrofit; unlike the notifications
 * variant, it sets no default cookies.
 */
package com.brivitro.android.modules;

import com.brivitro.android.misc.Settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.net.CookieManager;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class CimBackendModule_CimRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<CookieManager> webkitCookieManagerProvider;

  /**
   * Supplies the base URL handed to Retrofit, which must end in '/'; the shown wiring takes it
   * from AppSettings through cimBaseUri.
   */
  private final Provider<String> baseUriProvider;

  public CimBackendModule_CimRetrofitFactory(Provider<OkHttpClient> clientProvider,
      Provider<Settings> settingsProvider, Provider<CookieManager> webkitCookieManagerProvider,
      Provider<String> baseUriProvider) {
    this.clientProvider = clientProvider;
    this.settingsProvider = settingsProvider;
    this.webkitCookieManagerProvider = webkitCookieManagerProvider;
    this.baseUriProvider = baseUriProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments follow the module method's order: client, settings, cookie manager, base URI.
    return proxyCimRetrofit(clientProvider.get(), settingsProvider.get(), webkitCookieManagerProvider.get(), baseUriProvider.get());
  }

  public static CimBackendModule_CimRetrofitFactory create(Provider<OkHttpClient> clientProvider,
      Provider<Settings> settingsProvider, Provider<CookieManager> webkitCookieManagerProvider,
      Provider<String> baseUriProvider) {
    return new CimBackendModule_CimRetrofitFactory(clientProvider, settingsProvider, webkitCookieManagerProvider, baseUriProvider);
  }

  public static Retrofit proxyCimRetrofit(OkHttpClient client, Settings settings,
      CookieManager webkitCookieManager, String baseUri) {
    // A null Retrofit is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(CimBackendModule.cimRetrofit(client, settings, webkitCookieManager, baseUri), "Cannot return null from a non-@Nullable @Provides method");
  }
}
