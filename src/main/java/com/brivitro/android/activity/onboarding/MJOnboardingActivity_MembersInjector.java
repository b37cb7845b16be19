/*
 * Fills the seven @Inject fields of MJOnboardingActivity as a Dagger MembersInjector, with one
 * Provider per field. The providers are fixed at construction. Each call to injectMembers pulls a
 * value from every provider, in the order the fields are declared. The static inject methods set a
 * single field from a single provider. These are the same fields the activity's onCreate reads
 * right after AndroidInjection.inject.
 */
package com.brivitro.android.activity.onboarding;

import com.brivitro.android.location.AddressAutocompleteAdapter;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.PageImpressionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MJOnboardingActivity_MembersInjector implements MembersInjector<MJOnboardingActivity> {
  /**
   * Providers are held instead of values, so each injection asks for a value again. Whether that
   * gives a new instance or a shared one depends on the provider's binding.
   */
  private final Provider<MJOnboardingPresenter> mjOnboardingPresenterProvider;

  private final Provider<PageImpressionManager> pageImpressionManagerProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<FavoriteCompaniesPresenter> favoriteCompaniesPresenterProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<ManualLocationViewPresenter> manualLocationViewPresenterProvider;

  private final Provider<AddressAutocompleteAdapter> addressAutocompleteAdapterProvider;

  public MJOnboardingActivity_MembersInjector(
      Provider<MJOnboardingPresenter> mjOnboardingPresenterProvider,
      Provider<PageImpressionManager> pageImpressionManagerProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<FavoriteCompaniesPresenter> favoriteCompaniesPresenterProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<ManualLocationViewPresenter> manualLocationViewPresenterProvider,
      Provider<AddressAutocompleteAdapter> addressAutocompleteAdapterProvider) {
    // Java assert statements only run when assertions are enabled. With them off, a null provider
    // is stored and only fails later, with a NullPointerException inside injectMembers.
    assert mjOnboardingPresenterProvider != null;
    this.mjOnboardingPresenterProvider = mjOnboardingPresenterProvider;
    assert pageImpressionManagerProvider != null;
    this.pageImpressionManagerProvider = pageImpressionManagerProvider;
    assert mixpanelProvider != null;
    this.mixpanelProvider = mixpanelProvider;
    assert favoriteCompaniesPresenterProvider != null;
    this.favoriteCompaniesPresenterProvider = favoriteCompaniesPresenterProvider;
    assert favoritesManagerProvider != null;
    this.favoritesManagerProvider = favoritesManagerProvider;
    assert manualLocationViewPresenterProvider != null;
    this.manualLocationViewPresenterProvider = manualLocationViewPresenterProvider;
    assert addressAutocompleteAdapterProvider != null;
    this.addressAutocompleteAdapterProvider = addressAutocompleteAdapterProvider;
  }

  /**
   * Static factory equivalent to the constructor. It takes the providers in the same order as the
   * activity's fields.
   */
  public static MembersInjector<MJOnboardingActivity> create(
      Provider<MJOnboardingPresenter> mjOnboardingPresenterProvider,
      Provider<PageImpressionManager> pageImpressionManagerProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<FavoriteCompaniesPresenter> favoriteCompaniesPresenterProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<ManualLocationViewPresenter> manualLocationViewPresenterProvider,
      Provider<AddressAutocompleteAdapter> addressAutocompleteAdapterProvider) {
    return new MJOnboardingActivity_MembersInjector(
        mjOnboardingPresenterProvider,
        pageImpressionManagerProvider,
        mixpanelProvider,
        favoriteCompaniesPresenterProvider,
        favoritesManagerProvider,
        manualLocationViewPresenterProvider,
        addressAutocompleteAdapterProvider);
  }

  @Override
  public void injectMembers(MJOnboardingActivity instance) {
    // A null target is rejected up front with a descriptive NullPointerException, before any field
    // write is attempted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() is called exactly once per injection. If a provider throws, the fields
    // before it are already set and the rest stay as they were.
    instance.mjOnboardingPresenter = mjOnboardingPresenterProvider.get();
    instance.pageImpressionManager = pageImpressionManagerProvider.get();
    instance.mixpanel = mixpanelProvider.get();
    instance.favoriteCompaniesPresenter = favoriteCompaniesPresenterProvider.get();
    instance.favoritesManager = favoritesManagerProvider.get();
    instance.manualLocationViewPresenter = manualLocationViewPresenterProvider.get();
    instance.addressAutocompleteAdapter = addressAutocompleteAdapterProvider.get();
  }

  /**
   * Each static inject method sets one field from one provider, independently of the others and
   * without a null check on instance.
   */
  public static void injectMjOnboardingPresenter(
      MJOnboardingActivity instance, Provider<MJOnboardingPresenter> mjOnboardingPresenterProvider) {
    instance.mjOnboardingPresenter = mjOnboardingPresenterProvider.get();
  }

  public static void injectPageImpressionManager(
      MJOnboardingActivity instance,
      Provider<PageImpressionManager> pageImpressionManagerProvider) {
    instance.pageImpressionManager = pageImpressionManagerProvider.get();
  }

  public static void injectMixpanel(
      MJOnboardingActivity instance, Provider<Mixpanel> mixpanelProvider) {
    instance.mixpanel = mixpanelProvider.get();
  }

  public static void injectFavoriteCompaniesPresenter(
      MJOnboardingActivity instance,
      Provider<FavoriteCompaniesPresenter> favoriteCompaniesPresenterProvider) {
    instance.favoriteCompaniesPresenter = favoriteCompaniesPresenterProvider.get();
  }

  public static void injectFavoritesManager(
      MJOnboardingActivity instance, Provider<FavoritesManager> favoritesManagerProvider) {
    instance.favoritesManager = favoritesManagerProvider.get();
  }

  public static void injectManualLocationViewPresenter(
      MJOnboardingActivity instance,
      Provider<ManualLocationViewPresenter> manualLocationViewPresenterProvider) {
    instance.manualLocationViewPresenter = manualLocationViewPresenterProvider.get();
  }

  public static void injectAddressAutocompleteAdapter(
      MJOnboardingActivity instance,
      Provider<AddressAutocompleteAdapter> addressAutocompleteAdapterProvider) {
    instance.addressAutocompleteAdapter = addressAutocompleteAdapterProvider.get();
  }
}
