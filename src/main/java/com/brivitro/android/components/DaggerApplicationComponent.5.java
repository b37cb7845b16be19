package com.brivitro.android.components;
import android.support.v4.content.LocalBroadcastManager;
import com.mirinix.cimTracker.CimTrackerEventClient;
import com.evernote.android.job.JobManager;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.brivitro.android.App;
import com.brivitro.android.activity.BaseActivity;
import com.brivitro.android.activity.BaseActivity_MembersInjector;
import com.brivitro.android.activity.ImprintActivity;
import com.brivitro.android.activity.ImprintActivity_MembersInjector;
import com.brivitro.android.activity.NavigationMenuActivity;
import com.brivitro.android.activity.NavigationMenuActivity_MembersInjector;
import com.brivitro.android.activity.SimpleActivity_MembersInjector;
import com.brivitro.android.activity.startscreen.NearbyFragment;
import com.brivitro.android.activity.startscreen.NearbyFragment_MembersInjector;
import com.brivitro.android.cim_geo.CampaignEventHandler;
import com.brivitro.android.cim_notifications.FcmManager;
import com.brivitro.android.cim_notifications.OgOpenReceiver;
import com.brivitro.android.cim_notifications.OgOpenReceiver_MembersInjector;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.loyalty.LoyaltyBackend;
import com.brivitro.android.misc.AppSettings;
import com.brivitro.android.misc.BackupAgent;
import com.brivitro.android.misc.BackupAgent_MembersInjector;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.RemoteSettings;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.modules.ApplicationModule;
import com.brivitro.android.modules.ApplicationModule_AppModule_ApplicationContextFactory;
import com.brivitro.android.modules.InjectorsModule_ImprintActivity;
import com.brivitro.android.modules.InjectorsModule_NearbyFragment;
import com.brivitro.android.modules.InjectorsModule_OpenReceiver;
import com.brivitro.android.notifications.NotificationsManager;
import com.brivitro.android.preference.ExclusiveOffersNotificationsCheckBoxPreference;
import com.brivitro.android.preference.ExclusiveOffersNotificationsCheckBoxPreference_MembersInjector;
import com.brivitro.android.preference.RateAppPreference;
import com.brivitro.android.preference.RateAppPreference_MembersInjector;
import com.brivitro.android.preference.ShareAppPreference;
import com.brivitro.android.preference.ShareAppPreference_MembersInjector;
import com.brivitro.android.rest.CimService;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.rest.StoreService;
import com.brivitro.android.store.StoreHelper;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.PageImpressionManager;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.uri_matching.AppUriMatcher;
import com.brivitro.android.webview.AbstractWebViewActivity;
import com.brivitro.android.webview.AbstractWebViewActivity_MembersInjector;
import com.brivitro.android.widget.SearchSuggestionsAdapter;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every dependency is fetched through its Provider at the moment it is injected, so whether two
 * targets share one instance depends on the Provider, not on this class.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<LocationManager> locationManagerProvider;

  private Provider<Settings> settingsProvider;

  private Provider<OfferService> offerServiceProvider;

  private Provider<StoreService> storeServiceProvider;

  private Provider<PageImpressionManager> pageImpressionManagerProvider;

  private Provider<FavoritesManager> favoritesManagerProvider
  ;

  private Provider<Mixpanel> mixpanelProvider
  ;

  private Provider<AppSettings> appSettingsProvider;

  private Provider<Toaster> toasterProvider;

  private Provider<android.webkit.CookieManager> webkitCookieManagerProvider;

  private Provider<Toggles> togglesProvider;

  private Provider<RuntimeToggles> runtimeTogglesProvider;

  private Provider<OEWATracker> oEWATrackerProvider;

  private Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private Provider<AppUriMatcher> appUriMatcherProvider;

  private Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private Provider<TrackingManager> trackingManagerProvider;

  private Provider<Permissions> permissionsProvider;

  private final ApplicationModule.AppModule appModule;

  /**
   * Non-static inner class: it reads the outer component's Providers, appModule and helper methods
   * through DaggerApplicationComponent.this, so it cannot exist without an outer component.
   */
  private final class CimBackendComponentImpl implements CimBackendComponent {
    private Provider<NotificationsManager> notificationsManagerProvider;

    private Provider<LoyaltyBackend> loyaltyBackendProvider;

    private Provider<JobManager> jobManagerProvider;

    private Provider<FcmManager> fcmManagerProvider;

    private Provider<CimService> cimServiceProvider;

    private Provider<RemoteSettings> remoteSettingsProvider;

    private Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider;

    @Override
    public NotificationsManager getNotificationsManager() {
      return notificationsManagerProvider.get();
    }

    @Override
    public LoyaltyBackend getLoyaltyBackend() {
      return loyaltyBackendProvider.get();
    }

    @Override
    public CampaignEventHandler getCampaignEventHandler() {
      // A new CampaignEventHandler is built on every call and not cached, so callers holding two
      // results hold two handlers. The arguments are positional and must stay in the constructor's
      // parameter order.
      return new CampaignEventHandler(
          ApplicationModule_AppModule_ApplicationContextFactory
              .proxyApplicationContext(
                  DaggerApplicationComponent.this.appModule),
          settingsProvider.get(),
          cimTrackerEventClientProvider.get(),
          DaggerApplicationComponent.this.getSilentCallbackUriMatcherListenerFactory(),
          mixpanelProvider.get(),
          appUriMatcherProvider.get(),
          loyaltyBackendProvider.get());
    }

    @Override
    public JobManager getJobManager() {
      return jobManagerProvider.get();
    }

    @Override
    public FcmManager getFcmManager() {
      return fcmManagerProvider.get();
    }

    @Override
    public CimService getCimService() {
      return cimServiceProvider.get();
    }

    @Override
    public RemoteSettings getRemoteSettings() {
      return remoteSettingsProvider.get();
    }

    @Override
    public void inject(App app) {
      injectApp(app);
    }

    @Override
    public void inject(BaseActivity baseActivity) {
      injectBaseActivity(baseActivity);
    }

    @Override
    public void inject(NavigationMenuActivity navigationMenuActivity) {
      injectNavigationMenuActivity(navigationMenuActivity);
    }

    @Override
    public void inject(AbstractWebViewActivity abstractWebViewActivity) {
      injectAbstractWebViewActivity(abstractWebViewActivity);
    }

    @Override
    public void inject(BackupAgent backupAgent) {
      injectBackupAgent(backupAgent);
    }

    @Override
    public void inject(RateAppPreference rateAppPreference) {
      injectRateAppPreference(rateAppPreference);
    }

    @Override
    public void inject(ShareAppPreference shareAppPreference) {
      injectShareAppPreference(shareAppPreference);
    }

    @Override
    public void inject(ExclusiveOffersNotificationsCheckBoxPreference preference) {
      injectExclusiveOffersNotificationsCheckBoxPreference(preference);
    }

    @CanIgnoreReturnValue
    private App injectApp(App instance) {
      DaggerApplication_MembersInjector.injectActivityInjector(
          instance, getDispatchingAndroidInjectorOfActivity());
      DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(
          instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
      DaggerApplication_MembersInjector.injectFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      DaggerApplication_MembersInjector.injectServiceInjector(
          instance, getDispatchingAndroidInjectorOfService());
      DaggerApplication_MembersInjector.injectContentProviderInjector(
          instance, getDispatchingAndroidInjectorOfContentProvider());
      DaggerApplication_MembersInjector.injectSetInjected(instance);
      // The support-library fragment injector lives in a different class with the same simple name
      // as the imported DaggerApplication_MembersInjector, so it is written fully qualified. It
      // runs after the flag is set.
      dagger
          .android
          .support
          .DaggerApplication_MembersInjector
          .injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      return instance;
    }

    @CanIgnoreReturnValue
    private BaseActivity injectBaseActivity(BaseActivity instance) {
      BaseActivity_MembersInjector.injectPopupControl(instance, DaggerApplicationComponent.this.getPopupControl());
      BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
      BaseActivity_MembersInjector.injectCimTrackerEventClient(
          instance, cimTrackerEventClientProvider.get());
      BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
      BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
      BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
      BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private NavigationMenuActivity injectNavigationMenuActivity(NavigationMenuActivity instance) {
      BaseActivity_MembersInjector.injectPopupControl(instance, DaggerApplicationComponent.this.getPopupControl());
      BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
      BaseActivity_MembersInjector.injectCimTrackerEventClient(
          instance, cimTrackerEventClientProvider.get());
      BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
      BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
      BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
      BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
      NavigationMenuActivity_MembersInjector.injectLocationManager(
          instance, locationManagerProvider.get());
      NavigationMenuActivity_MembersInjector.injectLocalBroadcastManager(
          instance, localBroadcastManagerProvider.get());
      // notificationsManagerProvider belongs to this inner component, unlike the other Providers
      // used here, so this target can only be injected through a CimBackendComponentImpl.
      NavigationMenuActivity_MembersInjector.injectNotificationsManager(
          instance, notificationsManagerProvider.get());
      NavigationMenuActivity_MembersInjector.injectToggles(instance, togglesProvider.get());
      NavigationMenuActivity_MembersInjector.injectRuntimeToggles(
          instance, runtimeTogglesProvider.get());
      // Mixpanel is injected twice, once into the BaseActivity field and once into this class's
      // own field. Each call asks the Provider separately, so the two fields share an instance
      // only if the Provider returns the same one.
      NavigationMenuActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private AbstractWebViewActivity injectAbstractWebViewActivity(AbstractWebViewActivity instance) {
      BaseActivity_MembersInjector.injectPopupControl(instance, DaggerApplicationComponent.this.getPopupControl());
      BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
      BaseActivity_MembersInjector.injectCimTrackerEventClient(
          instance, cimTrackerEventClientProvider.get());
      BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
      BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
      BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
      BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
      SimpleActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
      SimpleActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
      // The Provider itself is handed over, not a value from get(), so the activity decides when
      // to create an adapter and may obtain more than one.
      SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(
          instance, searchSuggestionsAdapterProvider);
      AbstractWebViewActivity_MembersInjector.injectAppSettings(
          instance, appSettingsProvider.get());
      // Toaster is set twice, into BaseActivity's field and into this class's own field, each from
      // a separate get().
      AbstractWebViewActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
      AbstractWebViewActivity_MembersInjector.injectCookieManager(
          instance, webkitCookieManagerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private BackupAgent injectBackupAgent(BackupAgent instance) {
      BackupAgent_MembersInjector.injectSettings(instance, settingsProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private RateAppPreference injectRateAppPreference(RateAppPreference instance) {
      RateAppPreference_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ShareAppPreference injectShareAppPreference(ShareAppPreference instance) {
      ShareAppPreference_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ExclusiveOffersNotificationsCheckBoxPreference
        injectExclusiveOffersNotificationsCheckBoxPreference(
            ExclusiveOffersNotificationsCheckBoxPreference instance) {
      ExclusiveOffersNotificationsCheckBoxPreference_MembersInjector.injectService(
          instance, cimServiceProvider.get());
      ExclusiveOffersNotificationsCheckBoxPreference_MembersInjector.injectToaster(
          instance, toasterProvider.get());
      // The user UUID field receives the String from getNamedString(). Nothing here checks it for
      // null or empty.
      ExclusiveOffersNotificationsCheckBoxPreference_MembersInjector.injectUserUuid(
          instance, DaggerApplicationComponent.this.getNamedString());
      ExclusiveOffersNotificationsCheckBoxPreference_MembersInjector.injectMixpanel(
          instance, mixpanelProvider.get());
      return instance;
    }

    /**
     * Collects the one OgOpenReceiver the subcomponent is built for. seedInstance rejects null at
     * once through checkNotNull.
     */
    private final class OgOpenReceiverSubcomponentBuilder
        extends InjectorsModule_OpenReceiver.OgOpenReceiverSubcomponent.Builder {
      private OgOpenReceiver seedInstance;

      @Override
      public void seedInstance(OgOpenReceiver instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_OpenReceiver.OgOpenReceiverSubcomponent build() {
        // build() fails with an exception if seedInstance was never called, so a subcomponent is
        // never built without its seed.
        Preconditions.checkBuilderRequirement(seedInstance, OgOpenReceiver.class);
        return new OgOpenReceiverSubcomponentImpl(seedInstance);
      }
    }

    private final class OgOpenReceiverSubcomponentImpl
        implements InjectorsModule_OpenReceiver.OgOpenReceiverSubcomponent {
      /**
       * The seed is accepted but not stored. Injection works only on the receiver passed to
       * inject(), and that receiver need not be the seed.
       */
      private OgOpenReceiverSubcomponentImpl(OgOpenReceiver receiver) {
      }

      @Override
      public void inject(OgOpenReceiver receiver) {
        injectOgOpenReceiver(receiver);
      }

      @CanIgnoreReturnValue
      private OgOpenReceiver injectOgOpenReceiver(OgOpenReceiver instance) {
        OgOpenReceiver_MembersInjector.injectCimTrackerEventClient(
            instance, cimTrackerEventClientProvider.get());
        OgOpenReceiver_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        return instance;
      }
    }

    /**
     * Same contract as the OgOpenReceiver builder: the seed must be non-null and must be set
     * before build().
     */
    private final class ImprintActivitySubcomponentBuilder
        extends InjectorsModule_ImprintActivity.ImprintActivitySubcomponent.Builder {
      private ImprintActivity seedInstance;

      @Override
      public void seedInstance(ImprintActivity instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_ImprintActivity.ImprintActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, ImprintActivity.class);
        return new ImprintActivitySubcomponentImpl(seedInstance);
      }
    }

    private final class ImprintActivitySubcomponentImpl
        implements InjectorsModule_ImprintActivity.ImprintActivitySubcomponent {
      /**
       * The seed is discarded here as well.
       */
      private ImprintActivitySubcomponentImpl(ImprintActivity activity) {
      }

      @Override
      public void inject(ImprintActivity activity) {
        injectImprintActivity(activity);
      }

      @CanIgnoreReturnValue
      private ImprintActivity injectImprintActivity(ImprintActivity instance) {
        BaseActivity_MembersInjector.injectPopupControl(instance, DaggerApplicationComponent.this.getPopupControl());
        BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(
            instance, cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        SimpleActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        SimpleActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(
            instance, searchSuggestionsAdapterProvider);
        ImprintActivity_MembersInjector.injectOewaTracker(instance, oEWATrackerProvider.get());
        return instance;
      }
    }

    /**
     * Same contract as the other builders: the seed must be non-null and must be set before
     * build().
     */
    private final class NearbyFragmentSubcomponentBuilder
        extends InjectorsModule_NearbyFragment.NearbyFragmentSubcomponent.Builder {
      private NearbyFragment seedInstance;

      @Override
      public void seedInstance(NearbyFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_NearbyFragment.NearbyFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, NearbyFragment.class);
        return new NearbyFragmentSubcomponentImpl(seedInstance);
      }
    }

    private final class NearbyFragmentSubcomponentImpl
        implements InjectorsModule_NearbyFragment.NearbyFragmentSubcomponent {
      /**
       * The fragment seed is discarded, and no state is kept between inject() calls.
       */
      private NearbyFragmentSubcomponentImpl(NearbyFragment fragment) {
      }

      /**
       * A new StoreHelper is built on each call, from Providers that are also injected directly
       * into the fragment. The fragment's StoreHelper and its own fields therefore hold the same
       * FavoritesManager, LocationManager and Mixpanel only if those Providers return shared
       * instances.
       */
      private StoreHelper getStoreHelper() {
        return new StoreHelper(
            favoritesManagerProvider.get(),
            locationManagerProvider.get(),
            mixpanelProvider.get(),
            cimTrackerEventClientProvider.get(),
            toasterProvider.get());
      }

      @Override
      public void inject(NearbyFragment fragment) {
        injectNearbyFragment(fragment);
      }

      @CanIgnoreReturnValue
      private NearbyFragment injectNearbyFragment(NearbyFragment instance) {
        NearbyFragment_MembersInjector.injectStoreService(
            instance, storeServiceProvider.get());
        NearbyFragment_MembersInjector.injectOfferService(
            instance, offerServiceProvider.get());
        NearbyFragment_MembersInjector.injectLocationManager(
            instance, locationManagerProvider.get());
        NearbyFragment_MembersInjector.injectPageImpressionManager(
            instance, pageImpressionManagerProvider.get());
        NearbyFragment_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        NearbyFragment_MembersInjector.injectFavoritesManager(
            instance, favoritesManagerProvider.get());
        NearbyFragment_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        NearbyFragment_MembersInjector.injectTrackingManager(
            instance, trackingManagerProvider.get());
        // getStoreHelper() is called once per injection, so every injected NearbyFragment receives
        // its own StoreHelper.
        NearbyFragment_MembersInjector.injectStoreHelper(instance, getStoreHelper());
        NearbyFragment_MembersInjector.injectOewaTracker(instance, oEWATrackerProvider.get());
        return instance;
      }
    }
  }
}
