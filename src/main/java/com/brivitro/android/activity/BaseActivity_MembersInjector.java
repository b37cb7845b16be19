/*
 * Supplies BaseActivity's seven injected fields from providers. The constructor, or the create
 * factory, stores the providers. injectMembers takes one instance from each provider and assigns
 * it through a static per-field method. Injectors for subclasses call these same static methods to
 * fill the base fields, as BrochureLoadErrorActivity's injector does. Each method only assigns a
 * field, so no assignment depends on another and their order carries no meaning. The fields are
 * package-private, so this class must stay in BaseActivity's package.
 */
package com.brivitro.android.activity;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.popup.PopupControl;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<PopupControl> popupControlProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  /**
   * Providers are kept unresolved; an instance is produced only when injectMembers calls get().
   */
  public BaseActivity_MembersInjector(
      Provider<PopupControl> popupControlProvider,
      Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider,
      Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.popupControlProvider = popupControlProvider;
    this.toasterProvider = toasterProvider;
    this.cimTrackerEventClientProvider = cimTrackerEventClientProvider;
    this.permissionsProvider = permissionsProvider;
    this.settingsProvider = settingsProvider;
    this.mixpanelProvider = mixpanelProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  /**
   * Static factory that returns the same injector the constructor would build from these
   * providers.
   */
  public static MembersInjector<BaseActivity> create(
      Provider<PopupControl> popupControlProvider,
      Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider,
      Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new BaseActivity_MembersInjector(
        popupControlProvider,
        toasterProvider,
        cimTrackerEventClientProvider,
        permissionsProvider,
        settingsProvider,
        mixpanelProvider,
        trackingManagerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Each provider is asked once per injected activity, so whether activities share an object
    // depends on that provider's scope.
    injectPopupControl(instance, popupControlProvider.get());
    injectToaster(instance, toasterProvider.get());
    injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
    injectPermissions(instance, permissionsProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectMixpanel(instance, mixpanelProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  /**
   * Public and static so that other injectors can set this single base field without building a
   * BaseActivity injector.
   */
  public static void injectPopupControl(BaseActivity instance, PopupControl popupControl) {
    instance.popupControl = popupControl;
  }

  public static void injectToaster(BaseActivity instance, Toaster toaster) {
    instance.toaster = toaster;
  }

  public static void injectCimTrackerEventClient(
      BaseActivity instance, CimTrackerEventClient cimTrackerEventClient) {
    instance.cimTrackerEventClient = cimTrackerEventClient;
  }

  public static void injectPermissions(BaseActivity instance, Permissions permissions) {
    instance.permissions = permissions;
  }

  public static void injectSettings(BaseActivity instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectMixpanel(BaseActivity instance, Mixpanel mixpanel) {
    instance.mixpanel = mixpanel;
  }

  public static void injectTrackingManager(BaseActivity instance, TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
