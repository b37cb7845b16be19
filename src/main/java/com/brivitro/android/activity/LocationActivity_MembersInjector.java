/*
 * Fills the three fields LocationActivity declares (presenter, address autocomplete adapter and
 * tracker) from the providers passed in at construction. Each injectMembers call asks every
 * provider once and writes the instance through the static setters. Those setters can also be
 * called alone to set a single field.
 */
package com.brivitro.android.activity;

import com.brivitro.android.location.AddressAutocompleteAdapter;
import com.brivitro.android.location.LocationMapViewPresenter;
import com.brivitro.android.tracking.OEWATracker;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector for the fields LocationActivity declares (the component fills the inherited
 * BaseActivity fields through BaseActivity_MembersInjector).
 */
public final class LocationActivity_MembersInjector implements MembersInjector<LocationActivity> {
  /**
   * Providers are stored rather than instances, so each injectMembers call takes whatever instance
   * its provider yields at that moment.
   */
  private final Provider<LocationMapViewPresenter> presenterProvider;

  private final Provider<AddressAutocompleteAdapter> addressAutocompleteAdapterProvider;

  private final Provider<OEWATracker> oewaTrackerProvider;

  public LocationActivity_MembersInjector(
      Provider<LocationMapViewPresenter> presenterProvider,
      Provider<AddressAutocompleteAdapter> addressAutocompleteAdapterProvider,
      Provider<OEWATracker> oewaTrackerProvider) {
    this.presenterProvider = presenterProvider;
    this.addressAutocompleteAdapterProvider = addressAutocompleteAdapterProvider;
    this.oewaTrackerProvider = oewaTrackerProvider;
  }

  public static MembersInjector<LocationActivity> create(
      Provider<LocationMapViewPresenter> presenterProvider,
      Provider<AddressAutocompleteAdapter> addressAutocompleteAdapterProvider,
      Provider<OEWATracker> oewaTrackerProvider) {
    // Takes the same arguments as the constructor and only wraps them.
    return new LocationActivity_MembersInjector(presenterProvider, addressAutocompleteAdapterProvider, oewaTrackerProvider);
  }

  @Override
  public void injectMembers(LocationActivity instance) {
    // Fields are filled in a fixed order: presenter, then adapter, then tracker. Each get() runs
    // just before its field is written, so a provider that throws leaves the later fields unset.
    injectPresenter(instance, presenterProvider.get());
    injectAddressAutocompleteAdapter(instance, addressAutocompleteAdapterProvider.get());
    injectOewaTracker(instance, oewaTrackerProvider.get());
  }

  public static void injectPresenter(LocationActivity instance, LocationMapViewPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAddressAutocompleteAdapter(LocationActivity instance, AddressAutocompleteAdapter addressAutocompleteAdapter) {
    instance.addressAutocompleteAdapter = addressAutocompleteAdapter;
  }

  public static void injectOewaTracker(LocationActivity instance, OEWATracker oewaTracker) {
    instance.oewaTracker = oewaTracker;
  }
}
