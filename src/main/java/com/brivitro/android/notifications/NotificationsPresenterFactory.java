/*
 * Builds NotificationsPresenter instances. The activity supplies its callbacks on each call, while
 * the other six dependencies come from providers that are read anew on each create. Null providers
 * are rejected at construction and null values at creation, each with an exception naming the
 * argument index.
 */
package com.brivitro.android.notifications;

import android.support.v4.content.LocalBroadcastManager;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.uri_matching.AppUriMatcher;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class NotificationsPresenterFactory {
  private final Provider<NotificationsManager> notificationsManagerProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<AppUriMatcher> uriMatcherProvider;

  public NotificationsPresenterFactory(
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<Toaster> toasterProvider,
      Provider<AppUriMatcher> uriMatcherProvider) {
    // Indices here count constructor arguments from 1; create numbers its own arguments, with the
    // callbacks as 1 and the provided values as 2 to 7.
    this.notificationsManagerProvider = checkNotNull(notificationsManagerProvider, 1);
    this.localBroadcastManagerProvider = checkNotNull(localBroadcastManagerProvider, 2);
    this.cimTrackerEventClientProvider = checkNotNull(cimTrackerEventClientProvider, 3);
    this.mixpanelProvider = checkNotNull(mixpanelProvider, 4);
    this.toasterProvider = checkNotNull(toasterProvider, 5);
    this.uriMatcherProvider = checkNotNull(uriMatcherProvider, 6);
  }

  /**
   * Each call reads every provider once, so whether presenters share a manager or tracker depends
   * on how those providers are scoped.
   */
  public NotificationsPresenter create(NotificationsPresenter.ActivityCallbacks activityCallbacks) {
    return new NotificationsPresenter(
        checkNotNull(activityCallbacks, 1),
        checkNotNull(notificationsManagerProvider.get(), 2),
        checkNotNull(localBroadcastManagerProvider.get(), 3),
        checkNotNull(cimTrackerEventClientProvider.get(), 4),
        checkNotNull(mixpanelProvider.get(), 5),
        checkNotNull(toasterProvider.get(), 6),
        checkNotNull(uriMatcherProvider.get(), 7));
  }

  /**
   * Throws NullPointerException with the index in the message, e.g. index 3 for a null tracker
   * provider passed to the constructor; otherwise returns the reference unchanged.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + argumentIndex);
    }
    return reference;
  }
}
