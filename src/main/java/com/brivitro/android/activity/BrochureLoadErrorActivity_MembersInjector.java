/*
 * Fills BrochureLoadErrorActivity's injected fields across its class chain. BaseActivity's seven
 * fields are set first through BaseActivity_MembersInjector's static methods, then
 * SimpleActivity's three, and finally this class's two. Ten providers are stored, and get() is
 * called once per field, not once per provider. The Mixpanel provider is therefore asked twice and
 * the RuntimeToggles provider twice, so whether those paired fields hold the same object depends
 * on each provider's scope. The SearchSuggestionsAdapter is handed over as its provider rather
 * than as an instance.
 */
package com.brivitro.android.activity;

import com.mirinix.cimTracker.CimTrackerEventClient;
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

public final class BrochureLoadErrorActivity_MembersInjector
    implements MembersInjector<BrochureLoadErrorActivity> {
  private final Provider<PopupControl> popupControlProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  private final Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider;

  private final Provider<OEWATracker> oewaTrackerProvider;

  /**
   * The first seven parameters match BaseActivity's injector; the last three serve SimpleActivity
   * and this class.
   */
  public BrochureLoadErrorActivity_MembersInjector(
      Provider<PopupControl> popupControlProvider,
      Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider,
      Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider,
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
    this.oewaTrackerProvider = oewaTrackerProvider;
  }

  /**
   * Static factory that passes the ten providers straight to the constructor in the same order.
   */
  public static MembersInjector<BrochureLoadErrorActivity> create(
      Provider<PopupControl> popupControlProvider,
      Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider,
      Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider,
      Provider<OEWATracker> oewaTrackerProvider) {
    return new BrochureLoadErrorActivity_MembersInjector(
        popupControlProvider,
        toasterProvider,
        cimTrackerEventClientProvider,
        permissionsProvider,
        settingsProvider,
        mixpanelProvider,
        trackingManagerProvider,
        runtimeTogglesProvider,
        searchSuggestionsAdapterProvider,
        oewaTrackerProvider);
  }

  @Override
  public void injectMembers(BrochureLoadErrorActivity instance) {
    // Base-class fields go first, through the shared static setters, so they are filled the same
    // way as for any other BaseActivity.
    BaseActivity_MembersInjector.injectPopupControl(instance, popupControlProvider.get());
    BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
    BaseActivity_MembersInjector.injectCimTrackerEventClient(
        instance, cimTrackerEventClientProvider.get());
    BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
    BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
    BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    // This is a second get() on the Mixpanel provider, separate from the call for the BaseActivity
    // field above.
    SimpleActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    SimpleActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    // The provider itself is passed, not an instance, so the adapter is only produced when
    // SimpleActivity asks for it.
    SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(
        instance, searchSuggestionsAdapterProvider);
    // RuntimeToggles is fetched again for this class's own field, apart from the SimpleActivity
    // call above.
    injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    injectOewaTracker(instance, oewaTrackerProvider.get());
  }

  /**
   * Public and static so the field can be set without building this whole injector.
   */
  public static void injectRuntimeToggles(
      BrochureLoadErrorActivity instance, RuntimeToggles runtimeToggles) {
    instance.runtimeToggles = runtimeToggles;
  }

  public static void injectOewaTracker(BrochureLoadErrorActivity instance, OEWATracker oewaTracker) {
    instance.oewaTracker = oewaTracker;
  }
}
