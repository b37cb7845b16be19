/*
 * Makes SearchSuggestionsAdapter instances for dependency injection. Each get() takes a
 * SuggestionsService and a LocationManager from their providers, passes them to the adapter's
 * constructor, and then runs the members injector on the new adapter. The static create method
 * returns a factory built from the same three arguments.
 */
package com.brivitro.android.activity.startscreen;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.SuggestionsService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchSuggestionsAdapter_Factory implements Factory<SearchSuggestionsAdapter> {
  private final MembersInjector<SearchSuggestionsAdapter> searchSuggestionsAdapterMembersInjector;
  private final Provider<SuggestionsService> suggestionsServiceProvider;
  private final Provider<LocationManager> locationManagerProvider;

  public SearchSuggestionsAdapter_Factory(
      MembersInjector<SearchSuggestionsAdapter> searchSuggestionsAdapterMembersInjector,
      Provider<SuggestionsService> suggestionsServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    // These null checks run only when JVM assertions are enabled; otherwise a null provider is
    // accepted here and throws a NullPointerException only when get() calls it.
    assert searchSuggestionsAdapterMembersInjector != null;
    this.searchSuggestionsAdapterMembersInjector = searchSuggestionsAdapterMembersInjector;
    assert suggestionsServiceProvider != null;
    this.suggestionsServiceProvider = suggestionsServiceProvider;
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public SearchSuggestionsAdapter get() {
    // Injection happens in two steps: constructor arguments first, then members. Fields set by the
    // members injector are therefore not yet available inside the adapter's constructor.
    return MembersInjectors.injectMembers(
        searchSuggestionsAdapterMembersInjector,
        new SearchSuggestionsAdapter(
            suggestionsServiceProvider.get(), locationManagerProvider.get()));
  }

  /**
   * Does the same as the constructor, but returns the result typed as the Factory interface.
   */
  public static Factory<SearchSuggestionsAdapter> create(
      MembersInjector<SearchSuggestionsAdapter> searchSuggestionsAdapterMembersInjector,
      Provider<SuggestionsService> suggestionsServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new SearchSuggestionsAdapter_Factory(
        searchSuggestionsAdapterMembersInjector, suggestionsServiceProvider, locationManagerProvider);
  }
}
