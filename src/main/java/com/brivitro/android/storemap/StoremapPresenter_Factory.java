/*
 * Builds StoremapPresenter instances for Dagger. Each get() call takes a fresh value from each of
 * the four providers, passes them to the presenter constructor in a fixed order, and then runs the
 * members injector on the new object before returning it. The static create() method only wraps
 * the constructor, so callers can hold the factory as a plain Factory.
 */
package com.brivitro.android.storemap;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.StoreService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StoremapPresenter_Factory implements Factory<StoremapPresenter> {
  private final MembersInjector<StoremapPresenter> storemapPresenterMembersInjector;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<StoreService> storeServiceProvider;

  private final Provider<Toaster> toasterProvider;

  public StoremapPresenter_Factory(
      MembersInjector<StoremapPresenter> storemapPresenterMembersInjector,
      Provider<LocationManager> locationManagerProvider,
      Provider<Permissions> permissionsProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<Toaster> toasterProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled. Without them, a
    // null provider is stored here and fails only when get() is first called.
    assert storemapPresenterMembersInjector != null;
    this.storemapPresenterMembersInjector = storemapPresenterMembersInjector;
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
    assert permissionsProvider != null;
    this.permissionsProvider = permissionsProvider;
    assert storeServiceProvider != null;
    this.storeServiceProvider = storeServiceProvider;
    assert toasterProvider != null;
    this.toasterProvider = toasterProvider;
  }

  @Override
  public StoremapPresenter get() {
    // Members injection runs after the constructor has finished, so any injected fields or methods
    // see the state the constructor already set. MembersInjectors.injectMembers returns the same
    // instance it was given.
    return MembersInjectors.injectMembers(
        storemapPresenterMembersInjector,
        new StoremapPresenter(
            locationManagerProvider.get(),
            permissionsProvider.get(),
            storeServiceProvider.get(),
            toasterProvider.get()));
  }

  /**
   * Static entry point for the generated component; it only forwards its arguments to the
   * constructor.
   */
  public static Factory<StoremapPresenter> create(
      MembersInjector<StoremapPresenter> storemapPresenterMembersInjector,
      Provider<LocationManager> locationManagerProvider,
      Provider<Permissions> permissionsProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<Toaster> toasterProvider) {
    return new StoremapPresenter_Factory(
        storemapPresenterMembersInjector,
        locationManagerProvider,
        permissionsProvider,
        storeServiceProvider,
        toasterProvider);
  }
}
