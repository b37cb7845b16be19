/*
 * Supplies LocalNotificationHelper instances to Dagger. Four providers are held from construction.
 * get() resolves each of them and calls the helper's constructor with the context, HTTP client,
 * Mixpanel and CIM tracker, in that order. newLocalNotificationHelper does the same from ready
 * values, without any provider.
 */
package com.brivitro.android.cim_notifications;

import android.content.Context;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.tracking.Mixpanel;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class LocalNotificationHelper_Factory implements Factory<LocalNotificationHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  public LocalNotificationHelper_Factory(
      Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.mixpanelProvider = mixpanelProvider;
    this.cimTrackerEventClientProvider = cimTrackerEventClientProvider;
  }

  @Override
  public LocalNotificationHelper get() {
    return new LocalNotificationHelper(contextProvider.get(), okHttpClientProvider.get(), mixpanelProvider.get(), cimTrackerEventClientProvider.get());
  }

  /**
   * Only forwards the providers to the constructor; nothing is resolved here.
   */
  public static LocalNotificationHelper_Factory create(
      Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider) {
    return new LocalNotificationHelper_Factory(contextProvider, okHttpClientProvider, mixpanelProvider, cimTrackerEventClientProvider);
  }

  public static LocalNotificationHelper newLocalNotificationHelper(Context context,
      OkHttpClient okHttpClient, Mixpanel mixpanel, CimTrackerEventClient cimTrackerEventClient) {
    return new LocalNotificationHelper(context, okHttpClient, mixpanel, cimTrackerEventClient);
  }
}
