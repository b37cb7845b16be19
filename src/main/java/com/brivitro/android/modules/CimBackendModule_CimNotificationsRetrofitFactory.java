/*
 * Builds the notifications Retrofit by drawing an OkHttpClient, a java.net CookieManager, a
 * Settings, an AppSettings and a base URI from five providers and passing them to
 * CimBackendModule.cimNotificationsRetrofit. Each get builds a fresh derived client and Retrofit
 * and also writes default cookies for the base URI into AppSettings, so repeated gets repeat that
 * side effect.
 */
package com.brivitro.android.modules;

import com.brivitro.android.misc.AppSettings;
import com.brivitro.android.misc.Settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.net.CookieManager;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class CimBackendModule_CimNotificationsRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<CookieManager> webkitCookieManagerProvider;

  private final Provider<Settings> settingsProvider;

  /**
   * Its AppSettings receives the default cookies for the base URI on every get, before the
   * Retrofit is built.
   */
  private final Provider<AppSettings> appSettingsProvider;

  /**
   * Supplies the base URL handed to Retrofit; it must end in '/', which the notifications base URI
   * method ensures for a stored override.
   */
  private final Provider<String> baseUriProvider;

  public CimBackendModule_CimNotificationsRetrofitFactory(Provider<OkHttpClient> clientProvider,
      Provider<CookieManager> webkitCookieManagerProvider, Provider<Settings> settingsProvider,
      Provider<AppSettings> appSettingsProvider, Provider<String> baseUriProvider) {
    this.clientProvider = clientProvider;
    this.webkitCookieManagerProvider = webkitCookieManagerProvider;
    this.settingsProvider = settingsProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.baseUriProvider = baseUriProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments follow the module method's order: client, cookie manager, settings, app settings,
    // base URI.
    return proxyCimNotificationsRetrofit(clientProvider.get(), webkitCookieManagerProvider.get(), settingsProvider.get(), appSettingsProvider.get(), baseUriProvider.get());
  }

  public static CimBackendModule_CimNotificationsRetrofitFactory create(
      Provider<OkHttpClient> clientProvider, Provider<CookieManager> webkitCookieManagerProvider,
      Provider<Settings> settingsProvider, Provider<AppSettings> appSettingsProvider,
      Provider<String> baseUriProvider) {
    return new CimBackendModule_CimNotificationsRetrofitFactory(clientProvider, webkitCookieManagerProvider, settingsProvider, appSettingsProvider, baseUriProvider);
  }

  public static Retrofit proxyCimNotificationsRetrofit(OkHttpClient client,
      CookieManager webkitCookieManager, Settings settings, AppSettings appSettings, String baseUri) {
    // A null Retrofit is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(CimBackendModule.cimNotificationsRetrofit(client, webkitCookieManager, settings, appSettings, baseUri), "Cannot return null from a non-@Nullable @Provides method");
  }
}
