/*
 * Builds SearchSuggestionsAdapter instances for dependency injection. The factory holds providers
 * for the suggestions service, the location manager and the runtime toggles. Each get call pulls
 * one instance from each provider and passes them to the adapter constructor.
 */
package com.brivitro.android.widget;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.SuggestionsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchSuggestionsAdapter_Factory implements Factory<SearchSuggestionsAdapter> {
  private final Provider<SuggestionsService> suggestionsServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  public SearchSuggestionsAdapter_Factory(
      Provider<SuggestionsService> suggestionsServiceProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    this.suggestionsServiceProvider = suggestionsServiceProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
  }

  @Override
  public SearchSuggestionsAdapter get() {
    return new SearchSuggestionsAdapter(
        suggestionsServiceProvider.get(),
        locationManagerProvider.get(),
        runtimeTogglesProvider.get());
  }

  /**
   * Wraps the three providers in a factory without reading them yet.
   */
  public static SearchSuggestionsAdapter_Factory create(
      Provider<SuggestionsService> suggestionsServiceProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    return new SearchSuggestionsAdapter_Factory(
        suggestionsServiceProvider, locationManagerProvider, runtimeTogglesProvider);
  }

  /**
   * Builds an adapter directly from ready instances, without going through providers.
   */
  public static SearchSuggestionsAdapter newSearchSuggestionsAdapter(
      SuggestionsService suggestionsService,
      LocationManager locationManager,
      RuntimeToggles runtimeToggles) {
    return new SearchSuggestionsAdapter(suggestionsService, locationManager, runtimeToggles);
  }
}
