/*
 * Sets the injectable fields of a SimpleActivity from nine providers. injectMembers first runs the
 * seven BaseActivity_MembersInjector setters and then this class's three. The search-suggestions
 * field is different from the others: it receives the Provider itself rather than a value from it,
 * so the activity gets adapters only when it calls get(). StoreListActivity_MembersInjector also
 * calls these public static setters to fill the same fields on a StoreListActivity.
 */
package com.brivitro.android.activity;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.popup.PopupControl;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.widget.SearchSuggestionsAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimpleActivity_MembersInjector implements MembersInjector<SimpleActivity> {
  private final Provider<PopupControl> popupControlProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  /**
   * This provider is never queried here; the provider object itself is handed to the activity.
   */
  private final Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider;

  public SimpleActivity_MembersInjector(
      Provider<PopupControl> popupControlProvider,
      Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider,
      Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider) {
    this.popupControlProvider = popupControlProvider;
    this.toasterProvider = toasterProvider;
    this.cimTrackerEventClientProvider = cimTrackerEventClientProvider;
    this.permissionsProvider = permissionsProvider;
    this.settingsProvider = settingsProvider;
    this.mixpanelProvider = mixpanelProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
    this.searchSuggestionsAdapterProvider = searchSuggestionsAdapterProvider;
  }

  /**
   * Passes its arguments unchanged to the constructor; no provider is called until injectMembers
   * runs.
   */
  public static MembersInjector<SimpleActivity> create(
      Provider<PopupControl> popupControlProvider,
      Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider,
      Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider) {
    return new SimpleActivity_MembersInjector(popupControlProvider, toasterProvider, cimTrackerEventClientProvider, permissionsProvider, settingsProvider, mixpanelProvider, trackingManagerProvider, runtimeTogglesProvider, searchSuggestionsAdapterProvider);
  }

  /**
   * Makes nine get() calls and reads mixpanelProvider twice. It passes the ninth provider, search
   * suggestions, to the activity without calling it.
   */
  @Override
  public void injectMembers(SimpleActivity instance) {
    BaseActivity_MembersInjector.injectPopupControl(instance, popupControlProvider.get());
    BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
    BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
    BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
    BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
    BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    // Mixpanel is assigned a second time, through this class's own setter and from a separate
    // get() call; the two assignments hold the same object only if the provider returns a single
    // instance.
    injectMixpanel(instance, mixpanelProvider.get());
    injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    // Passes searchSuggestionsAdapterProvider itself, so no adapter is created during injection;
    // each get() the activity makes later follows that provider's scope.
    injectSearchSuggestionsAdapter(instance, searchSuggestionsAdapterProvider);
  }

  public static void injectMixpanel(SimpleActivity instance, Mixpanel mixpanel) {
    instance.mixpanel = mixpanel;
  }

  public static void injectRuntimeToggles(SimpleActivity instance, RuntimeToggles runtimeToggles) {
    instance.runtimeToggles = runtimeToggles;
  }

  /**
   * Takes a Provider rather than an adapter, to match the type of the field it assigns.
   */
  public static void injectSearchSuggestionsAdapter(SimpleActivity instance,
      Provider<SearchSuggestionsAdapter> searchSuggestionsAdapter) {
    instance.searchSuggestionsAdapter = searchSuggestionsAdapter;
  }
}
