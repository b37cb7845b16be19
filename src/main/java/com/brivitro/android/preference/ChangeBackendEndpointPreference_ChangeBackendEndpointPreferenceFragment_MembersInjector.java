/*
 * Injects a ChangeBackendEndpointPreferenceFragment's presenter and toaster fields through
 * Dagger's MembersInjector contract. Build an instance once per pair of providers, with create or
 * the constructor. Each injectMembers call then takes a new value from each provider and passes it
 * to the matching static setter, which writes the fragment's field directly. Both fields stay
 * unset until injection has run.
 */
package com.brivitro.android.preference;

import com.brivitro.android.misc.Toaster;
import com.brivitro.android.presenter.ChangeBackendEndpointPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector for ChangeBackendEndpointPreference.ChangeBackendEndpointPreferenceFragment.
 */
public final class ChangeBackendEndpointPreference_ChangeBackendEndpointPreferenceFragment_MembersInjector implements MembersInjector<ChangeBackendEndpointPreference.ChangeBackendEndpointPreferenceFragment> {
  private final Provider<ChangeBackendEndpointPresenter> presenterProvider;

  private final Provider<Toaster> toasterProvider;

  public ChangeBackendEndpointPreference_ChangeBackendEndpointPreferenceFragment_MembersInjector(
      Provider<ChangeBackendEndpointPresenter> presenterProvider,
      Provider<Toaster> toasterProvider) {
    this.presenterProvider = presenterProvider;
    this.toasterProvider = toasterProvider;
  }

  public static MembersInjector<ChangeBackendEndpointPreference.ChangeBackendEndpointPreferenceFragment> create(
      Provider<ChangeBackendEndpointPresenter> presenterProvider,
      Provider<Toaster> toasterProvider) {
    return new ChangeBackendEndpointPreference_ChangeBackendEndpointPreferenceFragment_MembersInjector(presenterProvider, toasterProvider);
  }

  @Override
  public void injectMembers(ChangeBackendEndpointPreference.ChangeBackendEndpointPreferenceFragment instance) {
    // The presenter is obtained and assigned before the toaster is requested, so if
    // toasterProvider.get() throws, the presenter is already set but the toaster is left as it
    // was.
    injectPresenter(instance, presenterProvider.get());
    injectToaster(instance, toasterProvider.get());
  }

  /**
   * The static setters let a caller inject one dependency without going through providers. They
   * assign the field directly, so the fragment's fields must be visible from this package.
   */
  public static void injectPresenter(ChangeBackendEndpointPreference.ChangeBackendEndpointPreferenceFragment instance, ChangeBackendEndpointPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectToaster(ChangeBackendEndpointPreference.ChangeBackendEndpointPreferenceFragment instance, Toaster toaster) {
    instance.toaster = toaster;
  }
}
