/*
 * Registers, for each listed class, a per-instance injector with Dagger's Android support so that
 * an instance of that class can have its @Inject members filled. Each abstract method has no body
 * and no parameters. Its return type is the class that can be injected, and its name fixes the
 * matching InjectorsModule_ module, as aboutFragment does with InjectorsModule_AboutFragment. When
 * an instance asks to be injected, the lookup goes by its exact runtime class into the map those
 * modules fill. It then builds a fresh subcomponent seeded with that instance and injects it from
 * bindings the enclosing component can reach.
 */
package com.brivitro.android.modules;

import com.mirinix.cimTracker.CimTrackerIntentService;
import com.mirinix.cimTracker.CimTrackerTaskService;
import com.brivitro.android.activity.AboutActivity;
import com.brivitro.android.activity.BrochureLoadErrorActivity;
import com.brivitro.android.activity.DebugActivity;
import com.brivitro.android.activity.DetailActivity;
import com.brivitro.android.activity.FavoriteStoreListActivity;
import com.brivitro.android.activity.ImprintActivity;
import com.brivitro.android.activity.LaunchSystemLocationSettingsActivity;
import com.brivitro.android.activity.LocationActivity;
import com.brivitro.android.activity.MainActivity;
import com.brivitro.android.activity.MoreOffersActivity;
import com.brivitro.android.activity.OfferListActivity;
import com.brivitro.android.activity.ScanActivity;
import com.brivitro.android.activity.SearchActivity;
import com.brivitro.android.activity.SettingsActivity;
import com.brivitro.android.activity.ShoppingListActivity;
import com.brivitro.android.activity.StoreListActivity;
import com.brivitro.android.activity.VideoWebViewActivity;
import com.brivitro.android.activity.onboarding.MJOnboardingActivity;
import com.brivitro.android.activity.onboarding.OnboardingActivity;
import com.brivitro.android.activity.startscreen.BrochureHistoryFragment;
import com.brivitro.android.activity.startscreen.BrochurestreamFragment;
import com.brivitro.android.activity.startscreen.BrochurestreamTabFragment;
import com.brivitro.android.activity.startscreen.NearbyFragment;
import com.brivitro.android.activity.startscreen.StartscreenActivity;
import com.brivitro.android.activity.startscreen.StorefilterFragment;
import com.brivitro.android.brochure.BrochureActivity;
import com.brivitro.android.cim_geo.TimeAlarm;
import com.brivitro.android.cim_notifications.FirebaseMessagingService;
import com.brivitro.android.cim_notifications.OgOpenReceiver;
import com.brivitro.android.cim_notifications.RegistrationIntentService;
import com.brivitro.android.company.CompaniesActivity;
import com.brivitro.android.favorites.FavoritesSyncService;
import com.brivitro.android.favorites.check.FavoritesCheckService;
import com.brivitro.android.fragment.CompanyFragment;
import com.brivitro.android.fragment.QueryFragment;
import com.brivitro.android.fragment.SearchProgressFragment;
import com.brivitro.android.industry.IndustriesActivity;
import com.brivitro.android.loyalty.LoyaltyFaqActivity;
import com.brivitro.android.loyalty.LoyaltyOnboardingActivity;
import com.brivitro.android.loyalty.LoyaltyOverviewActivity;
import com.brivitro.android.loyalty.LoyaltyRewardOrderActivity;
import com.brivitro.android.loyalty.LoyaltyTransferActivity;
import com.brivitro.android.next_brochure_view.BrochureFragment;
import com.brivitro.android.next_brochure_view.BrochurePager;
import com.brivitro.android.next_brochure_view.BrochureStoremap;
import com.brivitro.android.next_brochure_view.RelatedBrochures;
import com.brivitro.android.notifications.NotificationsActivity;
import com.brivitro.android.preference.ChangeBackendEndpointPreference;
import com.brivitro.android.product.ProductActivity;
import com.brivitro.android.product_summary.ProductSummaryActivity;
import com.brivitro.android.provider.MarktjagdProvider;
import com.brivitro.android.receiver.NotificationDeletedReceiver;
import com.brivitro.android.receiver.NotificationsReceiver;
import com.brivitro.android.scan.ScanHistoryActivity;
import com.brivitro.android.store.StoreActivity;
import com.brivitro.android.storemap.StoremapActivity;
import com.brivitro.android.tracking.FailedTrackingsSubmissionService;
import com.brivitro.android.tracking.HeartbeatService;
import com.brivitro.android.tracking.TrackingsSubmissionService;
import com.brivitro.android.webview.ResultViewActivity;
import com.brivitro.android.webview.ThirdPartyWebviewActivity;
import com.brivitro.android.webview.ThirdPartyWebviewFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Holds no provisions of its own; installing this one module in a component brings in every
 * injector below at once, so a new injectable class needs only one more abstract method here.
 */
@Module
public abstract class InjectorsModule {
    /**
     * The return type, not the method name, is the map key. A class with no entry here fails at
     * inject time with IllegalArgumentException, and a subclass of MainActivity is not covered by
     * this entry. Two methods returning the same class would put two values under one key, which
     * Dagger rejects at build time as a duplicate binding.
     */
    @ContributesAndroidInjector
    abstract MainActivity mainActivity();

    /**
     * Method name and type differ here, trackSubmissionService against TrackingsSubmissionService.
     * The matching module takes the method name, so searching for the class name will not find it.
     */
    @ContributesAndroidInjector
    abstract TrackingsSubmissionService trackSubmissionService();

    @ContributesAndroidInjector
    abstract HeartbeatService heartbeatService();

    @ContributesAndroidInjector
    abstract FavoritesSyncService favoritesSyncService();

    @ContributesAndroidInjector
    abstract FavoritesCheckService favoritesCheckService();

    @ContributesAndroidInjector
    abstract DetailActivity detailActivity();

    @ContributesAndroidInjector
    abstract OfferListActivity offerListActivity();

    /**
     * Nested types are keyed by the nested class itself. A key matches one class only, so
     * OfferListActivity, OfferListFragment and OfferListTab each need their own entry.
     */
    @ContributesAndroidInjector
    abstract OfferListActivity.OfferListFragment offerListFragment();

    @ContributesAndroidInjector
    abstract OfferListActivity.OfferListTab offerListTab();

    @ContributesAndroidInjector
    abstract ResultViewActivity resultViewActivity();

    @ContributesAndroidInjector
    abstract ThirdPartyWebviewFragment thirdPartyWebviewFragment();

    @ContributesAndroidInjector
    abstract ThirdPartyWebviewActivity thirdPartyWebviewActivity();

    /**
     * Keyed by the fragment nested in ChangeBackendEndpointPreference; the enclosing preference
     * class has no entry of its own.
     */
    @ContributesAndroidInjector
    abstract ChangeBackendEndpointPreference.ChangeBackendEndpointPreferenceFragment changeBackendEndpointPreferenceFragment();

    @ContributesAndroidInjector
    abstract NotificationsActivity notificationsActivity();

    @ContributesAndroidInjector
    abstract QueryFragment queryFragment();

    @ContributesAndroidInjector
    abstract SearchProgressFragment searchProgressFragment();

    @ContributesAndroidInjector
    abstract SearchActivity searchActivity();

    /**
     * The two classes from com.mirinix.cimTracker are registered like the app's own, since the key
     * is simply the class object, whatever package it comes from.
     */
    @ContributesAndroidInjector
    abstract CimTrackerTaskService cimTrackerTaskService();

    @ContributesAndroidInjector
    abstract CimTrackerIntentService cimTrackerIntentService();

    @ContributesAndroidInjector
    abstract CompanyFragment companyFragment();

    @ContributesAndroidInjector
    abstract FirebaseMessagingService firebaseMessagingService();

    @ContributesAndroidInjector
    abstract RegistrationIntentService registrationIntentService();

    @ContributesAndroidInjector
    abstract FavoriteStoreListActivity favoriteStoreListActivity();

    @ContributesAndroidInjector
    abstract ScanActivity scanActivity();

    @ContributesAndroidInjector
    abstract StoreListActivity storeListActivity();

    @ContributesAndroidInjector
    abstract StoreListActivity.StoreListFragment storeListFragment();

    @ContributesAndroidInjector
    abstract StoreListActivity.StoreListTab storeListTab();

    @ContributesAndroidInjector
    abstract ProductActivity productActivity();

    @ContributesAndroidInjector
    abstract ProductSummaryActivity productSummaryActivity();

    @ContributesAndroidInjector
    abstract CompaniesActivity companiesActivity();

    @ContributesAndroidInjector
    abstract StartscreenActivity startscreenActivity();

    @ContributesAndroidInjector
    abstract NearbyFragment nearbyFragment();

    @ContributesAndroidInjector
    abstract BrochurestreamFragment brochurestreamFragment();

    @ContributesAndroidInjector
    abstract VideoWebViewActivity videoWebViewActivity();

    @ContributesAndroidInjector
    abstract MoreOffersActivity moreOffersActivity();

    @ContributesAndroidInjector
    abstract MarktjagdProvider marktjagdProvider();

    @ContributesAndroidInjector
    abstract StorefilterFragment storefilterFragment();

    @ContributesAndroidInjector
    abstract BrochureHistoryFragment brochureHistoryFragment();

    @ContributesAndroidInjector
    abstract AboutActivity.AboutFragment aboutFragment();

    @ContributesAndroidInjector
    abstract SettingsActivity.SettingsFragment settingsFragment();

    /**
     * debugSettingsFragment and settingsFragment both return a nested SettingsFragment. The
     * enclosing classes differ, DebugActivity against SettingsActivity, so the keys are two
     * distinct classes and do not clash.
     */
    @ContributesAndroidInjector
    abstract DebugActivity.SettingsFragment debugSettingsFragment();

    @ContributesAndroidInjector
    abstract OgOpenReceiver openReceiver();

    @ContributesAndroidInjector
    abstract NotificationsReceiver notificationsReceiver();

    @ContributesAndroidInjector
    abstract TimeAlarm timeAlarm();

    @ContributesAndroidInjector
    abstract NotificationDeletedReceiver notificationDeletedReceiver();

    @ContributesAndroidInjector
    abstract ImprintActivity imprintActivity();

    /**
     * mjOnboardingActivity returns OnboardingActivity, while mJOnboardingActivity at the end
     * returns MJOnboardingActivity. The two method names differ only in letter case, and each
     * gives its own module, InjectorsModule_MjOnboardingActivity and
     * InjectorsModule_MJOnboardingActivity.
     */
    @ContributesAndroidInjector
    abstract OnboardingActivity mjOnboardingActivity();

    @ContributesAndroidInjector
    abstract ShoppingListActivity shoppingListActivity();

    @ContributesAndroidInjector
    abstract BrochureActivity brochureActivity();

    /**
     * Written with its full name because BrochureActivity is already imported from
     * com.brivitro.android.brochure. These are two different classes, and so two different keys,
     * one for brochureActivity and one for nextBrochureActivity.
     */
    @ContributesAndroidInjector
    abstract com.brivitro.android.next_brochure_view.BrochureActivity nextBrochureActivity();

    @ContributesAndroidInjector
    abstract BrochurePager brochurePager();

    @ContributesAndroidInjector
    abstract BrochureFragment brochureFragment();

    @ContributesAndroidInjector
    abstract BrochureStoremap brochureStoremap();

    @ContributesAndroidInjector
    abstract RelatedBrochures relatedBrochures();

    @ContributesAndroidInjector
    abstract LoyaltyOverviewActivity loyaltyOverviewActivity();

    @ContributesAndroidInjector
    abstract LoyaltyOnboardingActivity loyaltyOnboardingActivity();

    @ContributesAndroidInjector
    abstract LoyaltyRewardOrderActivity loyaltyRewardOrderActivity();

    @ContributesAndroidInjector
    abstract LoyaltyTransferActivity loyaltyTransferActivity();

    @ContributesAndroidInjector
    abstract LoyaltyFaqActivity loyaltyFaqActivity();

    @ContributesAndroidInjector
    abstract BrochureLoadErrorActivity brochureLoadErrorActivity();

    @ContributesAndroidInjector
    abstract StoremapActivity storemapActivity();

    @ContributesAndroidInjector
    abstract ScanHistoryActivity scanHistoryActivity();

    @ContributesAndroidInjector
    abstract LaunchSystemLocationSettingsActivity launchSystemLocationSettingsActivity();

    @ContributesAndroidInjector
    abstract LocationActivity locationActivity();

    /**
     * Keyed by BrochurestreamTabFragment although the method says offersGridFragment; the matching
     * module is InjectorsModule_OffersGridFragment.
     */
    @ContributesAndroidInjector
    abstract BrochurestreamTabFragment offersGridFragment();

    @ContributesAndroidInjector
    abstract IndustriesActivity industriesActivity();

    /**
     * The older places that inject themselves without having had an entry: the store screen, the
     * old tracking services and the MJ onboarding.
     */
    @ContributesAndroidInjector
    abstract StoreActivity storeActivity();

    /**
     * Referenced by its full name rather than an import; either form yields the same class key.
     */
    @ContributesAndroidInjector
    abstract com.brivitro.android.misc.TrackingService trackingService();

    @ContributesAndroidInjector
    abstract FailedTrackingsSubmissionService failedTrackingsSubmissionService();

    @ContributesAndroidInjector
    abstract MJOnboardingActivity mJOnboardingActivity();
}
