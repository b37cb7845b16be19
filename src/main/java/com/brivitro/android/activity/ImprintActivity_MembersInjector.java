/*
 * Sets every injected field of an ImprintActivity from stored providers. injectMembers walks the
 * class chain from BaseActivity through SimpleActivity down to ImprintActivity, calling each
 * class's static field setter with a value obtained at that moment. The providers are held from
 * construction or create onward and are only asked for values when injectMembers runs, so one
 * injector can fill many activity instances.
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

/**
 * Fills BaseActivity's and SimpleActivity's fields first, then ImprintActivity's oewaTracker.
 */
public final class ImprintActivity_MembersInjector implements MembersInjector<ImprintActivity> {
  /**
   * One provider per injected field; mixpanelProvider serves two fields, one in BaseActivity and
   * one in SimpleActivity.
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

  private final Provider<OEWATracker> oewaTrackerProvider;

  /**
   * Only stores the providers; nothing is obtained until injectMembers runs.
   */
  public ImprintActivity_MembersInjector(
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
    // Only assignments; the order matches both the constructor parameters and the arguments create
    // passes on.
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
   * Static counterpart of the constructor, taking the same ten providers in the same order.
   */
  public static MembersInjector<ImprintActivity> create(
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
    return new ImprintActivity_MembersInjector(popupControlProvider, toasterProvider, cimTrackerEventClientProvider, permissionsProvider, settingsProvider, mixpanelProvider, trackingManagerProvider, runtimeTogglesProvider, searchSuggestionsAdapterProvider, oewaTrackerProvider);
  }

  @Override
  public void injectMembers(ImprintActivity instance) {
    // Each get() call here yields the value for exactly one field; whether repeated calls share
    // one object depends on the binding's scope, not on this class.
    BaseActivity_MembersInjector.injectPopupControl(instance, popupControlProvider.get());
    BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
    BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
    BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
    BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
    BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    // mixpanelProvider is asked a second time, so the SimpleActivity field gets its own get()
    // result rather than a reuse of the BaseActivity one; with an unscoped binding these can be
    // two different objects.
    SimpleActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    SimpleActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    // Unlike every other field, this one receives the Provider itself, so the adapter is obtained
    // later by whatever SimpleActivity code calls get() on it.
    SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(instance, searchSuggestionsAdapterProvider);
    injectOewaTracker(instance, oewaTrackerProvider.get());
  }

  /**
   * Static and public so code outside this injector can set the field without an injector
   * instance; the direct assignment means oewaTracker cannot be private in ImprintActivity.
   */
  public static void injectOewaTracker(ImprintActivity instance, OEWATracker oewaTracker) {
    instance.oewaTracker = oewaTracker;
  }
}
