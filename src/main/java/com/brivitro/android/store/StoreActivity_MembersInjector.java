/*
 * Fills StoreActivity's injected fields from Dagger Provider instances. create and the constructor
 * take the same fifteen providers in the same order and keep them. injectMembers then calls get on
 * the providers: it sets the base activity's six fields through BaseActivity_MembersInjector
 * first, then assigns StoreActivity's eleven own fields directly. The static inject methods each
 * set one own field from a provider passed in, so they can fill a single field without this
 * object. Because get runs at injection time, each call to injectMembers reads every provider
 * again.
 */
package com.brivitro.android.store;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.activity.BaseActivity_MembersInjector;
import com.brivitro.android.adapter.StoreAdapter;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.offers.OffersLoaderFactory;
import com.brivitro.android.offers.StoreOffersPresenter;
import com.brivitro.android.popup.PopupControl;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.PageImpressionManager;
import com.brivitro.android.tracking.TrackingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreActivity_MembersInjector implements MembersInjector<StoreActivity> {
  /**
   * The first six providers feed fields declared on the base activity. toasterProvider and
   * mixpanelProvider also feed StoreActivity's own toaster and mixpanel fields, so both are read
   * twice per injection.
   */
  private final Provider<PopupControl> popupControlProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<StoreLoaderFactory> loaderFactoryProvider;

  private final Provider<OffersLoaderFactory> offersLoaderFactoryProvider;

  private final Provider<StoreOffersPresenter> storeOffersPresenterProvider;

  private final Provider<RelatedStoresLoaderFactory> relatedStoresLoaderFactoryProvider;

  private final Provider<StoresPresenterFactory> storesPresenterFactoryProvider;

  private final Provider<StorePresenterFactory> presenterFactoryProvider;

  private final Provider<PageImpressionManager> pageImpressionManagerProvider;

  private final Provider<StoreAdapter> relatedStoresAdapterProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  public StoreActivity_MembersInjector(
      Provider<PopupControl> popupControlProvider,
      Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider,
      Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<StoreLoaderFactory> loaderFactoryProvider,
      Provider<OffersLoaderFactory> offersLoaderFactoryProvider,
      Provider<StoreOffersPresenter> storeOffersPresenterProvider,
      Provider<RelatedStoresLoaderFactory> relatedStoresLoaderFactoryProvider,
      Provider<StoresPresenterFactory> storesPresenterFactoryProvider,
      Provider<StorePresenterFactory> presenterFactoryProvider,
      Provider<PageImpressionManager> pageImpressionManagerProvider,
      Provider<StoreAdapter> relatedStoresAdapterProvider,
      Provider<TrackingService> trackingServiceProvider) {
    // These checks run only when JVM assertions are enabled. With assertions off, a null provider
    // is stored and fails with a NullPointerException at its get call in injectMembers.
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
    assert loaderFactoryProvider != null;
    this.loaderFactoryProvider = loaderFactoryProvider;
    assert offersLoaderFactoryProvider != null;
    this.offersLoaderFactoryProvider = offersLoaderFactoryProvider;
    assert storeOffersPresenterProvider != null;
    this.storeOffersPresenterProvider = storeOffersPresenterProvider;
    assert relatedStoresLoaderFactoryProvider != null;
    this.relatedStoresLoaderFactoryProvider = relatedStoresLoaderFactoryProvider;
    assert storesPresenterFactoryProvider != null;
    this.storesPresenterFactoryProvider = storesPresenterFactoryProvider;
    assert presenterFactoryProvider != null;
    this.presenterFactoryProvider = presenterFactoryProvider;
    assert pageImpressionManagerProvider != null;
    this.pageImpressionManagerProvider = pageImpressionManagerProvider;
    assert relatedStoresAdapterProvider != null;
    this.relatedStoresAdapterProvider = relatedStoresAdapterProvider;
    assert trackingServiceProvider != null;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  /**
   * Forwards the providers unchanged, in the same order, to the constructor, so callers can obtain
   * the injector as the MembersInjector interface.
   */
  public static MembersInjector<StoreActivity> create(
      Provider<PopupControl> popupControlProvider,
      Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider,
      Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<StoreLoaderFactory> loaderFactoryProvider,
      Provider<OffersLoaderFactory> offersLoaderFactoryProvider,
      Provider<StoreOffersPresenter> storeOffersPresenterProvider,
      Provider<RelatedStoresLoaderFactory> relatedStoresLoaderFactoryProvider,
      Provider<StoresPresenterFactory> storesPresenterFactoryProvider,
      Provider<StorePresenterFactory> presenterFactoryProvider,
      Provider<PageImpressionManager> pageImpressionManagerProvider,
      Provider<StoreAdapter> relatedStoresAdapterProvider,
      Provider<TrackingService> trackingServiceProvider) {
    return new StoreActivity_MembersInjector(
        popupControlProvider,
        toasterProvider,
        cimTrackerEventClientProvider,
        permissionsProvider,
        settingsProvider,
        mixpanelProvider,
        loaderFactoryProvider,
        offersLoaderFactoryProvider,
        storeOffersPresenterProvider,
        relatedStoresLoaderFactoryProvider,
        storesPresenterFactoryProvider,
        presenterFactoryProvider,
        pageImpressionManagerProvider,
        relatedStoresAdapterProvider,
        trackingServiceProvider);
  }

  /**
   * Sets every injected field of one activity in a fixed order: base-class fields first, then the
   * subclass's own fields.
   */
  @Override
  public void injectMembers(StoreActivity instance) {
    // Rejects a null target before any provider is read, so no get call runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base activity's fields are set through that class's own static helpers, since this class
    // assigns only StoreActivity's fields directly.
    BaseActivity_MembersInjector.injectPopupControl(instance, popupControlProvider.get());
    BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
    BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
    BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
    BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
    BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    // Direct assignment needs StoreActivity's @Inject fields to be non-private. This class is in
    // the same package, so package access is enough; making a field private would stop this line
    // from compiling.
    instance.loaderFactory = loaderFactoryProvider.get();
    instance.offersLoaderFactory = offersLoaderFactoryProvider.get();
    instance.storeOffersPresenter = storeOffersPresenterProvider.get();
    instance.relatedStoresLoaderFactory = relatedStoresLoaderFactoryProvider.get();
    instance.storesPresenterFactory = storesPresenterFactoryProvider.get();
    instance.presenterFactory = presenterFactoryProvider.get();
    instance.pageImpressionManager = pageImpressionManagerProvider.get();
    // mixpanelProvider.get() is called a second time here, after the base-class call above.
    // Whether both calls return the same object depends on how the provider is bound.
    instance.mixpanel = mixpanelProvider.get();
    instance.relatedStoresAdapter = relatedStoresAdapterProvider.get();
    // Same as mixpanel: toasterProvider is read again for the subclass field, separately from the
    // base-class toaster set above.
    instance.toaster = toasterProvider.get();
    // Last assignment; any new @Inject field in StoreActivity needs a matching provider, a
    // constructor and create parameter, and a line here.
    instance.trackingService = trackingServiceProvider.get();
  }

  /**
   * Each static setter takes a provider rather than a value and calls get itself. It sets only its
   * own field and leaves every other field untouched.
   */
  public static void injectLoaderFactory(
      StoreActivity instance, Provider<StoreLoaderFactory> loaderFactoryProvider) {
    instance.loaderFactory = loaderFactoryProvider.get();
  }

  public static void injectOffersLoaderFactory(
      StoreActivity instance, Provider<OffersLoaderFactory> offersLoaderFactoryProvider) {
    instance.offersLoaderFactory = offersLoaderFactoryProvider.get();
  }

  public static void injectStoreOffersPresenter(
      StoreActivity instance, Provider<StoreOffersPresenter> storeOffersPresenterProvider) {
    instance.storeOffersPresenter = storeOffersPresenterProvider.get();
  }

  public static void injectRelatedStoresLoaderFactory(
      StoreActivity instance,
      Provider<RelatedStoresLoaderFactory> relatedStoresLoaderFactoryProvider) {
    instance.relatedStoresLoaderFactory = relatedStoresLoaderFactoryProvider.get();
  }

  public static void injectStoresPresenterFactory(
      StoreActivity instance, Provider<StoresPresenterFactory> storesPresenterFactoryProvider) {
    instance.storesPresenterFactory = storesPresenterFactoryProvider.get();
  }

  public static void injectPresenterFactory(
      StoreActivity instance, Provider<StorePresenterFactory> presenterFactoryProvider) {
    instance.presenterFactory = presenterFactoryProvider.get();
  }

  public static void injectPageImpressionManager(
      StoreActivity instance,
      Provider<PageImpressionManager> pageImpressionManagerProvider) {
    instance.pageImpressionManager = pageImpressionManagerProvider.get();
  }

  /**
   * Sets only StoreActivity's mixpanel field; the base class's field of the same kind is set
   * through BaseActivity_MembersInjector.injectMixpanel.
   */
  public static void injectMixpanel(
      StoreActivity instance, Provider<Mixpanel> mixpanelProvider) {
    instance.mixpanel = mixpanelProvider.get();
  }

  public static void injectRelatedStoresAdapter(
      StoreActivity instance, Provider<StoreAdapter> relatedStoresAdapterProvider) {
    instance.relatedStoresAdapter = relatedStoresAdapterProvider.get();
  }

  /**
   * Sets only the subclass toaster field; the base activity's toaster is set separately through
   * BaseActivity_MembersInjector.injectToaster.
   */
  public static void injectToaster(
      StoreActivity instance, Provider<Toaster> toasterProvider) {
    instance.toaster = toasterProvider.get();
  }

  public static void injectTrackingService(
      StoreActivity instance, Provider<TrackingService> trackingServiceProvider) {
    instance.trackingService = trackingServiceProvider.get();
  }
}
