/*
 * Supplies AdPresenterFactory objects to the dependency graph by holding the three providers and
 * passing them on, unresolved, to each new factory. get builds a factory from the stored
 * providers, the static create builds this supplier itself, and newAdPresenterFactory builds a
 * factory straight from providers given by the caller. Nothing is null-checked here; the
 * AdPresenterFactory constructor checks each provider and then checks each value when create is
 * called.
 */
package com.brivitro.android.activity.startscreen;

import com.brivitro.android.feature.Toggles;
import com.brivitro.android.uri_matching.ActivityNavigationUriMatcherListenerFactory;
import com.brivitro.android.uri_matching.AppUriMatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdPresenterFactory_Factory implements Factory<AdPresenterFactory> {
  private final Provider<Toggles> togglesProvider;

  private final Provider<ActivityNavigationUriMatcherListenerFactory>
      activityNavigationUriMatcherListenerFactoryProvider;

  private final Provider<AppUriMatcher> uriMatcherProvider;

  public AdPresenterFactory_Factory(
      Provider<Toggles> togglesProvider,
      Provider<ActivityNavigationUriMatcherListenerFactory>
              activityNavigationUriMatcherListenerFactoryProvider,
      Provider<AppUriMatcher> uriMatcherProvider) {
    // Providers are stored as given; none is asked for a value in this class.
    this.togglesProvider = togglesProvider;
    this.activityNavigationUriMatcherListenerFactoryProvider =
        activityNavigationUriMatcherListenerFactoryProvider;
    this.uriMatcherProvider = uriMatcherProvider;
  }

  @Override
  public AdPresenterFactory get() {
    // Builds a new AdPresenterFactory on every call. The providers themselves are passed, so their
    // values are resolved later, once per AdPresenterFactory.create call.
    return new AdPresenterFactory(
        togglesProvider,
        activityNavigationUriMatcherListenerFactoryProvider,
        uriMatcherProvider);
  }

  /**
   * Only wraps the providers; no factory exists until get is called.
   */
  public static AdPresenterFactory_Factory create(
      Provider<Toggles> togglesProvider,
      Provider<ActivityNavigationUriMatcherListenerFactory>
              activityNavigationUriMatcherListenerFactoryProvider,
      Provider<AppUriMatcher> uriMatcherProvider) {
    return new AdPresenterFactory_Factory(
        togglesProvider,
        activityNavigationUriMatcherListenerFactoryProvider,
        uriMatcherProvider);
  }

  /** Proxies {@link AdPresenterFactory#AdPresenterFactory}. */
  public static AdPresenterFactory newAdPresenterFactory(
      Provider<Toggles> togglesProvider,
      Provider<ActivityNavigationUriMatcherListenerFactory>
              activityNavigationUriMatcherListenerFactoryProvider,
      Provider<AppUriMatcher> uriMatcherProvider) {
    return new AdPresenterFactory(
        togglesProvider,
        activityNavigationUriMatcherListenerFactoryProvider,
        uriMatcherProvider);
  }
}
