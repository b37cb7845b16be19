/*
 * Dagger factory that creates the RecentEnteredUris history store from a Settings object supplied
 * by a Provider.
 */
package com.brivitro.android.presenter;

import com.brivitro.android.misc.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeBackendEndpointPresenter_RecentEnteredUris_Factory implements Factory<ChangeBackendEndpointPresenter.RecentEnteredUris> {
  private final Provider<Settings> settingsProvider;

  public ChangeBackendEndpointPresenter_RecentEnteredUris_Factory(
      Provider<Settings> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ChangeBackendEndpointPresenter.RecentEnteredUris get() {
    // Each call builds a new store, which reads the shared preferences object from Settings when
    // it is constructed.
    return new ChangeBackendEndpointPresenter.RecentEnteredUris(settingsProvider.get());
  }

  public static ChangeBackendEndpointPresenter_RecentEnteredUris_Factory create(
      Provider<Settings> settingsProvider) {
    return new ChangeBackendEndpointPresenter_RecentEnteredUris_Factory(settingsProvider);
  }

  public static ChangeBackendEndpointPresenter.RecentEnteredUris newRecentEnteredUris(Settings settings) {
    // Constructs a store directly from a Settings instance, without a provider.
    return new ChangeBackendEndpointPresenter.RecentEnteredUris(settings);
  }
}
