/*
 * Dagger factory for CampaignEventHandler holding one Provider per constructor dependency. get()
 * asks every provider for a value on each call and builds a new handler from them, so whether
 * dependencies are shared depends on how the providers are bound. create() wraps a set of
 * providers into a factory, and newCampaignEventHandler builds a handler straight from ready
 * instances, bypassing the providers.
 */
package com.brivitro.android.cim_geo;

import android.content.Context;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.loyalty.LoyaltyBackend;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.uri_matching.AppUriMatcher;
import com.brivitro.android.uri_matching.SilentCallbackUriMatcherListenerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CampaignEventHandler_Factory implements Factory<CampaignEventHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<SilentCallbackUriMatcherListenerFactory> silentCallbackUriMatcherListenerFactoryProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<AppUriMatcher> uriMatcherProvider;

  private final Provider<LoyaltyBackend> loyaltyBackendProvider;

  public CampaignEventHandler_Factory(Provider<Context> contextProvider,
      Provider<Settings> settingsProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<SilentCallbackUriMatcherListenerFactory> silentCallbackUriMatcherListenerFactoryProvider,
      Provider<Mixpanel> mixpanelProvider, Provider<AppUriMatcher> uriMatcherProvider,
      Provider<LoyaltyBackend> loyaltyBackendProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.cimTrackerEventClientProvider = cimTrackerEventClientProvider;
    this.silentCallbackUriMatcherListenerFactoryProvider = silentCallbackUriMatcherListenerFactoryProvider;
    this.mixpanelProvider = mixpanelProvider;
    this.uriMatcherProvider = uriMatcherProvider;
    this.loyaltyBackendProvider = loyaltyBackendProvider;
  }

  @Override
  public CampaignEventHandler get() {
    // Arguments follow the constructor's parameter order: context, settings, tracker client,
    // listener factory, Mixpanel, matcher, loyalty backend.
    return new CampaignEventHandler(contextProvider.get(), settingsProvider.get(), cimTrackerEventClientProvider.get(), silentCallbackUriMatcherListenerFactoryProvider.get(), mixpanelProvider.get(), uriMatcherProvider.get(), loyaltyBackendProvider.get());
  }

  public static CampaignEventHandler_Factory create(Provider<Context> contextProvider,
      Provider<Settings> settingsProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<SilentCallbackUriMatcherListenerFactory> silentCallbackUriMatcherListenerFactoryProvider,
      Provider<Mixpanel> mixpanelProvider, Provider<AppUriMatcher> uriMatcherProvider,
      Provider<LoyaltyBackend> loyaltyBackendProvider) {
    return new CampaignEventHandler_Factory(contextProvider, settingsProvider, cimTrackerEventClientProvider, silentCallbackUriMatcherListenerFactoryProvider, mixpanelProvider, uriMatcherProvider, loyaltyBackendProvider);
  }

  /**
   * Takes ready-made dependencies and constructs directly, so no provider is consulted.
   */
  public static CampaignEventHandler newCampaignEventHandler(Context context, Settings settings,
      CimTrackerEventClient cimTrackerEventClient,
      SilentCallbackUriMatcherListenerFactory silentCallbackUriMatcherListenerFactory,
      Mixpanel mixpanel, AppUriMatcher uriMatcher, LoyaltyBackend loyaltyBackend) {
    return new CampaignEventHandler(context, settings, cimTrackerEventClient, silentCallbackUriMatcherListenerFactory, mixpanel, uriMatcher, loyaltyBackend);
  }
}
