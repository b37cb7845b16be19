/*
 * Creates a StoreOffersPresenter for each get() call from fresh Toaster and tracking instances
 * taken from their providers, then passes it through the members injector before returning it.
 * create is a static entry point that builds the factory from the same three arguments.
 */
package com.brivitro.android.offers;

import com.brivitro.android.misc.Toaster;
import com.brivitro.android.tracking.Mixpanel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StoreOffersPresenter_Factory implements Factory<StoreOffersPresenter> {
  /**
   * Runs after the constructor to fill any member-injected fields of the presenter.
   */
  private final MembersInjector<StoreOffersPresenter> storeOffersPresenterMembersInjector;

  /**
   * Source of the Toaster that the presenter uses for request errors.
   */
  private final Provider<Toaster> toasterProvider;

  /**
   * Source of the tracking object whose impressions record click sources.
   */
  private final Provider<Mixpanel> mixpanelProvider;

  public StoreOffersPresenter_Factory(
      MembersInjector<StoreOffersPresenter> storeOffersPresenterMembersInjector,
      Provider<Toaster> toasterProvider,
      Provider<Mixpanel> mixpanelProvider) {
    assert storeOffersPresenterMembersInjector != null;
    this.storeOffersPresenterMembersInjector = storeOffersPresenterMembersInjector;
    assert toasterProvider != null;
    this.toasterProvider = toasterProvider;
    assert mixpanelProvider != null;
    this.mixpanelProvider = mixpanelProvider;
  }

  @Override
  public StoreOffersPresenter get() {
    // Construction comes first and injection second, so the presenter's constructor sees only its
    // two arguments.
    return MembersInjectors.injectMembers(
        storeOffersPresenterMembersInjector,
        new StoreOffersPresenter(toasterProvider.get(), mixpanelProvider.get()));
  }

  public static Factory<StoreOffersPresenter> create(
      MembersInjector<StoreOffersPresenter> storeOffersPresenterMembersInjector,
      Provider<Toaster> toasterProvider,
      Provider<Mixpanel> mixpanelProvider) {
    return new StoreOffersPresenter_Factory(
        storeOffersPresenterMembersInjector, toasterProvider, mixpanelProvider);
  }
}
