package com.brivitro.android.components;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.cim_notifications.FcmManager;
import com.brivitro.android.cim_notifications.FcmManager_Factory;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.loyalty.LoyaltyBackend_Factory;
import com.brivitro.android.loyalty.LoyaltyStoreVisitTask_Factory;
import com.brivitro.android.misc.AppSettings;
import com.brivitro.android.misc.JobCreator_Factory;
import com.brivitro.android.misc.RemoteSettings_Factory;
import com.brivitro.android.misc.SessionTimer_Factory;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.modules.CimBackendModule_CimBaseUriFactory;
import com.brivitro.android.modules.CimBackendModule_CimNotificationsBaseUriFactory;
import com.brivitro.android.modules.CimBackendModule_CimNotificationsRetrofitFactory;
import com.brivitro.android.modules.CimBackendModule_CimNotificationsServiceFactory;
import com.brivitro.android.modules.CimBackendModule_CimRetrofitFactory;
import com.brivitro.android.modules.CimBackendModule_CimServiceFactory;
import com.brivitro.android.modules.CimBackendModule_JobManagerFactory;
import com.brivitro.android.modules.InjectorsModule_AboutFragment;
import com.brivitro.android.modules.InjectorsModule_BrochureActivity;
import com.brivitro.android.modules.InjectorsModule_BrochureFragment;
import com.brivitro.android.modules.InjectorsModule_BrochureHistoryFragment;
import com.brivitro.android.modules.InjectorsModule_BrochureLoadErrorActivity;
import com.brivitro.android.modules.InjectorsModule_BrochurePager;
import com.brivitro.android.modules.InjectorsModule_BrochureStoremap;
import com.brivitro.android.modules.InjectorsModule_BrochurestreamFragment;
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
import com.brivitro.android.modules.InjectorsModule_NextBrochureActivity;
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
import com.brivitro.android.notifications.NotificationsManager_Factory;
import com.brivitro.android.rest.CimNotificationsService;
import com.brivitro.android.rest.CimService;
import com.brivitro.android.rest.SuggestionsService;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.widget.SearchSuggestionsAdapter_Factory;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;

import java.net.CookieManager;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Application-level component. Its provider fields are shared with CimBackendComponentImpl, which
 * reads them through DaggerApplicationComponent.this while wiring its own providers.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * CimBackendComponentImpl.initialize reads these fields once, when it runs, and passes their
     * current values into its factories. Each must already hold its final provider by then. A
     * field still null at that moment would be handed on as null, and reassigning it later would
     * not reach factories already built.
     */
    private Provider<SuggestionsService> suggestionsServiceProvider;
    private Provider<LocationManager> locationManagerProvider;
    private Provider<RuntimeToggles> runtimeTogglesProvider;
    private Provider<LocalBroadcastManager> localBroadcastManagerProvider;
    private Provider<Settings> settingsProvider;
    private Provider<AppSettings> appSettingsProvider;
    private Provider<Mixpanel> mixpanelProvider;
    private Provider<CimTrackerEventClient> cimTrackerEventClientProvider;
    private Provider<DatabaseHelper> databaseHelperProvider;
    private Provider<CookieManager> cookieManagerProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    /**
     * The application context feeds FcmManager, the notifications base URI and the job manager in
     * the backend component.
     */
    private Provider<Context> applicationContextProvider;

    /**
     * Backend component. It is a non-static inner class, so each instance is bound to one
     * DaggerApplicationComponent and reads that instance's providers. Every DoubleCheck provider
     * built in initialize belongs to this instance. Two CimBackendComponentImpl instances would
     * each hold their own Retrofit, CimService, FcmManager, job manager and loyalty backend rather
     * than sharing them.
     */
    private final class CimBackendComponentImpl implements ApplicationComponent.CimBackendComponent {
        /**
         * These fields are null until initialize assigns them, which is why none of them is final.
         */
        private Provider<String> cimBaseUriProvider;
        private Provider<Retrofit> cimRetrofitProvider;
        private Provider<CimService> cimServiceProvider;
        private Provider<Retrofit> cimNotificationsRetrofitProvider;
        private Provider<String> cimNotificationsBaseUriProvider;
        private Provider<CimNotificationsService> cimNotificationsServiceProvider;
        private Provider<FcmManager> fcmManagerProvider;
        /**
         * Each builder provider field below is named after the subcomponent type, not the module
         * that declares it. Where two modules declare subcomponents with the same simple name, a
         * numeric suffix keeps the fields apart.
         */
        private Provider<InjectorsModule_BrochureActivity.BrochureActivitySubcomponent.Builder>
                brochureActivitySubcomponentBuilderProvider;
        private Provider<InjectorsModule_AboutFragment.AboutFragmentSubcomponent.Builder>
                aboutFragmentSubcomponentBuilderProvider;
        private Provider<InjectorsModule_CompaniesActivity.CompaniesActivitySubcomponent.Builder>
                companiesActivitySubcomponentBuilderProvider;
        private Provider<InjectorsModule_FavoriteStoreListActivity
                .FavoriteStoreListActivitySubcomponent.Builder>
                favoriteStoreListActivitySubcomponentBuilderProvider;
        private Provider<InjectorsModule_ChangeBackendEndpointPreferenceFragment
                .ChangeBackendEndpointPreferenceFragmentSubcomponent.Builder>
                changeBackendEndpointPreferenceFragmentSubcomponentBuilderProvider;
        private Provider<InjectorsModule_FirebaseMessagingService
                .FirebaseMessagingServiceSubcomponent.Builder>
                firebaseMessagingServiceSubcomponentBuilderProvider;
        private Provider<InjectorsModule_FavoritesCheckService.FavoritesCheckServiceSubcomponent
                .Builder> favoritesCheckServiceSubcomponentBuilderProvider;
        private Provider<InjectorsModule_HeartbeatService.HeartbeatServiceSubcomponent.Builder>
                heartbeatServiceSubcomponentBuilderProvider;
        private Provider<InjectorsModule_CompanyFragment.CompanyFragmentSubcomponent.Builder>
                companyFragmentSubcomponentBuilderProvider;
        private Provider<InjectorsModule_CimTrackerIntentService
                .CimTrackerIntentServiceSubcomponent.Builder>
                cimTrackerIntentServiceSubcomponentBuilderProvider;
        private Provider<InjectorsModule_CimTrackerTaskService
                .CimTrackerTaskServiceSubcomponent.Builder>
                cimTrackerTaskServiceSubcomponentBuilderProvider;
        private Provider<InjectorsModule_DetailActivity.DetailActivitySubcomponent.Builder>
                detailActivitySubcomponentBuilderProvider;
        private Provider<InjectorsModule_BrochureLoadErrorActivity
                .BrochureLoadErrorActivitySubcomponent.Builder>
                brochureLoadErrorActivitySubcomponentBuilderProvider;
        /**
         * The NextBrochureActivity module also declares a BrochureActivitySubcomponent, a
         * different nested type from the one in InjectorsModule_BrochureActivity. The suffix 2
         * separates the two fields; swapping them would pair a builder with the wrong module's
         * type.
         */
        private Provider<InjectorsModule_NextBrochureActivity.BrochureActivitySubcomponent.Builder>
                brochureActivitySubcomponentBuilderProvider2;
        private Provider<InjectorsModule_BrochureFragment.BrochureFragmentSubcomponent.Builder>
                brochureFragmentSubcomponentBuilderProvider;
        private Provider<InjectorsModule_BrochureStoremap.BrochureStoremapSubcomponent.Builder>
                brochureStoremapSubcomponentBuilderProvider;
        private Provider<InjectorsModule_BrochurePager.BrochurePagerSubcomponent.Builder>
                brochurePagerSubcomponentBuilderProvider;
        private Provider<InjectorsModule_FavoritesSyncService.FavoritesSyncServiceSubcomponent
                .Builder> favoritesSyncServiceSubcomponentBuilderProvider;
        private Provider<InjectorsModule_BrochureHistoryFragment.BrochureHistoryFragmentSubcomponent
                .Builder> brochureHistoryFragmentSubcomponentBuilderProvider;
        /**
         * The OffersGridFragment module declares BrochurestreamTabFragmentSubcomponent, so the
         * field carries the subcomponent's name.
         */
        private Provider<InjectorsModule_OffersGridFragment.BrochurestreamTabFragmentSubcomponent
                .Builder> brochurestreamTabFragmentSubcomponentBuilderProvider;
        private Provider<InjectorsModule_BrochurestreamFragment
                .BrochurestreamFragmentSubcomponent.Builder>
                brochurestreamFragmentSubcomponentBuilderProvider;
        private Provider<InjectorsModule_ImprintActivity.ImprintActivitySubcomponent.Builder>
                imprintActivitySubcomponentBuilderProvider;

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
        }

    }

}
