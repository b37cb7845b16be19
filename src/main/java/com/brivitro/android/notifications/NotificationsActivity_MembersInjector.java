/*
 * Fills every injected field of a NotificationsActivity, including inherited ones, from twelve
 * Dagger providers. injectMembers works up the class hierarchy first. It sets the BaseActivity
 * fields and then the SimpleActivity fields through those classes' own static injectors, and only
 * after that the three fields declared in NotificationsActivity. The constructor or create
 * captures the providers once, and every injectMembers call asks them again.
 */
package com.brivitro.android.notifications;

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

public final class NotificationsActivity_MembersInjector implements MembersInjector<NotificationsActivity> {
  private final Provider<PopupControl> popupControlProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  /**
   * Unlike the others, this provider is handed on as is rather than resolved, see injectMembers.
   */
  private final Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider;

  private final Provider<NotificationsPresenterFactory> presenterFactoryProvider;

  private final Provider<ViewUriFallbackAppUriListenerFactory> listenerFactoryProvider;

  private final Provider<OEWATracker> oewaTrackerProvider;

  public NotificationsActivity_MembersInjector(Provider<PopupControl> popupControlProvider,
      Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider, Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider, Provider<TrackingManager> trackingManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider,
      Provider<NotificationsPresenterFactory> presenterFactoryProvider,
      Provider<ViewUriFallbackAppUriListenerFactory> listenerFactoryProvider,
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
    this.listenerFactoryProvider = listenerFactoryProvider;
    this.oewaTrackerProvider = oewaTrackerProvider;
  }

  /**
   * Takes the same twelve providers in the same order as the constructor and wraps them in a new
   * injector.
   */
  public static MembersInjector<NotificationsActivity> create(
      Provider<PopupControl> popupControlProvider, Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider, Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider, Provider<TrackingManager> trackingManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider,
      Provider<NotificationsPresenterFactory> presenterFactoryProvider,
      Provider<ViewUriFallbackAppUriListenerFactory> listenerFactoryProvider,
      Provider<OEWATracker> oewaTrackerProvider) {
    return new NotificationsActivity_MembersInjector(popupControlProvider, toasterProvider, cimTrackerEventClientProvider, permissionsProvider, settingsProvider, mixpanelProvider, trackingManagerProvider, runtimeTogglesProvider, searchSuggestionsAdapterProvider, presenterFactoryProvider, listenerFactoryProvider, oewaTrackerProvider);
  }

  @Override
  public void injectMembers(NotificationsActivity instance) {
    // Superclass fields are set first, BaseActivity then SimpleActivity, so the inherited fields
    // are in place before the activity's own three are assigned.
    BaseActivity_MembersInjector.injectPopupControl(instance, popupControlProvider.get());
    BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
    BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
    BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
    BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
    BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    // Mixpanel is requested a second time for the field SimpleActivity injects; unless the binding
    // is scoped, this field and the one BaseActivity received can hold different instances.
    SimpleActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    SimpleActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    // The Provider itself is passed, not its get result, so SimpleActivity gets a way to obtain
    // the adapter later instead of an instance now.
    SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(instance, searchSuggestionsAdapterProvider);
    injectPresenterFactory(instance, presenterFactoryProvider.get());
    injectListenerFactory(instance, listenerFactoryProvider.get());
    injectOewaTracker(instance, oewaTrackerProvider.get());
  }

  public static void injectPresenterFactory(NotificationsActivity instance,
      NotificationsPresenterFactory presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }

  /**
   * The parameter is Object and is cast, so a caller passing another type gets a
   * ClassCastException here rather than a compile error.
   */
  public static void injectListenerFactory(NotificationsActivity instance,
      Object listenerFactory) {
    instance.listenerFactory = (ViewUriFallbackAppUriListenerFactory) listenerFactory;
  }

  public static void injectOewaTracker(NotificationsActivity instance, OEWATracker oewaTracker) {
    instance.oewaTracker = oewaTracker;
  }
}
