/*
 * Creates ViewUriFallbackAppUriListener objects for a given context and URI, filling the remaining
 * five dependencies from providers read on each call. Providers are null-checked once at
 * construction, and every argument and provided value at creation, with the argument index in the
 * exception. The constructor and create are package-private, so only code in this package can use
 * it.
 */
package com.brivitro.android.notifications;

import android.content.Context;
import android.net.Uri;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.rest.OfferService;

import javax.inject.Provider;

public final class ViewUriFallbackAppUriListenerFactory {
  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<OfferService> offerServiceProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  /**
   * Indices 1 to 5 here follow constructor order.
   */
  ViewUriFallbackAppUriListenerFactory(
      Provider<LocationManager> locationManagerProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<Settings> settingsProvider,
      Provider<Permissions> permissionsProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    this.locationManagerProvider = checkNotNull(locationManagerProvider, 1);
    this.offerServiceProvider = checkNotNull(offerServiceProvider, 2);
    this.settingsProvider = checkNotNull(settingsProvider, 3);
    this.permissionsProvider = checkNotNull(permissionsProvider, 4);
    this.runtimeTogglesProvider = checkNotNull(runtimeTogglesProvider, 5);
  }

  /**
   * context and uri are indices 1 and 2 and the provided values 3 to 7; any null throws
   * NullPointerException before the listener is built.
   */
  ViewUriFallbackAppUriListener create(Context context, Uri uri) {
    return new ViewUriFallbackAppUriListener(
        checkNotNull(context, 1),
        checkNotNull(uri, 2),
        checkNotNull(locationManagerProvider.get(), 3),
        checkNotNull(offerServiceProvider.get(), 4),
        checkNotNull(settingsProvider.get(), 5),
        checkNotNull(permissionsProvider.get(), 6),
        checkNotNull(runtimeTogglesProvider.get(), 7));
  }

  /**
   * Throws NullPointerException naming the index when the reference is null, otherwise returns it
   * unchanged.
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
