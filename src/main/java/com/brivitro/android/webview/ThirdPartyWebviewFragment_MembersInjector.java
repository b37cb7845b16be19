/*
 * Fills the five injected fields of ThirdPartyWebviewFragment through Dagger's MembersInjector
 * contract. The providers are stored by the constructor or the static create factory. Each
 * injectMembers call asks every provider once and writes the result through the matching static
 * setter. The fragment requests injection in onAttach, so these fields are set before onCreate
 * reads appSettings and settings.
 */
package com.brivitro.android.webview;

import android.webkit.CookieManager;

import com.brivitro.android.misc.AppSettings;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.PageImpressionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThirdPartyWebviewFragment_MembersInjector implements MembersInjector<ThirdPartyWebviewFragment> {
  /**
   * Providers are kept rather than values, so every injection pass makes a new request to each
   * one.
   */
  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<PageImpressionManager> pageImpressionManagerProvider;

  public ThirdPartyWebviewFragment_MembersInjector(Provider<CookieManager> cookieManagerProvider,
      Provider<AppSettings> appSettingsProvider, Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<PageImpressionManager> pageImpressionManagerProvider) {
    this.cookieManagerProvider = cookieManagerProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.settingsProvider = settingsProvider;
    this.mixpanelProvider = mixpanelProvider;
    this.pageImpressionManagerProvider = pageImpressionManagerProvider;
  }

  public static MembersInjector<ThirdPartyWebviewFragment> create(
      Provider<CookieManager> cookieManagerProvider, Provider<AppSettings> appSettingsProvider,
      Provider<Settings> settingsProvider, Provider<Mixpanel> mixpanelProvider,
      Provider<PageImpressionManager> pageImpressionManagerProvider) {
    // Static factory that forwards to the constructor in the same argument order and returns the
    // injector typed as MembersInjector.
    return new ThirdPartyWebviewFragment_MembersInjector(cookieManagerProvider, appSettingsProvider, settingsProvider, mixpanelProvider, pageImpressionManagerProvider);
  }

  /**
   * The order of assignments has no effect on the result, because each setter writes a different
   * field.
   */
  @Override
  public void injectMembers(ThirdPartyWebviewFragment instance) {
    injectCookieManager(instance, cookieManagerProvider.get());
    injectAppSettings(instance, appSettingsProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectMixpanel(instance, mixpanelProvider.get());
    injectPageImpressionManager(instance, pageImpressionManagerProvider.get());
  }

  /**
   * Each static setter writes a package-visible field directly. It can also assign a single
   * dependency without going through the providers.
   */
  public static void injectCookieManager(ThirdPartyWebviewFragment instance,
      CookieManager cookieManager) {
    instance.cookieManager = cookieManager;
  }

  public static void injectAppSettings(ThirdPartyWebviewFragment instance,
      AppSettings appSettings) {
    instance.appSettings = appSettings;
  }

  public static void injectSettings(ThirdPartyWebviewFragment instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectMixpanel(ThirdPartyWebviewFragment instance, Mixpanel mixpanel) {
    instance.mixpanel = mixpanel;
  }

  public static void injectPageImpressionManager(ThirdPartyWebviewFragment instance,
      PageImpressionManager pageImpressionManager) {
    instance.pageImpressionManager = pageImpressionManager;
  }
}
