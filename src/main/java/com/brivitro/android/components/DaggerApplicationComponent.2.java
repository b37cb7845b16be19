package com.brivitro.android.components;

import com.evernote.android.job.JobManager;
import com.brivitro.android.cim_notifications.FcmManager;
import com.brivitro.android.loyalty.LoyaltyBackend;
import com.brivitro.android.loyalty.LoyaltyStoreVisitTask;
import com.brivitro.android.misc.JobCreator;
import com.brivitro.android.misc.RemoteSettings;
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
import com.brivitro.android.notifications.NotificationsManager;
import com.brivitro.android.rest.CimNotificationsService;
import com.brivitro.android.rest.CimService;
import com.brivitro.android.widget.SearchSuggestionsAdapter;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Root implementation of ApplicationComponent. The CIM backend graph lives in a non-static inner
 * class, so every CimBackendComponentImpl holds a reference to the DaggerApplicationComponent
 * instance that created it and cannot exist without one.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {

  /** CIM Backend */
  private final class CimBackendComponentImpl implements ApplicationComponent.CimBackendComponent {
    /**
     * The two base URIs are held as providers, not plain strings, so the value is read when get()
     * is called rather than fixed when this component is built.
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
     */
    private Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider;

    private Provider<InjectorsModule_FavoritesSyncService.FavoritesSyncServiceSubcomponent.Builder>
        favoritesSyncServiceSubcomponentBuilderProvider;

    private Provider<LoyaltyStoreVisitTask> loyaltyStoreVisitTaskProvider;

    /**
     * The loyalty task and the loyalty backend have separate providers, so each one's lifetime is
     * set independently where it is assigned.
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
  }
}
