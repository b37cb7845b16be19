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
import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import com.brivitro.android.activity.AboutActivity;
import com.brivitro.android.activity.AboutActivity_AboutFragment_MembersInjector;
import com.brivitro.android.activity.BaseActivity;
import com.brivitro.android.activity.BaseActivity_MembersInjector;
import com.brivitro.android.activity.BrochureLoadErrorActivity;
import com.brivitro.android.activity.BrochureLoadErrorActivity_MembersInjector;
import com.brivitro.android.activity.DebugActivity;
import com.brivitro.android.activity.DebugActivity_SettingsFragment_MembersInjector;
import com.brivitro.android.activity.DetailActivity;
import com.brivitro.android.activity.DetailActivity_MembersInjector;
import com.brivitro.android.activity.FavoriteStoreListActivity;
import com.brivitro.android.activity.FavoriteStoreListActivity_MembersInjector;
import com.brivitro.android.activity.ImprintActivity;
import com.brivitro.android.activity.ImprintActivity_MembersInjector;
import com.brivitro.android.activity.LaunchSystemLocationSettingsActivity;
import com.brivitro.android.activity.LaunchSystemLocationSettingsActivity_MembersInjector;
import com.brivitro.android.activity.LocationActivity;
import com.brivitro.android.activity.LocationActivity_MembersInjector;
import com.brivitro.android.activity.MainActivity;
import com.brivitro.android.activity.MainActivity_MembersInjector;
import com.brivitro.android.activity.MoreOffersActivity;
import com.brivitro.android.activity.MoreOffersActivity_MembersInjector;
import com.brivitro.android.activity.NavigationMenuActivity;
import com.brivitro.android.activity.NavigationMenuActivity_MembersInjector;
import com.brivitro.android.activity.OfferListActivity;
import com.brivitro.android.activity.OfferListActivity_MembersInjector;
import com.brivitro.android.activity.OfferListActivity_OfferListFragment_MembersInjector;
import com.brivitro.android.activity.OfferListActivity_OfferListTab_MembersInjector;
import com.brivitro.android.activity.ScanActivity;
import com.brivitro.android.activity.ScanActivity_MembersInjector;
import com.brivitro.android.scan.ResultHandlerFactory_Factory;
import com.brivitro.android.scan.URIResultHandlerFactory_Factory;
import com.brivitro.android.activity.SearchActivity;
import com.brivitro.android.activity.SearchActivity_MembersInjector;
import com.brivitro.android.activity.SettingsActivity;
import com.brivitro.android.activity.SettingsActivity_SettingsFragment_MembersInjector;
import com.brivitro.android.activity.ShoppingListActivity;
import com.brivitro.android.activity.ShoppingListActivity_MembersInjector;
import com.brivitro.android.activity.SimpleActivity_MembersInjector;
import com.brivitro.android.activity.StoreListActivity;
import com.brivitro.android.activity.StoreListActivity_MembersInjector;
import com.brivitro.android.activity.StoreListActivity_StoreListFragment_MembersInjector;
import com.brivitro.android.activity.StoreListActivity_StoreListTab_MembersInjector;
import com.brivitro.android.activity.VideoWebViewActivity;
import com.brivitro.android.activity.VideoWebViewActivity_MembersInjector;
import com.brivitro.android.activity.onboarding.ManualLocationViewPresenter;
import com.brivitro.android.activity.onboarding.OnboardingActivity;
import com.brivitro.android.activity.onboarding.OnboardingActivity_MembersInjector;
import com.brivitro.android.activity.onboarding.OnboardingCompaniesPresenter;
import com.brivitro.android.activity.onboarding.OnboardingPresenter;
import com.brivitro.android.activity.startscreen.AdPresenterFactory;
import com.brivitro.android.activity.startscreen.BrochureHistoryFragment;
import com.brivitro.android.activity.startscreen.BrochureHistoryFragment_MembersInjector;
import com.brivitro.android.activity.startscreen.BrochurestreamFragment;
import com.brivitro.android.activity.startscreen.BrochurestreamFragment_MembersInjector;
import com.brivitro.android.activity.startscreen.BrochurestreamTabFragment;
import com.brivitro.android.activity.startscreen.BrochurestreamTabFragment_MembersInjector;
import com.brivitro.android.activity.startscreen.FavoriteStoresLoaderFactory;
import com.brivitro.android.activity.startscreen.NearbyFragment;
import com.brivitro.android.activity.startscreen.NearbyFragment_MembersInjector;
import com.brivitro.android.activity.startscreen.StartscreenActivity;
import com.brivitro.android.activity.startscreen.StartscreenActivity_MembersInjector;
import com.brivitro.android.activity.startscreen.StartscreenPresenter;
import com.brivitro.android.activity.startscreen.StorefilterContentAdapterFactory;
import com.brivitro.android.activity.startscreen.StorefilterFragment;
import com.brivitro.android.activity.startscreen.StorefilterFragment_MembersInjector;
import com.brivitro.android.activity.startscreen.StorefilterPresenterFactory;
import com.brivitro.android.adapter.FavoriteStoreListAdapter;
import com.brivitro.android.adapter.ShoppingListAdapterFactory;
import com.brivitro.android.adapter.StoreAdapter;
import com.brivitro.android.brochure.BrochureActivity_MembersInjector;
import com.brivitro.android.brochure.BrochurePageList_Factory;
import com.brivitro.android.brochure.BrochurePresenterFactory;
import com.brivitro.android.cim_geo.CampaignEventHandler;
import com.brivitro.android.cim_geo.TimeAlarm;
import com.brivitro.android.cim_geo.TimeAlarm_MembersInjector;
import com.brivitro.android.cim_notifications.FcmManager;
import com.brivitro.android.cim_notifications.FcmManager_Factory;
import com.brivitro.android.cim_notifications.FirebaseMessagingService;
import com.brivitro.android.cim_notifications.FirebaseMessagingService_MembersInjector;
import com.brivitro.android.cim_notifications.LocalNotificationHelper;
import com.brivitro.android.cim_notifications.OgOpenReceiver;
import com.brivitro.android.cim_notifications.OgOpenReceiver_MembersInjector;
import com.brivitro.android.cim_notifications.RegistrationIntentService;
import com.brivitro.android.cim_notifications.RegistrationIntentService_MembersInjector;
import com.brivitro.android.company.CompaniesActivity;
import com.brivitro.android.company.CompaniesActivity_MembersInjector;
import com.brivitro.android.company.CompaniesLoaderFactory;
import com.brivitro.android.company.CompaniesPresenterFactory;
import com.brivitro.android.favorites.FavoritesSyncService;
import com.brivitro.android.favorites.FavoritesSyncService_MembersInjector;
import com.brivitro.android.favorites.check.FavoritesCheckService;
import com.brivitro.android.favorites.check.FavoritesCheckService_MembersInjector;
import com.brivitro.android.fragment.CompanyFragment;
import com.brivitro.android.fragment.CompanyFragment_MembersInjector;
import com.brivitro.android.fragment.QueryFragment;
import com.brivitro.android.fragment.QueryFragment_MembersInjector;
import com.brivitro.android.fragment.SearchProgressFragment;
import com.brivitro.android.fragment.SearchProgressFragment_MembersInjector;
import com.brivitro.android.industry.IndustriesActivity;
import com.brivitro.android.industry.IndustriesActivity_MembersInjector;
import com.brivitro.android.industry.IndustriesLoaderFactory;
import com.brivitro.android.industry.IndustriesPresenterFactory;
import com.brivitro.android.location.AddressAutocompleteAdapter;
import com.brivitro.android.location.LocationMapViewPresenter;
import com.brivitro.android.loyalty.LoyaltyBackend;
import com.brivitro.android.loyalty.LoyaltyBackend_AchievementPopupListenerFactory;
import com.brivitro.android.loyalty.LoyaltyBackend_Factory;
import com.brivitro.android.loyalty.LoyaltyFaqActivity;
import com.brivitro.android.loyalty.LoyaltyFaqActivity_MembersInjector;
import com.brivitro.android.loyalty.LoyaltyFaqLoaderFactory;
import com.brivitro.android.loyalty.LoyaltyOnboardingActivity;
import com.brivitro.android.loyalty.LoyaltyOnboardingActivity_MembersInjector;
import com.brivitro.android.loyalty.LoyaltyOnboardingPresenter;
import com.brivitro.android.loyalty.LoyaltyOverviewActivity;
import com.brivitro.android.loyalty.LoyaltyOverviewActivity_MembersInjector;
import com.brivitro.android.loyalty.LoyaltyOverviewLoaderFactory;
import com.brivitro.android.loyalty.LoyaltyRewardOrderActivity;
import com.brivitro.android.loyalty.LoyaltyRewardOrderActivity_MembersInjector;
import com.brivitro.android.loyalty.LoyaltyRewardOrderPresenterFactory;
import com.brivitro.android.loyalty.LoyaltyStoreVisitTask;
import com.brivitro.android.loyalty.LoyaltyStoreVisitTask_Factory;
import com.brivitro.android.loyalty.LoyaltyTransferActivity;
import com.brivitro.android.loyalty.LoyaltyTransferActivity_MembersInjector;
import com.brivitro.android.loyalty.LoyaltyTransferPresenterFactory;
import com.brivitro.android.misc.BackupAgent;
import com.brivitro.android.misc.BackupAgent_MembersInjector;
import com.brivitro.android.misc.JobCreator;
import com.brivitro.android.misc.JobCreator_Factory;
import com.brivitro.android.misc.LegacyWGWMigrator;
import com.brivitro.android.misc.LegacyWGWMigrator_Factory;
import com.brivitro.android.misc.RemoteSettings;
import com.brivitro.android.misc.RemoteSettings_Factory;
import com.brivitro.android.misc.SessionTimer;
import com.brivitro.android.modules.CimBackendModule_CimBaseUriFactory;
import com.brivitro.android.modules.CimBackendModule_CimNotificationsBaseUriFactory;
import com.brivitro.android.modules.CimBackendModule_CimNotificationsRetrofitFactory;
import com.brivitro.android.modules.CimBackendModule_CimNotificationsServiceFactory;
import com.brivitro.android.modules.CimBackendModule_CimRetrofitFactory;
import com.brivitro.android.modules.CimBackendModule_CimServiceFactory;
import com.brivitro.android.modules.CimBackendModule_JobManagerFactory;
import com.brivitro.android.modules.InjectorsModule_ChangeBackendEndpointPreferenceFragment;
import com.brivitro.android.modules.InjectorsModule_CimTrackerIntentService;
import com.brivitro.android.modules.InjectorsModule_CimTrackerTaskService;
import com.brivitro.android.modules.InjectorsModule_CompaniesActivity;
import com.brivitro.android.modules.InjectorsModule_CompanyFragment;
import com.brivitro.android.modules.InjectorsModule_DebugSettingsFragment;
import com.brivitro.android.modules.InjectorsModule_DetailActivity;
import com.brivitro.android.modules.InjectorsModule_FavoriteStoreListActivity;
import com.brivitro.android.modules.InjectorsModule_FavoritesCheckService;
import com.brivitro.android.modules.InjectorsModule_FavoritesSyncService;
import com.brivitro.android.modules.InjectorsModule_FirebaseMessagingService;
import com.brivitro.android.modules.InjectorsModule_HeartbeatService;
import com.brivitro.android.modules.InjectorsModule_ImprintActivity;
import com.brivitro.android.modules.InjectorsModule_IndustriesActivity;
import com.brivitro.android.modules.InjectorsModule_LaunchSystemLocationSettingsActivity;
import com.brivitro.android.modules.InjectorsModule_LocationActivity;
import com.brivitro.android.modules.InjectorsModule_LoyaltyFaqActivity;
import com.brivitro.android.modules.InjectorsModule_LoyaltyOnboardingActivity;
import com.brivitro.android.modules.InjectorsModule_LoyaltyOverviewActivity;
import com.brivitro.android.modules.InjectorsModule_LoyaltyRewardOrderActivity;
import com.brivitro.android.modules.InjectorsModule_LoyaltyTransferActivity;
import com.brivitro.android.modules.InjectorsModule_MainActivity;
import com.brivitro.android.modules.InjectorsModule_MarktjagdProvider;
import com.brivitro.android.modules.InjectorsModule_MjOnboardingActivity;
import com.brivitro.android.modules.InjectorsModule_MoreOffersActivity;
import com.brivitro.android.modules.InjectorsModule_NearbyFragment;
import com.brivitro.android.modules.InjectorsModule_NotificationDeletedReceiver;
import com.brivitro.android.modules.InjectorsModule_NotificationsActivity;
import com.brivitro.android.modules.InjectorsModule_NotificationsReceiver;
import com.brivitro.android.modules.InjectorsModule_OfferListActivity;
import com.brivitro.android.modules.InjectorsModule_OfferListFragment;
import com.brivitro.android.modules.InjectorsModule_OfferListTab;
import com.brivitro.android.modules.InjectorsModule_OffersGridFragment;
import com.brivitro.android.modules.InjectorsModule_OpenReceiver;
import com.brivitro.android.modules.InjectorsModule_ProductActivity;
import com.brivitro.android.modules.InjectorsModule_ProductSummaryActivity;
import com.brivitro.android.modules.InjectorsModule_QueryFragment;
import com.brivitro.android.modules.InjectorsModule_RegistrationIntentService;
import com.brivitro.android.modules.InjectorsModule_RelatedBrochures;
import com.brivitro.android.modules.InjectorsModule_ResultViewActivity;
import com.brivitro.android.modules.InjectorsModule_ScanActivity;
import com.brivitro.android.modules.InjectorsModule_ScanHistoryActivity;
import com.brivitro.android.modules.InjectorsModule_SearchActivity;
import com.brivitro.android.modules.InjectorsModule_SearchProgressFragment;
import com.brivitro.android.modules.InjectorsModule_SettingsFragment;
import com.brivitro.android.modules.InjectorsModule_ShoppingListActivity;
import com.brivitro.android.modules.InjectorsModule_StartscreenActivity;
import com.brivitro.android.modules.InjectorsModule_StoreListActivity;
import com.brivitro.android.modules.InjectorsModule_StoreListFragment;
import com.brivitro.android.modules.InjectorsModule_StoreListTab;
import com.brivitro.android.modules.InjectorsModule_StorefilterFragment;
import com.brivitro.android.modules.InjectorsModule_StoremapActivity;
import com.brivitro.android.modules.InjectorsModule_ThirdPartyWebviewActivity;
import com.brivitro.android.modules.InjectorsModule_ThirdPartyWebviewFragment;
import com.brivitro.android.modules.InjectorsModule_TimeAlarm;
import com.brivitro.android.modules.InjectorsModule_TrackSubmissionService;
import com.brivitro.android.modules.InjectorsModule_VideoWebViewActivity;
import com.brivitro.android.next_brochure_view.BrochureActivity;
import com.brivitro.android.next_brochure_view.BrochureFragment;
import com.brivitro.android.next_brochure_view.BrochureFragment_MembersInjector;
import com.brivitro.android.next_brochure_view.BrochurePager;
import com.brivitro.android.next_brochure_view.BrochurePagerPresenter;
import com.brivitro.android.next_brochure_view.BrochurePager_MembersInjector;
import com.brivitro.android.next_brochure_view.BrochureStoremap;
import com.brivitro.android.next_brochure_view.BrochureStoremap_MembersInjector;
import com.brivitro.android.next_brochure_view.NextRelatedBrochureLoaderFactory;
import com.brivitro.android.next_brochure_view.RelatedBrochures;
import com.brivitro.android.next_brochure_view.RelatedBrochuresLoaderFactory;
import com.brivitro.android.next_brochure_view.RelatedBrochures_MembersInjector;
import com.brivitro.android.notifications.NotificationsActivity;
import com.brivitro.android.notifications.NotificationsActivity_MembersInjector;
import com.brivitro.android.notifications.NotificationsManager;
import com.brivitro.android.notifications.NotificationsManager_Factory;
import com.brivitro.android.notifications.NotificationsPresenterFactory;
import com.brivitro.android.notifications.ViewUriFallbackAppUriListenerFactory_Factory;
import com.brivitro.android.offers.BrochureLoaderFactory;
import com.brivitro.android.offers.FavoriteOffersLoaderFactory;
import com.brivitro.android.offers.OfferPresenterFactory;
import com.brivitro.android.offers.OffersLoaderFactory;
import com.brivitro.android.offers.ProductLoaderFactory;
import com.brivitro.android.popup.GDPRPopup;
import com.brivitro.android.preference.ChangeBackendEndpointPreference;
import com.brivitro.android.preference.ChangeBackendEndpointPreference_ChangeBackendEndpointPreferenceFragment_MembersInjector;
import com.brivitro.android.preference.ExclusiveOffersNotificationsCheckBoxPreference;
import com.brivitro.android.preference.ExclusiveOffersNotificationsCheckBoxPreference_MembersInjector;
import com.brivitro.android.preference.RateAppPreference;
import com.brivitro.android.preference.RateAppPreference_MembersInjector;
import com.brivitro.android.preference.ShareAppPreference;
import com.brivitro.android.preference.ShareAppPreference_MembersInjector;
import com.brivitro.android.presenter.ChangeBackendEndpointPresenter;
import com.brivitro.android.presenter.FavoriteStoresMessagingPresenter;
import com.brivitro.android.product.ProductActivity;
import com.brivitro.android.product.ProductActivity_MembersInjector;
import com.brivitro.android.product.ProductPresenterFactory;
import com.brivitro.android.product.RelatedOffersLoaderFactory;
import com.brivitro.android.product_summary.ActivityPresenterFactory_Factory;
import com.brivitro.android.product_summary.HeaderPresenterFactory;
import com.brivitro.android.product_summary.InfosTabPresenterFactory;
import com.brivitro.android.product_summary.PricesTabPresenterFactory;
import com.brivitro.android.product_summary.ProductSummaryActivity;
import com.brivitro.android.product_summary.ProductSummaryActivity_MembersInjector;
import com.brivitro.android.product_summary.ProductSummaryLoaderFactory_Factory;
import com.brivitro.android.provider.MarktjagdProvider;
import com.brivitro.android.provider.MarktjagdProvider_MembersInjector;
import com.brivitro.android.receiver.NotificationDeletedReceiver;
import com.brivitro.android.receiver.NotificationDeletedReceiver_MembersInjector;
import com.brivitro.android.receiver.NotificationsReceiver;
import com.brivitro.android.receiver.NotificationsReceiver_MembersInjector;
import com.brivitro.android.rest.CimNotificationsService;
import com.brivitro.android.rest.CimService;
import com.brivitro.android.scan.ScanHistoryActivity;
import com.brivitro.android.scan.ScanHistoryActivity_MembersInjector;
import com.brivitro.android.scan.ScanHistoryPresenterFactory_Factory;
import com.brivitro.android.scan.ScanHistoryLoaderFactory_Factory;
import com.brivitro.android.storage.LegacyScanHistoryMigrator_Factory;
import com.brivitro.android.slider.BrochureSliderPresenterFactory;
import com.brivitro.android.slider.FavoriteStoresOffersSliderPresenterFactory;
import com.brivitro.android.slider.ProductSliderPresenterFactory;
import com.brivitro.android.startup.StartupPresenterFactory;
import com.brivitro.android.store.CompanyStoresPreviewLoaderFactory;
import com.brivitro.android.store.PopularStoresLoaderFactory;
import com.brivitro.android.store.QueryStoresBestHitsLoaderFactory;
import com.brivitro.android.store.QueryStoresLoaderFactory;
import com.brivitro.android.store.QueryStoresNearByLoaderFactory;
import com.brivitro.android.store.QueryStoresNowOpenLoaderFactory;
import com.brivitro.android.store.QueryStoresWithOffersLoaderFactory;
import com.brivitro.android.store.StoreHelper;
import com.brivitro.android.store.StoreHelper_Factory;
import com.brivitro.android.store.StoreLoaderFactory;
import com.brivitro.android.store.StoreNowOpenLoaderFactory;
import com.brivitro.android.store.StoresNearByLoaderFactory;
import com.brivitro.android.store.StoresPresenterFactory;
import com.brivitro.android.store.StoresPreviewLoaderFactory;
import com.brivitro.android.store.StoresWithOffersLoaderFactory;
import com.brivitro.android.storemap.StoremapActivity;
import com.brivitro.android.storemap.StoremapActivity_MembersInjector;
import com.brivitro.android.storemap.StoremapPresenterFactory;
import com.brivitro.android.tracking.HeartbeatService;
import com.brivitro.android.tracking.HeartbeatService_MembersInjector;
import com.brivitro.android.tracking.TrackingsSubmissionService;
import com.brivitro.android.tracking.TrackingsSubmissionService_MembersInjector;
import com.brivitro.android.uri_matching.ActivityNavigationUriMatcherListenerFactory;
import com.brivitro.android.uri_matching.ActivityNavigationUriMatcherListenerFactory_Factory;
import com.brivitro.android.uri_matching.SilentCallbackUriMatcherListenerFactory;
import com.brivitro.android.uri_matching.WebViewUriMatcherListenerFactory;
import com.brivitro.android.webview.AbstractWebViewActivity;
import com.brivitro.android.webview.AbstractWebViewActivity_MembersInjector;
import com.brivitro.android.webview.ResultViewActivity;
import com.brivitro.android.webview.ResultViewActivity_MembersInjector;
import com.brivitro.android.webview.ThirdPartyWebviewActivity;
import com.brivitro.android.webview.ThirdPartyWebviewActivity_MembersInjector;
import com.brivitro.android.webview.ThirdPartyWebviewFragment;
import com.brivitro.android.webview.ThirdPartyWebviewFragment_MembersInjector;
import com.brivitro.android.widget.SearchSuggestionsAdapter;
import com.brivitro.android.widget.SearchSuggestionsAdapter_Factory;
import com.evernote.android.job.JobManager;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.mirinix.cimTracker.CimTrackerIntentService;
import com.mirinix.cimTracker.CimTrackerIntentService_MembersInjector;
import com.mirinix.cimTracker.CimTrackerTaskService;
import com.mirinix.cimTracker.CimTrackerTaskService_MembersInjector;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DelegateFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Map;
import com.brivitro.android.activity.onboarding.FavoriteCompaniesPresenter;
import com.brivitro.android.activity.onboarding.FavoriteCompaniesPresenter_Factory;
import com.brivitro.android.activity.onboarding.MJOnboardingActivity;
import com.brivitro.android.activity.onboarding.MJOnboardingActivity_MembersInjector;
import com.brivitro.android.activity.onboarding.MJOnboardingPresenter;
import com.brivitro.android.activity.onboarding.MJOnboardingPresenter_Factory;
import com.brivitro.android.misc.TrackingService_MembersInjector;
import com.brivitro.android.modules.ApplicationModule_FailedTrackingManagerFactory;
import com.brivitro.android.modules.ApplicationModule_TrackServiceFactory;
import com.brivitro.android.modules.InjectorsModule_FailedTrackingsSubmissionService;
import com.brivitro.android.modules.InjectorsModule_MJOnboardingActivity;
import com.brivitro.android.modules.InjectorsModule_StoreActivity;
import com.brivitro.android.modules.InjectorsModule_TrackingService;
import com.brivitro.android.offers.StoreOffersPresenter;
import com.brivitro.android.offers.StoreOffersPresenter_Factory;
import com.brivitro.android.rest.TrackService;
import com.brivitro.android.store.RelatedStoresLoaderFactory_Factory;
import com.brivitro.android.store.StoreActivity;
import com.brivitro.android.store.StoreActivity_MembersInjector;
import com.brivitro.android.store.StorePresenterFactory_Factory;
import com.brivitro.android.tracking.FailedTrackingManager;
import com.brivitro.android.tracking.FailedTrackingsSubmissionService;
import com.brivitro.android.tracking.FailedTrackingsSubmissionService_MembersInjector;
import dagger.internal.MembersInjectors;

/**
 * Holds one instance of each DoubleCheck-wrapped dependency for as long as this component lives. A
 * second component built from the builder gets its own separate set, including its own Settings,
 * clients and trackers.
 *
 * Root implementation of ApplicationComponent. The CIM backend graph lives in a non-static inner
 * class, so every CimBackendComponentImpl holds a reference to the DaggerApplicationComponent
 * instance that created it and cannot exist without one.
 *
 * Top-level component. Its providers are fields of the outer instance, so the inner component
 * below shares them rather than keeping its own copies.
 *
 * Application-level component. Its provider fields are shared with CimBackendComponentImpl, which
 * reads them through DaggerApplicationComponent.this while wiring its own providers.
 *
 * Every dependency is fetched through its Provider at the moment it is injected, so whether two
 * targets share one instance depends on the Provider, not on this class.
 *
 * Application-wide injector. It holds one Provider per shared dependency and hands these to the
 * per-screen subcomponents nested below, which read the fields directly.
 *
 * Top-level object graph. Each binding is held as a Provider and read with get() only when a
 * target is injected, so nothing here is resolved when the component is built.
 *
 * Component for the whole application. It holds one provider per shared dependency, and the nested
 * subcomponents read these fields through DaggerApplicationComponent.this, so a field must be set
 * before any subcomponent injects.
 *
 * Generated dependency graph. The CIM backend sub-component wires the shared
 * providers into the main, storemap, scan history, offer list fragment,
 * notification receiver and query fragment injectors.
 *
 * Component that hands out the application-wide providers below to nested subcomponents. Fields
 * are read at injection time, so each provider must be set before any subcomponent injects.
 *
 * Root implementation of ApplicationComponent. The application-wide bindings live in these
 * provider fields, and every nested subcomponent reads them directly, so all screens resolve
 * shared services through the same providers.
 *
 * Every inject call reads the provider fields below, so all of them must be assigned before any
 * subcomponent injects a target. A field that is still null makes injection fail with a
 * NullPointerException.
 *
 * Generated component; the nested subcomponent implementations and builders here inject
 * notification receivers, activities and services, plus onboarding and debug settings screens.
 *
 * Application-wide component. Each provider field below is resolved through get() at injection
 * time, and the nested CimBackendComponentImpl reaches them through
 * DaggerApplicationComponent.this.
 *
 * All bindings are held as providers. Each consumer calls get() at injection time, and the
 * provider decides whether an object is shared or created anew.
 *
 * Root component holding one Provider per app-wide dependency. The nested activity injectors read
 * these fields through the enclosing instance, so they share the same providers instead of keeping
 * their own copies.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * The application context feeds FcmManager, the notifications base URI and the job manager in
   * the backend component.
   *
   * These provider fields are not final, so each must be assigned before any subcomponent injects;
   * calling get() on an unassigned field throws NullPointerException.
   *
   * These application-level providers are read directly by the nested component classes, which are
   * non-static inner classes of this component.
   */
  private Provider<Context> applicationContextProvider;

  private Provider<Settings> settingsProvider;

  private Provider<CookieManager> cookieManagerProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Permissions> permissionsProvider;

  /**
   * The inner component reads this provider directly, which only works because
   * CimBackendComponentImpl is a non-static inner class. Making that class static would cut off
   * access to it.
   */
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

  /**
   * Every sub-component below reads these fields through the enclosing instance. They must all be
   * assigned before any sub-component is built, because the initialize methods pass the field
   * values into factories at construction time; a field still null then stays null inside that
   * factory.
   */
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

  private Provider<TrackService> trackServiceProvider;

  /**
   * Scoped: one manager owns the failed-trackings queue file.
   */
  private Provider<FailedTrackingManager> failedTrackingManagerProvider;

  private Provider<TrackingManager> trackingManagerProvider;

  private Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  /**
   * CimBackendComponentImpl.initialize reads these fields once, when it runs, and passes their
   * current values into its factories. Each must already hold its final provider by then. A
   * field still null at that moment would be handed on as null, and reassigning it later would
   * not reach factories already built.
   */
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
   *
   * Held directly, not behind a provider, so the application context can be read from the module
   * itself, as getLocalNotificationHelper does.
   *
   * The module is kept directly because the application context is taken from it through a static
   * proxy, not through a Provider field.
   *
   * Read directly through ApplicationModule_AppModule_AppFactory.proxyApp rather than through a
   * provider, so every ChangeBackendEndpointPresenter is given the app this module holds.
   *
   * Final and set once from the builder; the builder rejects a null module, so this is never null
   * after construction.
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
    this.trackServiceProvider = DoubleCheck.provider(ApplicationModule_TrackServiceFactory.create(jsonMarktjagdIoRetrofitProvider));
    this.failedTrackingManagerProvider = DoubleCheck.provider(ApplicationModule_FailedTrackingManagerFactory.create(applicationContextProvider, marktjagdIoOkHttpClientProvider, marktjagdIoBaseUriProvider, settingsProvider));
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
   *
   * CIM Backend
   *
   * Maps injectable classes to their subcomponent builders and builds the dispatching injectors.
   *
   * Backend component. It is a non-static inner class, so each instance is bound to one
   * DaggerApplicationComponent and reads that instance's providers. Every DoubleCheck provider
   * built in initialize belongs to this instance. Two CimBackendComponentImpl instances would
   * each hold their own Retrofit, CimService, FcmManager, job manager and loyalty backend rather
   * than sharing them.
   *
   * Non-static inner class: it reads the outer component's Providers, appModule and helper methods
   * through DaggerApplicationComponent.this, so it cannot exist without an outer component.
   *
   * Inner, non-static class, so every nested subcomponent resolves against the enclosing
   * component's providers at inject time, not when the subcomponent is built.
   *
   * Non-static inner class, so every subcomponent below reads the outer component's providers
   * directly. The CIM, loyalty and search suggestion providers exist only at this level, so
   * targets needing them must be injected through this class.
   *
   * Non-static inner class, so it can reach the outer providers. The CIM-backend providers below
   * belong to this instance, and the activity subcomponents nested here draw on both levels.
   *
   * Inner class, not static, so it uses the outer providers directly. Its own three providers can
   * be seen only from the sub-components nested inside it.
   *
   * Inner, not static, so every nested subcomponent reads the enclosing component's providers and
   * appModule instead of holding copies.
   *
   * Subcomponent that adds a NotificationsManager binding on top of the application providers.
   * Only the classes nested in here can reach notificationsManagerProvider.
   *
   * Only the loyalty backend and the suggestions adapter are held by this component. Every other
   * dependency is read from the enclosing application component through
   * DaggerApplicationComponent.this.
   *
   * Holds the notification, FCM, CIM service and search-suggestion providers. Every nested
   * subcomponent below pulls from these and from the outer component's providers, so this type is
   * the boundary between the two sets.
   *
   * Holds the providers for CimService, NotificationsManager and SearchSuggestionsAdapter. The
   * activity and fragment subcomponents are nested here so they can draw on these and on the
   * application-wide providers. Any type injected through them needs a CimBackendComponentImpl
   * instance.
   *
   * This is an inner, non-static class. Its subcomponents read the outer component's providers
   * directly, so those fields must already be assigned before any inject call runs.
   *
   * Inner, non-static class, so it can reach the root providers directly. The CIM service, loyalty
   * backend and search-suggestions providers live here, so only activity injectors nested in this
   * class can supply them.
   */
  private final class CimBackendComponentImpl implements CimBackendComponent {
    private Provider<InjectorsModule_BrochureFragment.BrochureFragmentSubcomponent.Builder> brochureFragmentSubcomponentBuilderProvider;

    /**
     * Builder for com.brivitro.android.brochure.BrochureActivity. It is separate from the next
     * field, which serves the next_brochure_view class of the same simple name.
     *
     * Each builder provider field below is named after the subcomponent type, not the module
     * that declares it. Where two modules declare subcomponents with the same simple name, a
     * numeric suffix keeps the fields apart.
     */
    private Provider<InjectorsModule_BrochureActivity.BrochureActivitySubcomponent.Builder> brochureActivitySubcomponentBuilderProvider;

    /**
     * The suffix 2 tells this field apart from the one above. In the map it is bound to
     * next_brochure_view.BrochureActivity, the class imported under the plain name
     * BrochureActivity.
     *
     * The NextBrochureActivity module also declares a BrochureActivitySubcomponent, a
     * different nested type from the one in InjectorsModule_BrochureActivity. The suffix 2
     * separates the two fields; swapping them would pair a builder with the wrong module's
     * type.
     */
    private Provider<InjectorsModule_NextBrochureActivity.BrochureActivitySubcomponent.Builder> brochureActivitySubcomponentBuilderProvider2;

    private Provider<InjectorsModule_BrochurestreamFragment.BrochurestreamFragmentSubcomponent.Builder> brochurestreamFragmentSubcomponentBuilderProvider;

    private Provider<InjectorsModule_BrochurePager.BrochurePagerSubcomponent.Builder> brochurePagerSubcomponentBuilderProvider;

    private Provider<InjectorsModule_BrochureStoremap.BrochureStoremapSubcomponent.Builder> brochureStoremapSubcomponentBuilderProvider;

    private Provider<InjectorsModule_BrochureHistoryFragment.BrochureHistoryFragmentSubcomponent.Builder> brochureHistoryFragmentSubcomponentBuilderProvider;

    /**
     * This builder is keyed by the nested class AboutActivity.AboutFragment, not by AboutActivity
     * itself.
     */
    private Provider<InjectorsModule_AboutFragment.AboutFragmentSubcomponent.Builder> aboutFragmentSubcomponentBuilderProvider;

    private Provider<InjectorsModule_BrochureLoadErrorActivity.BrochureLoadErrorActivitySubcomponent.Builder> brochureLoadErrorActivitySubcomponentBuilderProvider;

    /**
     * The two base URIs are held as providers, not plain strings, so the value is read when get()
     * is called rather than fixed when this component is built.
     *
     * These fields are null until initialize assigns them, which is why none of them is final.
     */
    private Provider<String> cimBaseUriProvider;

    private Provider<String> cimNotificationsBaseUriProvider;

    /**
     * The CIM and CIM notifications endpoints each have their own Retrofit provider. Keep every
     * service provider paired with the Retrofit of its own endpoint. Swapping them sends requests
     * to the other base URI without any compile error, because both fields have the type
     * Provider<Retrofit>.
     */
    private Provider<Retrofit> cimRetrofitProvider;

    /**
     * This provider exists only in this component. Injections that need the CIM service must be
     * declared inside it, not on the application component.
     */
    private Provider<CimService> cimServiceProvider;

    /**
     * This is the second Retrofit provider. It has the same type as cimRetrofitProvider, so only
     * the field name tells the two apart.
     */
    private Provider<Retrofit> cimNotificationsRetrofitProvider;

    private Provider<CimNotificationsService> cimNotificationsServiceProvider;

    /**
     * Each builder provider below supplies a Builder for one subcomponent, which carries the
     * injections for one Android class. The fields are typed by the nested Builder, so adding or
     * removing an entry in InjectorsModule means adding or removing the matching field.
     */
    private Provider<InjectorsModule_ImprintActivity.ImprintActivitySubcomponent.Builder>
        imprintActivitySubcomponentBuilderProvider;

    private Provider<InjectorsModule_SearchActivity.SearchActivitySubcomponent.Builder>
        searchActivitySubcomponentBuilderProvider;

    private Provider<InjectorsModule_NearbyFragment.NearbyFragmentSubcomponent.Builder>
        nearbyFragmentSubcomponentBuilderProvider;

    private Provider<InjectorsModule_DetailActivity.DetailActivitySubcomponent.Builder>
        detailActivitySubcomponentBuilderProvider;

    private Provider<InjectorsModule_CompaniesActivity.CompaniesActivitySubcomponent.Builder>
        companiesActivitySubcomponentBuilderProvider;

    private Provider<InjectorsModule_CompanyFragment.CompanyFragmentSubcomponent.Builder>
        companyFragmentSubcomponentBuilderProvider;

    /**
     * The field name follows the nested subcomponent, BrochurestreamTabFragmentSubcomponent, not
     * the outer InjectorsModule_OffersGridFragment. A search by module name will not find it.
     *
     * This builder is declared in InjectorsModule_OffersGridFragment, but the map binds it to
     * BrochurestreamTabFragment. Renaming either side means keeping the map entry in step.
     *
     * The OffersGridFragment module declares BrochurestreamTabFragmentSubcomponent, so the
     * field carries the subcomponent's name.
     */
    private Provider<InjectorsModule_OffersGridFragment.BrochurestreamTabFragmentSubcomponent.Builder>
        brochurestreamTabFragmentSubcomponentBuilderProvider;

    private Provider<InjectorsModule_RelatedBrochures.RelatedBrochuresSubcomponent.Builder>
        relatedBrochuresSubcomponentBuilderProvider;

    /**
     * Pairs with settingsFragmentSubcomponentBuilderProvider2. Both nested types are called
     * SettingsFragmentSubcomponent, but they belong to different outer module types.
     */
    private Provider<InjectorsModule_SettingsFragment.SettingsFragmentSubcomponent.Builder>
        settingsFragmentSubcomponentBuilderProvider;

    /**
     * The suffix 2 separates this field from settingsFragmentSubcomponentBuilderProvider. Its type
     * is the SettingsFragmentSubcomponent nested in InjectorsModule_DebugSettingsFragment, not the
     * one in InjectorsModule_SettingsFragment. Renaming either field must keep the two names
     * distinct, and a mix-up compiles only if the Builder types also match.
     */
    private Provider<InjectorsModule_DebugSettingsFragment.SettingsFragmentSubcomponent.Builder>
            settingsFragmentSubcomponentBuilderProvider2;

    private Provider<InjectorsModule_StorefilterFragment.StorefilterFragmentSubcomponent.Builder>
        storefilterFragmentSubcomponentBuilderProvider;

    private Provider<InjectorsModule_ResultViewActivity.ResultViewActivitySubcomponent.Builder>
        resultViewActivitySubcomponentBuilderProvider;

    private Provider<InjectorsModule_NotificationsReceiver.NotificationsReceiverSubcomponent.Builder>
        notificationsReceiverSubcomponentBuilderProvider;

    private Provider<
            InjectorsModule_LaunchSystemLocationSettingsActivity
                .LaunchSystemLocationSettingsActivitySubcomponent.Builder>
        launchSystemLocationSettingsActivitySubcomponentBuilderProvider;

    private Provider<InjectorsModule_StoremapActivity.StoremapActivitySubcomponent.Builder>
        storemapActivitySubcomponentBuilderProvider;

    private Provider<InjectorsModule_IndustriesActivity.IndustriesActivitySubcomponent.Builder>
        industriesActivitySubcomponentBuilderProvider;

    private Provider<InjectorsModule_OfferListActivity.OfferListActivitySubcomponent.Builder>
        offerListActivitySubcomponentBuilderProvider;

    private Provider<InjectorsModule_OfferListTab.OfferListTabSubcomponent.Builder>
        offerListTabSubcomponentBuilderProvider;

    private Provider<InjectorsModule_StoreListActivity.StoreListActivitySubcomponent.Builder>
        storeListActivitySubcomponentBuilderProvider;

    private Provider<InjectorsModule_NotificationDeletedReceiver.NotificationDeletedReceiverSubcomponent.Builder>
            notificationDeletedReceiverSubcomponentBuilderProvider;

    /**
     * Named after the nested OgOpenReceiverSubcomponent, not after InjectorsModule_OpenReceiver.
     */
    private Provider<InjectorsModule_OpenReceiver.OgOpenReceiverSubcomponent.Builder>
            ogOpenReceiverSubcomponentBuilderProvider;

    private Provider<InjectorsModule_StoreListFragment.StoreListFragmentSubcomponent.Builder>
        storeListFragmentSubcomponentBuilderProvider;

    private Provider<InjectorsModule_StoreListTab.StoreListTabSubcomponent.Builder>
        storeListTabSubcomponentBuilderProvider;

    private Provider<InjectorsModule_ShoppingListActivity.ShoppingListActivitySubcomponent.Builder>
        shoppingListActivitySubcomponentBuilderProvider;

    private Provider<InjectorsModule_OfferListFragment.OfferListFragmentSubcomponent.Builder>
        offerListFragmentSubcomponentBuilderProvider;

    private Provider<InjectorsModule_ScanActivity.ScanActivitySubcomponent.Builder>
        scanActivitySubcomponentBuilderProvider;

    private Provider<InjectorsModule_SearchProgressFragment.SearchProgressFragmentSubcomponent.Builder>
        searchProgressFragmentSubcomponentBuilderProvider;

    private Provider<InjectorsModule_LocationActivity.LocationActivitySubcomponent.Builder>
        locationActivitySubcomponentBuilderProvider;

    private Provider<InjectorsModule_ScanHistoryActivity.ScanHistoryActivitySubcomponent.Builder>
        scanHistoryActivitySubcomponentBuilderProvider;

    private Provider<
            InjectorsModule_ChangeBackendEndpointPreferenceFragment
                .ChangeBackendEndpointPreferenceFragmentSubcomponent.Builder>
        changeBackendEndpointPreferenceFragmentSubcomponentBuilderProvider;

    private Provider<InjectorsModule_ThirdPartyWebviewActivity.ThirdPartyWebviewActivitySubcomponent.Builder>
        thirdPartyWebviewActivitySubcomponentBuilderProvider;

    private Provider<InjectorsModule_QueryFragment.QueryFragmentSubcomponent.Builder>
        queryFragmentSubcomponentBuilderProvider;

    private Provider<InjectorsModule_StartscreenActivity.StartscreenActivitySubcomponent.Builder>
        startscreenActivitySubcomponentBuilderProvider;

    private Provider<InjectorsModule_VideoWebViewActivity.VideoWebViewActivitySubcomponent.Builder>
        videoWebViewActivitySubcomponentBuilderProvider;

    private Provider<InjectorsModule_CimTrackerTaskService.CimTrackerTaskServiceSubcomponent.Builder>
        cimTrackerTaskServiceSubcomponentBuilderProvider;

    /**
     * The nested type is TrackingsSubmissionServiceSubcomponent, while the outer type is
     * InjectorsModule_TrackSubmissionService. The field follows the nested spelling.
     */
    private Provider<
            InjectorsModule_TrackSubmissionService.TrackingsSubmissionServiceSubcomponent.Builder>
        trackingsSubmissionServiceSubcomponentBuilderProvider;

    private Provider<InjectorsModule_CimTrackerIntentService.CimTrackerIntentServiceSubcomponent.Builder>
        cimTrackerIntentServiceSubcomponentBuilderProvider;

    private Provider<InjectorsModule_FirebaseMessagingService.FirebaseMessagingServiceSubcomponent.Builder>
        firebaseMessagingServiceSubcomponentBuilderProvider;

    private Provider<InjectorsModule_RegistrationIntentService.RegistrationIntentServiceSubcomponent.Builder>
        registrationIntentServiceSubcomponentBuilderProvider;

    private Provider<InjectorsModule_MainActivity.MainActivitySubcomponent.Builder>
        mainActivitySubcomponentBuilderProvider;

    private Provider<InjectorsModule_ProductActivity.ProductActivitySubcomponent.Builder>
        productActivitySubcomponentBuilderProvider;

    private Provider<InjectorsModule_ProductSummaryActivity.ProductSummaryActivitySubcomponent.Builder>
            productSummaryActivitySubcomponentBuilderProvider;

    /**
     * Named after OnboardingActivitySubcomponent, nested in InjectorsModule_MjOnboardingActivity.
     * Do not confuse it with loyaltyOnboardingActivitySubcomponentBuilderProvider, which belongs
     * to the loyalty onboarding module.
     */
    private Provider<InjectorsModule_MjOnboardingActivity.OnboardingActivitySubcomponent.Builder>
        onboardingActivitySubcomponentBuilderProvider;

    private Provider<InjectorsModule_MoreOffersActivity.MoreOffersActivitySubcomponent.Builder>
        moreOffersActivitySubcomponentBuilderProvider;

    private Provider<InjectorsModule_TimeAlarm.TimeAlarmSubcomponent.Builder>
        timeAlarmSubcomponentBuilderProvider;

    private Provider<InjectorsModule_MarktjagdProvider.MarktjagdProviderSubcomponent.Builder>
        marktjagdProviderSubcomponentBuilderProvider;

    private Provider<InjectorsModule_FavoriteStoreListActivity.FavoriteStoreListActivitySubcomponent.Builder>
        favoriteStoreListActivitySubcomponentBuilderProvider;

    private Provider<InjectorsModule_LoyaltyRewardOrderActivity.LoyaltyRewardOrderActivitySubcomponent.Builder>
            loyaltyRewardOrderActivitySubcomponentBuilderProvider;

    private Provider<InjectorsModule_LoyaltyTransferActivity.LoyaltyTransferActivitySubcomponent.Builder>
            loyaltyTransferActivitySubcomponentBuilderProvider;

    private Provider<InjectorsModule_LoyaltyOnboardingActivity.LoyaltyOnboardingActivitySubcomponent.Builder>
            loyaltyOnboardingActivitySubcomponentBuilderProvider;

    private Provider<InjectorsModule_LoyaltyFaqActivity.LoyaltyFaqActivitySubcomponent.Builder>
            loyaltyFaqActivitySubcomponentBuilderProvider;

    private Provider<InjectorsModule_LoyaltyOverviewActivity.LoyaltyOverviewActivitySubcomponent.Builder>
            loyaltyOverviewActivitySubcomponentBuilderProvider;

    private Provider<InjectorsModule_NotificationsActivity.NotificationsActivitySubcomponent.Builder>
            notificationsActivitySubcomponentBuilderProvider;

    private Provider<InjectorsModule_ThirdPartyWebviewFragment.ThirdPartyWebviewFragmentSubcomponent.Builder>
            thirdPartyWebviewFragmentSubcomponentBuilderProvider;

    private Provider<InjectorsModule_HeartbeatService.HeartbeatServiceSubcomponent.Builder>
            heartbeatServiceSubcomponentBuilderProvider;

    /**
     * From here on the fields hold providers of plain objects rather than subcomponent builders.
     * Each instance is produced only when get() is called, and whether repeated calls return the
     * same object is decided where the provider is assigned, not by this field.
     */
    private Provider<JobCreator> jobCreatorProvider;

    /**
     * Typed with JobManager from the android-job library. Code that needs it should read it
     * through this provider so construction stays deferred.
     */
    private Provider<JobManager> jobManagerProvider;

    private Provider<RemoteSettings> remoteSettingsProvider;

    private Provider<FcmManager> fcmManagerProvider;

    /**
     * This field is held here rather than on the outer component, so the NotificationsManager
     * binding is visible only to subcomponents nested inside this one.
     *
     * These providers belong to the backend component; only classes nested inside it can reach
     * them.
     */
    private Provider<NotificationsManager> notificationsManagerProvider;

    /**
     * This builder provider sits among the plain object providers rather than with the other
     * builder fields. Its position has no effect, since only assignment in initialize() matters.
     */
    private Provider<InjectorsModule_FavoritesCheckService.FavoritesCheckServiceSubcomponent.Builder>
            favoritesCheckServiceSubcomponentBuilderProvider;

    /**
     * Like the other providers, a SearchSuggestionsAdapter is built only when get() is called, not
     * when this component is created.
     *
     * Passed on as a provider, not resolved, so each activity decides when and how often to obtain
     * an adapter.
     *
     * This is passed as a provider, never as an instance, to every SimpleActivity-based target.
     *
     * This provider is handed to activities as a provider, not as an instance. See SimpleActivity
     * injection.
     */
    private Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider;

    private Provider<InjectorsModule_FavoritesSyncService.FavoritesSyncServiceSubcomponent.Builder>
        favoritesSyncServiceSubcomponentBuilderProvider;

    private Provider<LoyaltyStoreVisitTask> loyaltyStoreVisitTaskProvider;

    /**
     * The loyalty task and the loyalty backend have separate providers, so each one's lifetime is
     * set independently where it is assigned.
     *
     * This is bound at this component's level. Only ThirdPartyWebviewActivity consumes it among
     * the targets below.
     */
    private Provider<LoyaltyBackend> loyaltyBackendProvider;

    /**
     * The constructor is private, so only code inside DaggerApplicationComponent can create this
     * component. Callers reach it only through the enclosing instance.
     */
    private CimBackendComponentImpl() {

      // Every provider field here is non-final and starts out null. initialize() runs before the
      // constructor returns, so the fields must be assigned there. Any field left unassigned
      // throws NullPointerException on its first get(), not at construction.
      initialize();
    }

    private Provider<InjectorsModule_StoreActivity.StoreActivitySubcomponent.Builder> storeActivitySubcomponentBuilderProvider;

    private Provider<InjectorsModule_TrackingService.TrackingServiceSubcomponent.Builder> trackingServiceSubcomponentBuilderProvider;

    private Provider<InjectorsModule_FailedTrackingsSubmissionService.FailedTrackingsSubmissionServiceSubcomponent.Builder> failedTrackingsSubmissionServiceSubcomponentBuilderProvider;

    private Provider<InjectorsModule_MJOnboardingActivity.MJOnboardingActivitySubcomponent.Builder> mJOnboardingActivitySubcomponentBuilderProvider;

    /**
     * A new map is built on every call, so each dispatching injector gets its own instance. Every
     * kind of injectable class (activities, fragments, services, receivers, the content provider)
     * shares this one table.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf(
        ) {
      // The raw Map cast lets providers of subcomponent builders stand where providers of
      // AndroidInjector.Factory are declared. Generics are not checked here, so a wrong value only
      // shows up when its key class is injected. The 70 is sized to the number of put calls below;
      // keep it in step when adding or removing an entry.
      return (Map) MapBuilder.newMapBuilder(70)
          .put(com.brivitro.android.brochure.BrochureActivity.class, brochureActivitySubcomponentBuilderProvider)
          .put(ProductActivity.class, productActivitySubcomponentBuilderProvider)
          .put(ProductSummaryActivity.class, productSummaryActivitySubcomponentBuilderProvider)
          .put(AboutActivity.AboutFragment.class, aboutFragmentSubcomponentBuilderProvider)
          .put(LaunchSystemLocationSettingsActivity.class, launchSystemLocationSettingsActivitySubcomponentBuilderProvider)
          .put(LocationActivity.class, locationActivitySubcomponentBuilderProvider)
          .put(MoreOffersActivity.class, moreOffersActivitySubcomponentBuilderProvider)
          .put(SettingsActivity.SettingsFragment.class, settingsFragmentSubcomponentBuilderProvider)
          .put(CompaniesActivity.class, companiesActivitySubcomponentBuilderProvider)
          .put(IndustriesActivity.class, industriesActivitySubcomponentBuilderProvider)
          .put(FavoriteStoreListActivity.class, favoriteStoreListActivitySubcomponentBuilderProvider)
          .put(ScanActivity.class, scanActivitySubcomponentBuilderProvider)
          .put(ChangeBackendEndpointPreference.ChangeBackendEndpointPreferenceFragment.class, changeBackendEndpointPreferenceFragmentSubcomponentBuilderProvider)
          .put(DebugActivity.SettingsFragment.class, settingsFragmentSubcomponentBuilderProvider2)
          .put(RegistrationIntentService.class, registrationIntentServiceSubcomponentBuilderProvider)
          .put(OnboardingActivity.class, onboardingActivitySubcomponentBuilderProvider)
          .put(FirebaseMessagingService.class, firebaseMessagingServiceSubcomponentBuilderProvider)
          .put(NotificationsActivity.class, notificationsActivitySubcomponentBuilderProvider)
          .put(NotificationsReceiver.class, notificationsReceiverSubcomponentBuilderProvider)
          .put(StartscreenActivity.class, startscreenActivitySubcomponentBuilderProvider)
          .put(FavoritesCheckService.class, favoritesCheckServiceSubcomponentBuilderProvider)
          .put(ResultViewActivity.class, resultViewActivitySubcomponentBuilderProvider)
          .put(MarktjagdProvider.class, marktjagdProviderSubcomponentBuilderProvider)
          .put(SearchActivity.class, searchActivitySubcomponentBuilderProvider)
          .put(ThirdPartyWebviewActivity.class, thirdPartyWebviewActivitySubcomponentBuilderProvider)
          .put(HeartbeatService.class, heartbeatServiceSubcomponentBuilderProvider)
          .put(LoyaltyOnboardingActivity.class, loyaltyOnboardingActivitySubcomponentBuilderProvider)
          .put(SearchProgressFragment.class, searchProgressFragmentSubcomponentBuilderProvider)
          .put(CompanyFragment.class, companyFragmentSubcomponentBuilderProvider)
          .put(OfferListActivity.OfferListTab.class, offerListTabSubcomponentBuilderProvider)
          .put(ShoppingListActivity.class, shoppingListActivitySubcomponentBuilderProvider)
          .put(StoreListActivity.StoreListFragment.class, storeListFragmentSubcomponentBuilderProvider)
          .put(StoreListActivity.StoreListTab.class, storeListTabSubcomponentBuilderProvider)
          .put(TrackingsSubmissionService.class, trackingsSubmissionServiceSubcomponentBuilderProvider)
          .put(CimTrackerIntentService.class, cimTrackerIntentServiceSubcomponentBuilderProvider)
          .put(CimTrackerTaskService.class, cimTrackerTaskServiceSubcomponentBuilderProvider)
          .put(TimeAlarm.class, timeAlarmSubcomponentBuilderProvider)
          .put(DetailActivity.class, detailActivitySubcomponentBuilderProvider)
          .put(OfferListActivity.class, offerListActivitySubcomponentBuilderProvider)
          .put(StoreListActivity.class, storeListActivitySubcomponentBuilderProvider)
          .put(QueryFragment.class, queryFragmentSubcomponentBuilderProvider)
          .put(NotificationDeletedReceiver.class, notificationDeletedReceiverSubcomponentBuilderProvider)
          .put(OfferListActivity.OfferListFragment.class, offerListFragmentSubcomponentBuilderProvider)
          .put(ScanHistoryActivity.class, scanHistoryActivitySubcomponentBuilderProvider)
          .put(StoremapActivity.class, storemapActivitySubcomponentBuilderProvider)
          .put(MainActivity.class, mainActivitySubcomponentBuilderProvider)
          .put(LoyaltyOverviewActivity.class, loyaltyOverviewActivitySubcomponentBuilderProvider)
          .put(LoyaltyFaqActivity.class, loyaltyFaqActivitySubcomponentBuilderProvider)
          .put(LoyaltyRewardOrderActivity.class, loyaltyRewardOrderActivitySubcomponentBuilderProvider)
          .put(VideoWebViewActivity.class, videoWebViewActivitySubcomponentBuilderProvider)
          .put(LoyaltyTransferActivity.class, loyaltyTransferActivitySubcomponentBuilderProvider)
          .put(BrochureLoadErrorActivity.class, brochureLoadErrorActivitySubcomponentBuilderProvider)
          .put(BrochureActivity.class, brochureActivitySubcomponentBuilderProvider2)
          .put(BrochureFragment.class, brochureFragmentSubcomponentBuilderProvider)
          .put(BrochureStoremap.class, brochureStoremapSubcomponentBuilderProvider)
          .put(BrochurePager.class, brochurePagerSubcomponentBuilderProvider)
          .put(RelatedBrochures.class, relatedBrochuresSubcomponentBuilderProvider)
          .put(ThirdPartyWebviewFragment.class, thirdPartyWebviewFragmentSubcomponentBuilderProvider)
          .put(FavoritesSyncService.class, favoritesSyncServiceSubcomponentBuilderProvider)
          .put(BrochureHistoryFragment.class, brochureHistoryFragmentSubcomponentBuilderProvider)
          .put(BrochurestreamTabFragment.class, brochurestreamTabFragmentSubcomponentBuilderProvider)
          .put(BrochurestreamFragment.class, brochurestreamFragmentSubcomponentBuilderProvider)
          .put(StorefilterFragment.class, storefilterFragmentSubcomponentBuilderProvider)
          .put(NearbyFragment.class, nearbyFragmentSubcomponentBuilderProvider)
          .put(ImprintActivity.class, imprintActivitySubcomponentBuilderProvider)
          .put(OgOpenReceiver.class, ogOpenReceiverSubcomponentBuilderProvider)
          .put(StoreActivity.class, storeActivitySubcomponentBuilderProvider)
          .put(com.brivitro.android.misc.TrackingService.class, trackingServiceSubcomponentBuilderProvider)
          .put(FailedTrackingsSubmissionService.class, failedTrackingsSubmissionServiceSubcomponentBuilderProvider)
          .put(MJOnboardingActivity.class, mJOnboardingActivitySubcomponentBuilderProvider)
          .build();
    }

    /**
     * Lookup goes by the exact runtime class of the instance. A subclass of a listed activity
     * finds no entry and needs its own key in the map above.
     */
    private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity(
        ) {
      // The second, string-keyed map is always empty, so only the Class-keyed entries are
      // consulted when dispatching.
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Receivers are found in the same shared map as every other kind. NotificationsReceiver,
     * NotificationDeletedReceiver and OgOpenReceiver must each stay listed there to be injectable.
     */
    private DispatchingAndroidInjector<BroadcastReceiver> getDispatchingAndroidInjectorOfBroadcastReceiver(
        ) {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * This is for platform android.app.Fragment subclasses. Support-library fragments go through
     * getDispatchingAndroidInjectorOfFragment2, which is a separate injector type over the same
     * map.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment(
        ) {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Each call returns a new injector over a freshly built map. Callers that dispatch often pay
     * for rebuilding 66 entries every time.
     */
    private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Covers ContentProvider instances such as MarktjagdProvider, which is keyed in the shared
     * map.
     */
    private DispatchingAndroidInjector<ContentProvider> getDispatchingAndroidInjectorOfContentProvider(
        ) {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Injector for android.support.v4.app.Fragment. The suffix 2 only separates it from the
     * platform Fragment getter above, since both would otherwise share a name.
     */
    private DispatchingAndroidInjector<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment2(
        ) {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * The factory receives providers, not resolved objects. Its dependencies are therefore looked
     * up when the factory calls get(), not when this method runs. A new factory is created on
     * every call.
     */
    private SilentCallbackUriMatcherListenerFactory getSilentCallbackUriMatcherListenerFactory() {
      return new SilentCallbackUriMatcherListenerFactory(locationManagerProvider, offerServiceProvider, settingsProvider, permissionsProvider, runtimeTogglesProvider);
    }

    private SearchSuggestionsAdapter getSearchSuggestionsAdapter() {
      // Unlike the factory above, get() runs here, so all three dependencies are resolved at
      // construction time. The casts narrow the values returned by those providers. Each call
      // yields a new adapter.
      return new SearchSuggestionsAdapter((SuggestionsService) suggestionsServiceProvider.get(), (LocationManager) locationManagerProvider.get(), (RuntimeToggles) runtimeTogglesProvider.get());
    }

    /**
     * Wires every provider of this component. Order matters for the backend providers, because
     * each create call receives the provider fields as they are at that moment. A provider
     * must therefore be assigned before any line that passes it on. cimBaseUriProvider has to
     * exist before both Retrofit providers and the notifications base URI. cimServiceProvider
     * has to exist before remote settings, FcmManager and the loyalty backend. The
     * subcomponent builder providers at the end read nothing while wiring, so their order
     * among themselves does not matter.
     */
    private void initialize() {
        // This provider is not memoized, so every get asks the module again and reads app
        // settings anew. Memoized consumers, such as the Retrofit below, keep whichever URI
        // they received on their first get.
        this.cimBaseUriProvider =
                CimBackendModule_CimBaseUriFactory.create(
                        DaggerApplicationComponent.this.appSettingsProvider);
        // DoubleCheck makes this provider lazy and single-instance within this component. The
        // first get builds the Retrofit under a lock, and every later get returns that same
        // object. The base URI it was built with therefore stays in effect for the component's
        // lifetime.
        this.cimRetrofitProvider =
                DoubleCheck.provider(
                        CimBackendModule_CimRetrofitFactory.create(
                                DaggerApplicationComponent.this.okHttpClientProvider,
                                DaggerApplicationComponent.this.settingsProvider,
                                DaggerApplicationComponent.this.cookieManagerProvider,
                                cimBaseUriProvider));
        // There is one CimService per component. Remote settings, FcmManager and the loyalty
        // backend all share it, and all of them are wired after this line.
        this.cimServiceProvider =
                DoubleCheck.provider(
                        CimBackendModule_CimServiceFactory.create(cimRetrofitProvider));
        // Needs cimServiceProvider, so this step cannot move above the CimService wiring.
        this.remoteSettingsProvider =
                DoubleCheck.provider(
                        RemoteSettings_Factory.create(
                                cimServiceProvider,
                                DaggerApplicationComponent.this.settingsProvider,
                                DaggerApplicationComponent.this.runtimeTogglesProvider,
                                DaggerApplicationComponent.this.mixpanelProvider));
        // Memoized, so a single FcmManager keeps the same settings, tracker client and
        // CimService for the component's lifetime.
        this.fcmManagerProvider =
                DoubleCheck.provider(
                        FcmManager_Factory.create(
                                DaggerApplicationComponent.this.applicationContextProvider,
                                DaggerApplicationComponent.this.settingsProvider,
                                DaggerApplicationComponent.this.cimTrackerEventClientProvider,
                                cimServiceProvider,
                                DaggerApplicationComponent.this.appSettingsProvider));
        // Derived from the same cimBaseUriProvider as the main backend, plus context and
        // settings. Like that provider, it is not memoized.
        this.cimNotificationsBaseUriProvider =
                CimBackendModule_CimNotificationsBaseUriFactory.create(
                        DaggerApplicationComponent.this.applicationContextProvider,
                        DaggerApplicationComponent.this.settingsProvider,
                        cimBaseUriProvider);
        // This Retrofit provider is not wrapped in DoubleCheck, so each get builds a new
        // Retrofit. Its only consumer here is the memoized notifications service below, so
        // through that path it is built once.
        this.cimNotificationsRetrofitProvider =
                CimBackendModule_CimNotificationsRetrofitFactory.create(
                        DaggerApplicationComponent.this.okHttpClientProvider,
                        DaggerApplicationComponent.this.cookieManagerProvider,
                        DaggerApplicationComponent.this.settingsProvider,
                        DaggerApplicationComponent.this.appSettingsProvider,
                        cimNotificationsBaseUriProvider);
        // Memoized, so the notifications manager and every other injection site share one
        // CimNotificationsService.
        this.cimNotificationsServiceProvider =
                DoubleCheck.provider(
                        CimBackendModule_CimNotificationsServiceFactory.create(
                                cimNotificationsRetrofitProvider));
        // Depends on the notifications service wired just above and on the outer database
        // helper and broadcast manager. There is one NotificationsManager per component.
        this.notificationsManagerProvider =
                DoubleCheck.provider(
                        NotificationsManager_Factory.create(
                                DaggerApplicationComponent.this.settingsProvider,
                                DaggerApplicationComponent.this.databaseHelperProvider,
                                cimNotificationsServiceProvider,
                                DaggerApplicationComponent.this.localBroadcastManagerProvider));
        // Unscoped: every injection of the adapter gets a new instance.
        this.searchSuggestionsAdapterProvider =
                SearchSuggestionsAdapter_Factory.create(
                        DaggerApplicationComponent.this.suggestionsServiceProvider,
                        DaggerApplicationComponent.this.locationManagerProvider,
                        DaggerApplicationComponent.this.runtimeTogglesProvider);
        // The loyalty providers form a cycle. LoyaltyBackend needs the job manager, the job
        // manager needs the job creator, the job creator needs the store visit task, and that
        // task needs LoyaltyBackend. DelegateFactory is an empty placeholder that lets the
        // task be wired first; its real target is set further down. Calling get on it before
        // setDelegate throws IllegalStateException, so nothing may request a LoyaltyBackend
        // between here and that call.
        this.loyaltyBackendProvider = new DelegateFactory<>();
        // Receives the placeholder rather than a backend. The backend is resolved only when a
        // task is created, and by then the delegate is set. Unscoped, so each get yields a new
        // task.
        this.loyaltyStoreVisitTaskProvider =
                LoyaltyStoreVisitTask_Factory.create(loyaltyBackendProvider);
        // Unscoped, but its only consumer here is the memoized job manager, so exactly one
        // JobCreator ends up inside it.
        this.jobCreatorProvider = JobCreator_Factory.create(loyaltyStoreVisitTaskProvider);
        // One JobManager per component, created on the first get. Creating it pulls in the job
        // creator, but no store visit task is built until a job asks for one.
        this.jobManagerProvider =
                DoubleCheck.provider(
                        CimBackendModule_JobManagerFactory.create(
                                DaggerApplicationComponent.this.applicationContextProvider,
                                jobCreatorProvider));
        // Closes the loyalty cycle. This call must come after jobManagerProvider is assigned,
        // because the backend factory receives that provider here. It must also run exactly
        // once, since DelegateFactory rejects a second delegate. The backend is memoized, so
        // every store visit task shares one LoyaltyBackend. SessionTimer has no dependencies
        // and is not memoized, but the backend is built only once, so it gets a single timer.
        DelegateFactory.setDelegate(
                this.loyaltyBackendProvider,
                DoubleCheck.provider(
                        LoyaltyBackend_Factory.create(
                                cimServiceProvider,
                                DaggerApplicationComponent.this.settingsProvider,
                                DaggerApplicationComponent.this.runtimeTogglesProvider,
                                DaggerApplicationComponent.this.databaseHelperProvider,
                                SessionTimer_Factory.create(),
                                jobManagerProvider)));
        // From here on, each provider hands out a new builder on every get, so no builder
        // state carries over between injections. Nothing is read while wiring, which is why
        // these providers can follow the backend providers in any order.
        this.brochureActivitySubcomponentBuilderProvider =
                new Provider<InjectorsModule_BrochureActivity.BrochureActivitySubcomponent
                        .Builder>() {
                    @Override
                    public InjectorsModule_BrochureActivity.BrochureActivitySubcomponent
                            .Builder
                    get() {
                        // IM_BA_BrochureActivitySubcomponentBuilder belongs to the
                        // BrochureActivity module, and the NextBrochureActivity module uses
                        // IM_NBA_BrochureActivitySubcomponentBuilder. Both subcomponents share
                        // a simple name, so the builder class must match the module type in
                        // the generic.
                        return new IM_BA_BrochureActivitySubcomponentBuilder();
                    }
                };
        this.productActivitySubcomponentBuilderProvider =
                new Provider<InjectorsModule_ProductActivity.ProductActivitySubcomponent
                        .Builder>() {
                    @Override
                    public InjectorsModule_ProductActivity.ProductActivitySubcomponent.Builder
                    get() {
                        return new ProductActivitySubcomponentBuilder();
                    }
                };
        this.productSummaryActivitySubcomponentBuilderProvider =
                new Provider<
                        InjectorsModule_ProductSummaryActivity.ProductSummaryActivitySubcomponent
                                .Builder>() {
                    @Override
                    public InjectorsModule_ProductSummaryActivity
                            .ProductSummaryActivitySubcomponent
                            .Builder
                    get() {
                        return new ProductSummaryActivitySubcomponentBuilder();
                    }
                };
        this.aboutFragmentSubcomponentBuilderProvider =
                new Provider<InjectorsModule_AboutFragment.AboutFragmentSubcomponent.Builder>() {
                    @Override
                    public InjectorsModule_AboutFragment.AboutFragmentSubcomponent.Builder get() {
                        return new AboutFragmentSubcomponentBuilder();
                    }
                };
        this.launchSystemLocationSettingsActivitySubcomponentBuilderProvider =
                new Provider<
                        InjectorsModule_LaunchSystemLocationSettingsActivity
                                .LaunchSystemLocationSettingsActivitySubcomponent
                                .Builder>() {
                    @Override
                    public InjectorsModule_LaunchSystemLocationSettingsActivity
                            .LaunchSystemLocationSettingsActivitySubcomponent
                            .Builder
                    get() {
                        return new LaunchSystemLocationSettingsActivitySubcomponentBuilder();
                    }
                };
        this.locationActivitySubcomponentBuilderProvider =
                new Provider<InjectorsModule_LocationActivity.LocationActivitySubcomponent
                        .Builder>() {
                    @Override
                    public InjectorsModule_LocationActivity.LocationActivitySubcomponent
                            .Builder
                    get() {
                        return new LocationActivitySubcomponentBuilder();
                    }
                };
        this.moreOffersActivitySubcomponentBuilderProvider =
                new Provider<InjectorsModule_MoreOffersActivity.MoreOffersActivitySubcomponent
                        .Builder>() {
                    @Override
                    public InjectorsModule_MoreOffersActivity.MoreOffersActivitySubcomponent
                            .Builder
                    get() {
                        return new MoreOffersActivitySubcomponentBuilder();
                    }
                };
        this.settingsFragmentSubcomponentBuilderProvider =
                new Provider<InjectorsModule_SettingsFragment.SettingsFragmentSubcomponent
                        .Builder>() {
                    @Override
                    public InjectorsModule_SettingsFragment.SettingsFragmentSubcomponent
                            .Builder
                    get() {
                        // This builder is for InjectorsModule_SettingsFragment. The debug
                        // settings fragment has a subcomponent with the same simple name,
                        // built by IM_DSF_SettingsFragmentSubcomponentBuilder.
                        return new IM_SF_SettingsFragmentSubcomponentBuilder();
                    }
                };
        this.companiesActivitySubcomponentBuilderProvider =
                new Provider<InjectorsModule_CompaniesActivity.CompaniesActivitySubcomponent
                        .Builder>() {
                    @Override
                    public InjectorsModule_CompaniesActivity.CompaniesActivitySubcomponent
                            .Builder
                    get() {
                        return new CompaniesActivitySubcomponentBuilder();
                    }
                };
        this.industriesActivitySubcomponentBuilderProvider =
                new Provider<InjectorsModule_IndustriesActivity.IndustriesActivitySubcomponent
                        .Builder>() {
                    @Override
                    public InjectorsModule_IndustriesActivity.IndustriesActivitySubcomponent
                            .Builder
                    get() {
                        return new IndustriesActivitySubcomponentBuilder();
                    }
                };
        this.favoriteStoreListActivitySubcomponentBuilderProvider =
                new Provider<
                        InjectorsModule_FavoriteStoreListActivity
                                .FavoriteStoreListActivitySubcomponent
                                .Builder>() {
                    @Override
                    public InjectorsModule_FavoriteStoreListActivity
                            .FavoriteStoreListActivitySubcomponent
                            .Builder
                    get() {
                        return new FavoriteStoreListActivitySubcomponentBuilder();
                    }
                };
        this.scanActivitySubcomponentBuilderProvider =
                new Provider<InjectorsModule_ScanActivity.ScanActivitySubcomponent.Builder>() {
                    @Override
                    public InjectorsModule_ScanActivity.ScanActivitySubcomponent.Builder get() {
                        return new ScanActivitySubcomponentBuilder();
                    }
                };
        this.changeBackendEndpointPreferenceFragmentSubcomponentBuilderProvider =
                new Provider<
                        InjectorsModule_ChangeBackendEndpointPreferenceFragment
                                .ChangeBackendEndpointPreferenceFragmentSubcomponent
                                .Builder>() {
                    @Override
                    public InjectorsModule_ChangeBackendEndpointPreferenceFragment
                            .ChangeBackendEndpointPreferenceFragmentSubcomponent
                            .Builder
                    get() {
                        return new ChangeBackendEndpointPreferenceFragmentSubcomponentBuilder();
                    }
                };
        // The DebugSettingsFragment module also names its subcomponent
        // SettingsFragmentSubcomponent, hence the suffix 2 on this field.
        this.settingsFragmentSubcomponentBuilderProvider2 =
                new Provider<InjectorsModule_DebugSettingsFragment.SettingsFragmentSubcomponent
                        .Builder>() {
                    @Override
                    public InjectorsModule_DebugSettingsFragment.SettingsFragmentSubcomponent
                            .Builder
                    get() {
                        return new IM_DSF_SettingsFragmentSubcomponentBuilder();
                    }
                };
        this.registrationIntentServiceSubcomponentBuilderProvider =
                new Provider<
                        InjectorsModule_RegistrationIntentService
                                .RegistrationIntentServiceSubcomponent
                                .Builder>() {
                    @Override
                    public InjectorsModule_RegistrationIntentService
                            .RegistrationIntentServiceSubcomponent
                            .Builder
                    get() {
                        return new RegistrationIntentServiceSubcomponentBuilder();
                    }
                };
        // The MjOnboardingActivity module declares OnboardingActivitySubcomponent, so the
        // field carries the subcomponent's name.
        this.onboardingActivitySubcomponentBuilderProvider =
                new Provider<
                        InjectorsModule_MjOnboardingActivity.OnboardingActivitySubcomponent
                                .Builder>() {
                    @Override
                    public InjectorsModule_MjOnboardingActivity.OnboardingActivitySubcomponent
                            .Builder
                    get() {
                        return new OnboardingActivitySubcomponentBuilder();
                    }
                };
        this.firebaseMessagingServiceSubcomponentBuilderProvider =
                new Provider<
                        InjectorsModule_FirebaseMessagingService
                                .FirebaseMessagingServiceSubcomponent
                                .Builder>() {
                    @Override
                    public InjectorsModule_FirebaseMessagingService
                            .FirebaseMessagingServiceSubcomponent
                            .Builder
                    get() {
                        return new FirebaseMessagingServiceSubcomponentBuilder();
                    }
                };
        this.notificationsActivitySubcomponentBuilderProvider =
                new Provider<
                        InjectorsModule_NotificationsActivity.NotificationsActivitySubcomponent
                                .Builder>() {
                    @Override
                    public InjectorsModule_NotificationsActivity.NotificationsActivitySubcomponent
                            .Builder
                    get() {
                        return new NotificationsActivitySubcomponentBuilder();
                    }
                };
        this.notificationsReceiverSubcomponentBuilderProvider =
                new Provider<
                        InjectorsModule_NotificationsReceiver
                                .NotificationsReceiverSubcomponent
                                .Builder>() {
                    @Override
                    public InjectorsModule_NotificationsReceiver
                            .NotificationsReceiverSubcomponent
                            .Builder
                    get() {
                        return new NotificationsReceiverSubcomponentBuilder();
                    }
                };
        this.startscreenActivitySubcomponentBuilderProvider =
                new Provider<InjectorsModule_StartscreenActivity.StartscreenActivitySubcomponent
                        .Builder>() {
                    @Override
                    public InjectorsModule_StartscreenActivity.StartscreenActivitySubcomponent
                            .Builder
                    get() {
                        return new StartscreenActivitySubcomponentBuilder();
                    }
                };
        this.favoritesCheckServiceSubcomponentBuilderProvider =
                new Provider<
                        InjectorsModule_FavoritesCheckService.FavoritesCheckServiceSubcomponent
                                .Builder>() {
                    @Override
                    public InjectorsModule_FavoritesCheckService
                            .FavoritesCheckServiceSubcomponent
                            .Builder
                    get() {
                        return new FavoritesCheckServiceSubcomponentBuilder();
                    }
                };
        this.resultViewActivitySubcomponentBuilderProvider =
                new Provider<InjectorsModule_ResultViewActivity.ResultViewActivitySubcomponent
                        .Builder>() {
                    @Override
                    public InjectorsModule_ResultViewActivity.ResultViewActivitySubcomponent
                            .Builder
                    get() {
                        return new ResultViewActivitySubcomponentBuilder();
                    }
                };
        this.marktjagdProviderSubcomponentBuilderProvider =
                new Provider<
                        InjectorsModule_MarktjagdProvider.MarktjagdProviderSubcomponent
                                .Builder>() {
                    @Override
                    public InjectorsModule_MarktjagdProvider.MarktjagdProviderSubcomponent
                            .Builder
                    get() {
                        return new MarktjagdProviderSubcomponentBuilder();
                    }
                };
        this.searchActivitySubcomponentBuilderProvider =
                new Provider<InjectorsModule_SearchActivity.SearchActivitySubcomponent.Builder>() {
                    @Override
                    public InjectorsModule_SearchActivity.SearchActivitySubcomponent.Builder
                    get() {
                        return new SearchActivitySubcomponentBuilder();
                    }
                };
        this.thirdPartyWebviewActivitySubcomponentBuilderProvider =
                new Provider<
                        InjectorsModule_ThirdPartyWebviewActivity
                                .ThirdPartyWebviewActivitySubcomponent
                                .Builder>() {
                    @Override
                    public InjectorsModule_ThirdPartyWebviewActivity
                            .ThirdPartyWebviewActivitySubcomponent
                            .Builder
                    get() {
                        return new ThirdPartyWebviewActivitySubcomponentBuilder();
                    }
                };
        this.heartbeatServiceSubcomponentBuilderProvider =
                new Provider<InjectorsModule_HeartbeatService.HeartbeatServiceSubcomponent
                        .Builder>() {
                    @Override
                    public InjectorsModule_HeartbeatService.HeartbeatServiceSubcomponent
                            .Builder
                    get() {
                        return new HeartbeatServiceSubcomponentBuilder();
                    }
                };
        this.loyaltyOnboardingActivitySubcomponentBuilderProvider =
                new Provider<
                        InjectorsModule_LoyaltyOnboardingActivity
                                .LoyaltyOnboardingActivitySubcomponent
                                .Builder>() {
                    @Override
                    public InjectorsModule_LoyaltyOnboardingActivity
                            .LoyaltyOnboardingActivitySubcomponent
                            .Builder
                    get() {
                        return new LoyaltyOnboardingActivitySubcomponentBuilder();
                    }
                };
        this.searchProgressFragmentSubcomponentBuilderProvider =
                new Provider<
                        InjectorsModule_SearchProgressFragment.SearchProgressFragmentSubcomponent
                                .Builder>() {
                    @Override
                    public InjectorsModule_SearchProgressFragment
                            .SearchProgressFragmentSubcomponent
                            .Builder
                    get() {
                        return new SearchProgressFragmentSubcomponentBuilder();
                    }
                };
        this.companyFragmentSubcomponentBuilderProvider =
                new Provider<InjectorsModule_CompanyFragment.CompanyFragmentSubcomponent
                        .Builder>() {
                    @Override
                    public InjectorsModule_CompanyFragment.CompanyFragmentSubcomponent.Builder
                    get() {
                        return new CompanyFragmentSubcomponentBuilder();
                    }
                };
        this.offerListTabSubcomponentBuilderProvider =
                new Provider<InjectorsModule_OfferListTab.OfferListTabSubcomponent.Builder>() {
                    @Override
                    public InjectorsModule_OfferListTab.OfferListTabSubcomponent.Builder get() {
                        return new OfferListTabSubcomponentBuilder();
                    }
                };
        this.shoppingListActivitySubcomponentBuilderProvider =
                new Provider<
                        InjectorsModule_ShoppingListActivity.ShoppingListActivitySubcomponent
                                .Builder>() {
                    @Override
                    public InjectorsModule_ShoppingListActivity.ShoppingListActivitySubcomponent
                            .Builder
                    get() {
                        return new ShoppingListActivitySubcomponentBuilder();
                    }
                };
        this.storeListFragmentSubcomponentBuilderProvider =
                new Provider<InjectorsModule_StoreListFragment.StoreListFragmentSubcomponent
                        .Builder>() {
                    @Override
                    public InjectorsModule_StoreListFragment.StoreListFragmentSubcomponent
                            .Builder
                    get() {
                        return new StoreListFragmentSubcomponentBuilder();
                    }
                };
        this.storeListTabSubcomponentBuilderProvider =
                new Provider<InjectorsModule_StoreListTab.StoreListTabSubcomponent.Builder>() {
                    @Override
                    public InjectorsModule_StoreListTab.StoreListTabSubcomponent.Builder get() {
                        return new StoreListTabSubcomponentBuilder();
                    }
                };
        // The TrackSubmissionService module declares TrackingsSubmissionServiceSubcomponent,
        // so the field carries the subcomponent's name.
        this.trackingsSubmissionServiceSubcomponentBuilderProvider =
                new Provider<
                        InjectorsModule_TrackSubmissionService
                                .TrackingsSubmissionServiceSubcomponent
                                .Builder>() {
                    @Override
                    public InjectorsModule_TrackSubmissionService
                            .TrackingsSubmissionServiceSubcomponent
                            .Builder
                    get() {
                        return new TrackingsSubmissionServiceSubcomponentBuilder();
                    }
                };
        this.cimTrackerIntentServiceSubcomponentBuilderProvider =
                new Provider<
                        InjectorsModule_CimTrackerIntentService
                                .CimTrackerIntentServiceSubcomponent
                                .Builder>() {
                    @Override
                    public InjectorsModule_CimTrackerIntentService
                            .CimTrackerIntentServiceSubcomponent
                            .Builder
                    get() {
                        return new CimTrackerIntentServiceSubcomponentBuilder();
                    }
                };
        this.cimTrackerTaskServiceSubcomponentBuilderProvider =
                new Provider<
                        InjectorsModule_CimTrackerTaskService
                                .CimTrackerTaskServiceSubcomponent
                                .Builder>() {
                    @Override
                    public InjectorsModule_CimTrackerTaskService
                            .CimTrackerTaskServiceSubcomponent
                            .Builder
                    get() {
                        return new CimTrackerTaskServiceSubcomponentBuilder();
                    }
                };
        this.timeAlarmSubcomponentBuilderProvider =
                new Provider<InjectorsModule_TimeAlarm.TimeAlarmSubcomponent.Builder>() {
                    @Override
                    public InjectorsModule_TimeAlarm.TimeAlarmSubcomponent.Builder get() {
                        return new TimeAlarmSubcomponentBuilder();
                    }
                };
        this.detailActivitySubcomponentBuilderProvider =
                new Provider<InjectorsModule_DetailActivity.DetailActivitySubcomponent.Builder>() {
                    @Override
                    public InjectorsModule_DetailActivity.DetailActivitySubcomponent.Builder
                    get() {
                        return new DetailActivitySubcomponentBuilder();
                    }
                };
        this.offerListActivitySubcomponentBuilderProvider =
                new Provider<
                        InjectorsModule_OfferListActivity.OfferListActivitySubcomponent
                                .Builder>() {
                    @Override
                    public InjectorsModule_OfferListActivity.OfferListActivitySubcomponent
                            .Builder
                    get() {
                        return new OfferListActivitySubcomponentBuilder();
                    }
                };
        this.storeListActivitySubcomponentBuilderProvider =
                new Provider<InjectorsModule_StoreListActivity.StoreListActivitySubcomponent
                        .Builder>() {
                    @Override
                    public InjectorsModule_StoreListActivity.StoreListActivitySubcomponent
                            .Builder
                    get() {
                        return new StoreListActivitySubcomponentBuilder();
                    }
                };
        this.queryFragmentSubcomponentBuilderProvider =
                new Provider<InjectorsModule_QueryFragment.QueryFragmentSubcomponent.Builder>() {
                    @Override
                    public InjectorsModule_QueryFragment.QueryFragmentSubcomponent.Builder get() {
                        return new QueryFragmentSubcomponentBuilder();
                    }
                };
        this.notificationDeletedReceiverSubcomponentBuilderProvider =
                new Provider<
                        InjectorsModule_NotificationDeletedReceiver
                                .NotificationDeletedReceiverSubcomponent
                                .Builder>() {
                    @Override
                    public InjectorsModule_NotificationDeletedReceiver
                            .NotificationDeletedReceiverSubcomponent
                            .Builder
                    get() {
                        return new NotificationDeletedReceiverSubcomponentBuilder();
                    }
                };
        this.offerListFragmentSubcomponentBuilderProvider =
                new Provider<InjectorsModule_OfferListFragment.OfferListFragmentSubcomponent
                        .Builder>() {
                    @Override
                    public InjectorsModule_OfferListFragment.OfferListFragmentSubcomponent
                            .Builder
                    get() {
                        return new OfferListFragmentSubcomponentBuilder();
                    }
                };
        this.scanHistoryActivitySubcomponentBuilderProvider =
                new Provider<
                        InjectorsModule_ScanHistoryActivity.ScanHistoryActivitySubcomponent
                                .Builder>() {
                    @Override
                    public InjectorsModule_ScanHistoryActivity.ScanHistoryActivitySubcomponent
                            .Builder
                    get() {
                        return new ScanHistoryActivitySubcomponentBuilder();
                    }
                };
        this.storemapActivitySubcomponentBuilderProvider =
                new Provider<InjectorsModule_StoremapActivity.StoremapActivitySubcomponent
                        .Builder>() {
                    @Override
                    public InjectorsModule_StoremapActivity.StoremapActivitySubcomponent
                            .Builder
                    get() {
                        return new StoremapActivitySubcomponentBuilder();
                    }
                };
        this.mainActivitySubcomponentBuilderProvider =
                new Provider<InjectorsModule_MainActivity.MainActivitySubcomponent.Builder>() {
                    @Override
                    public InjectorsModule_MainActivity.MainActivitySubcomponent.Builder get() {
                        return new MainActivitySubcomponentBuilder();
                    }
                };
        this.loyaltyOverviewActivitySubcomponentBuilderProvider =
                new Provider<
                        InjectorsModule_LoyaltyOverviewActivity
                                .LoyaltyOverviewActivitySubcomponent
                                .Builder>() {
                    @Override
                    public InjectorsModule_LoyaltyOverviewActivity
                            .LoyaltyOverviewActivitySubcomponent
                            .Builder
                    get() {
                        return new LoyaltyOverviewActivitySubcomponentBuilder();
                    }
                };
        this.loyaltyFaqActivitySubcomponentBuilderProvider =
                new Provider<InjectorsModule_LoyaltyFaqActivity.LoyaltyFaqActivitySubcomponent
                        .Builder>() {
                    @Override
                    public InjectorsModule_LoyaltyFaqActivity.LoyaltyFaqActivitySubcomponent
                            .Builder
                    get() {
                        return new LoyaltyFaqActivitySubcomponentBuilder();
                    }
                };
        this.loyaltyRewardOrderActivitySubcomponentBuilderProvider =
                new Provider<
                        InjectorsModule_LoyaltyRewardOrderActivity
                                .LoyaltyRewardOrderActivitySubcomponent
                                .Builder>() {
                    @Override
                    public InjectorsModule_LoyaltyRewardOrderActivity
                            .LoyaltyRewardOrderActivitySubcomponent
                            .Builder
                    get() {
                        return new LoyaltyRewardOrderActivitySubcomponentBuilder();
                    }
                };
        this.videoWebViewActivitySubcomponentBuilderProvider =
                new Provider<
                        InjectorsModule_VideoWebViewActivity.VideoWebViewActivitySubcomponent
                                .Builder>() {
                    @Override
                    public InjectorsModule_VideoWebViewActivity.VideoWebViewActivitySubcomponent
                            .Builder
                    get() {
                        return new VideoWebViewActivitySubcomponentBuilder();
                    }
                };
        this.loyaltyTransferActivitySubcomponentBuilderProvider =
                new Provider<
                        InjectorsModule_LoyaltyTransferActivity
                                .LoyaltyTransferActivitySubcomponent
                                .Builder>() {
                    @Override
                    public InjectorsModule_LoyaltyTransferActivity
                            .LoyaltyTransferActivitySubcomponent
                            .Builder
                    get() {
                        return new LoyaltyTransferActivitySubcomponentBuilder();
                    }
                };
        this.brochureLoadErrorActivitySubcomponentBuilderProvider =
                new Provider<
                        InjectorsModule_BrochureLoadErrorActivity
                                .BrochureLoadErrorActivitySubcomponent
                                .Builder>() {
                    @Override
                    public InjectorsModule_BrochureLoadErrorActivity
                            .BrochureLoadErrorActivitySubcomponent
                            .Builder
                    get() {
                        return new BrochureLoadErrorActivitySubcomponentBuilder();
                    }
                };
        // This is the second BrochureActivitySubcomponent, from the NextBrochureActivity
        // module, and it pairs only with IM_NBA_BrochureActivitySubcomponentBuilder.
        this.brochureActivitySubcomponentBuilderProvider2 =
                new Provider<InjectorsModule_NextBrochureActivity.BrochureActivitySubcomponent
                        .Builder>() {
                    @Override
                    public InjectorsModule_NextBrochureActivity.BrochureActivitySubcomponent
                            .Builder
                    get() {
                        return new IM_NBA_BrochureActivitySubcomponentBuilder();
                    }
                };
        this.brochureFragmentSubcomponentBuilderProvider =
                new Provider<InjectorsModule_BrochureFragment.BrochureFragmentSubcomponent
                        .Builder>() {
                    @Override
                    public InjectorsModule_BrochureFragment.BrochureFragmentSubcomponent
                            .Builder
                    get() {
                        return new BrochureFragmentSubcomponentBuilder();
                    }
                };
        this.brochureStoremapSubcomponentBuilderProvider =
                new Provider<InjectorsModule_BrochureStoremap.BrochureStoremapSubcomponent
                        .Builder>() {
                    @Override
                    public InjectorsModule_BrochureStoremap.BrochureStoremapSubcomponent
                            .Builder
                    get() {
                        return new BrochureStoremapSubcomponentBuilder();
                    }
                };
        this.brochurePagerSubcomponentBuilderProvider =
                new Provider<InjectorsModule_BrochurePager.BrochurePagerSubcomponent.Builder>() {
                    @Override
                    public InjectorsModule_BrochurePager.BrochurePagerSubcomponent.Builder get() {
                        return new BrochurePagerSubcomponentBuilder();
                    }
                };
        this.relatedBrochuresSubcomponentBuilderProvider =
                new Provider<
                        InjectorsModule_RelatedBrochures.RelatedBrochuresSubcomponent
                                .Builder>() {
                    @Override
                    public InjectorsModule_RelatedBrochures.RelatedBrochuresSubcomponent
                            .Builder
                    get() {
                        return new RelatedBrochuresSubcomponentBuilder();
                    }
                };
        this.thirdPartyWebviewFragmentSubcomponentBuilderProvider =
                new Provider<
                        InjectorsModule_ThirdPartyWebviewFragment
                                .ThirdPartyWebviewFragmentSubcomponent
                                .Builder>() {
                    @Override
                    public InjectorsModule_ThirdPartyWebviewFragment
                            .ThirdPartyWebviewFragmentSubcomponent
                            .Builder
                    get() {
                        return new ThirdPartyWebviewFragmentSubcomponentBuilder();
                    }
                };
        this.favoritesSyncServiceSubcomponentBuilderProvider =
                new Provider<
                        InjectorsModule_FavoritesSyncService.FavoritesSyncServiceSubcomponent
                                .Builder>() {
                    @Override
                    public InjectorsModule_FavoritesSyncService
                            .FavoritesSyncServiceSubcomponent
                            .Builder
                    get() {
                        return new FavoritesSyncServiceSubcomponentBuilder();
                    }
                };
        this.brochureHistoryFragmentSubcomponentBuilderProvider =
                new Provider<
                        InjectorsModule_BrochureHistoryFragment
                                .BrochureHistoryFragmentSubcomponent
                                .Builder>() {
                    @Override
                    public InjectorsModule_BrochureHistoryFragment
                            .BrochureHistoryFragmentSubcomponent
                            .Builder
                    get() {
                        return new BrochureHistoryFragmentSubcomponentBuilder();
                    }
                };
        // As with the field declaration, the OffersGridFragment module supplies
        // BrochurestreamTabFragmentSubcomponent.
        this.brochurestreamTabFragmentSubcomponentBuilderProvider =
                new Provider<
                        InjectorsModule_OffersGridFragment.BrochurestreamTabFragmentSubcomponent
                                .Builder>() {
                    @Override
                    public InjectorsModule_OffersGridFragment
                            .BrochurestreamTabFragmentSubcomponent
                            .Builder
                    get() {
                        return new BrochurestreamTabFragmentSubcomponentBuilder();
                    }
                };
        this.brochurestreamFragmentSubcomponentBuilderProvider =
                new Provider<
                        InjectorsModule_BrochurestreamFragment
                                .BrochurestreamFragmentSubcomponent
                                .Builder>() {
                    @Override
                    public InjectorsModule_BrochurestreamFragment
                            .BrochurestreamFragmentSubcomponent
                            .Builder
                    get() {
                        return new BrochurestreamFragmentSubcomponentBuilder();
                    }
                };
        this.storefilterFragmentSubcomponentBuilderProvider =
                new Provider<
                        InjectorsModule_StorefilterFragment.StorefilterFragmentSubcomponent
                                .Builder>() {
                    @Override
                    public InjectorsModule_StorefilterFragment.StorefilterFragmentSubcomponent
                            .Builder
                    get() {
                        return new StorefilterFragmentSubcomponentBuilder();
                    }
                };
        this.nearbyFragmentSubcomponentBuilderProvider =
                new Provider<InjectorsModule_NearbyFragment.NearbyFragmentSubcomponent
                        .Builder>() {
                    @Override
                    public InjectorsModule_NearbyFragment.NearbyFragmentSubcomponent.Builder
                    get() {
                        return new NearbyFragmentSubcomponentBuilder();
                    }
                };
        this.imprintActivitySubcomponentBuilderProvider =
                new Provider<InjectorsModule_ImprintActivity.ImprintActivitySubcomponent
                        .Builder>() {
                    @Override
                    public InjectorsModule_ImprintActivity.ImprintActivitySubcomponent.Builder
                    get() {
                        return new ImprintActivitySubcomponentBuilder();
                    }
                };
        // The OpenReceiver module declares OgOpenReceiverSubcomponent, so the field carries
        // the subcomponent's name.
        this.ogOpenReceiverSubcomponentBuilderProvider =
                new Provider<InjectorsModule_OpenReceiver.OgOpenReceiverSubcomponent.Builder>() {
                    @Override
                    public InjectorsModule_OpenReceiver.OgOpenReceiverSubcomponent.Builder
                    get() {
                        return new OgOpenReceiverSubcomponentBuilder();
                    }
                };
        this.storeActivitySubcomponentBuilderProvider =
                new Provider<InjectorsModule_StoreActivity.StoreActivitySubcomponent.Builder>() {
                    @Override
                    public InjectorsModule_StoreActivity.StoreActivitySubcomponent.Builder get() {
                        return new StoreActivitySubcomponentBuilder();
                    }
                };
        this.trackingServiceSubcomponentBuilderProvider =
                new Provider<InjectorsModule_TrackingService.TrackingServiceSubcomponent.Builder>() {
                    @Override
                    public InjectorsModule_TrackingService.TrackingServiceSubcomponent.Builder get() {
                        return new TrackingServiceSubcomponentBuilder();
                    }
                };
        this.failedTrackingsSubmissionServiceSubcomponentBuilderProvider =
                new Provider<InjectorsModule_FailedTrackingsSubmissionService.FailedTrackingsSubmissionServiceSubcomponent.Builder>() {
                    @Override
                    public InjectorsModule_FailedTrackingsSubmissionService.FailedTrackingsSubmissionServiceSubcomponent.Builder get() {
                        return new FailedTrackingsSubmissionServiceSubcomponentBuilder();
                    }
                };
        this.mJOnboardingActivitySubcomponentBuilderProvider =
                new Provider<InjectorsModule_MJOnboardingActivity.MJOnboardingActivitySubcomponent.Builder>() {
                    @Override
                    public InjectorsModule_MJOnboardingActivity.MJOnboardingActivitySubcomponent.Builder get() {
                        return new MJOnboardingActivitySubcomponentBuilder();
                    }
                };
    }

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
          getSilentCallbackUriMatcherListenerFactory(),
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

    private final class FavoritesSyncServiceSubcomponentImpl
        implements InjectorsModule_FavoritesSyncService.FavoritesSyncServiceSubcomponent {
      /**
       * The seeded service is not kept, so this subcomponent holds no per-instance state and
       * injects whatever FavoritesSyncService is passed to inject().
       */
      private FavoritesSyncServiceSubcomponentImpl(FavoritesSyncService service) {}

      @Override
      public void inject(FavoritesSyncService service) {
        injectFavoritesSyncService(service);
      }

      /**
       * Returns the same instance it was given; the annotation lets inject() drop the result
       * without an Error Prone warning.
       */
      @CanIgnoreReturnValue
      private FavoritesSyncService injectFavoritesSyncService(FavoritesSyncService instance) {
        // Resolved on every call, so injecting the same service twice stores whatever the provider
        // yields at that moment.
        FavoritesSyncService_MembersInjector.injectFavoritesManager(instance, favoritesManagerProvider.get());
        return instance;
      }
    }

    /**
     * seedInstance must be called before build; the same pattern holds for every builder below.
     */
    private final class FavoritesSyncServiceSubcomponentBuilder extends InjectorsModule_FavoritesSyncService.FavoritesSyncServiceSubcomponent.Builder {
      private FavoritesSyncService seedInstance;

      @Override
      public void seedInstance(FavoritesSyncService service) {
        // Rejects null at once with NullPointerException instead of failing later during
        // injection.
        this.seedInstance = Preconditions.checkNotNull(service);
      }

      @Override
      public InjectorsModule_FavoritesSyncService.FavoritesSyncServiceSubcomponent build() {
        // Throws IllegalStateException if seedInstance was never called, so an unseeded build
        // never yields a subcomponent.
        Preconditions.checkBuilderRequirement(seedInstance, FavoritesSyncService.class);
        return new FavoritesSyncServiceSubcomponentImpl(seedInstance);
      }
    }

    private final class StorefilterFragmentSubcomponentImpl
        implements InjectorsModule_StorefilterFragment.StorefilterFragmentSubcomponent {
      private StorefilterFragmentSubcomponentImpl(StorefilterFragment fragment) {}

      @Override
      public void inject(StorefilterFragment fragment) {
        injectStorefilterFragment(fragment);
      }

      @CanIgnoreReturnValue
      private StorefilterFragment injectStorefilterFragment(StorefilterFragment instance) {
        StorefilterFragment_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        // The adapter is built with concrete values resolved now. The factories below receive
        // providers instead and resolve them later.
        StorefilterFragment_MembersInjector.injectFavoriteStoreListAdapter(instance, getFavoriteStoreListAdapter());
        StorefilterFragment_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        StorefilterFragment_MembersInjector.injectFavoriteStoresLoaderFactory(instance, getFavoriteStoresLoaderFactory());
        // getStorefilterContentAdapterFactory builds a new object per call. This field and the one
        // set by injectStorefilterContentAdapterFactory therefore receive two distinct factories
        // backed by the same providers.
        StorefilterFragment_MembersInjector.injectContentAdapterFactory(instance, getStorefilterContentAdapterFactory());
        StorefilterFragment_MembersInjector.injectStorefilterPresenterFactory(instance, getStorefilterPresenterFactory());
        StorefilterFragment_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        StorefilterFragment_MembersInjector.injectStorefilterContentAdapterFactory(instance, getStorefilterContentAdapterFactory());
        StorefilterFragment_MembersInjector.injectPageImpressionManager(instance, pageImpressionManagerProvider.get());
        return instance;
      }

      /**
       * A fresh adapter per injection; if any of the four providers fails, injection of the
       * fragment fails with it.
       */
      private FavoriteStoreListAdapter getFavoriteStoreListAdapter() {
        return new FavoriteStoreListAdapter(toasterProvider.get(), favoritesManagerProvider.get(), locationManagerProvider.get(), mixpanelProvider.get());
      }

      private FavoriteStoresLoaderFactory getFavoriteStoresLoaderFactory() {
        // Passes providers rather than values, so nothing here is resolved until the factory
        // itself calls get().
        return new FavoriteStoresLoaderFactory(applicationContextProvider, favoritesManagerProvider, locationManagerProvider, storeServiceProvider, toasterProvider);
      }

      private StorefilterContentAdapterFactory getStorefilterContentAdapterFactory() {
        return new StorefilterContentAdapterFactory(databaseHelperProvider, runtimeTogglesProvider, offerServiceProvider, locationManagerProvider, trackingManagerProvider, mixpanelProvider);
      }

      private StorefilterPresenterFactory getStorefilterPresenterFactory() {
        // Only provider references are handed over; building this factory resolves none of the
        // nine dependencies.
        return new StorefilterPresenterFactory(settingsProvider, trackingManagerProvider, offerServiceProvider, companyServiceProvider, locationManagerProvider, runtimeTogglesProvider, databaseHelperProvider, mixpanelProvider, oEWATrackerProvider);
      }
    }

    private final class StorefilterFragmentSubcomponentBuilder extends InjectorsModule_StorefilterFragment.StorefilterFragmentSubcomponent.Builder {
      private StorefilterFragment seedInstance;

      @Override
      public void seedInstance(StorefilterFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }

      @Override
      public InjectorsModule_StorefilterFragment.StorefilterFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, StorefilterFragment.class);
        return new StorefilterFragmentSubcomponentImpl(seedInstance);
      }
    }

    private final class BrochurestreamTabFragmentSubcomponentImpl
        implements InjectorsModule_OffersGridFragment.BrochurestreamTabFragmentSubcomponent {
      /**
       * Created once per subcomponent in initialize and shared by every AdPresenterFactory this
       * subcomponent builds.
       */
      private Provider<ActivityNavigationUriMatcherListenerFactory> activityNavigationUriMatcherListenerFactoryProvider;

      private BrochurestreamTabFragmentSubcomponentImpl(BrochurestreamTabFragment fragment) {

        // Must run in the constructor, before any inject call; otherwise getAdPresenterFactory
        // would pass a null provider.
        initialize(fragment);

      }

      private void initialize(final BrochurestreamTabFragment fragment) {
        // Wraps the outer providers without calling get(), so building this subcomponent resolves
        // none of the location, offer, settings, permission or toggle dependencies.
        this.activityNavigationUriMatcherListenerFactoryProvider = ActivityNavigationUriMatcherListenerFactory_Factory.create(locationManagerProvider, offerServiceProvider, settingsProvider, permissionsProvider, runtimeTogglesProvider);
      }

      @Override
      public void inject(BrochurestreamTabFragment fragment) {
        injectBrochurestreamTabFragment(fragment);
      }

      @CanIgnoreReturnValue
      private BrochurestreamTabFragment injectBrochurestreamTabFragment(BrochurestreamTabFragment instance) {
        // Direct dependencies are fetched from the providers at inject time. The three factory
        // getters below each return a new object per injection.
        BrochurestreamTabFragment_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        BrochurestreamTabFragment_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BrochurestreamTabFragment_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        BrochurestreamTabFragment_MembersInjector.injectAdPresenterFactory(instance, getAdPresenterFactory());
        BrochurestreamTabFragment_MembersInjector.injectBrochureLoaderFactory(instance, getBrochureLoaderFactory());
        BrochurestreamTabFragment_MembersInjector.injectToaster(instance, toasterProvider.get());
        BrochurestreamTabFragment_MembersInjector.injectOffersLoaderFactory(instance, getOffersLoaderFactory());
        return instance;
      }

      private AdPresenterFactory getAdPresenterFactory() {
        // The toggles and URI matcher are passed as providers too, so AdPresenterFactory resolves
        // all three of its inputs lazily.
        return new AdPresenterFactory(togglesProvider, activityNavigationUriMatcherListenerFactoryProvider, appUriMatcherProvider);
      }

      private BrochureLoaderFactory getBrochureLoaderFactory() {
        // Takes the same three providers as the offers loader factory below but is a separate
        // object.
        return new BrochureLoaderFactory(applicationContextProvider, offerServiceProvider, locationManagerProvider);
      }

      private OffersLoaderFactory getOffersLoaderFactory() {
        return new OffersLoaderFactory(applicationContextProvider, offerServiceProvider, locationManagerProvider);
      }
    }

    private final class BrochurestreamTabFragmentSubcomponentBuilder extends InjectorsModule_OffersGridFragment.BrochurestreamTabFragmentSubcomponent.Builder {
      private BrochurestreamTabFragment seedInstance;

      @Override
      public void seedInstance(BrochurestreamTabFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }

      @Override
      public InjectorsModule_OffersGridFragment.BrochurestreamTabFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, BrochurestreamTabFragment.class);
        return new BrochurestreamTabFragmentSubcomponentImpl(seedInstance);
      }
    }

    private final class BrochurestreamFragmentSubcomponentImpl
        implements InjectorsModule_BrochurestreamFragment.BrochurestreamFragmentSubcomponent {
      /**
       * No per-instance state is kept; all four fields come from the enclosing component's
       * providers on each inject call.
       */
      private BrochurestreamFragmentSubcomponentImpl(BrochurestreamFragment fragment) {}

      @Override
      public void inject(BrochurestreamFragment fragment) {
        injectBrochurestreamFragment(fragment);
      }

      @CanIgnoreReturnValue
      private BrochurestreamFragment injectBrochurestreamFragment(BrochurestreamFragment instance) {
        BrochurestreamFragment_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        BrochurestreamFragment_MembersInjector.injectPageImpressionManager(instance, pageImpressionManagerProvider.get());
        BrochurestreamFragment_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BrochurestreamFragment_MembersInjector.injectOewaTracker(instance, oEWATrackerProvider.get());
        return instance;
      }
    }

    private final class BrochurestreamFragmentSubcomponentBuilder extends InjectorsModule_BrochurestreamFragment.BrochurestreamFragmentSubcomponent.Builder {
      private BrochurestreamFragment seedInstance;

      @Override
      public void seedInstance(BrochurestreamFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }

      @Override
      public InjectorsModule_BrochurestreamFragment.BrochurestreamFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, BrochurestreamFragment.class);
        return new BrochurestreamFragmentSubcomponentImpl(seedInstance);
      }
    }

    private final class ThirdPartyWebviewFragmentSubcomponentImpl
        implements InjectorsModule_ThirdPartyWebviewFragment.ThirdPartyWebviewFragmentSubcomponent {
      /**
       * No per-instance state is kept; the cookie manager and both settings objects are resolved
       * from the enclosing providers on each inject call.
       */
      private ThirdPartyWebviewFragmentSubcomponentImpl(ThirdPartyWebviewFragment fragment) {}

      @Override
      public void inject(ThirdPartyWebviewFragment fragment) {
        injectThirdPartyWebviewFragment(fragment);
      }

      @CanIgnoreReturnValue
      private ThirdPartyWebviewFragment injectThirdPartyWebviewFragment(ThirdPartyWebviewFragment instance) {
        ThirdPartyWebviewFragment_MembersInjector.injectCookieManager(instance, webkitCookieManagerProvider.get());
        ThirdPartyWebviewFragment_MembersInjector.injectAppSettings(instance, appSettingsProvider.get());
        ThirdPartyWebviewFragment_MembersInjector.injectSettings(instance, settingsProvider.get());
        ThirdPartyWebviewFragment_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        ThirdPartyWebviewFragment_MembersInjector.injectPageImpressionManager(instance, pageImpressionManagerProvider.get());
        return instance;
      }
    }

    private final class ThirdPartyWebviewFragmentSubcomponentBuilder extends InjectorsModule_ThirdPartyWebviewFragment.ThirdPartyWebviewFragmentSubcomponent.Builder {
      private ThirdPartyWebviewFragment seedInstance;

      @Override
      public void seedInstance(ThirdPartyWebviewFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }

      @Override
      public InjectorsModule_ThirdPartyWebviewFragment.ThirdPartyWebviewFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, ThirdPartyWebviewFragment.class);
        return new ThirdPartyWebviewFragmentSubcomponentImpl(seedInstance);
      }
    }

    private final class RelatedBrochuresSubcomponentImpl
        implements InjectorsModule_RelatedBrochures.RelatedBrochuresSubcomponent {
      /**
       * No per-instance state is kept; the loader factory is rebuilt on every injection.
       */
      private RelatedBrochuresSubcomponentImpl(RelatedBrochures brochures) {}

      @Override
      public void inject(RelatedBrochures brochures) {
        injectRelatedBrochures(brochures);
      }

      @CanIgnoreReturnValue
      private RelatedBrochures injectRelatedBrochures(RelatedBrochures instance) {
        RelatedBrochures_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        RelatedBrochures_MembersInjector.injectLoaderFactory(instance, getRelatedBrochuresLoaderFactory());
        RelatedBrochures_MembersInjector.injectToaster(instance, toasterProvider.get());
        RelatedBrochures_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        return instance;
      }

      private RelatedBrochuresLoaderFactory getRelatedBrochuresLoaderFactory() {
        // Adds runtime toggles to the context, offer and location providers used by the other
        // loader factories; none of the four is resolved here.
        return new RelatedBrochuresLoaderFactory(applicationContextProvider, offerServiceProvider, locationManagerProvider, runtimeTogglesProvider);
      }
    }

    private final class BrochureHistoryFragmentSubcomponentImpl
        implements InjectorsModule_BrochureHistoryFragment.BrochureHistoryFragmentSubcomponent {
      /**
       * No per-instance state is kept; all eight fields come from the enclosing component's
       * providers on each inject call.
       */
      private BrochureHistoryFragmentSubcomponentImpl(BrochureHistoryFragment fragment) {}

      @Override
      public void inject(BrochureHistoryFragment fragment) {
        injectBrochureHistoryFragment(fragment);
      }

      @CanIgnoreReturnValue
      private BrochureHistoryFragment injectBrochureHistoryFragment(BrochureHistoryFragment instance) {
        BrochureHistoryFragment_MembersInjector.injectDatabaseHelper(instance, databaseHelperProvider.get());
        BrochureHistoryFragment_MembersInjector.injectOfferService(instance, offerServiceProvider.get());
        BrochureHistoryFragment_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
        BrochureHistoryFragment_MembersInjector.injectToaster(instance, toasterProvider.get());
        BrochureHistoryFragment_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        BrochureHistoryFragment_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        BrochureHistoryFragment_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BrochureHistoryFragment_MembersInjector.injectOewaTracker(instance, oEWATrackerProvider.get());
        return instance;
      }
    }

    private final class BrochureHistoryFragmentSubcomponentBuilder extends InjectorsModule_BrochureHistoryFragment.BrochureHistoryFragmentSubcomponent.Builder {
      private BrochureHistoryFragment seedInstance;

      @Override
      public void seedInstance(BrochureHistoryFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }

      @Override
      public InjectorsModule_BrochureHistoryFragment.BrochureHistoryFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, BrochureHistoryFragment.class);
        return new BrochureHistoryFragmentSubcomponentImpl(seedInstance);
      }
    }

    private final class BrochureFragmentSubcomponentBuilder
        extends InjectorsModule_BrochureFragment.BrochureFragmentSubcomponent.Builder {
      private BrochureFragment seedInstance;

      /**
       * Null is rejected here, at the point it is passed, rather than later inside build().
       */
      @Override
      public void seedInstance(BrochureFragment seedInstance) {
        this.seedInstance = Preconditions.checkNotNull(seedInstance);
      }

      /**
       * build() throws if seedInstance was never called, so a builder cannot produce a
       * subcomponent without its target.
       */
      @Override
      public InjectorsModule_BrochureFragment.BrochureFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, BrochureFragment.class);
        return new BrochureFragmentSubcomponentImpl(seedInstance);
      }
    }

    /**
     * One subcomponent per fragment being injected. The fragment passed in is not kept; only
     * inject() touches the target.
     */
    private final class BrochureFragmentSubcomponentImpl
        implements InjectorsModule_BrochureFragment.BrochureFragmentSubcomponent {
      private BrochureFragmentSubcomponentImpl(BrochureFragment fragment) {

      }

      /**
       * A new factory is made on every call and holds the providers rather than resolved values,
       * so loaders it creates read the services when they run, not when the fragment is injected.
       */
      private com.brivitro.android.next_brochure_view.BrochureLoaderFactory
          getBrochureLoaderFactory() {
        return new com.brivitro.android.next_brochure_view.BrochureLoaderFactory(offerServiceProvider, locationManagerProvider);
      }

      private NextRelatedBrochureLoaderFactory getNextRelatedBrochureLoaderFactory() {
        return new NextRelatedBrochureLoaderFactory(offerServiceProvider, locationManagerProvider, runtimeTogglesProvider);
      }

      /**
       * Mixes outer providers (context, settings) with the CIM provider owned by
       * CimBackendComponentImpl; this is why it is built here and not on the outer component.
       */
      private LoyaltyOverviewLoaderFactory getLoyaltyOverviewLoaderFactory() {
        return new LoyaltyOverviewLoaderFactory(applicationContextProvider, cimServiceProvider, settingsProvider);
      }

      private LoyaltyBackend_AchievementPopupListenerFactory getLoyaltyBackend_AchievementPopupListenerFactory() {
        return new LoyaltyBackend_AchievementPopupListenerFactory(settingsProvider);
      }

      @Override
      public void inject(BrochureFragment fragment) {
        injectBrochureFragment(fragment);
      }

      /**
       * Returns the same instance it received. inject() ignores it, which the annotation permits.
       */
      @CanIgnoreReturnValue
      private BrochureFragment injectBrochureFragment(BrochureFragment instance) {
        // Factory-typed members get fresh factory objects, while service members get the value
        // from get() at this moment.
        BrochureFragment_MembersInjector.injectBrochureLoaderFactory(instance, getBrochureLoaderFactory());
        BrochureFragment_MembersInjector.injectNextRelatedBrochureLoaderFactory(instance, getNextRelatedBrochureLoaderFactory());
        BrochureFragment_MembersInjector.injectOfferService(instance, offerServiceProvider.get());
        BrochureFragment_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
        BrochureFragment_MembersInjector.injectSettings(instance, settingsProvider.get());
        BrochureFragment_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BrochureFragment_MembersInjector.injectPageImpressionManager(instance, pageImpressionManagerProvider.get());
        BrochureFragment_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        BrochureFragment_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        BrochureFragment_MembersInjector.injectToaster(instance, toasterProvider.get());
        BrochureFragment_MembersInjector.injectLoyaltyOverviewLoaderFactory(instance, getLoyaltyOverviewLoaderFactory());
        BrochureFragment_MembersInjector.injectDatabaseHelper(instance, databaseHelperProvider.get());
        BrochureFragment_MembersInjector.injectLoyaltyBackend(instance, loyaltyBackendProvider.get());
        BrochureFragment_MembersInjector.injectLoyaltyAchievementPopupListenerFactory(instance, getLoyaltyBackend_AchievementPopupListenerFactory());
        return instance;
      }
    }

    private final class BrochurePagerSubcomponentBuilder
        extends InjectorsModule_BrochurePager.BrochurePagerSubcomponent.Builder {
      private BrochurePager seedInstance;

      @Override
      public void seedInstance(BrochurePager seedInstance) {
        this.seedInstance = Preconditions.checkNotNull(seedInstance);
      }

      @Override
      public InjectorsModule_BrochurePager.BrochurePagerSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, BrochurePager.class);
        return new BrochurePagerSubcomponentImpl(seedInstance);
      }
    }

    private final class BrochurePagerSubcomponentImpl
        implements InjectorsModule_BrochurePager.BrochurePagerSubcomponent {
      private BrochurePagerSubcomponentImpl(BrochurePager pager) {

      }

      /**
       * Builds a new presenter with its own new SessionTimer on each call, so no two pagers share
       * a presenter or timer. All other arguments are resolved once, here, and passed as plain
       * values.
       */
      private BrochurePagerPresenter getBrochurePagerPresenter() {
        return new BrochurePagerPresenter(new SessionTimer(), settingsProvider.get(), urlServiceProvider.get(), cimTrackerEventClientProvider.get(), shoppingListHelperProvider.get(), loyaltyBackendProvider.get(), toasterProvider.get(), mixpanelProvider.get(), trackingManagerProvider.get());
      }

      private LoyaltyBackend_AchievementPopupListenerFactory getLoyaltyBackend_AchievementPopupListenerFactory() {
        return new LoyaltyBackend_AchievementPopupListenerFactory(settingsProvider);
      }

      @Override
      public void inject(BrochurePager pager) {
        injectBrochurePager(pager);
      }

      @CanIgnoreReturnValue
      private BrochurePager injectBrochurePager(BrochurePager instance) {
        BrochurePager_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        BrochurePager_MembersInjector.injectToaster(instance, toasterProvider.get());
        BrochurePager_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BrochurePager_MembersInjector.injectUrlService(instance, urlServiceProvider.get());
        BrochurePager_MembersInjector.injectShoppingListHelper(instance, shoppingListHelperProvider.get());
        BrochurePager_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        // The pager receives a presenter built for this inject call, not one shared through a
        // provider.
        BrochurePager_MembersInjector.injectPresenter(instance, getBrochurePagerPresenter());
        BrochurePager_MembersInjector.injectToggles(instance, togglesProvider.get());
        // Built again here rather than shared with BrochureFragmentSubcomponentImpl, so the
        // fragment and the pager each hold a separate listener factory.
        BrochurePager_MembersInjector.injectLoyaltyAchievementPopupListenerFactory(instance, getLoyaltyBackend_AchievementPopupListenerFactory());
        return instance;
      }
    }

    private final class BrochureStoremapSubcomponentBuilder
        extends InjectorsModule_BrochureStoremap.BrochureStoremapSubcomponent.Builder {
      private BrochureStoremap seedInstance;

      @Override
      public void seedInstance(BrochureStoremap seedInstance) {
        this.seedInstance = Preconditions.checkNotNull(seedInstance);
      }

      @Override
      public InjectorsModule_BrochureStoremap.BrochureStoremapSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, BrochureStoremap.class);
        return new BrochureStoremapSubcomponentImpl(seedInstance);
      }
    }

    private final class BrochureStoremapSubcomponentImpl
        implements InjectorsModule_BrochureStoremap.BrochureStoremapSubcomponent {
      private BrochureStoremapSubcomponentImpl(BrochureStoremap storemap) {

      }

      @Override
      public void inject(BrochureStoremap storemap) {
        injectBrochureStoremap(storemap);
      }

      @CanIgnoreReturnValue
      private BrochureStoremap injectBrochureStoremap(BrochureStoremap instance) {
        BrochureStoremap_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
        BrochureStoremap_MembersInjector.injectStoreService(instance, storeServiceProvider.get());
        BrochureStoremap_MembersInjector.injectFavoritesManager(instance, favoritesManagerProvider.get());
        BrochureStoremap_MembersInjector.injectToaster(instance, toasterProvider.get());
        BrochureStoremap_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        return instance;
      }
    }

    /**
     * Builds the subcomponent for the next-brochure screen's BrochureActivity. The IM_NBA prefix
     * is part of the name as it stands.
     */
    private final class IM_NBA_BrochureActivitySubcomponentBuilder
        extends InjectorsModule_NextBrochureActivity.BrochureActivitySubcomponent.Builder {
      private BrochureActivity seedInstance;

      @Override
      public void seedInstance(BrochureActivity seedInstance) {
        this.seedInstance = Preconditions.checkNotNull(seedInstance);
      }

      @Override
      public InjectorsModule_NextBrochureActivity.BrochureActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, BrochureActivity.class);
        return new IM_NBA_BrochureActivitySubcomponentImpl(seedInstance);
      }
    }

    private final class IM_NBA_BrochureActivitySubcomponentImpl
        implements InjectorsModule_NextBrochureActivity.BrochureActivitySubcomponent {
      private IM_NBA_BrochureActivitySubcomponentImpl(BrochureActivity activity) {

      }

      @Override
      public void inject(BrochureActivity activity) {
        injectBrochureActivity(activity);
      }

      @CanIgnoreReturnValue
      private BrochureActivity injectBrochureActivity(BrochureActivity instance) {
        // Popup control is obtained from the outer component on every injection, not from a field
        // provider.
        BaseActivity_MembersInjector.injectPopupControl(instance, DaggerApplicationComponent.this.getPopupControl());
        BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        // Only base-activity members are set for this activity. It gets nothing from
        // SimpleActivity or from its own injector.
        BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        return instance;
      }
    }

    private final class RelatedBrochuresSubcomponentBuilder
        extends InjectorsModule_RelatedBrochures.RelatedBrochuresSubcomponent.Builder {
      private RelatedBrochures seedInstance;

      @Override
      public void seedInstance(RelatedBrochures seedInstance) {
        this.seedInstance = Preconditions.checkNotNull(seedInstance);
      }

      @Override
      public InjectorsModule_RelatedBrochures.RelatedBrochuresSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, RelatedBrochures.class);
        return new RelatedBrochuresSubcomponentImpl(seedInstance);
      }
    }

    /**
     * Needs the CIM provider, which is why it is nested under CimBackendComponentImpl.
     */
    private final class LoyaltyTransferActivitySubcomponentImpl
        implements InjectorsModule_LoyaltyTransferActivity.LoyaltyTransferActivitySubcomponent {
      private LoyaltyTransferActivitySubcomponentImpl(LoyaltyTransferActivity activity) {

      }

      /**
       * The presenter factory receives the provider itself, so the CIM service is resolved when a
       * presenter is created.
       */
      private LoyaltyTransferPresenterFactory getLoyaltyTransferPresenterFactory() {
        return new LoyaltyTransferPresenterFactory(cimServiceProvider);
      }

      @Override
      public void inject(LoyaltyTransferActivity activity) {
        injectLoyaltyTransferActivity(activity);
      }

      @CanIgnoreReturnValue
      private LoyaltyTransferActivity injectLoyaltyTransferActivity(LoyaltyTransferActivity instance) {
        // Members are set base class first (BaseActivity, then SimpleActivity, then the concrete
        // activity), following the class hierarchy. Each get() is a separate call, so the Mixpanel
        // fields on BaseActivity and SimpleActivity hold the same object only if the provider
        // returns one.
        BaseActivity_MembersInjector.injectPopupControl(
            instance, DaggerApplicationComponent.this.getPopupControl());
        BaseActivity_MembersInjector.injectToaster(
            instance, DaggerApplicationComponent.this.toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(
            instance, DaggerApplicationComponent.this.cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(
            instance, DaggerApplicationComponent.this.permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(
            instance, DaggerApplicationComponent.this.settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(
            instance, DaggerApplicationComponent.this.mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(
            instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
        SimpleActivity_MembersInjector.injectMixpanel(
            instance, DaggerApplicationComponent.this.mixpanelProvider.get());
        SimpleActivity_MembersInjector.injectRuntimeToggles(
            instance, DaggerApplicationComponent.this.runtimeTogglesProvider.get());
        // The adapter's provider is passed, not an instance. The activity calls get() when it
        // needs an adapter, so nothing is built at injection time.
        SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(
            instance, CimBackendComponentImpl.this.searchSuggestionsAdapterProvider);
        LoyaltyTransferActivity_MembersInjector.injectPresenterFactory(
            instance, getLoyaltyTransferPresenterFactory());
        LoyaltyTransferActivity_MembersInjector.injectOewaTracker(
            instance, DaggerApplicationComponent.this.oEWATrackerProvider.get());
        return instance;
      }
    }

    private final class BrochureLoadErrorActivitySubcomponentBuilder
        extends InjectorsModule_BrochureLoadErrorActivity.BrochureLoadErrorActivitySubcomponent.Builder {
      private BrochureLoadErrorActivity seedInstance;

      @Override
      public void seedInstance(BrochureLoadErrorActivity seedInstance) {
        this.seedInstance = Preconditions.checkNotNull(seedInstance);
      }

      @Override
      public InjectorsModule_BrochureLoadErrorActivity.BrochureLoadErrorActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, BrochureLoadErrorActivity.class);
        return new BrochureLoadErrorActivitySubcomponentImpl(seedInstance);
      }
    }

    private final class BrochureLoadErrorActivitySubcomponentImpl
        implements InjectorsModule_BrochureLoadErrorActivity.BrochureLoadErrorActivitySubcomponent {
      private BrochureLoadErrorActivitySubcomponentImpl(BrochureLoadErrorActivity activity) {

      }

      @Override
      public void inject(BrochureLoadErrorActivity activity) {
        injectBrochureLoadErrorActivity(activity);
      }

      /**
       * Injectors run from the most general type to the most specific: BaseActivity members, then
       * SimpleActivity, then BrochureLoadErrorActivity.
       */
      @CanIgnoreReturnValue
      private BrochureLoadErrorActivity injectBrochureLoadErrorActivity(
          BrochureLoadErrorActivity instance) {
        BaseActivity_MembersInjector.injectPopupControl(instance, DaggerApplicationComponent.this.getPopupControl());
        BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        // Mixpanel is set again at this level from the same provider that supplied the
        // BaseActivity member above.
        SimpleActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        SimpleActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        // The provider is passed instead of an instance, so the adapter is resolved each time the
        // activity asks for it, not at injection.
        SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(instance, searchSuggestionsAdapterProvider);
        // Runtime toggles are set both at the SimpleActivity level and here, from the same
        // provider.
        BrochureLoadErrorActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        BrochureLoadErrorActivity_MembersInjector.injectOewaTracker(instance, oEWATrackerProvider.get());
        return instance;
      }
    }

    private final class LoyaltyTransferActivitySubcomponentBuilder
        extends InjectorsModule_LoyaltyTransferActivity.LoyaltyTransferActivitySubcomponent.Builder {
      private LoyaltyTransferActivity seedInstance;

      @Override
      public void seedInstance(LoyaltyTransferActivity instance) {
        // A null activity fails here with a NullPointerException, not later in build().
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_LoyaltyTransferActivity.LoyaltyTransferActivitySubcomponent build() {
        // Throws IllegalStateException if seedInstance was never called. The builder must be
        // seeded before build().
        Preconditions.checkBuilderRequirement(seedInstance, LoyaltyTransferActivity.class);
        return new LoyaltyTransferActivitySubcomponentImpl(seedInstance);
      }
    }

    private final class VideoWebViewActivitySubcomponentImpl
        implements InjectorsModule_VideoWebViewActivity.VideoWebViewActivitySubcomponent {
      /**
       * The seed activity is accepted but not kept. The object that gets filled is the one passed
       * to inject().
       */
      private VideoWebViewActivitySubcomponentImpl(VideoWebViewActivity activity) {}

      @Override
      public void inject(VideoWebViewActivity activity) {
        // The filled instance that is returned is dropped here. The activity is changed in place.
        injectVideoWebViewActivity(activity);
      }

      /**
       * Returns the same instance it was given, so callers may ignore the result.
       */
      @CanIgnoreReturnValue
      private VideoWebViewActivity injectVideoWebViewActivity(VideoWebViewActivity instance) {
        VideoWebViewActivity_MembersInjector.injectTrackingManager(
            instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
        VideoWebViewActivity_MembersInjector.injectSettings(
            instance, DaggerApplicationComponent.this.settingsProvider.get());
        VideoWebViewActivity_MembersInjector.injectLoyaltyBackend(
            instance, CimBackendComponentImpl.this.loyaltyBackendProvider.get());
        // A new SessionTimer is built on every injection, so no two activities ever share a timer.
        VideoWebViewActivity_MembersInjector.injectBrochureViewTimer(
            instance, new SessionTimer());
        VideoWebViewActivity_MembersInjector.injectRuntimeToggles(
            instance, DaggerApplicationComponent.this.runtimeTogglesProvider.get());
        return instance;
      }
    }

    private final class VideoWebViewActivitySubcomponentBuilder
        extends InjectorsModule_VideoWebViewActivity.VideoWebViewActivitySubcomponent.Builder {
      private VideoWebViewActivity seedInstance;

      @Override
      public void seedInstance(VideoWebViewActivity instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_VideoWebViewActivity.VideoWebViewActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, VideoWebViewActivity.class);
        return new VideoWebViewActivitySubcomponentImpl(seedInstance);
      }
    }

    private final class LoyaltyRewardOrderActivitySubcomponentImpl
        implements InjectorsModule_LoyaltyRewardOrderActivity.LoyaltyRewardOrderActivitySubcomponent {
      private LoyaltyRewardOrderActivitySubcomponentImpl(LoyaltyRewardOrderActivity activity) {}

      /**
       * A new presenter factory is made on every injection, so none is ever shared between
       * activities.
       */
      private LoyaltyRewardOrderPresenterFactory getLoyaltyRewardOrderPresenterFactory() {
        // The factory gets providers, not instances. Settings and CimService are resolved when the
        // factory creates a presenter, not when the activity is injected. A new factory is made on
        // each injection.
        return new LoyaltyRewardOrderPresenterFactory(
            DaggerApplicationComponent.this.settingsProvider,
            CimBackendComponentImpl.this.cimServiceProvider);
      }

      @Override
      public void inject(LoyaltyRewardOrderActivity activity) {
        injectLoyaltyRewardOrderActivity(activity);
      }

      @CanIgnoreReturnValue
      private LoyaltyRewardOrderActivity injectLoyaltyRewardOrderActivity(
          LoyaltyRewardOrderActivity instance) {
        BaseActivity_MembersInjector.injectPopupControl(
            instance, DaggerApplicationComponent.this.getPopupControl());
        BaseActivity_MembersInjector.injectToaster(
            instance, DaggerApplicationComponent.this.toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(
            instance, DaggerApplicationComponent.this.cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(
            instance, DaggerApplicationComponent.this.permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(
            instance, DaggerApplicationComponent.this.settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(
            instance, DaggerApplicationComponent.this.mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(
            instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
        SimpleActivity_MembersInjector.injectMixpanel(
            instance, DaggerApplicationComponent.this.mixpanelProvider.get());
        SimpleActivity_MembersInjector.injectRuntimeToggles(
            instance, DaggerApplicationComponent.this.runtimeTogglesProvider.get());
        SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(
            instance, CimBackendComponentImpl.this.searchSuggestionsAdapterProvider);
        LoyaltyRewardOrderActivity_MembersInjector.injectPresenterFactory(
            instance, getLoyaltyRewardOrderPresenterFactory());
        LoyaltyRewardOrderActivity_MembersInjector.injectOewaTracker(
            instance, DaggerApplicationComponent.this.oEWATrackerProvider.get());
        return instance;
      }
    }

    private final class LoyaltyRewardOrderActivitySubcomponentBuilder
        extends InjectorsModule_LoyaltyRewardOrderActivity.LoyaltyRewardOrderActivitySubcomponent.Builder {
      private LoyaltyRewardOrderActivity seedInstance;

      @Override
      public void seedInstance(LoyaltyRewardOrderActivity instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_LoyaltyRewardOrderActivity.LoyaltyRewardOrderActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, LoyaltyRewardOrderActivity.class);
        return new LoyaltyRewardOrderActivitySubcomponentImpl(seedInstance);
      }
    }

    private final class LoyaltyFaqActivitySubcomponentImpl
        implements InjectorsModule_LoyaltyFaqActivity.LoyaltyFaqActivitySubcomponent {
      private LoyaltyFaqActivitySubcomponentImpl(LoyaltyFaqActivity activity) {}

      /**
       * A new loader factory is made per injection. It holds providers for the application
       * context, CimService and Toaster, and resolves them only when a loader is created.
       */
      private LoyaltyFaqLoaderFactory getLoyaltyFaqLoaderFactory() {
        return new LoyaltyFaqLoaderFactory(
            DaggerApplicationComponent.this.applicationContextProvider,
            CimBackendComponentImpl.this.cimServiceProvider,
            DaggerApplicationComponent.this.toasterProvider);
      }

      /**
       * The URI-matcher listener factory gets five outer providers and resolves them only when it
       * creates a listener, not during injection.
       */
      private ActivityNavigationUriMatcherListenerFactory
          getActivityNavigationUriMatcherListenerFactory() {
        return new ActivityNavigationUriMatcherListenerFactory(
            DaggerApplicationComponent.this.locationManagerProvider,
            DaggerApplicationComponent.this.offerServiceProvider,
            DaggerApplicationComponent.this.settingsProvider,
            DaggerApplicationComponent.this.permissionsProvider,
            DaggerApplicationComponent.this.runtimeTogglesProvider);
      }

      /**
       * Only Settings is needed. Each subcomponent builds its own copy of this factory, so the FAQ
       * and overview screens never share one.
       */
      private LoyaltyBackend_AchievementPopupListenerFactory
          getLoyaltyBackend_AchievementPopupListenerFactory() {
        return new LoyaltyBackend_AchievementPopupListenerFactory(
            DaggerApplicationComponent.this.settingsProvider);
      }

      @Override
      public void inject(LoyaltyFaqActivity activity) {
        injectLoyaltyFaqActivity(activity);
      }

      /**
       * Base and SimpleActivity members come first, then the FAQ-specific ones. Mixpanel is set at
       * three levels (BaseActivity, SimpleActivity, LoyaltyFaqActivity), each from its own get()
       * call.
       */
      @CanIgnoreReturnValue
      private LoyaltyFaqActivity injectLoyaltyFaqActivity(LoyaltyFaqActivity instance) {
        BaseActivity_MembersInjector.injectPopupControl(
            instance, DaggerApplicationComponent.this.getPopupControl());
        BaseActivity_MembersInjector.injectToaster(
            instance, DaggerApplicationComponent.this.toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(
            instance, DaggerApplicationComponent.this.cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(
            instance, DaggerApplicationComponent.this.permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(
            instance, DaggerApplicationComponent.this.settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(
            instance, DaggerApplicationComponent.this.mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(
            instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
        SimpleActivity_MembersInjector.injectMixpanel(
            instance, DaggerApplicationComponent.this.mixpanelProvider.get());
        SimpleActivity_MembersInjector.injectRuntimeToggles(
            instance, DaggerApplicationComponent.this.runtimeTogglesProvider.get());
        SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(
            instance, CimBackendComponentImpl.this.searchSuggestionsAdapterProvider);
        LoyaltyFaqActivity_MembersInjector.injectLoaderFactory(
            instance, getLoyaltyFaqLoaderFactory());
        // The backend comes from the CIM-backend level, so every activity injected through the
        // same CimBackendComponentImpl uses its loyaltyBackendProvider.
        LoyaltyFaqActivity_MembersInjector.injectLoyaltyBackend(
            instance, CimBackendComponentImpl.this.loyaltyBackendProvider.get());
        LoyaltyFaqActivity_MembersInjector.injectAppUriMatcher(
            instance, DaggerApplicationComponent.this.appUriMatcherProvider.get());
        LoyaltyFaqActivity_MembersInjector.injectAppUriListenerFactory(
            instance, getActivityNavigationUriMatcherListenerFactory());
        LoyaltyFaqActivity_MembersInjector.injectLoyaltyAchievementPopupListenerFactory(
            instance, getLoyaltyBackend_AchievementPopupListenerFactory());
        LoyaltyFaqActivity_MembersInjector.injectMixpanel(
            instance, DaggerApplicationComponent.this.mixpanelProvider.get());
        LoyaltyFaqActivity_MembersInjector.injectOewaTracker(
            instance, DaggerApplicationComponent.this.oEWATrackerProvider.get());
        return instance;
      }
    }

    private final class LoyaltyFaqActivitySubcomponentBuilder
        extends InjectorsModule_LoyaltyFaqActivity.LoyaltyFaqActivitySubcomponent.Builder {
      private LoyaltyFaqActivity seedInstance;

      @Override
      public void seedInstance(LoyaltyFaqActivity instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_LoyaltyFaqActivity.LoyaltyFaqActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, LoyaltyFaqActivity.class);
        return new LoyaltyFaqActivitySubcomponentImpl(seedInstance);
      }
    }

    private final class LoyaltyOverviewActivitySubcomponentImpl
        implements InjectorsModule_LoyaltyOverviewActivity.LoyaltyOverviewActivitySubcomponent {
      private LoyaltyOverviewActivitySubcomponentImpl(LoyaltyOverviewActivity activity) {}

      /**
       * Like the FAQ loader factory, but it takes Settings instead of Toaster.
       */
      private LoyaltyOverviewLoaderFactory getLoyaltyOverviewLoaderFactory() {
        return new LoyaltyOverviewLoaderFactory(
            DaggerApplicationComponent.this.applicationContextProvider,
            CimBackendComponentImpl.this.cimServiceProvider,
            DaggerApplicationComponent.this.settingsProvider);
      }

      private LoyaltyBackend_AchievementPopupListenerFactory
          getLoyaltyBackend_AchievementPopupListenerFactory() {
        return new LoyaltyBackend_AchievementPopupListenerFactory(
            DaggerApplicationComponent.this.settingsProvider);
      }

      @Override
      public void inject(LoyaltyOverviewActivity activity) {
        injectLoyaltyOverviewActivity(activity);
      }

      /**
       * This activity is filled through the NavigationMenuActivity injectors rather than the
       * SimpleActivity ones, so it gets location, broadcast, notification and toggle members but
       * no search-suggestions adapter.
       */
      @CanIgnoreReturnValue
      private LoyaltyOverviewActivity injectLoyaltyOverviewActivity(
          LoyaltyOverviewActivity instance) {
        BaseActivity_MembersInjector.injectPopupControl(
            instance, DaggerApplicationComponent.this.getPopupControl());
        BaseActivity_MembersInjector.injectToaster(
            instance, DaggerApplicationComponent.this.toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(
            instance, DaggerApplicationComponent.this.cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(
            instance, DaggerApplicationComponent.this.permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(
            instance, DaggerApplicationComponent.this.settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(
            instance, DaggerApplicationComponent.this.mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(
            instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
        NavigationMenuActivity_MembersInjector.injectLocationManager(
            instance, DaggerApplicationComponent.this.locationManagerProvider.get());
        NavigationMenuActivity_MembersInjector.injectLocalBroadcastManager(
            instance, DaggerApplicationComponent.this.localBroadcastManagerProvider.get());
        // The notifications manager comes from the CIM-backend level, not the application level.
        NavigationMenuActivity_MembersInjector.injectNotificationsManager(
            instance, CimBackendComponentImpl.this.notificationsManagerProvider.get());
        NavigationMenuActivity_MembersInjector.injectToggles(
            instance, DaggerApplicationComponent.this.togglesProvider.get());
        NavigationMenuActivity_MembersInjector.injectRuntimeToggles(
            instance, DaggerApplicationComponent.this.runtimeTogglesProvider.get());
        NavigationMenuActivity_MembersInjector.injectMixpanel(
            instance, DaggerApplicationComponent.this.mixpanelProvider.get());
        LoyaltyOverviewActivity_MembersInjector.injectLoyaltyBackend(
            instance, CimBackendComponentImpl.this.loyaltyBackendProvider.get());
        LoyaltyOverviewActivity_MembersInjector.injectLoaderFactory(
            instance, getLoyaltyOverviewLoaderFactory());
        // Settings and RuntimeToggles are set here again on LoyaltyOverviewActivity's own fields,
        // after the base and navigation-menu levels set theirs, each from a separate get() call.
        LoyaltyOverviewActivity_MembersInjector.injectSettings(
            instance, DaggerApplicationComponent.this.settingsProvider.get());
        LoyaltyOverviewActivity_MembersInjector.injectRuntimeToggles(
            instance, DaggerApplicationComponent.this.runtimeTogglesProvider.get());
        LoyaltyOverviewActivity_MembersInjector.injectLoyaltyAchievementPopupListenerFactory(
            instance, getLoyaltyBackend_AchievementPopupListenerFactory());
        LoyaltyOverviewActivity_MembersInjector.injectMixpanel(
            instance, DaggerApplicationComponent.this.mixpanelProvider.get());
        LoyaltyOverviewActivity_MembersInjector.injectOewaTracker(
            instance, DaggerApplicationComponent.this.oEWATrackerProvider.get());
        return instance;
      }
    }

    private final class LoyaltyOverviewActivitySubcomponentBuilder
        extends InjectorsModule_LoyaltyOverviewActivity.LoyaltyOverviewActivitySubcomponent.Builder {
      private LoyaltyOverviewActivity seedInstance;

      @Override
      public void seedInstance(LoyaltyOverviewActivity instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_LoyaltyOverviewActivity.LoyaltyOverviewActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, LoyaltyOverviewActivity.class);
        return new LoyaltyOverviewActivitySubcomponentImpl(seedInstance);
      }
    }

    private final class MainActivitySubcomponentBuilder extends InjectorsModule_MainActivity.MainActivitySubcomponent.Builder {
      private MainActivity instance;

      /**
       * A null instance is rejected here, when it is supplied, not later at build time.
       */
      @Override
      public void seedInstance(MainActivity instance) {
        this.instance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_MainActivity.MainActivitySubcomponent build() {
        // Throws if seedInstance was never called, so build() cannot return a sub-component
        // without its target.
        Preconditions.checkBuilderRequirement(instance, MainActivity.class);
        return new MainActivitySubcomponentImpl(instance);
      }
    }

    private final class StoremapActivitySubcomponentBuilder extends InjectorsModule_StoremapActivity.StoremapActivitySubcomponent.Builder {
      private StoremapActivity instance;

      @Override
      public void seedInstance(StoremapActivity instance) {
        this.instance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_StoremapActivity.StoremapActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(instance, StoremapActivity.class);
        return new StoremapActivitySubcomponentImpl(instance);
      }
    }

    private final class ScanHistoryActivitySubcomponentBuilder extends InjectorsModule_ScanHistoryActivity.ScanHistoryActivitySubcomponent.Builder {
      private ScanHistoryActivity instance;

      @Override
      public void seedInstance(ScanHistoryActivity instance) {
        this.instance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_ScanHistoryActivity.ScanHistoryActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(instance, ScanHistoryActivity.class);
        return new ScanHistoryActivitySubcomponentImpl(instance);
      }
    }

    private final class OfferListFragmentSubcomponentBuilder extends InjectorsModule_OfferListFragment.OfferListFragmentSubcomponent.Builder {
      private OfferListActivity.OfferListFragment instance;

      @Override
      public void seedInstance(OfferListActivity.OfferListFragment instance) {
        this.instance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_OfferListFragment.OfferListFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(instance, OfferListActivity.OfferListFragment.class);
        return new OfferListFragmentSubcomponentImpl(instance);
      }
    }

    private final class NotificationDeletedReceiverSubcomponentBuilder extends InjectorsModule_NotificationDeletedReceiver.NotificationDeletedReceiverSubcomponent.Builder {
      private NotificationDeletedReceiver instance;

      @Override
      public void seedInstance(NotificationDeletedReceiver instance) {
        this.instance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_NotificationDeletedReceiver.NotificationDeletedReceiverSubcomponent build() {
        Preconditions.checkBuilderRequirement(instance, NotificationDeletedReceiver.class);
        return new NotificationDeletedReceiverSubcomponentImpl(instance);
      }
    }

    private final class MainActivitySubcomponentImpl implements InjectorsModule_MainActivity.MainActivitySubcomponent {
      private Provider<LegacyWGWMigrator> legacyWGWMigratorProvider;

      /**
       * The activity is used only to run initialize. The object to inject arrives again through
       * inject().
       */
      private MainActivitySubcomponentImpl(MainActivity activity) {
        initialize(activity);
      }

      /**
       * Runs once per MainActivity sub-component, so every injection made through this
       * sub-component shares one migrator provider. The outer providers are captured here, not
       * looked up again later.
       */
      private void initialize(final MainActivity activity) {
        // The migrator is passed on as a Provider, so nothing is constructed until the startup
        // presenter factory asks for it.
        this.legacyWGWMigratorProvider =
            LegacyWGWMigrator_Factory.create(
                applicationContextProvider,
                settingsProvider,
                permissionsProvider,
                userRegisterProvider,
                userServiceProvider,
                locationManagerProvider);
      }

      @Override
      public void inject(MainActivity activity) {
        injectMainActivity(activity);
      }

      /**
       * A new factory is returned on every call, so each injected MainActivity gets its own. All
       * nineteen dependencies stay unresolved Providers, so none of them is built during
       * injection.
       */
      private StartupPresenterFactory getStartupPresenterFactory() {
        return new StartupPresenterFactory(
            applicationContextProvider,
            settingsProvider,
            cimTrackerEventClientProvider,
            cityServiceProvider,
            offerServiceProvider,
            storeServiceProvider,
            companyServiceProvider,
            industryServiceProvider,
            locationManagerProvider,
            permissionsProvider,
            togglesProvider,
            appsFlyerProvider,
            userRegisterProvider,
            mixpanelProvider,
            fcmManagerProvider,
            runtimeTogglesProvider,
            toasterProvider,
            appUriMatcherProvider,
            legacyWGWMigratorProvider);
      }

      /**
       * Unlike the startup factory, the four dependencies are resolved right away, while
       * MainActivity is being injected.
       */
      private GDPRPopup getGDPRPopup() {
        return new GDPRPopup(
            settingsProvider.get(),
            togglesProvider.get(),
            locationManagerProvider.get(),
            runtimeTogglesProvider.get());
      }

      /**
       * Returns the instance so calls can be chained. inject() discards it, which the annotation
       * allows.
       */
      @CanIgnoreReturnValue
      private MainActivity injectMainActivity(MainActivity instance) {
        MainActivity_MembersInjector.injectRemoteSettings(
            instance, remoteSettingsProvider.get());
        MainActivity_MembersInjector.injectStartupPresenterFactory(
            instance, getStartupPresenterFactory());
        MainActivity_MembersInjector.injectRuntimeToggles(
            instance, runtimeTogglesProvider.get());
        // The popup is constructed right here through getGDPRPopup, with its dependencies already
        // resolved.
        MainActivity_MembersInjector.injectGdprPopup(instance, getGDPRPopup());
        MainActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
        MainActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        MainActivity_MembersInjector.injectCimTrackerEventClient(
            instance, cimTrackerEventClientProvider.get());
        return instance;
      }
    }

    private final class StoremapActivitySubcomponentImpl implements InjectorsModule_StoremapActivity.StoremapActivitySubcomponent {
      /**
       * The constructor argument is not kept. Injection uses only the object passed to inject().
       */
      private StoremapActivitySubcomponentImpl(StoremapActivity activity) {
      }

      @Override
      public void inject(StoremapActivity activity) {
        injectStoremapActivity(activity);
      }

      /**
       * Ten providers are passed unresolved, so the presenter factory decides when each dependency
       * is created.
       */
      private StoremapPresenterFactory getStoremapPresenterFactory() {
        return new StoremapPresenterFactory(
            locationManagerProvider,
            permissionsProvider,
            storeServiceProvider,
            favoritesManagerProvider,
            mixpanelProvider,
            pageImpressionManagerProvider,
            trackingManagerProvider,
            offerServiceProvider,
            toasterProvider,
            oEWATrackerProvider);
      }

      /**
       * Built fresh for each injection. The context, store service and toaster stay behind their
       * providers.
       */
      private StoreLoaderFactory getStoreLoaderFactory() {
        return new StoreLoaderFactory(
            applicationContextProvider,
            storeServiceProvider,
            toasterProvider);
      }

      /**
       * Members are set superclass first: BaseActivity, then NavigationMenuActivity, then
       * StoremapActivity. Names repeated across levels, such as mixpanel, permissions and toggles,
       * are separate fields, and each one gets its own get() call. Dropping a call for one level
       * leaves that level's field unset, even though another level's field of the same name is
       * filled.
       */
      @CanIgnoreReturnValue
      private StoremapActivity injectStoremapActivity(StoremapActivity instance) {
        BaseActivity_MembersInjector.injectPopupControl(instance, getPopupControl());
        BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(
            instance, cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(
            instance, trackingManagerProvider.get());
        NavigationMenuActivity_MembersInjector.injectLocationManager(
            instance, locationManagerProvider.get());
        NavigationMenuActivity_MembersInjector.injectLocalBroadcastManager(
            instance, localBroadcastManagerProvider.get());
        NavigationMenuActivity_MembersInjector.injectNotificationsManager(
            instance, notificationsManagerProvider.get());
        NavigationMenuActivity_MembersInjector.injectToggles(instance, togglesProvider.get());
        NavigationMenuActivity_MembersInjector.injectRuntimeToggles(
            instance, runtimeTogglesProvider.get());
        NavigationMenuActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        StoremapActivity_MembersInjector.injectPermissions(
            instance, permissionsProvider.get());
        StoremapActivity_MembersInjector.injectLocationManager(
            instance, locationManagerProvider.get());
        // The two factories are created during this call. Repeated injection replaces them with
        // new ones.
        StoremapActivity_MembersInjector.injectPresenterFactory(
            instance, getStoremapPresenterFactory());
        StoremapActivity_MembersInjector.injectStoreLoaderFactory(
            instance, getStoreLoaderFactory());
        StoremapActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        StoremapActivity_MembersInjector.injectTrackingManager(
            instance, trackingManagerProvider.get());
        StoremapActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        StoremapActivity_MembersInjector.injectUrlService(instance, urlServiceProvider.get());
        StoremapActivity_MembersInjector.injectRuntimeToggles(
            instance, runtimeTogglesProvider.get());
        StoremapActivity_MembersInjector.injectToggles(instance, togglesProvider.get());
        StoremapActivity_MembersInjector.injectOewaTracker(
            instance, oEWATrackerProvider.get());
        return instance;
      }
    }

    private final class ScanHistoryActivitySubcomponentImpl implements InjectorsModule_ScanHistoryActivity.ScanHistoryActivitySubcomponent {
      private ScanHistoryActivitySubcomponentImpl(ScanHistoryActivity activity) {
      }

      @Override
      public void inject(ScanHistoryActivity activity) {
        ScanHistoryActivity_MembersInjector.create(
                DaggerApplicationComponent.this::getPopupControl, toasterProvider, cimTrackerEventClientProvider,
                permissionsProvider, settingsProvider, mixpanelProvider, locationManagerProvider,
                localBroadcastManagerProvider, notificationsManagerProvider, togglesProvider, runtimeTogglesProvider,
                ScanHistoryPresenterFactory_Factory.create(cimTrackerEventClientProvider, mixpanelProvider,
                        settingsProvider, databaseHelperProvider,
                        LegacyScanHistoryMigrator_Factory.create(settingsProvider, locationManagerProvider,
                                offerServiceProvider, cimServiceProvider, contentResolverProvider,
                                databaseHelperProvider),
                        appUriMatcherProvider),
                ScanHistoryLoaderFactory_Factory.create(applicationContextProvider, databaseHelperProvider),
                appSettingsProvider,
                ActivityNavigationUriMatcherListenerFactory_Factory.create(locationManagerProvider,
                        offerServiceProvider, settingsProvider, permissionsProvider, runtimeTogglesProvider))
            .injectMembers(activity);
      }
    }

    private final class OfferListFragmentSubcomponentImpl implements InjectorsModule_OfferListFragment.OfferListFragmentSubcomponent {
      /**
       * The fragment argument is not kept. inject() receives the target.
       */
      private OfferListFragmentSubcomponentImpl(OfferListActivity.OfferListFragment fragment) {
      }

      @Override
      public void inject(OfferListActivity.OfferListFragment fragment) {
        injectOfferListFragment(fragment);
      }

      @CanIgnoreReturnValue
      private OfferListActivity.OfferListFragment injectOfferListFragment(OfferListActivity.OfferListFragment instance) {
        // Only the two tracking members are set on this fragment. Everything else it uses comes
        // from outside this graph.
        OfferListActivity_OfferListFragment_MembersInjector.injectMixpanel(
            instance, mixpanelProvider.get());
        OfferListActivity_OfferListFragment_MembersInjector.injectOewaTracker(
            instance, oEWATrackerProvider.get());
        return instance;
      }
    }

    private final class NotificationDeletedReceiverSubcomponentImpl implements InjectorsModule_NotificationDeletedReceiver.NotificationDeletedReceiverSubcomponent {
      /**
       * The receiver argument is not kept. Each broadcast receiver instance has to be passed to
       * inject() itself.
       */
      private NotificationDeletedReceiverSubcomponentImpl(NotificationDeletedReceiver receiver) {
      }

      @Override
      public void inject(NotificationDeletedReceiver receiver) {
        injectNotificationDeletedReceiver(receiver);
      }

      @CanIgnoreReturnValue
      private NotificationDeletedReceiver injectNotificationDeletedReceiver(NotificationDeletedReceiver instance) {
        // Mixpanel is the receiver's only injected member.
        NotificationDeletedReceiver_MembersInjector.injectMixpanel(
            instance, mixpanelProvider.get());
        return instance;
      }
    }

    private final class QueryFragmentSubcomponentImpl implements InjectorsModule_QueryFragment.QueryFragmentSubcomponent {
      private Provider<StoreHelper> storeHelperProvider;

      private QueryFragmentSubcomponentImpl(QueryFragment fragment) {
        initialize(fragment);
      }

      /**
       * Runs once per QueryFragment sub-component, so the store helper provider is shared by every
       * presenter factory made from it.
       */
      private void initialize(final QueryFragment fragment) {
        this.storeHelperProvider =
            StoreHelper_Factory.create(
                favoritesManagerProvider,
                locationManagerProvider,
                mixpanelProvider,
                cimTrackerEventClientProvider,
                toasterProvider);
      }

      @Override
      public void inject(QueryFragment fragment) {
        injectQueryFragment(fragment);
      }

      /**
       * Needs the location manager as well as the store service. The storemap StoreLoaderFactory
       * takes a toaster there instead.
       */
      private QueryStoresLoaderFactory getQueryStoresLoaderFactory() {
        return new QueryStoresLoaderFactory(
            applicationContextProvider,
            storeServiceProvider,
            locationManagerProvider);
      }

      /**
       * Gets the provider, not a helper, so the helper is created only when the presenter factory
       * asks for it.
       */
      private StoresPresenterFactory getStoresPresenterFactory() {
        return new StoresPresenterFactory(storeHelperProvider);
      }

      /**
       * Built per injection from three unresolved providers.
       */
      private OffersLoaderFactory getOffersLoaderFactory() {
        return new OffersLoaderFactory(
            applicationContextProvider,
            offerServiceProvider,
            locationManagerProvider);
      }

      /**
       * Favorites manager and runtime toggles are resolved at injection, so the adapter holds the
       * instances current at that moment.
       */
      private StoreAdapter getStoreAdapter() {
        return new StoreAdapter(favoritesManagerProvider.get(), runtimeTogglesProvider.get());
      }

      /**
       * Only the toaster is supplied, and it is left unresolved.
       */
      private OfferPresenterFactory getOfferPresenterFactory() {
        return new OfferPresenterFactory(toasterProvider);
      }

      /**
       * Five objects are constructed here (three loader or presenter factories, the adapter and
       * the offer presenter factory), so each injection of a QueryFragment replaces all of them
       * with new objects.
       */
      @CanIgnoreReturnValue
      private QueryFragment injectQueryFragment(QueryFragment instance) {
        QueryFragment_MembersInjector.injectStoresLoaderFactory(
            instance, getQueryStoresLoaderFactory());
        QueryFragment_MembersInjector.injectStoresPresenterFactory(
            instance, getStoresPresenterFactory());
        QueryFragment_MembersInjector.injectOffersLoaderFactory(
            instance, getOffersLoaderFactory());
        QueryFragment_MembersInjector.injectStoresPreviewAdapter(
            instance, getStoreAdapter());
        QueryFragment_MembersInjector.injectOfferPresenterFactory(
            instance, getOfferPresenterFactory());
        QueryFragment_MembersInjector.injectFavoritesManager(
            instance, favoritesManagerProvider.get());
        QueryFragment_MembersInjector.injectToaster(instance, toasterProvider.get());
        QueryFragment_MembersInjector.injectLocationManager(
            instance, locationManagerProvider.get());
        QueryFragment_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        QueryFragment_MembersInjector.injectTrackingManager(
            instance, trackingManagerProvider.get());
        QueryFragment_MembersInjector.injectRuntimeToggles(
            instance, runtimeTogglesProvider.get());
        QueryFragment_MembersInjector.injectOewaTracker(instance, oEWATrackerProvider.get());
        return instance;
      }
    }

    private final class QueryFragmentSubcomponentBuilder extends InjectorsModule_QueryFragment.QueryFragmentSubcomponent.Builder {
      private QueryFragment seedInstance;

      @Override
      public void seedInstance(QueryFragment instance) {
        // A null seed fails here, when seeded, rather than later inside build().
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_QueryFragment.QueryFragmentSubcomponent build() {
        // Throws if seedInstance was never called, so a subcomponent is never built without its
        // seed.
        Preconditions.checkBuilderRequirement(seedInstance, QueryFragment.class);
        return new QueryFragmentSubcomponentImpl(seedInstance);
      }
    }

    private final class StoreListActivitySubcomponentImpl implements InjectorsModule_StoreListActivity.StoreListActivitySubcomponent {
      /**
       * The seeded instance is taken but not kept. The same activity arrives again through
       * inject().
       */
      private StoreListActivitySubcomponentImpl(StoreListActivity instance) {
      }

      @Override
      public void inject(StoreListActivity instance) {
        injectStoreListActivity(instance);
      }

      /**
       * The return value only allows chaining. inject() ignores it.
       */
      @CanIgnoreReturnValue
      private StoreListActivity injectStoreListActivity(StoreListActivity instance) {
        // Superclass members are filled first, then SimpleActivity's, then StoreListActivity's
        // own. A subclass member set later therefore sees its base already populated.
        BaseActivity_MembersInjector.injectPopupControl(instance, getPopupControl());
        BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        // Mixpanel is injected again for SimpleActivity, and Toaster again for StoreListActivity,
        // because each class declares its own member. Dropping either call leaves that class's
        // field unset even though the base one is filled.
        SimpleActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        SimpleActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        // Unlike the other arguments this is the provider itself, not a get() result.
        SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(instance, searchSuggestionsAdapterProvider);
        StoreListActivity_MembersInjector.injectIndustryService(instance, industryServiceProvider.get());
        StoreListActivity_MembersInjector.injectCompanyService(instance, companyServiceProvider.get());
        // Second Toaster injection, for the member StoreListActivity declares itself.
        StoreListActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        return instance;
      }
    }

    private final class StoreListActivitySubcomponentBuilder extends InjectorsModule_StoreListActivity.StoreListActivitySubcomponent.Builder {
      private StoreListActivity seedInstance;

      @Override
      public void seedInstance(StoreListActivity instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_StoreListActivity.StoreListActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, StoreListActivity.class);
        return new StoreListActivitySubcomponentImpl(seedInstance);
      }
    }

    private final class OfferListActivitySubcomponentImpl implements InjectorsModule_OfferListActivity.OfferListActivitySubcomponent {
      /**
       * Seed is ignored. The activity comes in again through inject().
       */
      private OfferListActivitySubcomponentImpl(OfferListActivity instance) {
      }

      @Override
      public void inject(OfferListActivity instance) {
        injectOfferListActivity(instance);
      }

      @CanIgnoreReturnValue
      private OfferListActivity injectOfferListActivity(OfferListActivity instance) {
        // Same base and SimpleActivity sequence as StoreListActivity. Keep the three in step when
        // BaseActivity or SimpleActivity gains a member.
        BaseActivity_MembersInjector.injectPopupControl(instance, getPopupControl());
        BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        SimpleActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        SimpleActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(instance, searchSuggestionsAdapterProvider);
        OfferListActivity_MembersInjector.injectIndustryService(instance, industryServiceProvider.get());
        OfferListActivity_MembersInjector.injectCompanyService(instance, companyServiceProvider.get());
        // OfferListActivity is the only activity here that also receives StoreService.
        OfferListActivity_MembersInjector.injectStoreService(instance, storeServiceProvider.get());
        OfferListActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        // Third Mixpanel injection on the same object, for the member OfferListActivity declares
        // itself.
        OfferListActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        return instance;
      }
    }

    private final class OfferListActivitySubcomponentBuilder extends InjectorsModule_OfferListActivity.OfferListActivitySubcomponent.Builder {
      private OfferListActivity seedInstance;

      @Override
      public void seedInstance(OfferListActivity instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_OfferListActivity.OfferListActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, OfferListActivity.class);
        return new OfferListActivitySubcomponentImpl(seedInstance);
      }
    }

    private final class DetailActivitySubcomponentImpl implements InjectorsModule_DetailActivity.DetailActivitySubcomponent {
      private DetailActivitySubcomponentImpl(DetailActivity instance) {
      }

      @Override
      public void inject(DetailActivity instance) {
        injectDetailActivity(instance);
      }

      @CanIgnoreReturnValue
      private DetailActivity injectDetailActivity(DetailActivity instance) {
        // Same base and SimpleActivity sequence. DetailActivity adds only Toaster and
        // CompanyService.
        BaseActivity_MembersInjector.injectPopupControl(instance, getPopupControl());
        BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        SimpleActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        SimpleActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(instance, searchSuggestionsAdapterProvider);
        DetailActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        DetailActivity_MembersInjector.injectCompanyService(instance, companyServiceProvider.get());
        return instance;
      }
    }

    private final class DetailActivitySubcomponentBuilder extends InjectorsModule_DetailActivity.DetailActivitySubcomponent.Builder {
      private DetailActivity seedInstance;

      @Override
      public void seedInstance(DetailActivity instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_DetailActivity.DetailActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, DetailActivity.class);
        return new DetailActivitySubcomponentImpl(seedInstance);
      }
    }

    private final class TimeAlarmSubcomponentImpl implements InjectorsModule_TimeAlarm.TimeAlarmSubcomponent {
      private TimeAlarmSubcomponentImpl(TimeAlarm instance) {
      }

      /**
       * Builds a new helper on every call, so each TimeAlarm injection gets its own. The context
       * comes straight from appModule, while the other three arguments are resolved from providers
       * at this moment.
       */
      private LocalNotificationHelper getLocalNotificationHelper() {
        return new LocalNotificationHelper(ApplicationModule_AppModule_ApplicationContextFactory.proxyApplicationContext(appModule),
            okHttpClientProvider.get(), mixpanelProvider.get(), cimTrackerEventClientProvider.get());
      }

      @Override
      public void inject(TimeAlarm instance) {
        injectTimeAlarm(instance);
      }

      @CanIgnoreReturnValue
      private TimeAlarm injectTimeAlarm(TimeAlarm instance) {
        // TimeAlarm receives only the notification helper, none of the activity members.
        TimeAlarm_MembersInjector.injectLocalNotificationHelper(instance, getLocalNotificationHelper());
        return instance;
      }
    }

    private final class TimeAlarmSubcomponentBuilder extends InjectorsModule_TimeAlarm.TimeAlarmSubcomponent.Builder {
      private TimeAlarm seedInstance;

      @Override
      public void seedInstance(TimeAlarm instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_TimeAlarm.TimeAlarmSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, TimeAlarm.class);
        return new TimeAlarmSubcomponentImpl(seedInstance);
      }
    }

    private final class CimTrackerTaskServiceSubcomponentImpl implements InjectorsModule_CimTrackerTaskService.CimTrackerTaskServiceSubcomponent {
      private CimTrackerTaskServiceSubcomponentImpl(CimTrackerTaskService instance) {
      }

      @Override
      public void inject(CimTrackerTaskService instance) {
        injectCimTrackerTaskService(instance);
      }

      @CanIgnoreReturnValue
      private CimTrackerTaskService injectCimTrackerTaskService(CimTrackerTaskService instance) {
        // Both dependencies are resolved once, at injection. Later changes to the providers do not
        // reach this service instance.
        CimTrackerTaskService_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
        CimTrackerTaskService_MembersInjector.injectOkHttpClient(instance, okHttpClientProvider.get());
        return instance;
      }
    }

    private final class CimTrackerTaskServiceSubcomponentBuilder extends InjectorsModule_CimTrackerTaskService.CimTrackerTaskServiceSubcomponent.Builder {
      private CimTrackerTaskService seedInstance;

      @Override
      public void seedInstance(CimTrackerTaskService instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_CimTrackerTaskService.CimTrackerTaskServiceSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, CimTrackerTaskService.class);
        return new CimTrackerTaskServiceSubcomponentImpl(seedInstance);
      }
    }

    private final class CimTrackerIntentServiceSubcomponentImpl implements InjectorsModule_CimTrackerIntentService.CimTrackerIntentServiceSubcomponent {
      private CimTrackerIntentServiceSubcomponentImpl(CimTrackerIntentService instance) {
      }

      @Override
      public void inject(CimTrackerIntentService instance) {
        injectCimTrackerIntentService(instance);
      }

      @CanIgnoreReturnValue
      private CimTrackerIntentService injectCimTrackerIntentService(CimTrackerIntentService instance) {
        // The intent service gets location and permission access only, no tracking or network
        // members.
        CimTrackerIntentService_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
        CimTrackerIntentService_MembersInjector.injectPermissions(instance, permissionsProvider.get());
        return instance;
      }
    }

    private final class CimTrackerIntentServiceSubcomponentBuilder extends InjectorsModule_CimTrackerIntentService.CimTrackerIntentServiceSubcomponent.Builder {
      private CimTrackerIntentService seedInstance;

      @Override
      public void seedInstance(CimTrackerIntentService instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_CimTrackerIntentService.CimTrackerIntentServiceSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, CimTrackerIntentService.class);
        return new CimTrackerIntentServiceSubcomponentImpl(seedInstance);
      }
    }

    private final class TrackingsSubmissionServiceSubcomponentImpl implements InjectorsModule_TrackSubmissionService.TrackingsSubmissionServiceSubcomponent {
      private TrackingsSubmissionServiceSubcomponentImpl(TrackingsSubmissionService instance) {
      }

      @Override
      public void inject(TrackingsSubmissionService instance) {
        injectTrackingsSubmissionService(instance);
      }

      @CanIgnoreReturnValue
      private TrackingsSubmissionService injectTrackingsSubmissionService(TrackingsSubmissionService instance) {
        // Settings is injected alongside TrackingManager. The service holds nothing else from this
        // component.
        TrackingsSubmissionService_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        TrackingsSubmissionService_MembersInjector.injectSettings(instance, settingsProvider.get());
        return instance;
      }
    }

    private final class TrackingsSubmissionServiceSubcomponentBuilder extends InjectorsModule_TrackSubmissionService.TrackingsSubmissionServiceSubcomponent.Builder {
      private TrackingsSubmissionService seedInstance;

      @Override
      public void seedInstance(TrackingsSubmissionService instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_TrackSubmissionService.TrackingsSubmissionServiceSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, TrackingsSubmissionService.class);
        return new TrackingsSubmissionServiceSubcomponentImpl(seedInstance);
      }
    }

    /**
     * Subcomponent for one store-list tab. It is built from the tab object rather than through a
     * seeded builder.
     *
     * Injects StoreListActivity.StoreListTab. Several helpers receive providers rather than
     * instances, so those dependencies are resolved when the helper asks for them, not when the
     * tab is injected.
     */
    private final class StoreListTabSubcomponentImpl implements InjectorsModule_StoreListTab.StoreListTabSubcomponent {
      /**
       * Not final. It is assigned after construction, so it must be set before
       * getStoresPresenterFactory is called.
       */
      private Provider<StoreHelper> storeHelperProvider;

      private StoreListTabSubcomponentImpl(StoreListActivity.StoreListTab tab) {
        // Runs in the constructor, so it completes before any factory getter below can be called.
        initialize(tab);
      }

      private StoresPresenterFactory getStoresPresenterFactory() {
        // Gets the provider, not a StoreHelper, so the presenter factory can resolve a helper each
        // time it needs one.
        return new StoresPresenterFactory(storeHelperProvider);
      }

      private StoreAdapter getStoreAdapter() {
        // Both dependencies are resolved now, once per adapter. Each call returns a fresh adapter.
        return new StoreAdapter(favoritesManagerProvider.get(), runtimeTogglesProvider.get());
      }

      private PopularStoresLoaderFactory getPopularStoresLoaderFactory() {
        // The loader factories all take the same three providers and resolve context, service and
        // location only when they create a loader. A location that changes between loaders is
        // therefore seen by the next loader.
        return new PopularStoresLoaderFactory(applicationContextProvider, storeServiceProvider, locationManagerProvider);
      }

      private StoresWithOffersLoaderFactory getStoresWithOffersLoaderFactory() {
        return new StoresWithOffersLoaderFactory(applicationContextProvider, storeServiceProvider, locationManagerProvider);
      }

      private StoresNearByLoaderFactory getStoresNearByLoaderFactory() {
        return new StoresNearByLoaderFactory(applicationContextProvider, storeServiceProvider, locationManagerProvider);
      }

      private StoreNowOpenLoaderFactory getStoreNowOpenLoaderFactory() {
        return new StoreNowOpenLoaderFactory(applicationContextProvider, storeServiceProvider, locationManagerProvider);
      }

      /**
       * Same provider trio as the other loader factories. A new loader factory added here should
       * follow the same argument order.
       */
      private QueryStoresWithOffersLoaderFactory getQueryStoresWithOffersLoaderFactory() {
        return new QueryStoresWithOffersLoaderFactory(applicationContextProvider, storeServiceProvider, locationManagerProvider);
      }

      /**
       * Each call builds a new factory around the shared providers. Context, StoreService and
       * LocationManager are fetched only when the factory calls get(), not here.
       */
      private QueryStoresBestHitsLoaderFactory getQueryStoresBestHitsLoaderFactory() {
        return new QueryStoresBestHitsLoaderFactory(applicationContextProvider, storeServiceProvider, locationManagerProvider);
      }

      private QueryStoresNearByLoaderFactory getQueryStoresNearByLoaderFactory() {
        return new QueryStoresNearByLoaderFactory(applicationContextProvider, storeServiceProvider, locationManagerProvider);
      }

      private QueryStoresNowOpenLoaderFactory getQueryStoresNowOpenLoaderFactory() {
        return new QueryStoresNowOpenLoaderFactory(applicationContextProvider, storeServiceProvider, locationManagerProvider);
      }

      /**
       * The provider is created per subcomponent instance, so each tab injection path gets its own
       * StoreHelper provider. It is wired from the same application providers that
       * CompanyFragmentSubcomponentImpl uses.
       */
      private void initialize(final StoreListActivity.StoreListTab tab) {
        this.storeHelperProvider = StoreHelper_Factory.create(favoritesManagerProvider, locationManagerProvider, mixpanelProvider, cimTrackerEventClientProvider, toasterProvider);
      }

      @Override
      public void inject(StoreListActivity.StoreListTab tab) {
        injectStoreListTab(tab);
      }

      /**
       * Returns the same instance it was given, so callers may ignore the result.
       */
      @CanIgnoreReturnValue
      private StoreListActivity.StoreListTab injectStoreListTab(StoreListActivity.StoreListTab instance) {
        StoreListActivity_StoreListTab_MembersInjector.injectStoresPresenterFactory(instance, getStoresPresenterFactory());
        StoreListActivity_StoreListTab_MembersInjector.injectAdapter(instance, getStoreAdapter());
        StoreListActivity_StoreListTab_MembersInjector.injectPopularStoresLoaderFactory(instance, getPopularStoresLoaderFactory());
        StoreListActivity_StoreListTab_MembersInjector.injectStoresWithOffersLoaderFactory(instance, getStoresWithOffersLoaderFactory());
        StoreListActivity_StoreListTab_MembersInjector.injectStoresNearByLoaderFactory(instance, getStoresNearByLoaderFactory());
        StoreListActivity_StoreListTab_MembersInjector.injectStoreNowOpenLoaderFactory(instance, getStoreNowOpenLoaderFactory());
        StoreListActivity_StoreListTab_MembersInjector.injectQueryStoresWithOffersLoaderFactory(instance, getQueryStoresWithOffersLoaderFactory());
        StoreListActivity_StoreListTab_MembersInjector.injectQueryStoresBestHitsLoaderFactory(instance, getQueryStoresBestHitsLoaderFactory());
        StoreListActivity_StoreListTab_MembersInjector.injectQueryStoresNearByLoaderFactory(instance, getQueryStoresNearByLoaderFactory());
        StoreListActivity_StoreListTab_MembersInjector.injectQueryStoresNowOpenLoaderFactory(instance, getQueryStoresNowOpenLoaderFactory());
        // From here on, values come from get() at injection time. Whether two injections receive
        // the same object depends on how each binding is scoped, not on this code.
        StoreListActivity_StoreListTab_MembersInjector.injectToaster(instance, toasterProvider.get());
        StoreListActivity_StoreListTab_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
        StoreListActivity_StoreListTab_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        StoreListActivity_StoreListTab_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        StoreListActivity_StoreListTab_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        return instance;
      }
    }

    /**
     * Collects the tab before building. seedInstance must be called with a non-null tab before
     * build().
     */
    private final class StoreListTabSubcomponentBuilder extends InjectorsModule_StoreListTab.StoreListTabSubcomponent.Builder {
      private StoreListActivity.StoreListTab seedInstance;

      @Override
      public void seedInstance(StoreListActivity.StoreListTab tab) {
        // A null tab fails here with a NullPointerException, not later inside build().
        this.seedInstance = Preconditions.checkNotNull(tab);
      }

      @Override
      public InjectorsModule_StoreListTab.StoreListTabSubcomponent build() {
        // If seedInstance was never called, build() throws instead of creating a subcomponent with
        // no seed.
        Preconditions.checkBuilderRequirement(seedInstance, StoreListActivity.StoreListTab.class);
        return new StoreListTabSubcomponentImpl(seedInstance);
      }
    }

    private final class StoreListFragmentSubcomponentImpl implements InjectorsModule_StoreListFragment.StoreListFragmentSubcomponent {
      private StoreListFragmentSubcomponentImpl(StoreListActivity.StoreListFragment fragment) {
      }

      @Override
      public void inject(StoreListActivity.StoreListFragment fragment) {
        injectStoreListFragment(fragment);
      }

      /**
       * Only the two tracker fields are set. Any other members of StoreListFragment are left as
       * they were.
       */
      @CanIgnoreReturnValue
      private StoreListActivity.StoreListFragment injectStoreListFragment(StoreListActivity.StoreListFragment instance) {
        StoreListActivity_StoreListFragment_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        StoreListActivity_StoreListFragment_MembersInjector.injectOewaTracker(instance, oEWATrackerProvider.get());
        return instance;
      }
    }

    private final class StoreListFragmentSubcomponentBuilder extends InjectorsModule_StoreListFragment.StoreListFragmentSubcomponent.Builder {
      private StoreListActivity.StoreListFragment seedInstance;

      @Override
      public void seedInstance(StoreListActivity.StoreListFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }

      @Override
      public InjectorsModule_StoreListFragment.StoreListFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, StoreListActivity.StoreListFragment.class);
        return new StoreListFragmentSubcomponentImpl(seedInstance);
      }
    }

    private final class ShoppingListActivitySubcomponentImpl implements InjectorsModule_ShoppingListActivity.ShoppingListActivitySubcomponent {
      private ShoppingListActivitySubcomponentImpl(ShoppingListActivity activity) {
      }

      /**
       * The adapter factory gets providers, so MixPanel, OfferService and the other values are
       * looked up when the factory uses them. Each injection creates a new factory.
       */
      private ShoppingListAdapterFactory getShoppingListAdapterFactory() {
        return new ShoppingListAdapterFactory(mixpanelProvider, locationManagerProvider, offerServiceProvider, toasterProvider, shoppingListHelperProvider, runtimeTogglesProvider);
      }

      @Override
      public void inject(ShoppingListActivity activity) {
        injectShoppingListActivity(activity);
      }

      @CanIgnoreReturnValue
      private ShoppingListActivity injectShoppingListActivity(ShoppingListActivity instance) {
        // Superclass members are injected before subclass ones. BaseActivity fields come first,
        // then NavigationMenuActivity, then ShoppingListActivity. Keep that order when adding
        // fields, so each level sees its parent's fields already set.
        BaseActivity_MembersInjector.injectPopupControl(instance, getPopupControl());
        BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
        // BaseActivity and NavigationMenuActivity each receive their own Mixpanel value, so get()
        // is called once for each field.
        BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        NavigationMenuActivity_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
        NavigationMenuActivity_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
        // notificationsManagerProvider is the field of the enclosing CimBackendComponentImpl, not
        // of the application component.
        NavigationMenuActivity_MembersInjector.injectNotificationsManager(instance, notificationsManagerProvider.get());
        NavigationMenuActivity_MembersInjector.injectToggles(instance, togglesProvider.get());
        NavigationMenuActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        NavigationMenuActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        ShoppingListActivity_MembersInjector.injectShoppingListAdapterFactory(instance, getShoppingListAdapterFactory());
        ShoppingListActivity_MembersInjector.injectOewaTracker(instance, oEWATrackerProvider.get());
        return instance;
      }
    }

    private final class ShoppingListActivitySubcomponentBuilder extends InjectorsModule_ShoppingListActivity.ShoppingListActivitySubcomponent.Builder {
      private ShoppingListActivity seedInstance;

      @Override
      public void seedInstance(ShoppingListActivity activity) {
        this.seedInstance = Preconditions.checkNotNull(activity);
      }

      @Override
      public InjectorsModule_ShoppingListActivity.ShoppingListActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, ShoppingListActivity.class);
        return new ShoppingListActivitySubcomponentImpl(seedInstance);
      }
    }

    private final class OfferListTabSubcomponentImpl implements InjectorsModule_OfferListTab.OfferListTabSubcomponent {
      private OfferListTabSubcomponentImpl(OfferListActivity.OfferListTab tab) {
      }

      /**
       * A new OffersLoaderFactory is built for every tab injection. The same construction is
       * repeated in CompanyFragmentSubcomponentImpl.
       */
      private OffersLoaderFactory getOffersLoaderFactory() {
        return new OffersLoaderFactory(applicationContextProvider, offerServiceProvider, locationManagerProvider);
      }

      private OfferPresenterFactory getOfferPresenterFactory() {
        return new OfferPresenterFactory(toasterProvider);
      }

      @Override
      public void inject(OfferListActivity.OfferListTab tab) {
        injectOfferListTab(tab);
      }

      @CanIgnoreReturnValue
      private OfferListActivity.OfferListTab injectOfferListTab(OfferListActivity.OfferListTab instance) {
        OfferListActivity_OfferListTab_MembersInjector.injectOffersLoaderFactory(instance, getOffersLoaderFactory());
        OfferListActivity_OfferListTab_MembersInjector.injectOfferPresenterFactory(instance, getOfferPresenterFactory());
        OfferListActivity_OfferListTab_MembersInjector.injectToaster(instance, toasterProvider.get());
        OfferListActivity_OfferListTab_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        OfferListActivity_OfferListTab_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        OfferListActivity_OfferListTab_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        return instance;
      }
    }

    private final class OfferListTabSubcomponentBuilder extends InjectorsModule_OfferListTab.OfferListTabSubcomponent.Builder {
      private OfferListActivity.OfferListTab seedInstance;

      @Override
      public void seedInstance(OfferListActivity.OfferListTab tab) {
        this.seedInstance = Preconditions.checkNotNull(tab);
      }

      @Override
      public InjectorsModule_OfferListTab.OfferListTabSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, OfferListActivity.OfferListTab.class);
        return new OfferListTabSubcomponentImpl(seedInstance);
      }
    }

    private final class CompanyFragmentSubcomponentImpl implements InjectorsModule_CompanyFragment.CompanyFragmentSubcomponent {
      /**
       * Set by initialize() from the constructor, so it is non-null before inject() can run.
       */
      private Provider<StoreHelper> storeHelperProvider;

      /**
       * initialize() must run before any getter below. getStoresPresenterFactory() reads
       * storeHelperProvider.
       */
      private CompanyFragmentSubcomponentImpl(CompanyFragment fragment) {
        initialize(fragment);
      }

      /**
       * Unlike the loader factories, the adapter receives resolved instances. FavoritesManager and
       * RuntimeToggles are fetched once, when the fragment is injected.
       */
      private StoreAdapter getStoreAdapter() {
        return new StoreAdapter(favoritesManagerProvider.get(), runtimeTogglesProvider.get());
      }

      /**
       * Hands the per-subcomponent StoreHelper provider to the presenter factory. A StoreHelper is
       * obtained only when that factory asks for one.
       */
      private StoresPresenterFactory getStoresPresenterFactory() {
        return new StoresPresenterFactory(storeHelperProvider);
      }

      private OfferPresenterFactory getOfferPresenterFactory() {
        return new OfferPresenterFactory(toasterProvider);
      }

      private OffersLoaderFactory getOffersLoaderFactory() {
        return new OffersLoaderFactory(applicationContextProvider, offerServiceProvider, locationManagerProvider);
      }

      private CompanyStoresPreviewLoaderFactory getCompanyStoresPreviewLoaderFactory() {
        return new CompanyStoresPreviewLoaderFactory(applicationContextProvider, storeServiceProvider, locationManagerProvider);
      }

      /**
       * Builds the StoreHelper provider from five application-level providers. The fragment
       * parameter is not read.
       */
      private void initialize(final CompanyFragment fragment) {
        this.storeHelperProvider = StoreHelper_Factory.create(favoritesManagerProvider, locationManagerProvider, mixpanelProvider, cimTrackerEventClientProvider, toasterProvider);
      }

      @Override
      public void inject(CompanyFragment fragment) {
        injectCompanyFragment(fragment);
      }

      /**
       * Sets twelve fields in a fixed order. A new StoreAdapter, presenter factories and loader
       * factories are built on each call, while the remaining values come from provider get()
       * calls.
       */
      @CanIgnoreReturnValue
      private CompanyFragment injectCompanyFragment(CompanyFragment instance) {
        CompanyFragment_MembersInjector.injectStoreAdapter(instance, getStoreAdapter());
        CompanyFragment_MembersInjector.injectStoresPresenterFactory(instance, getStoresPresenterFactory());
        CompanyFragment_MembersInjector.injectOfferPresenterFactory(instance, getOfferPresenterFactory());
        CompanyFragment_MembersInjector.injectOffersLoaderFactory(instance, getOffersLoaderFactory());
        // The storesLoaderFactory field receives the company preview loader factory, not one of
        // the store-list query factories.
        CompanyFragment_MembersInjector.injectStoresLoaderFactory(instance, getCompanyStoresPreviewLoaderFactory());
        CompanyFragment_MembersInjector.injectToaster(instance, toasterProvider.get());
        CompanyFragment_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
        CompanyFragment_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        CompanyFragment_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        CompanyFragment_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        CompanyFragment_MembersInjector.injectOfferService(instance, offerServiceProvider.get());
        CompanyFragment_MembersInjector.injectOewaTracker(instance, oEWATrackerProvider.get());
        return instance;
      }
    }

    private final class CompanyFragmentSubcomponentBuilder extends InjectorsModule_CompanyFragment.CompanyFragmentSubcomponent.Builder {
      private CompanyFragment seedInstance;

      @Override
      public void seedInstance(CompanyFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }

      @Override
      public InjectorsModule_CompanyFragment.CompanyFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, CompanyFragment.class);
        return new CompanyFragmentSubcomponentImpl(seedInstance);
      }
    }

    private final class SearchProgressFragmentSubcomponentImpl implements InjectorsModule_SearchProgressFragment.SearchProgressFragmentSubcomponent {
      private SearchProgressFragmentSubcomponentImpl(SearchProgressFragment fragment) {
      }

      @Override
      public void inject(SearchProgressFragment fragment) {
        injectSearchProgressFragment(fragment);
      }

      @CanIgnoreReturnValue
      private SearchProgressFragment injectSearchProgressFragment(SearchProgressFragment instance) {
        // Only LocationManager and CompanyService are set on this fragment. Both are resolved at
        // injection time.
        SearchProgressFragment_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
        SearchProgressFragment_MembersInjector.injectCompanyService(instance, companyServiceProvider.get());
        return instance;
      }
    }

    /**
     * Holds the fragment handed to this builder before a subcomponent is created.
     */
    private final class SearchProgressFragmentSubcomponentBuilder extends InjectorsModule_SearchProgressFragment.SearchProgressFragmentSubcomponent.Builder {
      private SearchProgressFragment seedInstance;

      @Override
      public void seedInstance(SearchProgressFragment instance) {
        // A null instance is rejected here with a NullPointerException, so build() never receives
        // an explicit null.
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_SearchProgressFragment.SearchProgressFragmentSubcomponent build() {
        // If seedInstance was never called, this throws IllegalStateException instead of building
        // a subcomponent with no target.
        Preconditions.checkBuilderRequirement(seedInstance, SearchProgressFragment.class);
        return new SearchProgressFragmentSubcomponentImpl(seedInstance);
      }
    }

    private final class LoyaltyOnboardingActivitySubcomponentImpl implements InjectorsModule_LoyaltyOnboardingActivity.LoyaltyOnboardingActivitySubcomponent {
      /**
       * The activity passed to the constructor is not kept. Only the instance given to inject()
       * receives its members.
       */
      private LoyaltyOnboardingActivitySubcomponentImpl(LoyaltyOnboardingActivity activity) {
      }

      private LoyaltyOnboardingPresenter getLoyaltyOnboardingPresenter() {
        // A new presenter is built for each injected activity and is never cached. It reads the
        // settings and runtime toggles once, at construction time.
        return new LoyaltyOnboardingPresenter(settingsProvider.get(), runtimeTogglesProvider.get());
      }

      @Override
      public void inject(LoyaltyOnboardingActivity activity) {
        injectLoyaltyOnboardingActivity(activity);
      }

      @CanIgnoreReturnValue
      private LoyaltyOnboardingActivity injectLoyaltyOnboardingActivity(LoyaltyOnboardingActivity instance) {
        LoyaltyOnboardingActivity_MembersInjector.injectPresenter(instance, getLoyaltyOnboardingPresenter());
        LoyaltyOnboardingActivity_MembersInjector.injectSettings(instance, DaggerApplicationComponent.this.settingsProvider.get());
        LoyaltyOnboardingActivity_MembersInjector.injectRuntimeToggles(instance, DaggerApplicationComponent.this.runtimeTogglesProvider.get());
        return instance;
      }
    }

    private final class LoyaltyOnboardingActivitySubcomponentBuilder extends InjectorsModule_LoyaltyOnboardingActivity.LoyaltyOnboardingActivitySubcomponent.Builder {
      private LoyaltyOnboardingActivity seedInstance;

      @Override
      public void seedInstance(LoyaltyOnboardingActivity instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_LoyaltyOnboardingActivity.LoyaltyOnboardingActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, LoyaltyOnboardingActivity.class);
        return new LoyaltyOnboardingActivitySubcomponentImpl(seedInstance);
      }
    }

    private final class HeartbeatServiceSubcomponentImpl implements InjectorsModule_HeartbeatService.HeartbeatServiceSubcomponent {
      /**
       * The service given here is ignored. Dependencies go into whatever instance is passed to
       * inject().
       */
      private HeartbeatServiceSubcomponentImpl(HeartbeatService service) {
      }

      @Override
      public void inject(HeartbeatService service) {
        injectHeartbeatService(service);
      }

      @CanIgnoreReturnValue
      private HeartbeatService injectHeartbeatService(HeartbeatService instance) {
        // The service receives the tracker client, the device metadata, Mixpanel and the settings.
        // The metadata comes from the enclosing component's getter, not from a provider field.
        HeartbeatService_MembersInjector.injectTrackerEventClient(instance, DaggerApplicationComponent.this.cimTrackerEventClientProvider.get());
        HeartbeatService_MembersInjector.injectMetadata(instance, DaggerApplicationComponent.this.getDeviceMetadata());
        HeartbeatService_MembersInjector.injectMixpanel(instance, DaggerApplicationComponent.this.mixpanelProvider.get());
        HeartbeatService_MembersInjector.injectSettings(instance, DaggerApplicationComponent.this.settingsProvider.get());
        return instance;
      }
    }

    private final class HeartbeatServiceSubcomponentBuilder extends InjectorsModule_HeartbeatService.HeartbeatServiceSubcomponent.Builder {
      private HeartbeatService seedInstance;

      @Override
      public void seedInstance(HeartbeatService instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_HeartbeatService.HeartbeatServiceSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, HeartbeatService.class);
        return new HeartbeatServiceSubcomponentImpl(seedInstance);
      }
    }

    private final class ThirdPartyWebviewActivitySubcomponentImpl implements InjectorsModule_ThirdPartyWebviewActivity.ThirdPartyWebviewActivitySubcomponent {
      private ThirdPartyWebviewActivitySubcomponentImpl(ThirdPartyWebviewActivity activity) {
      }

      @Override
      public void inject(ThirdPartyWebviewActivity activity) {
        injectThirdPartyWebviewActivity(activity);
      }

      /**
       * Members are set from the furthest base class down: BaseActivity, then SimpleActivity,
       * AbstractWebViewActivity and finally this class. Fields declared at several levels, such as
       * the toaster, settings, Mixpanel and cookie manager, are filled by separate get() calls,
       * one per level.
       */
      @CanIgnoreReturnValue
      private ThirdPartyWebviewActivity injectThirdPartyWebviewActivity(ThirdPartyWebviewActivity instance) {
        // The popup control comes from a getter on the enclosing component rather than a provider
        // field, so each injection calls that getter again.
        BaseActivity_MembersInjector.injectPopupControl(instance, getPopupControl());
        BaseActivity_MembersInjector.injectToaster(instance, DaggerApplicationComponent.this.toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, DaggerApplicationComponent.this.cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(instance, DaggerApplicationComponent.this.permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(instance, DaggerApplicationComponent.this.settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(instance, DaggerApplicationComponent.this.mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
        SimpleActivity_MembersInjector.injectMixpanel(instance, DaggerApplicationComponent.this.mixpanelProvider.get());
        SimpleActivity_MembersInjector.injectRuntimeToggles(instance, DaggerApplicationComponent.this.runtimeTogglesProvider.get());
        // The adapter provider itself is handed over rather than one instance, so the activity
        // decides when, and how many times, to obtain an adapter.
        SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(instance, searchSuggestionsAdapterProvider);
        AbstractWebViewActivity_MembersInjector.injectAppSettings(instance, DaggerApplicationComponent.this.appSettingsProvider.get());
        AbstractWebViewActivity_MembersInjector.injectToaster(instance, DaggerApplicationComponent.this.toasterProvider.get());
        AbstractWebViewActivity_MembersInjector.injectCookieManager(instance, DaggerApplicationComponent.this.webkitCookieManagerProvider.get());
        ThirdPartyWebviewActivity_MembersInjector.injectAppSettings(instance, DaggerApplicationComponent.this.appSettingsProvider.get());
        ThirdPartyWebviewActivity_MembersInjector.injectSettings(instance, DaggerApplicationComponent.this.settingsProvider.get());
        ThirdPartyWebviewActivity_MembersInjector.injectToggles(instance, DaggerApplicationComponent.this.togglesProvider.get());
        ThirdPartyWebviewActivity_MembersInjector.injectCookieManager(instance, DaggerApplicationComponent.this.webkitCookieManagerProvider.get());
        ThirdPartyWebviewActivity_MembersInjector.injectMixpanel(instance, DaggerApplicationComponent.this.mixpanelProvider.get());
        ThirdPartyWebviewActivity_MembersInjector.injectTrackingManager(instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
        // This is the only injection that reads the loyalty backend, and it resolves the backend
        // from this component's provider.
        ThirdPartyWebviewActivity_MembersInjector.injectLoyaltyBackend(instance, loyaltyBackendProvider.get());
        // A fresh timer is built on every injection, so each activity instance measures its own
        // span and no two activities share one.
        ThirdPartyWebviewActivity_MembersInjector.injectBrochureViewTimer(instance, new SessionTimer());
        ThirdPartyWebviewActivity_MembersInjector.injectRuntimeToggles(instance, DaggerApplicationComponent.this.runtimeTogglesProvider.get());
        return instance;
      }
    }

    private final class ThirdPartyWebviewActivitySubcomponentBuilder extends InjectorsModule_ThirdPartyWebviewActivity.ThirdPartyWebviewActivitySubcomponent.Builder {
      private ThirdPartyWebviewActivity seedInstance;

      @Override
      public void seedInstance(ThirdPartyWebviewActivity instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_ThirdPartyWebviewActivity.ThirdPartyWebviewActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, ThirdPartyWebviewActivity.class);
        return new ThirdPartyWebviewActivitySubcomponentImpl(seedInstance);
      }
    }

    /**
     * As with the other subcomponents, the constructor argument is discarded and the work happens
     * entirely in inject().
     */
    private final class SearchActivitySubcomponentImpl implements InjectorsModule_SearchActivity.SearchActivitySubcomponent {
      private SearchActivitySubcomponentImpl(SearchActivity activity) {
      }

      @Override
      public void inject(SearchActivity activity) {
        injectSearchActivity(activity);
      }

      /**
       * This follows the same BaseActivity-then-SimpleActivity order as the web view activities.
       * It adds only the app settings on top of the shared base members.
       */
      @CanIgnoreReturnValue
      private SearchActivity injectSearchActivity(SearchActivity instance) {
        BaseActivity_MembersInjector.injectPopupControl(instance, getPopupControl());
        BaseActivity_MembersInjector.injectToaster(instance, DaggerApplicationComponent.this.toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, DaggerApplicationComponent.this.cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(instance, DaggerApplicationComponent.this.permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(instance, DaggerApplicationComponent.this.settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(instance, DaggerApplicationComponent.this.mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
        SimpleActivity_MembersInjector.injectMixpanel(instance, DaggerApplicationComponent.this.mixpanelProvider.get());
        SimpleActivity_MembersInjector.injectRuntimeToggles(instance, DaggerApplicationComponent.this.runtimeTogglesProvider.get());
        SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(instance, searchSuggestionsAdapterProvider);
        SearchActivity_MembersInjector.injectAppSettings(instance, DaggerApplicationComponent.this.appSettingsProvider.get());
        return instance;
      }
    }

    private final class SearchActivitySubcomponentBuilder extends InjectorsModule_SearchActivity.SearchActivitySubcomponent.Builder {
      private SearchActivity seedInstance;

      @Override
      public void seedInstance(SearchActivity instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_SearchActivity.SearchActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, SearchActivity.class);
        return new SearchActivitySubcomponentImpl(seedInstance);
      }
    }

    /**
     * This component fills a single member, the database helper.
     */
    private final class MarktjagdProviderSubcomponentImpl implements InjectorsModule_MarktjagdProvider.MarktjagdProviderSubcomponent {
      private MarktjagdProviderSubcomponentImpl(MarktjagdProvider provider) {
      }

      @Override
      public void inject(MarktjagdProvider provider) {
        injectMarktjagdProvider(provider);
      }

      /**
       * The database helper is handed over as the provider's SQLite open helper. That means the
       * content provider and ResultViewActivity both draw from the same databaseHelperProvider.
       */
      @CanIgnoreReturnValue
      private MarktjagdProvider injectMarktjagdProvider(MarktjagdProvider instance) {
        MarktjagdProvider_MembersInjector.injectMSQLiteOpenHelper(instance, DaggerApplicationComponent.this.databaseHelperProvider.get());
        return instance;
      }
    }

    private final class MarktjagdProviderSubcomponentBuilder extends InjectorsModule_MarktjagdProvider.MarktjagdProviderSubcomponent.Builder {
      private MarktjagdProvider seedInstance;

      @Override
      public void seedInstance(MarktjagdProvider instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_MarktjagdProvider.MarktjagdProviderSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, MarktjagdProvider.class);
        return new MarktjagdProviderSubcomponentImpl(seedInstance);
      }
    }

    private final class ResultViewActivitySubcomponentImpl implements InjectorsModule_ResultViewActivity.ResultViewActivitySubcomponent {
      private ResultViewActivitySubcomponentImpl(ResultViewActivity activity) {
      }

      /**
       * Each call builds a new factory, and this method is called once per ResultViewActivity
       * injection.
       */
      private WebViewUriMatcherListenerFactory getWebViewUriMatcherListenerFactory() {
        // The factory receives providers instead of resolved objects, so none of these five
        // dependencies is created when the activity is injected. Each is resolved only when the
        // factory asks for it.
        return new WebViewUriMatcherListenerFactory(locationManagerProvider, offerServiceProvider, settingsProvider, permissionsProvider, runtimeTogglesProvider);
      }

      @Override
      public void inject(ResultViewActivity activity) {
        injectResultViewActivity(activity);
      }

      /**
       * The order matches the class chain: BaseActivity, SimpleActivity, AbstractWebViewActivity,
       * then ResultViewActivity. Several dependencies, such as the toaster, settings, permissions
       * and tracking manager, are set once per level through separate get() calls. Whether those
       * calls return one shared object depends on how the provider is scoped.
       */
      @CanIgnoreReturnValue
      private ResultViewActivity injectResultViewActivity(ResultViewActivity instance) {
        BaseActivity_MembersInjector.injectPopupControl(instance, getPopupControl());
        BaseActivity_MembersInjector.injectToaster(instance, DaggerApplicationComponent.this.toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, DaggerApplicationComponent.this.cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(instance, DaggerApplicationComponent.this.permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(instance, DaggerApplicationComponent.this.settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(instance, DaggerApplicationComponent.this.mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
        SimpleActivity_MembersInjector.injectMixpanel(instance, DaggerApplicationComponent.this.mixpanelProvider.get());
        SimpleActivity_MembersInjector.injectRuntimeToggles(instance, DaggerApplicationComponent.this.runtimeTogglesProvider.get());
        SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(instance, searchSuggestionsAdapterProvider);
        AbstractWebViewActivity_MembersInjector.injectAppSettings(instance, DaggerApplicationComponent.this.appSettingsProvider.get());
        AbstractWebViewActivity_MembersInjector.injectToaster(instance, DaggerApplicationComponent.this.toasterProvider.get());
        AbstractWebViewActivity_MembersInjector.injectCookieManager(instance, DaggerApplicationComponent.this.webkitCookieManagerProvider.get());
        ResultViewActivity_MembersInjector.injectLocationManager(instance, DaggerApplicationComponent.this.locationManagerProvider.get());
        ResultViewActivity_MembersInjector.injectCimTrackerEventClient(instance, DaggerApplicationComponent.this.cimTrackerEventClientProvider.get());
        ResultViewActivity_MembersInjector.injectPageImpressionManager(instance, DaggerApplicationComponent.this.pageImpressionManagerProvider.get());
        ResultViewActivity_MembersInjector.injectMixpanel(instance, DaggerApplicationComponent.this.mixpanelProvider.get());
        ResultViewActivity_MembersInjector.injectAppSettings(instance, DaggerApplicationComponent.this.appSettingsProvider.get());
        ResultViewActivity_MembersInjector.injectToggles(instance, DaggerApplicationComponent.this.togglesProvider.get());
        ResultViewActivity_MembersInjector.injectDatabaseHelper(instance, DaggerApplicationComponent.this.databaseHelperProvider.get());
        ResultViewActivity_MembersInjector.injectToaster(instance, DaggerApplicationComponent.this.toasterProvider.get());
        ResultViewActivity_MembersInjector.injectSettings(instance, DaggerApplicationComponent.this.settingsProvider.get());
        ResultViewActivity_MembersInjector.injectSessionManager(instance, DaggerApplicationComponent.this.sessionManagerProvider.get());
        // The factory is created during injection, but the dependencies it wraps stay unresolved
        // until it uses them.
        ResultViewActivity_MembersInjector.injectWebViewUriMatcherListenerFactory(instance, getWebViewUriMatcherListenerFactory());
        ResultViewActivity_MembersInjector.injectPermissions(instance, DaggerApplicationComponent.this.permissionsProvider.get());
        ResultViewActivity_MembersInjector.injectTrackingManager(instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
        // The URI matcher is the last member set. By this point every base-class member and every
        // other ResultViewActivity member has already been filled in.
        ResultViewActivity_MembersInjector.injectUriMatcher(instance, DaggerApplicationComponent.this.appUriMatcherProvider.get());
        return instance;
      }
    }

    /**
     * The seed field is declared here, but this builder defines neither seedInstance nor build().
     *
     * Same contract as the Startscreen builder: a non-null seed is required before build, and
     * every build yields a new subcomponent.
     */
    private final class ResultViewActivitySubcomponentBuilder extends InjectorsModule_ResultViewActivity.ResultViewActivitySubcomponent.Builder {
      private ResultViewActivity seedInstance;

      @Override
      public void seedInstance(ResultViewActivity instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_ResultViewActivity.ResultViewActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, ResultViewActivity.class);
        return new ResultViewActivitySubcomponentImpl(seedInstance);
      }
    }

    /**
     * Nesting this builder inside CimBackendComponentImpl lets the activity graph read both the
     * outer component's providers and this class's notifications, remote settings, CIM and loyalty
     * backend providers.
     */
    private final class StartscreenActivitySubcomponentBuilder extends InjectorsModule_StartscreenActivity.StartscreenActivitySubcomponent.Builder {
      private StartscreenActivity seedInstance;

      /**
       * Rejects null at once, so a missing activity fails here rather than later inside injection.
       */
      @Override
      public void seedInstance(StartscreenActivity instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      /**
       * build() throws if seedInstance was never called. Each call returns a new subcomponent, so
       * providers made in initialize are never shared between activities.
       */
      @Override
      public InjectorsModule_StartscreenActivity.StartscreenActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, StartscreenActivity.class);
        return new StartscreenActivitySubcomponentImpl(seedInstance);
      }
    }

    private final class StartscreenActivitySubcomponentImpl implements InjectorsModule_StartscreenActivity.StartscreenActivitySubcomponent {
      private Provider<ActivityNavigationUriMatcherListenerFactory> activityNavigationUriMatcherListenerFactoryProvider;

      private Provider<StoreHelper> storeHelperProvider;

      private StartscreenActivitySubcomponentImpl(StartscreenActivity seedInstanceArg) {
        initialize(seedInstanceArg);

      }

      @SuppressWarnings("unchecked")
      private void initialize(final StartscreenActivity seedInstanceArg) {
        // Both fields must be set before inject runs, because getAdPresenterFactory and
        // getStoresPresenterFactory read them; the constructor calls initialize first for that
        // reason. They are built once per subcomponent, so every factory made from one
        // subcomponent shares these provider objects.
        this.activityNavigationUriMatcherListenerFactoryProvider = ActivityNavigationUriMatcherListenerFactory_Factory.create(locationManagerProvider, offerServiceProvider, settingsProvider, permissionsProvider, runtimeTogglesProvider);
        this.storeHelperProvider = StoreHelper_Factory.create(favoritesManagerProvider, locationManagerProvider, mixpanelProvider, cimTrackerEventClientProvider, toasterProvider);
      }

      @Override
      public void inject(StartscreenActivity activity) {
        injectStartscreenActivity(activity);
      }

      /**
       * Returns the same instance it was given; inject ignores the result.
       */
      @CanIgnoreReturnValue
      private StartscreenActivity injectStartscreenActivity(StartscreenActivity instance) {
        // BaseActivity fields are set first, then NavigationMenuActivity, then
        // StartscreenActivity, so superclass members are in place before subclass ones. Types such
        // as Toaster, Settings, Mixpanel, Permissions, Toggles and LocationManager are requested
        // again for each level's own field. Each request is a separate get() call, so whether the
        // levels share one object depends on how that provider is scoped.
        BaseActivity_MembersInjector.injectPopupControl(instance, getPopupControl());
        BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        NavigationMenuActivity_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
        NavigationMenuActivity_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
        NavigationMenuActivity_MembersInjector.injectNotificationsManager(instance, notificationsManagerProvider.get());
        NavigationMenuActivity_MembersInjector.injectToggles(instance, togglesProvider.get());
        NavigationMenuActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        NavigationMenuActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        StartscreenActivity_MembersInjector.injectRemoteSettings(instance, remoteSettingsProvider.get());
        StartscreenActivity_MembersInjector.injectPageImpressionManager(instance, pageImpressionManagerProvider.get());
        StartscreenActivity_MembersInjector.injectToggles(instance, togglesProvider.get());
        StartscreenActivity_MembersInjector.injectNotificationsManager(instance, notificationsManagerProvider.get());
        // Every get...() helper called below builds a new object on each injection and nothing is
        // cached. Two injected activities never share an adapter, presenter or factory built here.
        StartscreenActivity_MembersInjector.injectStoresPreviewAdapter(instance, getStoreAdapter());
        StartscreenActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        StartscreenActivity_MembersInjector.injectPresenter(instance, getStartscreenPresenter());
        StartscreenActivity_MembersInjector.injectStoresLoaderFactory(instance, getStoresPreviewLoaderFactory());
        StartscreenActivity_MembersInjector.injectFavoriteStoresOffersSliderPresenterFactory(instance, getFavoriteStoresOffersSliderPresenterFactory());
        StartscreenActivity_MembersInjector.injectAdPresenterFactory(instance, getAdPresenterFactory());
        StartscreenActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
        StartscreenActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
        StartscreenActivity_MembersInjector.injectBrochureLoaderFactory(instance, getBrochureLoaderFactory());
        StartscreenActivity_MembersInjector.injectProductLoaderFactory(instance, getProductLoaderFactory());
        StartscreenActivity_MembersInjector.injectOffersLoaderFactory(instance, getOffersLoaderFactory());
        StartscreenActivity_MembersInjector.injectProductsPresenterFactory(instance, getProductSliderPresenterFactory());
        StartscreenActivity_MembersInjector.injectBrochuresPresenterFactory(instance, getBrochureSliderPresenterFactory());
        StartscreenActivity_MembersInjector.injectStoresPresenterFactory(instance, getStoresPresenterFactory());
        StartscreenActivity_MembersInjector.injectSearchSuggestionsAdapter(instance, getSearchSuggestionsAdapter());
        StartscreenActivity_MembersInjector.injectStorefilterPresenterFactory(instance, getStorefilterPresenterFactory());
        StartscreenActivity_MembersInjector.injectStorefilterContentAdapterFactory(instance, getStorefilterContentAdapterFactory());
        StartscreenActivity_MembersInjector.injectFavoriteStoresLoaderFactory(instance, getFavoriteStoresLoaderFactory());
        StartscreenActivity_MembersInjector.injectFavoriteStoreListAdapter(instance, getFavoriteStoreListAdapter());
        StartscreenActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        StartscreenActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        StartscreenActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        StartscreenActivity_MembersInjector.injectLoyaltyOverviewLoaderFactory(instance, getLoyaltyOverviewLoaderFactory());
        StartscreenActivity_MembersInjector.injectDatabaseHelper(instance, databaseHelperProvider.get());
        StartscreenActivity_MembersInjector.injectOfferService(instance, offerServiceProvider.get());
        StartscreenActivity_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
        StartscreenActivity_MembersInjector.injectStoreService(instance, storeServiceProvider.get());
        // getStoreHelper builds a StoreHelper directly from the same five dependencies passed to
        // StoreHelper_Factory at initialize. This object is separate from any StoreHelper the
        // stores presenter factory obtains through storeHelperProvider.
        StartscreenActivity_MembersInjector.injectStoreHelper(instance, getStoreHelper());
        StartscreenActivity_MembersInjector.injectFavoritesManager(instance, favoritesManagerProvider.get());
        StartscreenActivity_MembersInjector.injectOewaTracker(instance, oEWATrackerProvider.get());
        return instance;
      }

      /**
       * Unlike the factories, StoreAdapter, StartscreenPresenter, FavoriteStoreListAdapter and
       * StoreHelper take resolved values at the moment of injection.
       */
      private StoreAdapter getStoreAdapter() {
        return new StoreAdapter(favoritesManagerProvider.get(), runtimeTogglesProvider.get());
      }

      private StartscreenPresenter getStartscreenPresenter() {
        return new StartscreenPresenter(locationManagerProvider.get(), togglesProvider.get(), notificationsManagerProvider.get(), runtimeTogglesProvider.get(), loyaltyBackendProvider.get());
      }

      /**
       * Loader and presenter factories receive Provider objects rather than values. This lets them
       * resolve dependencies when they create a loader or presenter, not when the activity is
       * injected.
       */
      private StoresPreviewLoaderFactory getStoresPreviewLoaderFactory() {
        return new StoresPreviewLoaderFactory(applicationContextProvider, storeServiceProvider, locationManagerProvider);
      }

      private FavoriteStoresOffersSliderPresenterFactory getFavoriteStoresOffersSliderPresenterFactory() {
        return new FavoriteStoresOffersSliderPresenterFactory(favoritesManagerProvider, offerServiceProvider, locationManagerProvider, mixpanelProvider);
      }

      private AdPresenterFactory getAdPresenterFactory() {
        return new AdPresenterFactory(togglesProvider, activityNavigationUriMatcherListenerFactoryProvider, appUriMatcherProvider);
      }

      private BrochureLoaderFactory getBrochureLoaderFactory() {
        return new BrochureLoaderFactory(applicationContextProvider, offerServiceProvider, locationManagerProvider);
      }

      private ProductLoaderFactory getProductLoaderFactory() {
        return new ProductLoaderFactory(applicationContextProvider, offerServiceProvider, locationManagerProvider);
      }

      private OffersLoaderFactory getOffersLoaderFactory() {
        return new OffersLoaderFactory(applicationContextProvider, offerServiceProvider, locationManagerProvider);
      }

      private ProductSliderPresenterFactory getProductSliderPresenterFactory() {
        return new ProductSliderPresenterFactory(mixpanelProvider);
      }

      private BrochureSliderPresenterFactory getBrochureSliderPresenterFactory() {
        return new BrochureSliderPresenterFactory(mixpanelProvider);
      }

      private StoresPresenterFactory getStoresPresenterFactory() {
        return new StoresPresenterFactory(storeHelperProvider);
      }

      private StorefilterPresenterFactory getStorefilterPresenterFactory() {
        return new StorefilterPresenterFactory(settingsProvider, trackingManagerProvider, offerServiceProvider, companyServiceProvider, locationManagerProvider, runtimeTogglesProvider, databaseHelperProvider, mixpanelProvider, oEWATrackerProvider);
      }

      private StorefilterContentAdapterFactory getStorefilterContentAdapterFactory() {
        return new StorefilterContentAdapterFactory(databaseHelperProvider, runtimeTogglesProvider, offerServiceProvider, locationManagerProvider, trackingManagerProvider, mixpanelProvider);
      }

      private FavoriteStoresLoaderFactory getFavoriteStoresLoaderFactory() {
        return new FavoriteStoresLoaderFactory(applicationContextProvider, favoritesManagerProvider, locationManagerProvider, storeServiceProvider, toasterProvider);
      }

      private FavoriteStoreListAdapter getFavoriteStoreListAdapter() {
        return new FavoriteStoreListAdapter(toasterProvider.get(), favoritesManagerProvider.get(), locationManagerProvider.get(), mixpanelProvider.get());
      }

      private LoyaltyOverviewLoaderFactory getLoyaltyOverviewLoaderFactory() {
        return new LoyaltyOverviewLoaderFactory(applicationContextProvider, cimServiceProvider, settingsProvider);
      }

      private StoreHelper getStoreHelper() {
        return new StoreHelper(favoritesManagerProvider.get(), locationManagerProvider.get(), mixpanelProvider.get(), cimTrackerEventClientProvider.get(), toasterProvider.get());
      }
    }

    /**
     * Same contract as the Startscreen builder: a non-null seed is required before build, and
     * every build yields a new subcomponent.
     */
    private final class FavoritesCheckServiceSubcomponentBuilder extends InjectorsModule_FavoritesCheckService.FavoritesCheckServiceSubcomponent.Builder {
      private FavoritesCheckService seedInstance;

      @Override
      public void seedInstance(FavoritesCheckService instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_FavoritesCheckService.FavoritesCheckServiceSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, FavoritesCheckService.class);
        return new FavoritesCheckServiceSubcomponentImpl(seedInstance);
      }
    }

    /**
     * This subcomponent has no fields; each inject call reads both values from the providers of
     * the enclosing components.
     */
    private final class FavoritesCheckServiceSubcomponentImpl implements InjectorsModule_FavoritesCheckService.FavoritesCheckServiceSubcomponent {
      private FavoritesCheckServiceSubcomponentImpl(FavoritesCheckService seedInstanceArg) {

      }

      @Override
      public void inject(FavoritesCheckService service) {
        injectFavoritesCheckService(service);
      }

      @CanIgnoreReturnValue
      private FavoritesCheckService injectFavoritesCheckService(FavoritesCheckService instance) {
        FavoritesCheckService_MembersInjector.injectFavoritesManager(instance, favoritesManagerProvider.get());
        FavoritesCheckService_MembersInjector.injectOfferService(instance, offerServiceProvider.get());
        return instance;
      }
    }

    private final class NotificationsReceiverSubcomponentImpl implements InjectorsModule_NotificationsReceiver.NotificationsReceiverSubcomponent {
      private NotificationsReceiverSubcomponentImpl(NotificationsReceiver seedInstanceArg) {

      }

      @Override
      public void inject(NotificationsReceiver receiver) {
        injectNotificationsReceiver(receiver);
      }

      @CanIgnoreReturnValue
      private NotificationsReceiver injectNotificationsReceiver(NotificationsReceiver instance) {
        // The receiver only needs the notifications manager. It is the only dependency this
        // subcomponent resolves.
        NotificationsReceiver_MembersInjector.injectNotificationsManager(instance, notificationsManagerProvider.get());
        return instance;
      }
    }

    private final class IM_DSF_SettingsFragmentSubcomponentBuilder extends InjectorsModule_DebugSettingsFragment.SettingsFragmentSubcomponent.Builder {
      private DebugActivity.SettingsFragment seedInstance;

      @Override
      public void seedInstance(DebugActivity.SettingsFragment instance) {
        // Rejects a null fragment immediately with an exception, so build() never sees a null seed
        // from this path.
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_DebugSettingsFragment.SettingsFragmentSubcomponent build() {
        // Fails if seedInstance was never called. A subcomponent cannot be built without the
        // instance it is meant to inject.
        Preconditions.checkBuilderRequirement(seedInstance, DebugActivity.SettingsFragment.class);
        return new IM_DSF_SettingsFragmentSubcomponentImpl(seedInstance);
      }
    }

    private final class IM_DSF_SettingsFragmentSubcomponentImpl implements InjectorsModule_DebugSettingsFragment.SettingsFragmentSubcomponent {
      private IM_DSF_SettingsFragmentSubcomponentImpl(
          DebugActivity.SettingsFragment seedInstance) {

      }

      @Override
      public void inject(DebugActivity.SettingsFragment instance) {
        injectSettingsFragment(instance);
      }

      /**
       * Returns the same instance it was given so calls can be chained. inject() ignores the
       * result, which the annotation permits.
       */
      @CanIgnoreReturnValue
      private DebugActivity.SettingsFragment injectSettingsFragment(
          DebugActivity.SettingsFragment instance) {
        // Each get() happens at injection time. The fragment holds the values returned then and
        // not the providers.
        DebugActivity_SettingsFragment_MembersInjector.injectSettings(instance, DaggerApplicationComponent.this.settingsProvider.get());
        DebugActivity_SettingsFragment_MembersInjector.injectToaster(instance, DaggerApplicationComponent.this.toasterProvider.get());
        DebugActivity_SettingsFragment_MembersInjector.injectAppSettings(instance, DaggerApplicationComponent.this.appSettingsProvider.get());
        DebugActivity_SettingsFragment_MembersInjector.injectCimTrackerEventClient(instance, DaggerApplicationComponent.this.cimTrackerEventClientProvider.get());
        DebugActivity_SettingsFragment_MembersInjector.injectMixpanel(instance, DaggerApplicationComponent.this.mixpanelProvider.get());
        // This one comes from the enclosing CimBackendComponentImpl. Every other dependency here
        // comes from the outer application component.
        DebugActivity_SettingsFragment_MembersInjector.injectCimService(instance, cimServiceProvider.get());
        DebugActivity_SettingsFragment_MembersInjector.injectDatabaseHelper(instance, DaggerApplicationComponent.this.databaseHelperProvider.get());
        DebugActivity_SettingsFragment_MembersInjector.injectToggles(instance, DaggerApplicationComponent.this.togglesProvider.get());
        DebugActivity_SettingsFragment_MembersInjector.injectRuntimeToggles(instance, DaggerApplicationComponent.this.runtimeTogglesProvider.get());
        DebugActivity_SettingsFragment_MembersInjector.injectTrackingManager(instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
        return instance;
      }
    }

    private final class NotificationsActivitySubcomponentBuilder extends InjectorsModule_NotificationsActivity.NotificationsActivitySubcomponent.Builder {
      private NotificationsActivity seedInstance;

      @Override
      public void seedInstance(NotificationsActivity instance) {
        // A null activity is rejected here rather than at injection time.
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_NotificationsActivity.NotificationsActivitySubcomponent build() {
        // build() requires a prior seedInstance call; otherwise it throws instead of returning a
        // subcomponent.
        Preconditions.checkBuilderRequirement(seedInstance, NotificationsActivity.class);
        return new NotificationsActivitySubcomponentImpl(seedInstance);
      }
    }

    private final class NotificationsActivitySubcomponentImpl implements InjectorsModule_NotificationsActivity.NotificationsActivitySubcomponent {
      private NotificationsActivitySubcomponentImpl(NotificationsActivity seedInstance) {

      }

      @Override
      public void inject(NotificationsActivity instance) {
        injectNotificationsActivity(instance);
      }

      @CanIgnoreReturnValue
      private NotificationsActivity injectNotificationsActivity(NotificationsActivity instance) {
        // Popup control comes from an outer component method, not a provider field. It is looked
        // up once per activity injection.
        BaseActivity_MembersInjector.injectPopupControl(instance, DaggerApplicationComponent.this.getPopupControl());
        BaseActivity_MembersInjector.injectToaster(instance, DaggerApplicationComponent.this.toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, DaggerApplicationComponent.this.cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(instance, DaggerApplicationComponent.this.permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(instance, DaggerApplicationComponent.this.settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(instance, DaggerApplicationComponent.this.mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
        // BaseActivity and SimpleActivity each have their own Mixpanel injection point. Base-class
        // members are set first, then subclass members, and the two get() calls are separate
        // lookups.
        SimpleActivity_MembersInjector.injectMixpanel(instance, DaggerApplicationComponent.this.mixpanelProvider.get());
        SimpleActivity_MembersInjector.injectRuntimeToggles(instance, DaggerApplicationComponent.this.runtimeTogglesProvider.get());
        // Passes the provider itself rather than a value. The adapter is resolved only when the
        // activity calls get(), and possibly more than once.
        SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(instance, searchSuggestionsAdapterProvider);
        // Activity-specific members are set after all base and SimpleActivity members, following
        // the class hierarchy from base to leaf.
        NotificationsActivity_MembersInjector.injectPresenterFactory(instance, getNotificationsPresenterFactory());
        NotificationsActivity_MembersInjector.injectListenerFactory(instance, getViewUriFallbackAppUriListenerFactory());
        NotificationsActivity_MembersInjector.injectOewaTracker(instance, DaggerApplicationComponent.this.oEWATrackerProvider.get());
        return instance;
      }

      private NotificationsPresenterFactory getNotificationsPresenterFactory() {
        // The factory receives providers, not instances. Its dependencies are resolved when it
        // creates a presenter, not when the activity is injected.
        return new NotificationsPresenterFactory(notificationsManagerProvider, DaggerApplicationComponent.this.localBroadcastManagerProvider, DaggerApplicationComponent.this.cimTrackerEventClientProvider, DaggerApplicationComponent.this.mixpanelProvider, DaggerApplicationComponent.this.toasterProvider, DaggerApplicationComponent.this.appUriMatcherProvider);
      }

      /**
       * Declared as Object, so this code only hands the result to injectListenerFactory. The
       * inputs are passed as providers and resolved later by that factory.
       */
      private Object getViewUriFallbackAppUriListenerFactory() {
        return ViewUriFallbackAppUriListenerFactory_Factory.newViewUriFallbackAppUriListenerFactory(DaggerApplicationComponent.this.locationManagerProvider, DaggerApplicationComponent.this.offerServiceProvider, DaggerApplicationComponent.this.settingsProvider, DaggerApplicationComponent.this.permissionsProvider, DaggerApplicationComponent.this.runtimeTogglesProvider);
      }
    }

    private final class NotificationsReceiverSubcomponentBuilder extends InjectorsModule_NotificationsReceiver.NotificationsReceiverSubcomponent.Builder {
      private NotificationsReceiver seedInstance;

      @Override
      public void seedInstance(NotificationsReceiver instance) {
        // A null receiver is rejected here.
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_NotificationsReceiver.NotificationsReceiverSubcomponent build() {
        // Fails if no receiver was seeded before build().
        Preconditions.checkBuilderRequirement(seedInstance, NotificationsReceiver.class);
        return new NotificationsReceiverSubcomponentImpl(seedInstance);
      }
    }

    private final class FirebaseMessagingServiceSubcomponentBuilder extends InjectorsModule_FirebaseMessagingService.FirebaseMessagingServiceSubcomponent.Builder {
      private FirebaseMessagingService seedInstance;

      @Override
      public void seedInstance(FirebaseMessagingService instance) {
        // A null service is rejected here.
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_FirebaseMessagingService.FirebaseMessagingServiceSubcomponent build() {
        // Fails if no service was seeded before build().
        Preconditions.checkBuilderRequirement(seedInstance, FirebaseMessagingService.class);
        return new FirebaseMessagingServiceSubcomponentImpl(seedInstance);
      }
    }

    private final class FirebaseMessagingServiceSubcomponentImpl implements InjectorsModule_FirebaseMessagingService.FirebaseMessagingServiceSubcomponent {
      private FirebaseMessagingServiceSubcomponentImpl(FirebaseMessagingService seedInstance) {

      }

      @Override
      public void inject(FirebaseMessagingService instance) {
        injectFirebaseMessagingService(instance);
      }

      @CanIgnoreReturnValue
      private FirebaseMessagingService injectFirebaseMessagingService(
          FirebaseMessagingService instance) {
        FirebaseMessagingService_MembersInjector.injectSettings(instance, DaggerApplicationComponent.this.settingsProvider.get());
        FirebaseMessagingService_MembersInjector.injectNotificationsManager(instance, notificationsManagerProvider.get());
        FirebaseMessagingService_MembersInjector.injectCimTrackerEventClient(instance, DaggerApplicationComponent.this.cimTrackerEventClientProvider.get());
        // Qualified with CimBackendComponentImpl.this because the factory method belongs to the
        // enclosing CIM component, not to this subcomponent.
        FirebaseMessagingService_MembersInjector.injectSilentCallbackUriMatcherListenerFactory(instance, CimBackendComponentImpl.this.getSilentCallbackUriMatcherListenerFactory());
        FirebaseMessagingService_MembersInjector.injectLocalNotificationHelper(instance, getLocalNotificationHelper());
        FirebaseMessagingService_MembersInjector.injectMixpanel(instance, DaggerApplicationComponent.this.mixpanelProvider.get());
        FirebaseMessagingService_MembersInjector.injectUriMatcher(instance, DaggerApplicationComponent.this.appUriMatcherProvider.get());
        return instance;
      }

      private LocalNotificationHelper getLocalNotificationHelper() {
        // Uses the application context from appModule, not the service's own context, so the
        // helper does not tie itself to one service instance. A new helper is built for every
        // service injection.
        return new LocalNotificationHelper(ApplicationModule_AppModule_ApplicationContextFactory.proxyApplicationContext(DaggerApplicationComponent.this.appModule), DaggerApplicationComponent.this.okHttpClientProvider.get(), DaggerApplicationComponent.this.mixpanelProvider.get(), DaggerApplicationComponent.this.cimTrackerEventClientProvider.get());
      }
    }

    private final class RegistrationIntentServiceSubcomponentBuilder extends InjectorsModule_RegistrationIntentService.RegistrationIntentServiceSubcomponent.Builder {
      private RegistrationIntentService seedInstance;

      @Override
      public void seedInstance(RegistrationIntentService instance) {
        // A null service is rejected here.
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_RegistrationIntentService.RegistrationIntentServiceSubcomponent build() {
        // Fails if no service was seeded before build().
        Preconditions.checkBuilderRequirement(seedInstance, RegistrationIntentService.class);
        return new RegistrationIntentServiceSubcomponentImpl(seedInstance);
      }
    }

    private final class RegistrationIntentServiceSubcomponentImpl implements InjectorsModule_RegistrationIntentService.RegistrationIntentServiceSubcomponent {
      private RegistrationIntentServiceSubcomponentImpl(RegistrationIntentService seedInstance) {

      }

      @Override
      public void inject(RegistrationIntentService instance) {
        injectRegistrationIntentService(instance);
      }

      @CanIgnoreReturnValue
      private RegistrationIntentService injectRegistrationIntentService(
          RegistrationIntentService instance) {
        // The registration service only needs the FCM manager from the enclosing CIM component.
        RegistrationIntentService_MembersInjector.injectFcmManager(instance, fcmManagerProvider.get());
        return instance;
      }
    }

    private final class OnboardingActivitySubcomponentBuilder extends InjectorsModule_MjOnboardingActivity.OnboardingActivitySubcomponent.Builder {
      private OnboardingActivity seedInstance;

      @Override
      public void seedInstance(OnboardingActivity instance) {
        // A null activity is rejected here.
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_MjOnboardingActivity.OnboardingActivitySubcomponent build() {
        // Fails if no activity was seeded before build().
        Preconditions.checkBuilderRequirement(seedInstance, OnboardingActivity.class);
        return new OnboardingActivitySubcomponentImpl(seedInstance);
      }
    }

    private final class OnboardingActivitySubcomponentImpl implements InjectorsModule_MjOnboardingActivity.OnboardingActivitySubcomponent {
      private OnboardingActivitySubcomponentImpl(OnboardingActivity seedInstance) {

      }

      @Override
      public void inject(OnboardingActivity instance) {
        injectOnboardingActivity(instance);
      }

      @CanIgnoreReturnValue
      private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
        // The presenter, the companies presenter, the location presenter, the autocomplete adapter
        // and the migrator are all constructed anew on each call.
        OnboardingActivity_MembersInjector.injectOnboardingPresenter(instance, getOnboardingPresenter());
        OnboardingActivity_MembersInjector.injectMixpanel(instance, DaggerApplicationComponent.this.mixpanelProvider.get());
        OnboardingActivity_MembersInjector.injectSettings(instance, DaggerApplicationComponent.this.settingsProvider.get());
        OnboardingActivity_MembersInjector.injectCimTrackerEventClient(instance, DaggerApplicationComponent.this.cimTrackerEventClientProvider.get());
        OnboardingActivity_MembersInjector.injectRuntimeToggles(instance, DaggerApplicationComponent.this.runtimeTogglesProvider.get());
        OnboardingActivity_MembersInjector.injectOnboardingCompaniesPresenter(instance, getOnboardingCompaniesPresenter());
        OnboardingActivity_MembersInjector.injectFavoritesManager(instance, DaggerApplicationComponent.this.favoritesManagerProvider.get());
        OnboardingActivity_MembersInjector.injectManualLocationViewPresenter(instance, getManualLocationViewPresenter());
        OnboardingActivity_MembersInjector.injectAddressAutocompleteAdapter(instance, getAddressAutocompleteAdapter());
        OnboardingActivity_MembersInjector.injectLegacyWGWMigrator(instance, getLegacyWGWMigrator());
        OnboardingActivity_MembersInjector.injectToggles(instance, DaggerApplicationComponent.this.togglesProvider.get());
        return instance;
      }

      /**
       * Builds a fresh presenter for every activity injection. Presenters are never shared between
       * activity instances; the services passed in are whatever their providers return at that
       * moment.
       */
      private OnboardingPresenter getOnboardingPresenter() {
        // getLegacyWGWMigrator builds a new migrator on each call. The presenter gets one instance
        // here and the activity gets another at injectLegacyWGWMigrator, so state held in one
        // migrator is not seen by the other.
        return new OnboardingPresenter(DaggerApplicationComponent.this.locationManagerProvider.get(), DaggerApplicationComponent.this.permissionsProvider.get(), DaggerApplicationComponent.this.settingsProvider.get(), DaggerApplicationComponent.this.runtimeTogglesProvider.get(), getLegacyWGWMigrator(), DaggerApplicationComponent.this.mixpanelProvider.get(), DaggerApplicationComponent.this.oEWATrackerProvider.get());
      }

      private OnboardingCompaniesPresenter getOnboardingCompaniesPresenter() {
        // The companies presenter and the activity receive FavoritesManager through separate get()
        // calls.
        return new OnboardingCompaniesPresenter(DaggerApplicationComponent.this.locationManagerProvider.get(), DaggerApplicationComponent.this.storeServiceProvider.get(), DaggerApplicationComponent.this.toasterProvider.get(), DaggerApplicationComponent.this.favoritesManagerProvider.get(), DaggerApplicationComponent.this.mixpanelProvider.get());
      }

      private ManualLocationViewPresenter getManualLocationViewPresenter() {
        // Needs only location and CIM event tracking. It is created per injection, like the other
        // onboarding collaborators.
        return new ManualLocationViewPresenter(DaggerApplicationComponent.this.locationManagerProvider.get(), DaggerApplicationComponent.this.cimTrackerEventClientProvider.get());
      }

      private AddressAutocompleteAdapter getAddressAutocompleteAdapter() {
        // Wraps the location manager. A new adapter is made for each onboarding activity.
        return new AddressAutocompleteAdapter(DaggerApplicationComponent.this.locationManagerProvider.get());
      }

      private LegacyWGWMigrator getLegacyWGWMigrator() {
        // Also takes the application context straight from appModule, together with five provider
        // lookups made at construction time.
        return new LegacyWGWMigrator(ApplicationModule_AppModule_ApplicationContextFactory.proxyApplicationContext(DaggerApplicationComponent.this.appModule), DaggerApplicationComponent.this.settingsProvider.get(), DaggerApplicationComponent.this.permissionsProvider.get(), DaggerApplicationComponent.this.userRegisterProvider.get(), DaggerApplicationComponent.this.userServiceProvider.get(), DaggerApplicationComponent.this.locationManagerProvider.get());
      }
    }

    private final class ChangeBackendEndpointPreferenceFragmentSubcomponentBuilder
        extends InjectorsModule_ChangeBackendEndpointPreferenceFragment.ChangeBackendEndpointPreferenceFragmentSubcomponent.Builder {
      /**
       * Kept only until build(), which passes it to the subcomponent constructor. That constructor
       * does not store it.
       */
      private ChangeBackendEndpointPreference.ChangeBackendEndpointPreferenceFragment seedInstance;

      @Override
      public void seedInstance(ChangeBackendEndpointPreference.ChangeBackendEndpointPreferenceFragment fragment) {
        // A null fragment fails here with a NullPointerException instead of later during
        // injection.
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }

      @Override
      public InjectorsModule_ChangeBackendEndpointPreferenceFragment.ChangeBackendEndpointPreferenceFragmentSubcomponent build() {
        // build() fails with an IllegalStateException if seedInstance was never called.
        Preconditions.checkBuilderRequirement(seedInstance, ChangeBackendEndpointPreference.ChangeBackendEndpointPreferenceFragment.class);
        return new ChangeBackendEndpointPreferenceFragmentSubcomponentImpl(seedInstance);
      }
    }

    private final class ChangeBackendEndpointPreferenceFragmentSubcomponentImpl implements InjectorsModule_ChangeBackendEndpointPreferenceFragment.ChangeBackendEndpointPreferenceFragmentSubcomponent {
      private ChangeBackendEndpointPreferenceFragmentSubcomponentImpl(
          ChangeBackendEndpointPreference.ChangeBackendEndpointPreferenceFragment fragment) {}

      /**
       * A new RecentEnteredUris is made on every call, wrapping whatever settingsProvider returns
       * at that moment.
       */
      private ChangeBackendEndpointPresenter.RecentEnteredUris getRecentEnteredUris() {
        return new ChangeBackendEndpointPresenter.RecentEnteredUris(DaggerApplicationComponent.this.settingsProvider.get());
      }

      /**
       * Each injection builds its own presenter, so fragments never share
       * ChangeBackendEndpointPresenter state.
       */
      private ChangeBackendEndpointPresenter getChangeBackendEndpointPresenter() {
        return new ChangeBackendEndpointPresenter(getRecentEnteredUris(), ApplicationModule_AppModule_AppFactory.proxyApp(DaggerApplicationComponent.this.appModule));
      }

      /**
       * Returns the same instance it was given, so inject() can drop the result.
       */
      @CanIgnoreReturnValue
      private ChangeBackendEndpointPreference.ChangeBackendEndpointPreferenceFragment injectChangeBackendEndpointPreferenceFragment(
          ChangeBackendEndpointPreference.ChangeBackendEndpointPreferenceFragment instance) {
        // The presenter is set before the toaster; both are assigned by this call and the next.
        ChangeBackendEndpointPreference_ChangeBackendEndpointPreferenceFragment_MembersInjector.injectPresenter(instance, getChangeBackendEndpointPresenter());
        ChangeBackendEndpointPreference_ChangeBackendEndpointPreferenceFragment_MembersInjector.injectToaster(instance, DaggerApplicationComponent.this.toasterProvider.get());
        return instance;
      }

      @Override
      public void inject(ChangeBackendEndpointPreference.ChangeBackendEndpointPreferenceFragment fragment) {
        injectChangeBackendEndpointPreferenceFragment(fragment);
      }
    }

    private final class ScanActivitySubcomponentBuilder extends InjectorsModule_ScanActivity.ScanActivitySubcomponent.Builder {
      private ScanActivity seedInstance;

      @Override
      public void seedInstance(ScanActivity activity) {
        this.seedInstance = Preconditions.checkNotNull(activity);
      }

      @Override
      public InjectorsModule_ScanActivity.ScanActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, ScanActivity.class);
        return new ScanActivitySubcomponentImpl(seedInstance);
      }
    }

    private final class ScanActivitySubcomponentImpl implements InjectorsModule_ScanActivity.ScanActivitySubcomponent {
      private ScanActivitySubcomponentImpl(ScanActivity activity) {}

      @Override
      public void inject(ScanActivity activity) {
        ScanActivity_MembersInjector.create(
                DaggerApplicationComponent.this::getPopupControl, toasterProvider, cimTrackerEventClientProvider,
                permissionsProvider, settingsProvider, mixpanelProvider, pageImpressionManagerProvider,
                ResultHandlerFactory_Factory.create(URIResultHandlerFactory_Factory.create(
                        appSettingsProvider, databaseHelperProvider, appUriMatcherProvider)))
            .injectMembers(activity);
      }
    }

    private final class FavoriteStoreListActivitySubcomponentBuilder extends InjectorsModule_FavoriteStoreListActivity.FavoriteStoreListActivitySubcomponent.Builder {
      private FavoriteStoreListActivity seedInstance;

      @Override
      public void seedInstance(FavoriteStoreListActivity activity) {
        this.seedInstance = Preconditions.checkNotNull(activity);
      }

      @Override
      public InjectorsModule_FavoriteStoreListActivity.FavoriteStoreListActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, FavoriteStoreListActivity.class);
        return new FavoriteStoreListActivitySubcomponentImpl(seedInstance);
      }
    }

    private final class FavoriteStoreListActivitySubcomponentImpl implements InjectorsModule_FavoriteStoreListActivity.FavoriteStoreListActivitySubcomponent {
      private FavoriteStoreListActivitySubcomponentImpl(FavoriteStoreListActivity activity) {}

      /**
       * The factory is given the provider objects, not resolved values. Each lookup happens
       * whenever the factory calls get(), possibly long after injection.
       */
      private FavoriteStoresLoaderFactory getFavoriteStoresLoaderFactory() {
        return new FavoriteStoresLoaderFactory(DaggerApplicationComponent.this.applicationContextProvider, DaggerApplicationComponent.this.favoritesManagerProvider, DaggerApplicationComponent.this.locationManagerProvider, DaggerApplicationComponent.this.storeServiceProvider, DaggerApplicationComponent.this.toasterProvider);
      }

      /**
       * The adapter, unlike the loader factory, takes resolved instances. The toaster, favorites,
       * location and Mixpanel objects are fixed when the activity is injected.
       */
      private FavoriteStoreListAdapter getFavoriteStoreListAdapter() {
        return new FavoriteStoreListAdapter(DaggerApplicationComponent.this.toasterProvider.get(), DaggerApplicationComponent.this.favoritesManagerProvider.get(), DaggerApplicationComponent.this.locationManagerProvider.get(), DaggerApplicationComponent.this.mixpanelProvider.get());
      }

      /**
       * mixpanelProvider, togglesProvider and trackingManagerProvider are each read more than once
       * here. Whether the separate fields hold the same object depends on how those providers are
       * scoped.
       */
      @CanIgnoreReturnValue
      private FavoriteStoreListActivity injectFavoriteStoreListActivity(
          FavoriteStoreListActivity instance) {
        BaseActivity_MembersInjector.injectPopupControl(instance, DaggerApplicationComponent.this.getPopupControl());
        BaseActivity_MembersInjector.injectToaster(instance, DaggerApplicationComponent.this.toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, DaggerApplicationComponent.this.cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(instance, DaggerApplicationComponent.this.permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(instance, DaggerApplicationComponent.this.settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(instance, DaggerApplicationComponent.this.mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
        NavigationMenuActivity_MembersInjector.injectLocationManager(instance, DaggerApplicationComponent.this.locationManagerProvider.get());
        NavigationMenuActivity_MembersInjector.injectLocalBroadcastManager(instance, DaggerApplicationComponent.this.localBroadcastManagerProvider.get());
        // NotificationsManager comes from this backend subcomponent, not from the application-wide
        // providers. It is the one member of this activity tied to the CIM backend.
        NavigationMenuActivity_MembersInjector.injectNotificationsManager(instance, CimBackendComponentImpl.this.notificationsManagerProvider.get());
        NavigationMenuActivity_MembersInjector.injectToggles(instance, DaggerApplicationComponent.this.togglesProvider.get());
        NavigationMenuActivity_MembersInjector.injectRuntimeToggles(instance, DaggerApplicationComponent.this.runtimeTogglesProvider.get());
        NavigationMenuActivity_MembersInjector.injectMixpanel(instance, DaggerApplicationComponent.this.mixpanelProvider.get());
        FavoriteStoreListActivity_MembersInjector.injectToggles(instance, DaggerApplicationComponent.this.togglesProvider.get());
        // A new FavoriteStoresLoaderFactory and a new adapter are built on every injection. A
        // recreated activity does not reuse the previous ones.
        FavoriteStoreListActivity_MembersInjector.injectLoaderFactory(instance, getFavoriteStoresLoaderFactory());
        FavoriteStoreListActivity_MembersInjector.injectAdapter(instance, getFavoriteStoreListAdapter());
        FavoriteStoreListActivity_MembersInjector.injectTrackingManager(instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
        FavoriteStoreListActivity_MembersInjector.injectOewaTracker(instance, DaggerApplicationComponent.this.oEWATrackerProvider.get());
        return instance;
      }

      @Override
      public void inject(FavoriteStoreListActivity activity) {
        injectFavoriteStoreListActivity(activity);
      }
    }

    private final class IndustriesActivitySubcomponentBuilder extends InjectorsModule_IndustriesActivity.IndustriesActivitySubcomponent.Builder {
      private IndustriesActivity seedInstance;

      @Override
      public void seedInstance(IndustriesActivity activity) {
        this.seedInstance = Preconditions.checkNotNull(activity);
      }

      @Override
      public InjectorsModule_IndustriesActivity.IndustriesActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, IndustriesActivity.class);
        return new IndustriesActivitySubcomponentImpl(seedInstance);
      }
    }

    private final class IndustriesActivitySubcomponentImpl implements InjectorsModule_IndustriesActivity.IndustriesActivitySubcomponent {
      private IndustriesActivitySubcomponentImpl(IndustriesActivity activity) {}

      /**
       * Receives providers, so the context, IndustryService and LocationManager are resolved only
       * when the factory asks for them.
       */
      private IndustriesLoaderFactory getIndustriesLoaderFactory() {
        return new IndustriesLoaderFactory(DaggerApplicationComponent.this.applicationContextProvider, DaggerApplicationComponent.this.industryServiceProvider, DaggerApplicationComponent.this.locationManagerProvider);
      }

      /**
       * Only the toaster provider is passed; the factory decides when to resolve it.
       */
      private IndustriesPresenterFactory getIndustriesPresenterFactory() {
        return new IndustriesPresenterFactory(DaggerApplicationComponent.this.toasterProvider);
      }

      /**
       * Same BaseActivity and NavigationMenuActivity members as FavoriteStoreListActivity,
       * followed by the IndustriesActivity ones. mixpanelProvider is read three times.
       */
      @CanIgnoreReturnValue
      private IndustriesActivity injectIndustriesActivity(IndustriesActivity instance) {
        BaseActivity_MembersInjector.injectPopupControl(instance, DaggerApplicationComponent.this.getPopupControl());
        BaseActivity_MembersInjector.injectToaster(instance, DaggerApplicationComponent.this.toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, DaggerApplicationComponent.this.cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(instance, DaggerApplicationComponent.this.permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(instance, DaggerApplicationComponent.this.settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(instance, DaggerApplicationComponent.this.mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
        NavigationMenuActivity_MembersInjector.injectLocationManager(instance, DaggerApplicationComponent.this.locationManagerProvider.get());
        NavigationMenuActivity_MembersInjector.injectLocalBroadcastManager(instance, DaggerApplicationComponent.this.localBroadcastManagerProvider.get());
        // Taken from CimBackendComponentImpl, like the FavoriteStoreListActivity case.
        NavigationMenuActivity_MembersInjector.injectNotificationsManager(instance, CimBackendComponentImpl.this.notificationsManagerProvider.get());
        NavigationMenuActivity_MembersInjector.injectToggles(instance, DaggerApplicationComponent.this.togglesProvider.get());
        NavigationMenuActivity_MembersInjector.injectRuntimeToggles(instance, DaggerApplicationComponent.this.runtimeTogglesProvider.get());
        NavigationMenuActivity_MembersInjector.injectMixpanel(instance, DaggerApplicationComponent.this.mixpanelProvider.get());
        IndustriesActivity_MembersInjector.injectLoaderFactory(instance, getIndustriesLoaderFactory());
        IndustriesActivity_MembersInjector.injectPresenterFactory(instance, getIndustriesPresenterFactory());
        IndustriesActivity_MembersInjector.injectMixpanel(instance, DaggerApplicationComponent.this.mixpanelProvider.get());
        IndustriesActivity_MembersInjector.injectOewaTracker(instance, DaggerApplicationComponent.this.oEWATrackerProvider.get());
        return instance;
      }

      @Override
      public void inject(IndustriesActivity activity) {
        injectIndustriesActivity(activity);
      }
    }

    private final class CompaniesActivitySubcomponentBuilder extends InjectorsModule_CompaniesActivity.CompaniesActivitySubcomponent.Builder {
      private CompaniesActivity seedInstance;

      @Override
      public void seedInstance(CompaniesActivity activity) {
        this.seedInstance = Preconditions.checkNotNull(activity);
      }

      @Override
      public InjectorsModule_CompaniesActivity.CompaniesActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, CompaniesActivity.class);
        return new CompaniesActivitySubcomponentImpl(seedInstance);
      }
    }

    private final class CompaniesActivitySubcomponentImpl implements InjectorsModule_CompaniesActivity.CompaniesActivitySubcomponent {
      private CompaniesActivitySubcomponentImpl(CompaniesActivity activity) {}

      /**
       * Takes both CompanyService and IndustryService providers. Neither service is resolved
       * during injection.
       */
      private CompaniesLoaderFactory getCompaniesLoaderFactory() {
        return new CompaniesLoaderFactory(DaggerApplicationComponent.this.applicationContextProvider, DaggerApplicationComponent.this.companyServiceProvider, DaggerApplicationComponent.this.industryServiceProvider, DaggerApplicationComponent.this.locationManagerProvider);
      }

      /**
       * Both arguments are providers, so RuntimeToggles is resolved when the factory uses it, not
       * at injection.
       */
      private CompaniesPresenterFactory getCompaniesPresenterFactory() {
        return new CompaniesPresenterFactory(DaggerApplicationComponent.this.toasterProvider, DaggerApplicationComponent.this.runtimeTogglesProvider);
      }

      /**
       * Fills SimpleActivity members instead of NavigationMenuActivity ones, so no
       * LocationManager, LocalBroadcastManager, NotificationsManager or Toggles are set on this
       * activity.
       */
      @CanIgnoreReturnValue
      private CompaniesActivity injectCompaniesActivity(CompaniesActivity instance) {
        BaseActivity_MembersInjector.injectPopupControl(instance, DaggerApplicationComponent.this.getPopupControl());
        BaseActivity_MembersInjector.injectToaster(instance, DaggerApplicationComponent.this.toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, DaggerApplicationComponent.this.cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(instance, DaggerApplicationComponent.this.permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(instance, DaggerApplicationComponent.this.settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(instance, DaggerApplicationComponent.this.mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
        SimpleActivity_MembersInjector.injectMixpanel(instance, DaggerApplicationComponent.this.mixpanelProvider.get());
        SimpleActivity_MembersInjector.injectRuntimeToggles(instance, DaggerApplicationComponent.this.runtimeTogglesProvider.get());
        // The provider itself is handed over, not a resolved adapter. The activity decides when to
        // call get() and how many adapters it obtains.
        SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(instance, CimBackendComponentImpl.this.searchSuggestionsAdapterProvider);
        CompaniesActivity_MembersInjector.injectLoaderFactory(instance, getCompaniesLoaderFactory());
        CompaniesActivity_MembersInjector.injectPresenterFactory(instance, getCompaniesPresenterFactory());
        CompaniesActivity_MembersInjector.injectMixpanel(instance, DaggerApplicationComponent.this.mixpanelProvider.get());
        CompaniesActivity_MembersInjector.injectOewaTracker(instance, DaggerApplicationComponent.this.oEWATrackerProvider.get());
        return instance;
      }

      @Override
      public void inject(CompaniesActivity activity) {
        injectCompaniesActivity(activity);
      }
    }

    /**
     * Constructor ignores the fragment. The presenter below is built fresh on every call.
     */
    private final class IM_SF_SettingsFragmentSubcomponentImpl implements InjectorsModule_SettingsFragment.SettingsFragmentSubcomponent {
      /**
       * The seeded fragment is accepted but not stored. The injected instance comes solely from
       * the inject argument.
       */
      private IM_SF_SettingsFragmentSubcomponentImpl(SettingsActivity.SettingsFragment fragment) {}

      private FavoriteStoresMessagingPresenter getFavoriteStoresMessagingPresenter() {
        // CimService comes from the backend subcomponent. The toaster, the named string and
        // Mixpanel come from the application component. All four are resolved when the presenter
        // is built.
        return new FavoriteStoresMessagingPresenter(CimBackendComponentImpl.this.cimServiceProvider.get(), DaggerApplicationComponent.this.toasterProvider.get(), DaggerApplicationComponent.this.getNamedString(), DaggerApplicationComponent.this.mixpanelProvider.get());
      }

      @Override
      public void inject(SettingsActivity.SettingsFragment fragment) {
        injectSettingsFragment(fragment);
      }

      /**
       * The instance is returned only for chaining. The public inject method ignores it.
       */
      @CanIgnoreReturnValue
      private SettingsActivity.SettingsFragment injectSettingsFragment(
          SettingsActivity.SettingsFragment instance) {
        // Every dependency is resolved at the moment of injection. A provider that fails to build
        // its object makes the whole injection throw, leaving earlier fields set and later ones
        // unset.
        SettingsActivity_SettingsFragment_MembersInjector.injectToggles(instance, togglesProvider.get());
        SettingsActivity_SettingsFragment_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
        SettingsActivity_SettingsFragment_MembersInjector.injectFavoriteStoresMessagingPresenter(instance, getFavoriteStoresMessagingPresenter());
        SettingsActivity_SettingsFragment_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        SettingsActivity_SettingsFragment_MembersInjector.injectSettings(instance, settingsProvider.get());
        SettingsActivity_SettingsFragment_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        SettingsActivity_SettingsFragment_MembersInjector.injectOewaTracker(instance, oEWATrackerProvider.get());
        return instance;
      }
    }

    private final class IM_SF_SettingsFragmentSubcomponentBuilder
        extends
            InjectorsModule_SettingsFragment.SettingsFragmentSubcomponent.Builder {
      private SettingsActivity.SettingsFragment seedInstance;

      @Override
      public void seedInstance(SettingsActivity.SettingsFragment instance) {
        // A null instance fails here at seeding time. Otherwise it would fail later inside
        // build().
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_SettingsFragment.SettingsFragmentSubcomponent build() {
        // build() throws if seedInstance was never called. This makes seeding a required step
        // before building.
        Preconditions.checkBuilderRequirement(seedInstance, SettingsActivity.SettingsFragment.class);
        return new IM_SF_SettingsFragmentSubcomponentImpl(seedInstance);
      }
    }

    /**
     * A new subcomponent is built for each activity instance. So the three loader factories are
     * created fresh for every injection and never shared between activities.
     */
    private final class MoreOffersActivitySubcomponentImpl
        implements
            InjectorsModule_MoreOffersActivity.MoreOffersActivitySubcomponent {
      private MoreOffersActivitySubcomponentImpl(MoreOffersActivity activity) {

      }

      private BrochureLoaderFactory getBrochureLoaderFactory() {
        // The loader factories receive providers, not resolved objects. Context, offer service and
        // location manager are therefore looked up only when the factory calls get(), not when the
        // activity is injected.
        return new BrochureLoaderFactory(applicationContextProvider, offerServiceProvider, locationManagerProvider);
      }

      private ProductLoaderFactory getProductLoaderFactory() {
        return new ProductLoaderFactory(applicationContextProvider, offerServiceProvider, locationManagerProvider);
      }

      private FavoriteOffersLoaderFactory getFavoriteOffersLoaderFactory() {
        // This is the only loader factory that also needs favourites. The extra provider is why
        // its construction differs from the other two.
        return new FavoriteOffersLoaderFactory(applicationContextProvider, offerServiceProvider, locationManagerProvider, favoritesManagerProvider);
      }

      @Override
      public void inject(MoreOffersActivity moreOffersActivity) {
        injectMoreOffersActivity(moreOffersActivity);
      }

      @CanIgnoreReturnValue
      private MoreOffersActivity injectMoreOffersActivity(MoreOffersActivity instance) {
        // Fields are filled from the top of the class chain down: BaseActivity first, then
        // SimpleActivity, then MoreOffersActivity. Each class's injector sets only that class's
        // own fields. So mixpanel, runtime toggles, toaster and the tracking manager are each
        // requested once per level that declares them.
        BaseActivity_MembersInjector.injectPopupControl(instance, getPopupControl());
        BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        // Each get() here is a separate request. The binding's scope decides whether repeated
        // calls return the same object.
        SimpleActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        SimpleActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        // This passes the provider itself rather than one instance, so the activity can obtain
        // search suggestion adapters later, at whatever point it calls get(). Changing it to get()
        // would fix a single adapter at injection time.
        SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(instance, searchSuggestionsAdapterProvider);
        // MoreOffersActivity declares its own mixpanel and runtime toggles fields in addition to
        // the SimpleActivity ones, so both levels receive a value.
        MoreOffersActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        MoreOffersActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        MoreOffersActivity_MembersInjector.injectBrochureLoaderFactory(instance, getBrochureLoaderFactory());
        MoreOffersActivity_MembersInjector.injectProductLoaderFactory(instance, getProductLoaderFactory());
        MoreOffersActivity_MembersInjector.injectFavoriteOffersLoaderFactory(instance, getFavoriteOffersLoaderFactory());
        MoreOffersActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        MoreOffersActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        MoreOffersActivity_MembersInjector.injectOewaTracker(instance, oEWATrackerProvider.get());
        return instance;
      }
    }

    private final class MoreOffersActivitySubcomponentBuilder
        extends
            InjectorsModule_MoreOffersActivity.MoreOffersActivitySubcomponent.Builder {
      private MoreOffersActivity seedInstance;

      @Override
      public void seedInstance(MoreOffersActivity instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_MoreOffersActivity.MoreOffersActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, MoreOffersActivity.class);
        return new MoreOffersActivitySubcomponentImpl(seedInstance);
      }
    }

    private final class LocationActivitySubcomponentImpl
        implements
            InjectorsModule_LocationActivity.LocationActivitySubcomponent {
      private LocationActivitySubcomponentImpl(LocationActivity activity) {

      }

      /**
       * A new presenter is built on every injection, with all five dependencies resolved right now
       * instead of deferred.
       */
      private LocationMapViewPresenter getLocationMapViewPresenter() {
        return new LocationMapViewPresenter(locationManagerProvider.get(), permissionsProvider.get(), cimTrackerEventClientProvider.get(), runtimeTogglesProvider.get(), mixpanelProvider.get());
      }

      private AddressAutocompleteAdapter getAddressAutocompleteAdapter() {
        return new AddressAutocompleteAdapter(locationManagerProvider.get());
      }

      @Override
      public void inject(LocationActivity locationActivity) {
        injectLocationActivity(locationActivity);
      }

      @CanIgnoreReturnValue
      private LocationActivity injectLocationActivity(LocationActivity instance) {
        BaseActivity_MembersInjector.injectPopupControl(instance, getPopupControl());
        BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        // The presenter and the autocomplete adapter are constructed per injection. They are not
        // taken from a provider, so no other screen shares them.
        LocationActivity_MembersInjector.injectPresenter(instance, getLocationMapViewPresenter());
        LocationActivity_MembersInjector.injectAddressAutocompleteAdapter(instance, getAddressAutocompleteAdapter());
        LocationActivity_MembersInjector.injectOewaTracker(instance, oEWATrackerProvider.get());
        return instance;
      }
    }

    private final class LocationActivitySubcomponentBuilder
        extends
            InjectorsModule_LocationActivity.LocationActivitySubcomponent.Builder {
      private LocationActivity seedInstance;

      @Override
      public void seedInstance(LocationActivity instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_LocationActivity.LocationActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, LocationActivity.class);
        return new LocationActivitySubcomponentImpl(seedInstance);
      }
    }

    /**
     * The only extras this activity receives beyond the BaseActivity set are permissions and the
     * location manager.
     */
    private final class LaunchSystemLocationSettingsActivitySubcomponentImpl
        implements
            InjectorsModule_LaunchSystemLocationSettingsActivity.LaunchSystemLocationSettingsActivitySubcomponent {
      private LaunchSystemLocationSettingsActivitySubcomponentImpl(
          LaunchSystemLocationSettingsActivity activity) {

      }

      @Override
      public void inject(LaunchSystemLocationSettingsActivity launchSystemLocationSettingsActivity) {
        injectLaunchSystemLocationSettingsActivity(launchSystemLocationSettingsActivity);
      }

      @CanIgnoreReturnValue
      private LaunchSystemLocationSettingsActivity injectLaunchSystemLocationSettingsActivity(
          LaunchSystemLocationSettingsActivity instance) {
        BaseActivity_MembersInjector.injectPopupControl(instance, getPopupControl());
        BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        // Permissions are injected twice, once into the BaseActivity field and once into this
        // activity's own field. Each is a separate get().
        LaunchSystemLocationSettingsActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
        LaunchSystemLocationSettingsActivity_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
        return instance;
      }
    }

    private final class LaunchSystemLocationSettingsActivitySubcomponentBuilder
        extends
            InjectorsModule_LaunchSystemLocationSettingsActivity.LaunchSystemLocationSettingsActivitySubcomponent.Builder {
      private LaunchSystemLocationSettingsActivity seedInstance;

      @Override
      public void seedInstance(LaunchSystemLocationSettingsActivity instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_LaunchSystemLocationSettingsActivity.LaunchSystemLocationSettingsActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, LaunchSystemLocationSettingsActivity.class);
        return new LaunchSystemLocationSettingsActivitySubcomponentImpl(seedInstance);
      }
    }

    /**
     * The fragment receives just toggles and the OEWA tracker. It gets none of the activity-level
     * dependencies.
     */
    private final class AboutFragmentSubcomponentImpl
        implements
            InjectorsModule_AboutFragment.AboutFragmentSubcomponent {
      private AboutFragmentSubcomponentImpl(AboutActivity.AboutFragment fragment) {

      }

      @Override
      public void inject(AboutActivity.AboutFragment aboutFragment) {
        injectAboutFragment(aboutFragment);
      }

      @CanIgnoreReturnValue
      private AboutActivity.AboutFragment injectAboutFragment(AboutActivity.AboutFragment instance) {
        AboutActivity_AboutFragment_MembersInjector.injectToggles(instance, togglesProvider.get());
        AboutActivity_AboutFragment_MembersInjector.injectOewaTracker(instance, oEWATrackerProvider.get());
        return instance;
      }
    }

    private final class AboutFragmentSubcomponentBuilder
        extends InjectorsModule_AboutFragment.AboutFragmentSubcomponent.Builder {
      private AboutActivity.AboutFragment seedInstance;

      @Override
      public void seedInstance(AboutActivity.AboutFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_AboutFragment.AboutFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, AboutActivity.AboutFragment.class);
        return new AboutFragmentSubcomponentImpl(seedInstance);
      }
    }

    /**
     * The presenter factories take providers, so each presenter's dependencies are resolved when
     * that presenter is created.
     */
    private final class ProductSummaryActivitySubcomponentImpl
        implements
            InjectorsModule_ProductSummaryActivity.ProductSummaryActivitySubcomponent {
      private ProductSummaryActivitySubcomponentImpl(ProductSummaryActivity activity) {

      }

      /**
       * This is declared as Object, so callers get no typed access to the presenter factory. It is
       * used only as an injection value.
       */
      private Object getActivityPresenterFactory() {
        return ActivityPresenterFactory_Factory.newActivityPresenterFactory(databaseHelperProvider, locationManagerProvider, mixpanelProvider);
      }

      private Object getProductSummaryLoaderFactory() {
        // The product summary loader factory is the only factory here that needs the CIM service.
        // That is why this subcomponent sits inside the CIM backend component, where
        // cimServiceProvider is reachable.
        return ProductSummaryLoaderFactory_Factory.newProductSummaryLoaderFactory(applicationContextProvider, cimServiceProvider, offerServiceProvider, locationManagerProvider, toasterProvider);
      }

      /**
       * The header and infos presenters depend on app settings, which no other subcomponent here
       * uses.
       */
      private HeaderPresenterFactory getHeaderPresenterFactory() {
        return new HeaderPresenterFactory(appSettingsProvider, locationManagerProvider);
      }

      private PricesTabPresenterFactory getPricesTabPresenterFactory() {
        return new PricesTabPresenterFactory(locationManagerProvider, permissionsProvider, runtimeTogglesProvider, mixpanelProvider);
      }

      private InfosTabPresenterFactory getInfosTabPresenterFactory() {
        return new InfosTabPresenterFactory(appSettingsProvider);
      }

      @Override
      public void inject(ProductSummaryActivity productSummaryActivity) {
        injectProductSummaryActivity(productSummaryActivity);
      }

      /**
       * Returns the same instance it received. inject() ignores the result, which this annotation
       * allows.
       */
      @CanIgnoreReturnValue
      private ProductSummaryActivity injectProductSummaryActivity(
          ProductSummaryActivity instance) {
        // Fields go in base-class first, then SimpleActivity, then the concrete activity. Each
        // level's injector fills only that level's members, so the same provider can feed several
        // levels, as Mixpanel and the toggles do here.
        BaseActivity_MembersInjector.injectPopupControl(instance, getPopupControl());
        BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(instance,
            cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        SimpleActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        SimpleActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        // Hands over the Provider itself, not an instance. The adapter is resolved only when the
        // activity calls get(), not at injection time.
        SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(instance,
            CimBackendComponentImpl.this.searchSuggestionsAdapterProvider);
        // Each factory getter builds a new factory object on every injection. These factories hold
        // providers, so their dependencies are resolved when they create something, not here.
        ProductSummaryActivity_MembersInjector.injectPresenterFactory(instance, getActivityPresenterFactory());
        ProductSummaryActivity_MembersInjector.injectLoaderFactory(instance, getProductSummaryLoaderFactory());
        ProductSummaryActivity_MembersInjector.injectHeaderPresenterFactory(instance, getHeaderPresenterFactory());
        ProductSummaryActivity_MembersInjector.injectPricesTabPresenterFactory(instance, getPricesTabPresenterFactory());
        ProductSummaryActivity_MembersInjector.injectInfosTabPresenterFactory(instance, getInfosTabPresenterFactory());
        ProductSummaryActivity_MembersInjector.injectToggles(instance, togglesProvider.get());
        ProductSummaryActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        ProductSummaryActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        return instance;
      }
    }

    private final class ProductSummaryActivitySubcomponentBuilder extends InjectorsModule_ProductSummaryActivity.ProductSummaryActivitySubcomponent.Builder {
      private ProductSummaryActivity seedInstance;

      @Override
      public void seedInstance(ProductSummaryActivity instance) {
        // A null activity fails here with a NullPointerException, not later in build().
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_ProductSummaryActivity.ProductSummaryActivitySubcomponent build() {
        // Throws IllegalStateException if seedInstance() was never called, so a subcomponent is
        // never built without its activity.
        Preconditions.checkBuilderRequirement(seedInstance, ProductSummaryActivity.class);
        return new ProductSummaryActivitySubcomponentImpl(seedInstance);
      }
    }

    private final class ProductActivitySubcomponentImpl implements InjectorsModule_ProductActivity.ProductActivitySubcomponent {
      private ProductActivitySubcomponentImpl(ProductActivity activity) {
      }

      private ProductPresenterFactory getProductPresenterFactory() {
        // The constructor takes providers, not resolved objects. Creating this factory therefore
        // does not instantiate Mixpanel, the URL service or the other dependencies.
        return new ProductPresenterFactory(mixpanelProvider, shoppingListHelperProvider, favoritesManagerProvider, locationManagerProvider, urlServiceProvider, runtimeTogglesProvider, toasterProvider);
      }

      private com.brivitro.android.product.ProductLoaderFactory getProductLoaderFactory() {
        return new com.brivitro.android.product.ProductLoaderFactory(applicationContextProvider, offerServiceProvider, companyServiceProvider, locationManagerProvider, toasterProvider);
      }

      private RelatedOffersLoaderFactory getRelatedOffersLoaderFactory() {
        return new RelatedOffersLoaderFactory(applicationContextProvider, offerServiceProvider, locationManagerProvider, toasterProvider, runtimeTogglesProvider);
      }

      @Override
      public void inject(ProductActivity activity) {
        injectProductActivity(activity);
      }

      @CanIgnoreReturnValue
      private ProductActivity injectProductActivity(ProductActivity instance) {
        // Same base-level sequence as the product-summary injector; keep the class levels in the
        // same order when adding fields.
        BaseActivity_MembersInjector.injectPopupControl(instance, getPopupControl());
        BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(instance,
            cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        SimpleActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        SimpleActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(instance,
            CimBackendComponentImpl.this.searchSuggestionsAdapterProvider);
        ProductActivity_MembersInjector.injectPageImpressionManager(instance,
            pageImpressionManagerProvider.get());
        ProductActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        ProductActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        ProductActivity_MembersInjector.injectPresenterFactory(instance, getProductPresenterFactory());
        ProductActivity_MembersInjector.injectLoaderFactory(instance, getProductLoaderFactory());
        ProductActivity_MembersInjector.injectRelatedOffersLoaderFactory(instance,
            getRelatedOffersLoaderFactory());
        ProductActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        ProductActivity_MembersInjector.injectToggles(instance, togglesProvider.get());
        ProductActivity_MembersInjector.injectOewaTracker(instance, oEWATrackerProvider.get());
        return instance;
      }
    }

    private final class ProductActivitySubcomponentBuilder extends InjectorsModule_ProductActivity.ProductActivitySubcomponent.Builder {
      private ProductActivity seedInstance;

      @Override
      public void seedInstance(ProductActivity instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_ProductActivity.ProductActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, ProductActivity.class);
        return new ProductActivitySubcomponentImpl(seedInstance);
      }
    }

    private final class IM_BA_BrochureActivitySubcomponentImpl implements InjectorsModule_BrochureActivity.BrochureActivitySubcomponent {
      private IM_BA_BrochureActivitySubcomponentImpl(com.brivitro.android.brochure.BrochureActivity activity) {
      }

      private BrochurePresenterFactory getBrochurePresenterFactory() {
        // The page list and session timer get fresh factory providers on each call instead of
        // shared fields. The loyalty backend comes from the enclosing backend component, not the
        // root.
        return new BrochurePresenterFactory(BrochurePageList_Factory.create(), SessionTimer_Factory.create(), settingsProvider, urlServiceProvider, cimTrackerEventClientProvider, shoppingListHelperProvider, CimBackendComponentImpl.this.loyaltyBackendProvider, applicationResourcesProvider, databaseHelperProvider, toasterProvider, mixpanelProvider, runtimeTogglesProvider, trackingManagerProvider);
      }

      private com.brivitro.android.brochure.BrochureLoaderFactory getBrochureLoaderFactory() {
        return new com.brivitro.android.brochure.BrochureLoaderFactory(offerServiceProvider, locationManagerProvider, runtimeTogglesProvider);
      }

      private LoyaltyOverviewLoaderFactory getLoyaltyOverviewLoaderFactory() {
        // The CIM service provider exists only on the backend component, so this loader factory
        // cannot be built from the root alone.
        return new LoyaltyOverviewLoaderFactory(applicationContextProvider, CimBackendComponentImpl.this.cimServiceProvider, settingsProvider);
      }

      private LoyaltyBackend_AchievementPopupListenerFactory getLoyaltyBackend_AchievementPopupListenerFactory() {
        return new LoyaltyBackend_AchievementPopupListenerFactory(settingsProvider);
      }

      @Override
      public void inject(com.brivitro.android.brochure.BrochureActivity activity) {
        injectBrochureActivity(activity);
      }

      @CanIgnoreReturnValue
      private com.brivitro.android.brochure.BrochureActivity injectBrochureActivity(com.brivitro.android.brochure.BrochureActivity instance) {
        // Toaster is injected twice for this activity, once at the base level and again at the
        // brochure level (see the brochure-level call below). Each call fills the field declared
        // at its own class level.
        BaseActivity_MembersInjector.injectPopupControl(instance, getPopupControl());
        BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(instance,
            cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        SimpleActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        SimpleActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(instance,
            CimBackendComponentImpl.this.searchSuggestionsAdapterProvider);
        BrochureActivity_MembersInjector.injectPageImpressionManager(instance,
            pageImpressionManagerProvider.get());
        BrochureActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BrochureActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        BrochureActivity_MembersInjector.injectPresenterFactory(instance, getBrochurePresenterFactory());
        BrochureActivity_MembersInjector.injectLoaderFactory(instance, getBrochureLoaderFactory());
        // Brochure-level Toaster field, separate from the base-level one above. Both receive the
        // value from toasterProvider.
        BrochureActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        BrochureActivity_MembersInjector.injectLoyaltyOverviewLoaderFactory(instance,
            getLoyaltyOverviewLoaderFactory());
        BrochureActivity_MembersInjector.injectLoyaltyAchievementPopupListenerFactory(instance,
            getLoyaltyBackend_AchievementPopupListenerFactory());
        BrochureActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        BrochureActivity_MembersInjector.injectToggles(instance, togglesProvider.get());
        return instance;
      }
    }

    private final class IM_BA_BrochureActivitySubcomponentBuilder extends InjectorsModule_BrochureActivity.BrochureActivitySubcomponent.Builder {
      private com.brivitro.android.brochure.BrochureActivity seedInstance;

      @Override
      public void seedInstance(com.brivitro.android.brochure.BrochureActivity instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_BrochureActivity.BrochureActivitySubcomponent build() {
        // Throws IllegalStateException if no activity was seeded before build().
        Preconditions.checkBuilderRequirement(seedInstance, com.brivitro.android.brochure.BrochureActivity.class);
        return new IM_BA_BrochureActivitySubcomponentImpl(seedInstance);
      }
    }

    private final class StoreActivitySubcomponentBuilder
        extends InjectorsModule_StoreActivity.StoreActivitySubcomponent.Builder {
      private StoreActivity seedInstance;

      @Override
      public void seedInstance(StoreActivity instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_StoreActivity.StoreActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, StoreActivity.class);
        return new StoreActivitySubcomponentImpl(seedInstance);
      }
    }

    private final class StoreActivitySubcomponentImpl
        implements InjectorsModule_StoreActivity.StoreActivitySubcomponent {
      private Provider<StoreHelper> storeHelperProvider;

      private StoreActivitySubcomponentImpl(StoreActivity activity) {
        initialize();
      }

      private void initialize() {
        this.storeHelperProvider =
            StoreHelper_Factory.create(
                favoritesManagerProvider,
                locationManagerProvider,
                mixpanelProvider,
                cimTrackerEventClientProvider,
                toasterProvider);
      }

      @Override
      public void inject(StoreActivity activity) {
        injectStoreActivity(activity);
      }

      @CanIgnoreReturnValue
      private StoreActivity injectStoreActivity(StoreActivity instance) {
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
        StoreActivity_MembersInjector.injectLoaderFactory(instance, this::getStoreLoaderFactory);
        StoreActivity_MembersInjector.injectOffersLoaderFactory(instance, this::getOffersLoaderFactory);
        StoreActivity_MembersInjector.injectStoreOffersPresenter(
            instance,
            StoreOffersPresenter_Factory.create(
                MembersInjectors.<StoreOffersPresenter>noOp(), toasterProvider, mixpanelProvider));
        StoreActivity_MembersInjector.injectRelatedStoresLoaderFactory(
            instance,
            RelatedStoresLoaderFactory_Factory.create(
                applicationContextProvider, storeServiceProvider, locationManagerProvider, toasterProvider));
        StoreActivity_MembersInjector.injectStoresPresenterFactory(instance, this::getStoresPresenterFactory);
        StoreActivity_MembersInjector.injectPresenterFactory(
            instance,
            StorePresenterFactory_Factory.create(
                companyServiceProvider,
                urlServiceProvider,
                toasterProvider,
                cimTrackerEventClientProvider,
                mixpanelProvider,
                favoritesManagerProvider,
                locationManagerProvider));
        StoreActivity_MembersInjector.injectPageImpressionManager(instance, pageImpressionManagerProvider);
        StoreActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider);
        StoreActivity_MembersInjector.injectRelatedStoresAdapter(instance, this::getStoreAdapter);
        StoreActivity_MembersInjector.injectToaster(instance, toasterProvider);
        StoreActivity_MembersInjector.injectTrackingService(instance, this::getTrackingService);
        return instance;
      }

      private StoreLoaderFactory getStoreLoaderFactory() {
        return new StoreLoaderFactory(applicationContextProvider, storeServiceProvider, toasterProvider);
      }

      private OffersLoaderFactory getOffersLoaderFactory() {
        return new OffersLoaderFactory(applicationContextProvider, offerServiceProvider, locationManagerProvider);
      }

      private StoresPresenterFactory getStoresPresenterFactory() {
        return new StoresPresenterFactory(storeHelperProvider);
      }

      private StoreAdapter getStoreAdapter() {
        return new StoreAdapter(favoritesManagerProvider.get(), runtimeTogglesProvider.get());
      }

      /**
       * The AppsFlyer wrapper of the tracking package, not the REST TrackingService.
       */
      private com.brivitro.android.tracking.TrackingService getTrackingService() {
        return new com.brivitro.android.tracking.TrackingService(appsFlyerProvider.get());
      }
    }

    private final class TrackingServiceSubcomponentBuilder
        extends InjectorsModule_TrackingService.TrackingServiceSubcomponent.Builder {
      private com.brivitro.android.misc.TrackingService seedInstance;

      @Override
      public void seedInstance(com.brivitro.android.misc.TrackingService instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_TrackingService.TrackingServiceSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, com.brivitro.android.misc.TrackingService.class);
        return new TrackingServiceSubcomponentImpl(seedInstance);
      }
    }

    private final class TrackingServiceSubcomponentImpl
        implements InjectorsModule_TrackingService.TrackingServiceSubcomponent {
      private TrackingServiceSubcomponentImpl(com.brivitro.android.misc.TrackingService service) {
      }

      @Override
      public void inject(com.brivitro.android.misc.TrackingService service) {
        injectTrackingService(service);
      }

      @CanIgnoreReturnValue
      private com.brivitro.android.misc.TrackingService injectTrackingService(
          com.brivitro.android.misc.TrackingService instance) {
        TrackingService_MembersInjector.injectHttpClient(instance, okHttpClientProvider);
        TrackingService_MembersInjector.injectTrackService(instance, trackServiceProvider);
        TrackingService_MembersInjector.injectVisitorId(instance, visitorIdProvider);
        TrackingService_MembersInjector.injectLocationManager(instance, locationManagerProvider);
        TrackingService_MembersInjector.injectFailedTrackingManager(instance, failedTrackingManagerProvider);
        TrackingService_MembersInjector.injectSettings(instance, settingsProvider);
        return instance;
      }
    }

    private final class FailedTrackingsSubmissionServiceSubcomponentBuilder
        extends InjectorsModule_FailedTrackingsSubmissionService.FailedTrackingsSubmissionServiceSubcomponent.Builder {
      private FailedTrackingsSubmissionService seedInstance;

      @Override
      public void seedInstance(FailedTrackingsSubmissionService instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_FailedTrackingsSubmissionService.FailedTrackingsSubmissionServiceSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, FailedTrackingsSubmissionService.class);
        return new FailedTrackingsSubmissionServiceSubcomponentImpl(seedInstance);
      }
    }

    private final class FailedTrackingsSubmissionServiceSubcomponentImpl
        implements InjectorsModule_FailedTrackingsSubmissionService.FailedTrackingsSubmissionServiceSubcomponent {
      private FailedTrackingsSubmissionServiceSubcomponentImpl(FailedTrackingsSubmissionService service) {
      }

      @Override
      public void inject(FailedTrackingsSubmissionService service) {
        injectFailedTrackingsSubmissionService(service);
      }

      @CanIgnoreReturnValue
      private FailedTrackingsSubmissionService injectFailedTrackingsSubmissionService(
          FailedTrackingsSubmissionService instance) {
        FailedTrackingsSubmissionService_MembersInjector.injectFailedTrackingManager(
            instance, failedTrackingManagerProvider);
        FailedTrackingsSubmissionService_MembersInjector.injectSettings(instance, settingsProvider);
        return instance;
      }
    }

    private final class MJOnboardingActivitySubcomponentBuilder
        extends InjectorsModule_MJOnboardingActivity.MJOnboardingActivitySubcomponent.Builder {
      private MJOnboardingActivity seedInstance;

      @Override
      public void seedInstance(MJOnboardingActivity instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_MJOnboardingActivity.MJOnboardingActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, MJOnboardingActivity.class);
        return new MJOnboardingActivitySubcomponentImpl(seedInstance);
      }
    }

    private final class MJOnboardingActivitySubcomponentImpl
        implements InjectorsModule_MJOnboardingActivity.MJOnboardingActivitySubcomponent {
      private MJOnboardingActivitySubcomponentImpl(MJOnboardingActivity activity) {
      }

      @Override
      public void inject(MJOnboardingActivity activity) {
        injectMJOnboardingActivity(activity);
      }

      @CanIgnoreReturnValue
      private MJOnboardingActivity injectMJOnboardingActivity(MJOnboardingActivity instance) {
        MJOnboardingActivity_MembersInjector.injectMjOnboardingPresenter(
            instance,
            MJOnboardingPresenter_Factory.create(
                MembersInjectors.<MJOnboardingPresenter>noOp(),
                locationManagerProvider,
                permissionsProvider,
                settingsProvider,
                cimTrackerEventClientProvider,
                runtimeTogglesProvider,
                mixpanelProvider));
        MJOnboardingActivity_MembersInjector.injectPageImpressionManager(instance, pageImpressionManagerProvider);
        MJOnboardingActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider);
        MJOnboardingActivity_MembersInjector.injectFavoriteCompaniesPresenter(
            instance,
            FavoriteCompaniesPresenter_Factory.create(
                MembersInjectors.<FavoriteCompaniesPresenter>noOp(),
                locationManagerProvider,
                storeServiceProvider,
                toasterProvider,
                favoritesManagerProvider));
        MJOnboardingActivity_MembersInjector.injectFavoritesManager(instance, favoritesManagerProvider);
        MJOnboardingActivity_MembersInjector.injectManualLocationViewPresenter(
            instance,
            () -> new ManualLocationViewPresenter(locationManagerProvider.get(), cimTrackerEventClientProvider.get()));
        MJOnboardingActivity_MembersInjector.injectAddressAutocompleteAdapter(
            instance, () -> new AddressAutocompleteAdapter(locationManagerProvider.get()));
        return instance;
      }
    }
  }

  /**
   * The private constructor means only code in this class can create a Builder.
   */
  public static final class Builder {
    private ApplicationModule.AppModule appModule;

    private Builder() {
    }

    /**
     * Only null-checks its argument and returns; the module passed here is never stored and does
     * not affect the built component.
     */
    @Deprecated
    public Builder applicationModule(ApplicationModule applicationModule) {
      Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder appModule(ApplicationModule.AppModule appModule) {
      // Rejects null immediately, so a later build() can fail only if this was never called.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public ApplicationComponent build() {
      // Throws IllegalStateException when appModule() was not called. The component cannot be
      // built without an AppModule.
      Preconditions.checkBuilderRequirement(appModule, ApplicationModule.AppModule.class);
      return new DaggerApplicationComponent(appModule);
    }
  }
}
