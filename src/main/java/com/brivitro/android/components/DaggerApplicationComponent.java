package com.brivitro.android.components;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.LocalBroadcastManager;

import com.appsflyer.AppsFlyerLib;
import com.mirinix.cimTracker.CimTrackerEventClient;
import com.mirinix.cimTracker.CimTrackerEventClient_Factory;
import com.mirinix.cimTracker.TrackerSettingsProviderInterface;
import com.brivitro.android.App;
import com.brivitro.android.cim_geo.GeoSettingsProvider;
import com.brivitro.android.cim_geo.GeoTracking;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.RuntimeToggles_Factory;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.feature.Toggles_Factory;
import com.brivitro.android.http.ApiCredentials;
import com.brivitro.android.http.ApiCredentials_Factory;
import com.brivitro.android.http.ApiInterceptor;
import com.brivitro.android.http.ApiInterceptor_Factory;
import com.brivitro.android.http.HideCompaniesInterceptor;
import com.brivitro.android.http.HideCompaniesInterceptor_Factory;
import com.brivitro.android.location.LocationHistory;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.AppSettings;
import com.brivitro.android.misc.AppSettings_Factory;
import com.brivitro.android.misc.DeviceMetadata;
import com.brivitro.android.misc.DeviceMetadata_Factory;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Permissions_Factory;
import com.brivitro.android.misc.SessionTimer_Factory;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.ShoppingListHelper;
import com.brivitro.android.misc.ShoppingListHelper_Factory;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.misc.Toaster_Factory;
import com.brivitro.android.modules.ApplicationModule;
import com.brivitro.android.modules.ApplicationModule_ActivityLifecycleCallbacksFactory;
import com.brivitro.android.modules.ApplicationModule_AppModule_AppFactory;
import com.brivitro.android.modules.ApplicationModule_AppModule_ApplicationContextFactory;
import com.brivitro.android.modules.ApplicationModule_ApplicationResourcesFactory;
import com.brivitro.android.modules.ApplicationModule_AppsFlyerFactory;
import com.brivitro.android.modules.ApplicationModule_CityServiceFactory;
import com.brivitro.android.modules.ApplicationModule_CompanyServiceFactory;
import com.brivitro.android.modules.ApplicationModule_ContentResolverFactory;
import com.brivitro.android.modules.ApplicationModule_CookieManagerFactory;
import com.brivitro.android.modules.ApplicationModule_FavoritesManagerFactory;
import com.brivitro.android.modules.ApplicationModule_IndustryServiceFactory;
import com.brivitro.android.modules.ApplicationModule_JsonMarktjagdIoRetrofitFactory;
import com.brivitro.android.modules.ApplicationModule_LocalBroadcastManagerFactory;
import com.brivitro.android.modules.ApplicationModule_LocationHistoryFactory;
import com.brivitro.android.modules.ApplicationModule_LocationManagerFactory;
import com.brivitro.android.modules.ApplicationModule_MarktjagdIoBaseUriFactory;
import com.brivitro.android.modules.ApplicationModule_MarktjagdIoOkHttpClientFactory;
import com.brivitro.android.modules.ApplicationModule_MarktjagdIoRetrofitFactory;
import com.brivitro.android.modules.ApplicationModule_MixpanelApiTokenFactory;
import com.brivitro.android.modules.ApplicationModule_OfferServiceFactory;
import com.brivitro.android.modules.ApplicationModule_OkHttpClientFactory;
import com.brivitro.android.modules.ApplicationModule_PortalApiBaseUriFactory;
import com.brivitro.android.modules.ApplicationModule_PortalApiRetrofitFactory;
import com.brivitro.android.modules.ApplicationModule_SettingsFactory;
import com.brivitro.android.modules.ApplicationModule_StoreServiceFactory;
import com.brivitro.android.modules.ApplicationModule_SuggestionsServiceFactory;
import com.brivitro.android.modules.ApplicationModule_TrackerSettingsProviderFactory;
import com.brivitro.android.modules.ApplicationModule_TrackingManagerFactory;
import com.brivitro.android.modules.ApplicationModule_TrackingServiceFactory;
import com.brivitro.android.modules.ApplicationModule_UrlServiceFactory;
import com.brivitro.android.modules.ApplicationModule_UserServiceFactory;
import com.brivitro.android.modules.ApplicationModule_UserUUIDFactory;
import com.brivitro.android.modules.ApplicationModule_VisitorIdFactory;
import com.brivitro.android.modules.ApplicationModule_WebkitCookieManagerFactory;
import com.brivitro.android.modules.InjectorsModule_AboutFragment;
import com.brivitro.android.modules.InjectorsModule_BrochureActivity;
import com.brivitro.android.modules.InjectorsModule_BrochureFragment;
import com.brivitro.android.modules.InjectorsModule_BrochureHistoryFragment;
import com.brivitro.android.modules.InjectorsModule_BrochureLoadErrorActivity;
import com.brivitro.android.modules.InjectorsModule_BrochurePager;
import com.brivitro.android.modules.InjectorsModule_BrochureStoremap;
import com.brivitro.android.modules.InjectorsModule_BrochurestreamFragment;
import com.brivitro.android.modules.InjectorsModule_NextBrochureActivity;
import com.brivitro.android.popup.PopupControl;
import com.brivitro.android.rest.CityService;
import com.brivitro.android.rest.CompanyService;
import com.brivitro.android.rest.IndustryService;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.rest.StoreService;
import com.brivitro.android.rest.SuggestionsService;
import com.brivitro.android.rest.TrackingService;
import com.brivitro.android.rest.UrlService;
import com.brivitro.android.rest.UserService;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.storage.DatabaseHelper_Factory;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.Mixpanel_Factory;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.OEWATracker_Factory;
import com.brivitro.android.tracking.PageImpressionManager;
import com.brivitro.android.tracking.PageImpressionManager_Factory;
import com.brivitro.android.tracking.SessionManager;
import com.brivitro.android.tracking.SessionManager_Factory;
import com.brivitro.android.tracking.TrackerSettingsProvider;
import com.brivitro.android.tracking.TrackerSettingsProvider_Factory;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.uri_matching.AppUriMatcher;
import com.brivitro.android.uri_matching.AppUriMatcher_Factory;
import com.brivitro.android.user_registration.UserRegister;
import com.brivitro.android.user_registration.UserRegister_Factory;
import dagger.internal.DoubleCheck;

import java.net.CookieManager;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds one instance of each DoubleCheck-wrapped dependency for as long as this component lives. A
 * second component built from the builder gets its own separate set, including its own Settings,
 * clients and trackers.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Context> applicationContextProvider;

  private Provider<Settings> settingsProvider;

  private Provider<CookieManager> cookieManagerProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Permissions> permissionsProvider;

  private Provider<LocationManager> locationManagerProvider;

  private Provider<LocationHistory> locationHistoryProvider;

  private Provider<SessionManager> sessionManagerProvider;

  private Provider<AppSettings> appSettingsProvider;

  private Provider<TrackerSettingsProvider> trackerSettingsProvider;

  private Provider<TrackerSettingsProviderInterface> trackerSettingsProvider2;

  private Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private Provider<String> portalApiBaseUriProvider;

  private Provider<Retrofit> portalApiRetrofitProvider;

  private Provider<String> mixpanelApiTokenProvider;

  private Provider<Mixpanel> mixpanelProvider;

  private Provider<DatabaseHelper> databaseHelperProvider;

  private Provider<Resources> applicationResourcesProvider;

  private Provider<ApiCredentials> apiCredentialsProvider;

  private Provider<Toggles> togglesProvider;

  private Provider<RuntimeToggles> runtimeTogglesProvider;

  private Provider<ApiInterceptor> apiInterceptorProvider;

  private Provider<HideCompaniesInterceptor> hideCompaniesInterceptorProvider;

  private Provider<OkHttpClient> marktjagdIoOkHttpClientProvider;

  private Provider<String> marktjagdIoBaseUriProvider;

  private Provider<Retrofit> marktjagdIoRetrofitProvider;

  private Provider<UserService> userServiceProvider;

  private Provider<UserRegister> userRegisterProvider;

  private Provider<FavoritesManager> favoritesManagerProvider;

  private Provider<DeviceMetadata> deviceMetadataProvider;

  private Provider<PageImpressionManager> pageImpressionManagerProvider;

  private Provider<String> userUUIDProvider;

  private Provider<App> appProvider;

  private Provider<AppsFlyerLib> appsFlyerProvider;

  private Provider<android.webkit.CookieManager> webkitCookieManagerProvider;

  private Provider<Toaster> toasterProvider;

  private Provider<String> visitorIdProvider;

  private Provider<Retrofit> jsonMarktjagdIoRetrofitProvider;

  private Provider<TrackingService> trackingServiceProvider;

  private Provider<TrackingManager> trackingManagerProvider;

  private Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private Provider<SuggestionsService> suggestionsServiceProvider;

  private Provider<OfferService> offerServiceProvider;

  private Provider<AppUriMatcher> appUriMatcherProvider;

  private Provider<UrlService> urlServiceProvider;

  private Provider<ContentResolver> contentResolverProvider;

  private Provider<CompanyService> companyServiceProvider;

  private Provider<ShoppingListHelper> shoppingListHelperProvider;

  private Provider<OEWATracker> oEWATrackerProvider;

  private Provider<IndustryService> industryServiceProvider;

  private Provider<StoreService> storeServiceProvider;

  private Provider<CityService> cityServiceProvider;

  /**
   * Kept in a field because getPopupControl and getDeviceMetadata call the module directly instead
   * of going through a provider.
   */
  private final ApplicationModule.AppModule appModule;

  /**
   * Private, so instances come only from builder(). All providers are set up here before the
   * component is returned, so no getter can run against an unassigned field.
   */
  private DaggerApplicationComponent(ApplicationModule.AppModule appModuleParam) {
    this.appModule = appModuleParam;
    initialize(appModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private String getNamedString() {
    return ApplicationModule_UserUUIDFactory.proxyUserUUID(settingsProvider.get());
  }

  private DeviceMetadata getDeviceMetadata() {
    return new DeviceMetadata(
        ApplicationModule_AppModule_ApplicationContextFactory.proxyApplicationContext(appModule),
        settingsProvider.get(),
        permissionsProvider.get());
  }

  /**
   * Order matters here: each create call receives the current value of the provider fields it is
   * given, so every field must be assigned before any line that passes it. Moving a line above one
   * of its inputs would hand that factory a null provider, and the failure would only show on the
   * first get().
   */
  private void initialize(final ApplicationModule.AppModule appModuleParam) {
    this.applicationContextProvider = ApplicationModule_AppModule_ApplicationContextFactory.create(appModuleParam);
    // DoubleCheck.provider caches the first value it produces and returns that same instance on
    // every later get(), so this component holds exactly one Settings. Every consumer below sees
    // the same object, and a change made through one is seen by all.
    this.settingsProvider = DoubleCheck.provider(ApplicationModule_SettingsFactory.create(applicationContextProvider));
    this.cookieManagerProvider = DoubleCheck.provider(ApplicationModule_CookieManagerFactory.create());
    // The base client and AppSettings and TrackerSettingsProvider all receive the one scoped
    // CookieManager, so cookies stored by responses on this client are visible to those two.
    this.okHttpClientProvider = DoubleCheck.provider(ApplicationModule_OkHttpClientFactory.create(applicationContextProvider, cookieManagerProvider));
    this.permissionsProvider = DoubleCheck.provider(Permissions_Factory.create(applicationContextProvider));
    this.locationManagerProvider = DoubleCheck.provider(ApplicationModule_LocationManagerFactory.create(applicationContextProvider, permissionsProvider));
    // Not wrapped in DoubleCheck, so each get() asks the factory again for a LocationHistory. The
    // LocationManager underneath stays the single scoped instance.
    this.locationHistoryProvider = ApplicationModule_LocationHistoryFactory.create(locationManagerProvider);
    this.sessionManagerProvider = DoubleCheck.provider(SessionManager_Factory.create(settingsProvider));
    this.appSettingsProvider = DoubleCheck.provider(AppSettings_Factory.create(settingsProvider, cookieManagerProvider, locationHistoryProvider, sessionManagerProvider));
    this.trackerSettingsProvider = DoubleCheck.provider(TrackerSettingsProvider_Factory.create(appSettingsProvider, settingsProvider, cookieManagerProvider));
    // Exposes the scoped TrackerSettingsProvider under its interface type for
    // CimTrackerEventClient. This provider itself is not cached, but the object it wraps is.
    this.trackerSettingsProvider2 = ApplicationModule_TrackerSettingsProviderFactory.create(trackerSettingsProvider);
    this.cimTrackerEventClientProvider = DoubleCheck.provider(CimTrackerEventClient_Factory.create(applicationContextProvider, trackerSettingsProvider2, sessionManagerProvider, okHttpClientProvider));
    this.portalApiBaseUriProvider = DoubleCheck.provider(ApplicationModule_PortalApiBaseUriFactory.create(applicationContextProvider));
    // The portal API is reached through the base client, not the marktjagd io one, so its requests
    // skip ApiInterceptor and HideCompaniesInterceptor.
    this.portalApiRetrofitProvider = DoubleCheck.provider(ApplicationModule_PortalApiRetrofitFactory.create(okHttpClientProvider, portalApiBaseUriProvider));
    // Unscoped. The token is looked up through the application context on every get().
    this.mixpanelApiTokenProvider = ApplicationModule_MixpanelApiTokenFactory.create(applicationContextProvider);
    this.mixpanelProvider = DoubleCheck.provider(Mixpanel_Factory.create(applicationContextProvider, mixpanelApiTokenProvider, settingsProvider, locationManagerProvider, permissionsProvider, sessionManagerProvider));
    this.databaseHelperProvider = DoubleCheck.provider(DatabaseHelper_Factory.create(applicationContextProvider));
    // Unscoped. Only the scoped ApiCredentials and Toggles read it here, so in this component they
    // each hold whatever Resources they were created with.
    this.applicationResourcesProvider = ApplicationModule_ApplicationResourcesFactory.create(applicationContextProvider);
    this.apiCredentialsProvider = DoubleCheck.provider(ApiCredentials_Factory.create(applicationResourcesProvider));
    this.togglesProvider = DoubleCheck.provider(Toggles_Factory.create(applicationResourcesProvider, settingsProvider));
    this.runtimeTogglesProvider = DoubleCheck.provider(RuntimeToggles_Factory.create(settingsProvider, togglesProvider));
    this.apiInterceptorProvider = DoubleCheck.provider(ApiInterceptor_Factory.create(apiCredentialsProvider, settingsProvider, runtimeTogglesProvider));
    // Unscoped. The only reader here is the scoped marktjagd io client provider.
    this.hideCompaniesInterceptorProvider = HideCompaniesInterceptor_Factory.create(runtimeTogglesProvider);
    // This client is built from the base client plus ApiInterceptor and HideCompaniesInterceptor.
    // Only Retrofit instances that use this client get those interceptors. The portal API and the
    // base client do not.
    this.marktjagdIoOkHttpClientProvider = DoubleCheck.provider(ApplicationModule_MarktjagdIoOkHttpClientFactory.create(okHttpClientProvider, apiInterceptorProvider, hideCompaniesInterceptorProvider));
    this.marktjagdIoBaseUriProvider = DoubleCheck.provider(ApplicationModule_MarktjagdIoBaseUriFactory.create(applicationContextProvider));
    this.marktjagdIoRetrofitProvider = DoubleCheck.provider(ApplicationModule_MarktjagdIoRetrofitFactory.create(marktjagdIoOkHttpClientProvider, marktjagdIoBaseUriProvider));
    this.userServiceProvider = DoubleCheck.provider(ApplicationModule_UserServiceFactory.create(marktjagdIoRetrofitProvider));
    this.userRegisterProvider = DoubleCheck.provider(UserRegister_Factory.create(applicationContextProvider, settingsProvider, userServiceProvider));
    this.favoritesManagerProvider = DoubleCheck.provider(ApplicationModule_FavoritesManagerFactory.create(databaseHelperProvider, userServiceProvider, userRegisterProvider));
    // Unscoped, so PageImpressionManager receives a provider that can build a new DeviceMetadata
    // on each get().
    this.deviceMetadataProvider = DeviceMetadata_Factory.create(applicationContextProvider, settingsProvider, permissionsProvider);
    this.pageImpressionManagerProvider = DoubleCheck.provider(PageImpressionManager_Factory.create(cimTrackerEventClientProvider, deviceMetadataProvider));
    // Unscoped. The UUID string is not cached here, and each get() goes back to the module with
    // the shared Settings.
    this.userUUIDProvider = ApplicationModule_UserUUIDFactory.create(settingsProvider);
    this.appProvider = ApplicationModule_AppModule_AppFactory.create(appModuleParam);
    this.appsFlyerProvider = DoubleCheck.provider(ApplicationModule_AppsFlyerFactory.create(userUUIDProvider, appProvider, applicationContextProvider));
    this.toasterProvider = DoubleCheck.provider(Toaster_Factory.create(applicationContextProvider));
    // Like the user UUID, the visitor id is not cached. Each get() derives it again from Settings.
    this.visitorIdProvider = ApplicationModule_VisitorIdFactory.create(settingsProvider);
    // This is a second Retrofit on the same marktjagd io client and base URI. Tracking and
    // suggestions use it, while user, offer, company, industry, store and city services use
    // marktjagdIoRetrofitProvider. Keep a new service on the same one as its peers.
    this.jsonMarktjagdIoRetrofitProvider = DoubleCheck.provider(ApplicationModule_JsonMarktjagdIoRetrofitFactory.create(marktjagdIoOkHttpClientProvider, marktjagdIoBaseUriProvider));
    this.trackingServiceProvider = DoubleCheck.provider(ApplicationModule_TrackingServiceFactory.create(jsonMarktjagdIoRetrofitProvider));
    // SessionTimer is passed as a fresh, uncached factory. It is not shared with any other
    // consumer in this component.
    this.trackingManagerProvider = DoubleCheck.provider(ApplicationModule_TrackingManagerFactory.create(applicationContextProvider, visitorIdProvider, marktjagdIoBaseUriProvider, appsFlyerProvider, locationManagerProvider, okHttpClientProvider, marktjagdIoOkHttpClientProvider, trackingServiceProvider, settingsProvider, togglesProvider, SessionTimer_Factory.create()));
    this.localBroadcastManagerProvider = DoubleCheck.provider(ApplicationModule_LocalBroadcastManagerFactory.create(applicationContextProvider));
    this.suggestionsServiceProvider = DoubleCheck.provider(ApplicationModule_SuggestionsServiceFactory.create(jsonMarktjagdIoRetrofitProvider));
    this.webkitCookieManagerProvider = DoubleCheck.provider(ApplicationModule_WebkitCookieManagerFactory.create());
    this.offerServiceProvider = DoubleCheck.provider(ApplicationModule_OfferServiceFactory.create(marktjagdIoRetrofitProvider));
    this.appUriMatcherProvider = DoubleCheck.provider(AppUriMatcher_Factory.create(applicationContextProvider));
    this.urlServiceProvider = DoubleCheck.provider(ApplicationModule_UrlServiceFactory.create(portalApiRetrofitProvider));
    this.contentResolverProvider = DoubleCheck.provider(ApplicationModule_ContentResolverFactory.create(applicationContextProvider));
    this.companyServiceProvider = DoubleCheck.provider(ApplicationModule_CompanyServiceFactory.create(marktjagdIoRetrofitProvider));
    this.shoppingListHelperProvider = DoubleCheck.provider(ShoppingListHelper_Factory.create(contentResolverProvider, companyServiceProvider));
    this.oEWATrackerProvider = DoubleCheck.provider(OEWATracker_Factory.create(togglesProvider));
    this.industryServiceProvider = DoubleCheck.provider(ApplicationModule_IndustryServiceFactory.create(marktjagdIoRetrofitProvider));
    this.storeServiceProvider = DoubleCheck.provider(ApplicationModule_StoreServiceFactory.create(marktjagdIoRetrofitProvider));
    this.cityServiceProvider = DoubleCheck.provider(ApplicationModule_CityServiceFactory.create(marktjagdIoRetrofitProvider));
  }

  @Override
  public Settings getSettings() {
    // Returns the single scoped Settings. Repeated calls give the same object.
    return settingsProvider.get();
  }

  @Override
  public CookieManager getCookieManager() {
    return cookieManagerProvider.get();
  }

  @Override
  public OkHttpClient getOkHttpClient() {
    return okHttpClientProvider.get();
  }

  @Override
  public AppSettings getAppSettings() {
    return appSettingsProvider.get();
  }

  @Override
  public CimTrackerEventClient getCimTrackerEventClient() {
    // Scoped. The same client is used by PageImpressionManager, GeoTracking and the lifecycle
    // callbacks.
    return cimTrackerEventClientProvider.get();
  }

  @Override
  public Retrofit getPortalApiRetrofit() {
    return portalApiRetrofitProvider.get();
  }

  @Override
  public Mixpanel getMixpanel() {
    return mixpanelProvider.get();
  }

  @Override
  public FavoritesManager getFavoritesManager() {
    // Scoped. FavoritesManager is created once with the shared DatabaseHelper, UserService and
    // UserRegister.
    return favoritesManagerProvider.get();
  }

  @Override
  public Application.ActivityLifecycleCallbacks getActivityLifecycleCallbacks() {
    // Not cached. Each call goes to the module method again, but the four parts passed in are the
    // shared scoped instances. Registering the result twice would pass events through two callback
    // objects backed by the same trackers.
    return ApplicationModule_ActivityLifecycleCallbacksFactory.proxyActivityLifecycleCallbacks(
        pageImpressionManagerProvider.get(),
        cimTrackerEventClientProvider.get(),
        mixpanelProvider.get(),
        sessionManagerProvider.get());
  }

  @Override
  public AppsFlyerLib getAppsFlyer() {
    return appsFlyerProvider.get();
  }

  @Override
  public PopupControl getPopupControl() {
    // A new PopupControl on every call. The context is taken straight from appModule rather than
    // through applicationContextProvider, and both come from the same module.
    return new PopupControl(
        ApplicationModule_AppModule_ApplicationContextFactory.proxyApplicationContext(appModule),
        settingsProvider.get(),
        mixpanelProvider.get(),
        runtimeTogglesProvider.get());
  }

  @Override
  public Toaster getToaster() {
    return toasterProvider.get();
  }

  @Override
  public GeoSettingsProvider getGeoSettingsProvider() {
    // A new GeoSettingsProvider on every call. Settings and AppSettings are the shared scoped
    // instances.
    return new GeoSettingsProvider(settingsProvider.get(), appSettingsProvider.get());
  }

  @Override
  public GeoTracking getGeoTracking() {
    // A new GeoTracking on every call, always wrapping the single scoped CimTrackerEventClient.
    return new GeoTracking(cimTrackerEventClientProvider.get());
  }

  @Override
  public LocationManager getLocationManager() {
    return locationManagerProvider.get();
  }

  @Override
  public ApiInterceptor getApiInterceptor() {
    return apiInterceptorProvider.get();
  }

  @Override
  public TrackingManager getTrackingManager() {
    // Scoped, so the TrackingManager and the eleven inputs passed to it in initialize are bound
    // once, on the first call.
    return trackingManagerProvider.get();
  }

  @Override
  public RuntimeToggles getRuntimeToggles() {
    // Scoped. RuntimeToggles is built once from the shared Settings and Toggles, and
    // ApiInterceptor, HideCompaniesInterceptor and PopupControl all read this one instance.
    return runtimeTogglesProvider.get();
  }

  @Override
  public Toggles getToggles() {
    return togglesProvider.get();
  }

  @Override
  public CimBackendComponent createCimBackendComponent() {
    // Each call returns a separate CimBackendComponentImpl. Nothing is shared between two of them
    // except what they reach through this outer component.
    return new CimBackendComponentImpl();
  }

  /**
   * Non-static inner class, so it can read the outer component's providers. An instance is tied to
   * the component that created it.
   */
  private final class CimBackendComponentImpl implements CimBackendComponent {
    private Provider<InjectorsModule_BrochureFragment.BrochureFragmentSubcomponent.Builder> brochureFragmentSubcomponentBuilderProvider;

    private Provider<InjectorsModule_BrochureActivity.BrochureActivitySubcomponent.Builder> brochureActivitySubcomponentBuilderProvider;

    private Provider<InjectorsModule_NextBrochureActivity.BrochureActivitySubcomponent.Builder> brochureActivitySubcomponentBuilderProvider2;

    private Provider<InjectorsModule_BrochurestreamFragment.BrochurestreamFragmentSubcomponent.Builder> brochurestreamFragmentSubcomponentBuilderProvider;

    private Provider<InjectorsModule_BrochurePager.BrochurePagerSubcomponent.Builder> brochurePagerSubcomponentBuilderProvider;

    private Provider<InjectorsModule_BrochureStoremap.BrochureStoremapSubcomponent.Builder> brochureStoremapSubcomponentBuilderProvider;

    private Provider<InjectorsModule_BrochureHistoryFragment.BrochureHistoryFragmentSubcomponent.Builder> brochureHistoryFragmentSubcomponentBuilderProvider;

    private Provider<InjectorsModule_AboutFragment.AboutFragmentSubcomponent.Builder> aboutFragmentSubcomponentBuilderProvider;

    private Provider<InjectorsModule_BrochureLoadErrorActivity.BrochureLoadErrorActivitySubcomponent.Builder> brochureLoadErrorActivitySubcomponentBuilderProvider;
  }
}
