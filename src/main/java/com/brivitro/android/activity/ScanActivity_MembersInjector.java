/*
 * Fills a ScanActivity's injected fields from eight providers kept since construction.
 * injectMembers writes popupControl, then the toaster, tracker, permissions and settings fields
 * through BaseActivity casts, then mixpanel. After that it writes the fields reached without a
 * cast, including the same four names plus the page impression manager and the result handler
 * factory. Each assignment calls get on its provider, so names written twice get two get calls.
 * Static single-field methods set individual uncast fields outside a full injection.
 */
package com.brivitro.android.activity;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.popup.PopupControl;
import com.brivitro.android.scan.ResultHandlerFactory;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.PageImpressionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanActivity_MembersInjector implements MembersInjector<ScanActivity> {
  /**
   * One provider per type; the toaster, tracker, permissions and settings providers each feed two
   * fields.
   */
  private final Provider<PopupControl> popupControlProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<PageImpressionManager> pageImpressionManagerProvider;

  private final Provider<ResultHandlerFactory> resultHandlerFactoryProvider;

  public ScanActivity_MembersInjector(
      Provider<PopupControl> popupControlProvider,
      Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider,
      Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<PageImpressionManager> pageImpressionManagerProvider,
      Provider<ResultHandlerFactory> resultHandlerFactoryProvider) {
    // Enforced only with assertions enabled; a null provider would otherwise fail later, at get.
    assert popupControlProvider != null;
    this.popupControlProvider = popupControlProvider;
    assert toasterProvider != null;
    this.toasterProvider = toasterProvider;
    assert cimTrackerEventClientProvider != null;
    this.cimTrackerEventClientProvider = cimTrackerEventClientProvider;
    assert permissionsProvider != null;
    this.permissionsProvider = permissionsProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert mixpanelProvider != null;
    this.mixpanelProvider = mixpanelProvider;
    assert pageImpressionManagerProvider != null;
    this.pageImpressionManagerProvider = pageImpressionManagerProvider;
    assert resultHandlerFactoryProvider != null;
    this.resultHandlerFactoryProvider = resultHandlerFactoryProvider;
  }

  /**
   * Builds the same injector as the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<ScanActivity> create(
      Provider<PopupControl> popupControlProvider,
      Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider,
      Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<PageImpressionManager> pageImpressionManagerProvider,
      Provider<ResultHandlerFactory> resultHandlerFactoryProvider) {
    return new ScanActivity_MembersInjector(
        popupControlProvider,
        toasterProvider,
        cimTrackerEventClientProvider,
        permissionsProvider,
        settingsProvider,
        mixpanelProvider,
        pageImpressionManagerProvider,
        resultHandlerFactoryProvider);
  }

  @Override
  public void injectMembers(ScanActivity instance) {
    // Fails with an explicit message before touching any field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The four casts that follow write the BaseActivity copies; the uncast assignments further
    // down write the same-named fields as seen from ScanActivity.
    instance.popupControl = popupControlProvider.get();
    ((BaseActivity) instance).toaster = toasterProvider.get();
    ((BaseActivity) instance).cimTrackerEventClient = cimTrackerEventClientProvider.get();
    ((BaseActivity) instance).permissions = permissionsProvider.get();
    ((BaseActivity) instance).settings = settingsProvider.get();
    // Written without a cast and only once, so there is a single mixpanel field as seen from
    // ScanActivity.
    instance.mixpanel = mixpanelProvider.get();
    // Separate get calls mean these may hold different objects from the cast copies above unless
    // the provider returns one instance.
    instance.cimTrackerEventClient = cimTrackerEventClientProvider.get();
    instance.pageImpressionManager = pageImpressionManagerProvider.get();
    instance.toaster = toasterProvider.get();
    instance.permissions = permissionsProvider.get();
    instance.resultHandlerFactory = resultHandlerFactoryProvider.get();
    instance.settings = settingsProvider.get();
  }

  /**
   * Like every static method here, this writes only the uncast field, leaving any BaseActivity
   * copy unchanged.
   */
  public static void injectCimTrackerEventClient(
      ScanActivity instance, Provider<CimTrackerEventClient> cimTrackerEventClientProvider) {
    instance.cimTrackerEventClient = cimTrackerEventClientProvider.get();
  }

  public static void injectPageImpressionManager(
      ScanActivity instance, Provider<PageImpressionManager> pageImpressionManagerProvider) {
    instance.pageImpressionManager = pageImpressionManagerProvider.get();
  }

  /**
   * Sets the toaster field reached without a cast, not the copy written through the BaseActivity
   * cast.
   */
  public static void injectToaster(ScanActivity instance, Provider<Toaster> toasterProvider) {
    instance.toaster = toasterProvider.get();
  }

  public static void injectPermissions(
      ScanActivity instance, Provider<Permissions> permissionsProvider) {
    instance.permissions = permissionsProvider.get();
  }

  public static void injectResultHandlerFactory(
      ScanActivity instance, Provider<ResultHandlerFactory> resultHandlerFactoryProvider) {
    instance.resultHandlerFactory = resultHandlerFactoryProvider.get();
  }

  /**
   * Same pattern for settings: only the field reached without a cast is replaced.
   */
  public static void injectSettings(ScanActivity instance, Provider<Settings> settingsProvider) {
    instance.settings = settingsProvider.get();
  }
}
