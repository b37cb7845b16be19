/*
 * Fills the injected fields of an OnboardingActivity from eleven Dagger providers. The providers
 * are passed in once, through create or the constructor, and kept in final fields without being
 * called. injectMembers then calls get on each provider in a fixed order and hands each result to
 * a static setter that assigns one field of the activity. The static setters can also be called on
 * their own, so one field can be set without touching the others. Whether a get returns a shared
 * or a new object is decided by the provider's binding, not by this class.
 */
package com.brivitro.android.activity.onboarding;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.location.AddressAutocompleteAdapter;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.LegacyWGWMigrator;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.tracking.Mixpanel;
import com.mirinix.cimTracker.CimTrackerEventClient;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector for OnboardingActivity.
 */
public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
  /**
   * The provider fields are read only in injectMembers, where get is called on each once per
   * injected activity rather than when the injector is built.
   */
  private final Provider<OnboardingPresenter> onboardingPresenterProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  private final Provider<OnboardingCompaniesPresenter> onboardingCompaniesPresenterProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<ManualLocationViewPresenter> manualLocationViewPresenterProvider;

  private final Provider<AddressAutocompleteAdapter> addressAutocompleteAdapterProvider;

  private final Provider<LegacyWGWMigrator> legacyWGWMigratorProvider;

  private final Provider<Toggles> togglesProvider;

  /**
   * Keeps the providers as given, without calling them or checking them for null. A null provider
   * only fails later, with a NullPointerException, when injectMembers calls get on it.
   */
  public OnboardingActivity_MembersInjector(
      Provider<OnboardingPresenter> onboardingPresenterProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<Settings> settingsProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<OnboardingCompaniesPresenter> onboardingCompaniesPresenterProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<ManualLocationViewPresenter> manualLocationViewPresenterProvider,
      Provider<AddressAutocompleteAdapter> addressAutocompleteAdapterProvider,
      Provider<LegacyWGWMigrator> legacyWGWMigratorProvider,
      Provider<Toggles> togglesProvider) {
    this.onboardingPresenterProvider = onboardingPresenterProvider;
    this.mixpanelProvider = mixpanelProvider;
    this.settingsProvider = settingsProvider;
    this.cimTrackerEventClientProvider = cimTrackerEventClientProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
    this.onboardingCompaniesPresenterProvider = onboardingCompaniesPresenterProvider;
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.manualLocationViewPresenterProvider = manualLocationViewPresenterProvider;
    this.addressAutocompleteAdapterProvider = addressAutocompleteAdapterProvider;
    this.legacyWGWMigratorProvider = legacyWGWMigratorProvider;
    this.togglesProvider = togglesProvider;
  }

  /**
   * Takes the same parameters in the same order as the constructor and only wraps the new instance
   * as a MembersInjector, so the argument order must match exactly; swapping two providers of the
   * same type would compile without complaint.
   */
  public static MembersInjector<OnboardingActivity> create(
      Provider<OnboardingPresenter> onboardingPresenterProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<Settings> settingsProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<OnboardingCompaniesPresenter> onboardingCompaniesPresenterProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<ManualLocationViewPresenter> manualLocationViewPresenterProvider,
      Provider<AddressAutocompleteAdapter> addressAutocompleteAdapterProvider,
      Provider<LegacyWGWMigrator> legacyWGWMigratorProvider,
      Provider<Toggles> togglesProvider) {
    return new OnboardingActivity_MembersInjector(onboardingPresenterProvider, mixpanelProvider, settingsProvider, cimTrackerEventClientProvider, runtimeTogglesProvider, onboardingCompaniesPresenterProvider, favoritesManagerProvider, manualLocationViewPresenterProvider, addressAutocompleteAdapterProvider, legacyWGWMigratorProvider, togglesProvider);
  }

  /**
   * Resolves the providers in the order the fields are declared and assigns each result straight
   * away. If one provider throws, the fields before it are already set and the ones after it keep
   * their old values. A null returned by a provider is stored as is, since the setters do no
   * checks.
   */
  @Override
  public void injectMembers(OnboardingActivity instance) {
    injectOnboardingPresenter(instance, onboardingPresenterProvider.get());
    injectMixpanel(instance, mixpanelProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
    injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    injectOnboardingCompaniesPresenter(instance, onboardingCompaniesPresenterProvider.get());
    injectFavoritesManager(instance, favoritesManagerProvider.get());
    injectManualLocationViewPresenter(instance, manualLocationViewPresenterProvider.get());
    injectAddressAutocompleteAdapter(instance, addressAutocompleteAdapterProvider.get());
    injectLegacyWGWMigrator(instance, legacyWGWMigratorProvider.get());
    injectToggles(instance, togglesProvider.get());
  }

  /**
   * Each static setter writes one field of the activity directly, so those fields have to stay
   * visible to this package; calling a setter again simply replaces the earlier value.
   */
  public static void injectOnboardingPresenter(OnboardingActivity instance, OnboardingPresenter onboardingPresenter) {
    instance.onboardingPresenter = onboardingPresenter;
  }

  public static void injectMixpanel(OnboardingActivity instance, Mixpanel mixpanel) {
    instance.mixpanel = mixpanel;
  }

  public static void injectSettings(OnboardingActivity instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectCimTrackerEventClient(OnboardingActivity instance, CimTrackerEventClient cimTrackerEventClient) {
    instance.cimTrackerEventClient = cimTrackerEventClient;
  }

  /**
   * RuntimeToggles and Toggles go into two separate fields with separate providers; injectToggles
   * near the end fills the second one.
   */
  public static void injectRuntimeToggles(OnboardingActivity instance, RuntimeToggles runtimeToggles) {
    instance.runtimeToggles = runtimeToggles;
  }

  public static void injectOnboardingCompaniesPresenter(OnboardingActivity instance, OnboardingCompaniesPresenter onboardingCompaniesPresenter) {
    instance.onboardingCompaniesPresenter = onboardingCompaniesPresenter;
  }

  public static void injectFavoritesManager(OnboardingActivity instance, FavoritesManager favoritesManager) {
    instance.favoritesManager = favoritesManager;
  }

  public static void injectManualLocationViewPresenter(OnboardingActivity instance, ManualLocationViewPresenter manualLocationViewPresenter) {
    instance.manualLocationViewPresenter = manualLocationViewPresenter;
  }

  public static void injectAddressAutocompleteAdapter(OnboardingActivity instance, AddressAutocompleteAdapter addressAutocompleteAdapter) {
    instance.addressAutocompleteAdapter = addressAutocompleteAdapter;
  }

  public static void injectLegacyWGWMigrator(OnboardingActivity instance, LegacyWGWMigrator legacyWGWMigrator) {
    instance.legacyWGWMigrator = legacyWGWMigrator;
  }

  /**
   * Last setter in the injection order, so the toggles field is the final one assigned when
   * injectMembers runs.
   */
  public static void injectToggles(OnboardingActivity instance, Toggles toggles) {
    instance.toggles = toggles;
  }
}
