/*
 * Fills every @Inject member of LoyaltyTransferActivity, including those declared in BaseActivity
 * and SimpleActivity, from eleven providers given at construction. injectMembers takes a value
 * from each provider in turn and hands it to the static setter of the class that declares the
 * field. It does the base-class fields first and this activity's two fields last. The activity
 * calls this through AndroidInjection.inject before super.onCreate, so these fields are ready for
 * its setup.
 */
package com.brivitro.android.loyalty;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.activity.BaseActivity_MembersInjector;
import com.brivitro.android.activity.SimpleActivity_MembersInjector;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.popup.PopupControl;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.widget.SearchSuggestionsAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoyaltyTransferActivity_MembersInjector implements MembersInjector<LoyaltyTransferActivity> {
  /**
   * Every provider below is only stored here; no value is requested until injectMembers runs.
   */
  private final Provider<PopupControl> popupControlProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  private final Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider;

  private final Provider<LoyaltyTransferPresenterFactory> presenterFactoryProvider;

  private final Provider<OEWATracker> oewaTrackerProvider;

  /**
   * The parameter order here must match create and the argument list it passes on.
   */
  public LoyaltyTransferActivity_MembersInjector(
      Provider<PopupControl> popupControlProvider,
      Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider,
      Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider,
      Provider<LoyaltyTransferPresenterFactory> presenterFactoryProvider,
      Provider<OEWATracker> oewaTrackerProvider) {
    this.popupControlProvider = popupControlProvider;
    this.toasterProvider = toasterProvider;
    this.cimTrackerEventClientProvider = cimTrackerEventClientProvider;
    this.permissionsProvider = permissionsProvider;
    this.settingsProvider = settingsProvider;
    this.mixpanelProvider = mixpanelProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
    this.searchSuggestionsAdapterProvider = searchSuggestionsAdapterProvider;
    this.presenterFactoryProvider = presenterFactoryProvider;
    this.oewaTrackerProvider = oewaTrackerProvider;
  }

  /**
   * Static equivalent of the constructor, taking the same eleven providers in the same order.
   */
  public static MembersInjector<LoyaltyTransferActivity> create(
      Provider<PopupControl> popupControlProvider,
      Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider,
      Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider,
      Provider<LoyaltyTransferPresenterFactory> presenterFactoryProvider,
      Provider<OEWATracker> oewaTrackerProvider) {
    return new LoyaltyTransferActivity_MembersInjector(popupControlProvider, toasterProvider, cimTrackerEventClientProvider, permissionsProvider, settingsProvider, mixpanelProvider, trackingManagerProvider, runtimeTogglesProvider, searchSuggestionsAdapterProvider, presenterFactoryProvider, oewaTrackerProvider);
  }

  @Override
  public void injectMembers(LoyaltyTransferActivity instance) {
    // Each get() call happens at injection time, so whether this activity shares an instance with
    // others depends on how each provider is scoped.
    BaseActivity_MembersInjector.injectPopupControl(instance, popupControlProvider.get());
    BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
    BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
    BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
    BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
    BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    // mixpanelProvider is asked twice, once for the BaseActivity field and once for the
    // SimpleActivity field; both fields get the same object only if the provider returns the same
    // one.
    SimpleActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    SimpleActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    // This passes the Provider itself rather than an instance, so SimpleActivity can obtain the
    // adapter when it needs one instead of at injection.
    SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(instance, searchSuggestionsAdapterProvider);
    // This activity's own fields are set last, after all inherited members are in place.
    injectPresenterFactory(instance, presenterFactoryProvider.get());
    injectOewaTracker(instance, oewaTrackerProvider.get());
  }

  public static void injectPresenterFactory(LoyaltyTransferActivity instance,
      LoyaltyTransferPresenterFactory presenterFactory) {
    // Writes the field directly, so presenterFactory in LoyaltyTransferActivity must stay
    // non-private and in this package.
    instance.presenterFactory = presenterFactory;
  }

  public static void injectOewaTracker(LoyaltyTransferActivity instance, OEWATracker oewaTracker) {
    // Same rule for oewaTracker, which onResume uses to record each view.
    instance.oewaTracker = oewaTracker;
  }
}
