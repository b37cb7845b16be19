/*
 * Fills the activity's injected fields from a set of Dagger providers. Each dependency arrives as
 * a Provider stored by the constructor or the static create method. injectMembers calls get() on
 * each provider and writes the values through the BaseActivity and SimpleActivity injector
 * helpers, then through this class's own two static setters. The activity triggers this via
 * AndroidInjection.inject in onCreate.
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

public final class LoyaltyRewardOrderActivity_MembersInjector implements MembersInjector<LoyaltyRewardOrderActivity> {
  /**
   * One Provider per injected dependency. Each provider is queried anew on every injectMembers
   * call.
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

  private final Provider<LoyaltyRewardOrderPresenterFactory> presenterFactoryProvider;

  private final Provider<OEWATracker> oewaTrackerProvider;

  public LoyaltyRewardOrderActivity_MembersInjector(
      Provider<PopupControl> popupControlProvider, Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider, Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider, Provider<TrackingManager> trackingManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider,
      Provider<LoyaltyRewardOrderPresenterFactory> presenterFactoryProvider,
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
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<LoyaltyRewardOrderActivity> create(
      Provider<PopupControl> popupControlProvider, Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider, Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider, Provider<TrackingManager> trackingManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider,
      Provider<LoyaltyRewardOrderPresenterFactory> presenterFactoryProvider,
      Provider<OEWATracker> oewaTrackerProvider) {
    return new LoyaltyRewardOrderActivity_MembersInjector(popupControlProvider, toasterProvider, cimTrackerEventClientProvider, permissionsProvider, settingsProvider, mixpanelProvider, trackingManagerProvider, runtimeTogglesProvider, searchSuggestionsAdapterProvider, presenterFactoryProvider, oewaTrackerProvider);
  }

  @Override
  public void injectMembers(LoyaltyRewardOrderActivity instance) {
    BaseActivity_MembersInjector.injectPopupControl(instance, popupControlProvider.get());
    BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
    BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
    BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
    BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
    // Mixpanel is injected twice, once for BaseActivity and once for SimpleActivity. Each
    // injection calls get() separately, so unless the binding is scoped the two fields may hold
    // different instances.
    BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    SimpleActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    SimpleActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    // The Provider itself is passed here rather than a value from get(), so SimpleActivity
    // receives the provider and obtains the adapter later.
    SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(instance, searchSuggestionsAdapterProvider);
    injectPresenterFactory(instance, presenterFactoryProvider.get());
    injectOewaTracker(instance, oewaTrackerProvider.get());
  }

  /**
   * Writes the field directly. This needs LoyaltyRewardOrderActivity.presenterFactory to be
   * non-private and visible from this package.
   */
  public static void injectPresenterFactory(LoyaltyRewardOrderActivity instance,
      LoyaltyRewardOrderPresenterFactory presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }

  /**
   * Same direct field write for oewaTracker, which onResume uses to track each view.
   */
  public static void injectOewaTracker(LoyaltyRewardOrderActivity instance,
      OEWATracker oewaTracker) {
    instance.oewaTracker = oewaTracker;
  }
}
