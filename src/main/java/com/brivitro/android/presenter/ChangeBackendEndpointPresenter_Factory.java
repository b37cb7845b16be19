/*
 * Dagger factory that builds ChangeBackendEndpointPresenter from a history store and the App
 * object, each obtained from a Provider.
 */
package com.brivitro.android.presenter;

import com.brivitro.android.App;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeBackendEndpointPresenter_Factory implements Factory<ChangeBackendEndpointPresenter> {
  private final Provider<ChangeBackendEndpointPresenter.RecentEnteredUris> recentEnteredUrisProvider;

  private final Provider<App> appProvider;

  public ChangeBackendEndpointPresenter_Factory(
      Provider<ChangeBackendEndpointPresenter.RecentEnteredUris> recentEnteredUrisProvider, Provider<App> appProvider) {
    this.recentEnteredUrisProvider = recentEnteredUrisProvider;
    this.appProvider = appProvider;
  }

  @Override
  public ChangeBackendEndpointPresenter get() {
    // Both providers are asked again on every call, so each get() returns a new presenter
    // instance.
    return new ChangeBackendEndpointPresenter(recentEnteredUrisProvider.get(), appProvider.get());
  }

  public static ChangeBackendEndpointPresenter_Factory create(
      Provider<ChangeBackendEndpointPresenter.RecentEnteredUris> recentEnteredUrisProvider, Provider<App> appProvider) {
    // Wraps the given providers without calling them; nothing is resolved until get().
    return new ChangeBackendEndpointPresenter_Factory(recentEnteredUrisProvider, appProvider);
  }

  public static ChangeBackendEndpointPresenter newChangeBackendEndpointPresenter(
      ChangeBackendEndpointPresenter.RecentEnteredUris recentEnteredUris, App app) {
    // Builds a presenter directly from ready instances, bypassing the providers.
    return new ChangeBackendEndpointPresenter(recentEnteredUris, app);
  }
}
