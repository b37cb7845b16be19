/*
 * Creates the LocationManager binding from a Context and a Permissions object, each drawn from its
 * own provider when get() runs. Both are forwarded to ApplicationModule.locationManager, and a
 * null return becomes a NullPointerException instead of reaching dependents such as the
 * LocationHistory and TrackingManager factories, which take a LocationManager provider.
 */
package com.brivitro.android.modules;

import android.content.Context;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Permissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_LocationManagerFactory implements Factory<LocationManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Permissions> permissionsProvider;

  public ApplicationModule_LocationManagerFactory(Provider<Context> contextProvider,
      Provider<Permissions> permissionsProvider) {
    this.contextProvider = contextProvider;
    this.permissionsProvider = permissionsProvider;
  }

  @Override
  public LocationManager get() {
    // The Context is fetched before the Permissions object, in argument order.
    return proxyLocationManager(contextProvider.get(), permissionsProvider.get());
  }

  public static ApplicationModule_LocationManagerFactory create(Provider<Context> contextProvider,
      Provider<Permissions> permissionsProvider) {
    return new ApplicationModule_LocationManagerFactory(contextProvider, permissionsProvider);
  }

  public static LocationManager proxyLocationManager(Context context, Permissions permissions) {
    return Preconditions.checkNotNull(
        ApplicationModule.locationManager(context, permissions),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
