/*
 * Dagger Factory that yields NotificationsPresenterFactory instances. It stores the six providers
 * without null checks and passes them on, so a null provider is reported only when the built
 * factory's constructor checks it. get, create and newNotificationsPresenterFactory offer the same
 * wiring as an instance method, a static way to make this holder, and a static direct build.
 */
package com.brivitro.android.notifications;

import android.support.v4.content.LocalBroadcastManager;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.uri_matching.AppUriMatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class NotificationsPresenterFactory_Factory
    implements Factory<NotificationsPresenterFactory> {
  /**
   * The providers themselves are kept, not their values, so nothing is fetched until a presenter
   * is created.
   */
  private final Provider<NotificationsManager> notificationsManagerProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<AppUriMatcher> uriMatcherProvider;

  public NotificationsPresenterFactory_Factory(
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<Toaster> toasterProvider,
      Provider<AppUriMatcher> uriMatcherProvider) {
    this.notificationsManagerProvider = notificationsManagerProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    this.cimTrackerEventClientProvider = cimTrackerEventClientProvider;
    this.mixpanelProvider = mixpanelProvider;
    this.toasterProvider = toasterProvider;
    this.uriMatcherProvider = uriMatcherProvider;
  }

  /**
   * Each call returns a new NotificationsPresenterFactory over the same providers; nothing is
   * cached here.
   */
  @Override
  public NotificationsPresenterFactory get() {
    return new NotificationsPresenterFactory(
        notificationsManagerProvider,
        localBroadcastManagerProvider,
        cimTrackerEventClientProvider,
        mixpanelProvider,
        toasterProvider,
        uriMatcherProvider);
  }

  /**
   * Static equivalent of the constructor, returning a new holder.
   */
  public static NotificationsPresenterFactory_Factory create(
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<Toaster> toasterProvider,
      Provider<AppUriMatcher> uriMatcherProvider) {
    return new NotificationsPresenterFactory_Factory(
        notificationsManagerProvider,
        localBroadcastManagerProvider,
        cimTrackerEventClientProvider,
        mixpanelProvider,
        toasterProvider,
        uriMatcherProvider);
  }

  /**
   * Builds the presenter factory straight from the providers without a holder; the result matches
   * what get returns.
   */
  public static NotificationsPresenterFactory newNotificationsPresenterFactory(
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<Toaster> toasterProvider,
      Provider<AppUriMatcher> uriMatcherProvider) {
    return new NotificationsPresenterFactory(
        notificationsManagerProvider,
        localBroadcastManagerProvider,
        cimTrackerEventClientProvider,
        mixpanelProvider,
        toasterProvider,
        uriMatcherProvider);
  }
}
