/*
 * Dagger factory that builds CimTrackerEventClient instances from four providers. Every get() call
 * asks each provider once and returns a new client.
 */
package com.mirinix.cimTracker;

import android.content.Context;

import com.brivitro.android.tracking.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class CimTrackerEventClient_Factory implements Factory<CimTrackerEventClient> {
  private final Provider<Context> contextProvider;

  private final Provider<TrackerSettingsProviderInterface> settingsProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public CimTrackerEventClient_Factory(
      Provider<Context> contextProvider,
      Provider<TrackerSettingsProviderInterface> settingsProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    // Only the providers are stored, so no dependency is resolved until get() is called.
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public CimTrackerEventClient get() {
    // A fresh client on every call; this factory holds no instance between calls.
    return new CimTrackerEventClient(
        contextProvider.get(),
        settingsProvider.get(),
        sessionManagerProvider.get(),
        okHttpClientProvider.get());
  }

  /**
   * Static entry point that wraps the four providers without resolving them.
   */
  public static CimTrackerEventClient_Factory create(
      Provider<Context> contextProvider,
      Provider<TrackerSettingsProviderInterface> settingsProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new CimTrackerEventClient_Factory(
        contextProvider, settingsProvider, sessionManagerProvider, okHttpClientProvider);
  }

  /** Proxies {@link CimTrackerEventClient#CimTrackerEventClient(Context, TrackerSettingsProviderInterface, SessionManager, okhttp3.OkHttpClient)}. */
  public static CimTrackerEventClient newCimTrackerEventClient(
      Context context,
      TrackerSettingsProviderInterface settingsProvider,
      SessionManager sessionManager,
      OkHttpClient okHttpClient) {
    // Builds a client directly from ready instances, bypassing the providers.
    return new CimTrackerEventClient(context, settingsProvider, sessionManager, okHttpClient);
  }
}
