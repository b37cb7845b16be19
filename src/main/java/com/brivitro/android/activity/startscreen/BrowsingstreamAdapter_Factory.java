/*
 * Produces BrowsingstreamAdapter instances for dependency injection. Each get() pulls a database
 * helper, an ad presenter factory and a tracking client from their providers and constructs a new
 * adapter with them. The members injector then fills the adapter's injected fields. The static
 * create method wires the four inputs together.
 */
package com.brivitro.android.activity.startscreen;

import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.tracking.Mixpanel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BrowsingstreamAdapter_Factory implements Factory<BrowsingstreamAdapter> {
  private final MembersInjector<BrowsingstreamAdapter> browsingstreamAdapterMembersInjector;
  private final Provider<DatabaseHelper> databaseHelperProvider;
  private final Provider<AdPresenterFactory> adPresenterFactoryProvider;
  private final Provider<Mixpanel> mixpanelProvider;

  public BrowsingstreamAdapter_Factory(
      MembersInjector<BrowsingstreamAdapter> browsingstreamAdapterMembersInjector,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AdPresenterFactory> adPresenterFactoryProvider,
      Provider<Mixpanel> mixpanelProvider) {
    // These null checks run only when Java assertions are enabled; otherwise nothing checks the
    // inputs here.
    assert browsingstreamAdapterMembersInjector != null;
    this.browsingstreamAdapterMembersInjector = browsingstreamAdapterMembersInjector;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert adPresenterFactoryProvider != null;
    this.adPresenterFactoryProvider = adPresenterFactoryProvider;
    assert mixpanelProvider != null;
    this.mixpanelProvider = mixpanelProvider;
  }

  @Override
  public BrowsingstreamAdapter get() {
    // Constructor arguments come first and field injection after, so injected fields are not yet
    // set while the constructor runs.
    return MembersInjectors.injectMembers(
        browsingstreamAdapterMembersInjector,
        new BrowsingstreamAdapter(
            databaseHelperProvider.get(), adPresenterFactoryProvider.get(), mixpanelProvider.get()));
  }

  public static Factory<BrowsingstreamAdapter> create(
      MembersInjector<BrowsingstreamAdapter> browsingstreamAdapterMembersInjector,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AdPresenterFactory> adPresenterFactoryProvider,
      Provider<Mixpanel> mixpanelProvider) {
    return new BrowsingstreamAdapter_Factory(
        browsingstreamAdapterMembersInjector,
        databaseHelperProvider,
        adPresenterFactoryProvider,
        mixpanelProvider);
  }
}
