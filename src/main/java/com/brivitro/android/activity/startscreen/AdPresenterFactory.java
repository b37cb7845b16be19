/*
 * Builds AdPresenter instances, taking the AdService from the caller and the toggles,
 * navigation-listener factory and URI matcher from injected providers. Each provider is asked for
 * a fresh value on every create call. Every constructor argument and every provided value is
 * null-checked, so a missing dependency fails at once with its position in the message instead of
 * surfacing later inside the presenter.
 */
package com.brivitro.android.activity.startscreen;

import com.brivitro.android.feature.Toggles;
import com.brivitro.android.uri_matching.ActivityNavigationUriMatcherListenerFactory;
import com.brivitro.android.uri_matching.AppUriMatcher;

import javax.inject.Provider;

public final class AdPresenterFactory {
  private final Provider<Toggles> togglesProvider;

  private final Provider<ActivityNavigationUriMatcherListenerFactory>
      activityNavigationUriMatcherListenerFactoryProvider;

  private final Provider<AppUriMatcher> uriMatcherProvider;

  public AdPresenterFactory(Provider<Toggles> togglesProvider,
      Provider<ActivityNavigationUriMatcherListenerFactory>
          activityNavigationUriMatcherListenerFactoryProvider,
      Provider<AppUriMatcher> uriMatcherProvider) {
    this.togglesProvider = checkNotNull(togglesProvider, 1);
    this.activityNavigationUriMatcherListenerFactoryProvider =
        checkNotNull(activityNavigationUriMatcherListenerFactoryProvider, 2);
    this.uriMatcherProvider = checkNotNull(uriMatcherProvider, 3);
  }

  /**
   * Indices 1 to 4 follow the AdPresenter constructor order; for example, a null value from
   * uriMatcherProvider reports argument index 4.
   */
  public AdPresenter create(AdService adService) {
    return new AdPresenter(
        checkNotNull(adService, 1),
        checkNotNull(togglesProvider.get(), 2),
        checkNotNull(activityNavigationUriMatcherListenerFactoryProvider.get(), 3),
        checkNotNull(uriMatcherProvider.get(), 4));
  }

  /**
   * Returns the reference unchanged so the check can be written inline in assignments and argument
   * lists.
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
