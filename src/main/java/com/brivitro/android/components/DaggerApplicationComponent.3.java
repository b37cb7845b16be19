package com.brivitro.android.components;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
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
import com.brivitro.android.activity.onboarding.OnboardingActivity;
import com.brivitro.android.activity.startscreen.BrochureHistoryFragment;
import com.brivitro.android.activity.startscreen.BrochurestreamFragment;
import com.brivitro.android.activity.startscreen.BrochurestreamTabFragment;
import com.brivitro.android.activity.startscreen.NearbyFragment;
import com.brivitro.android.activity.startscreen.StartscreenActivity;
import com.brivitro.android.activity.startscreen.StorefilterFragment;
import com.brivitro.android.cim_geo.TimeAlarm;
import com.brivitro.android.cim_notifications.FirebaseMessagingService;
import com.brivitro.android.cim_notifications.OgOpenReceiver;
import com.brivitro.android.cim_notifications.RegistrationIntentService;
import com.brivitro.android.company.CompaniesActivity;
import com.brivitro.android.favorites.FavoritesSyncService;
import com.brivitro.android.favorites.check.FavoritesCheckService;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.fragment.CompanyFragment;
import com.brivitro.android.fragment.QueryFragment;
import com.brivitro.android.fragment.SearchProgressFragment;
import com.brivitro.android.industry.IndustriesActivity;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.loyalty.LoyaltyFaqActivity;
import com.brivitro.android.loyalty.LoyaltyOnboardingActivity;
import com.brivitro.android.loyalty.LoyaltyOverviewActivity;
import com.brivitro.android.loyalty.LoyaltyRewardOrderActivity;
import com.brivitro.android.loyalty.LoyaltyTransferActivity;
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
import com.brivitro.android.modules.InjectorsModule_NextBrochureActivity;
import com.brivitro.android.modules.InjectorsModule_OffersGridFragment;
import com.brivitro.android.next_brochure_view.BrochureActivity;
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
import com.brivitro.android.rest.SuggestionsService;
import com.brivitro.android.scan.ScanHistoryActivity;
import com.brivitro.android.storemap.StoremapActivity;
import com.brivitro.android.tracking.HeartbeatService;
import com.brivitro.android.tracking.TrackingsSubmissionService;
import com.brivitro.android.uri_matching.SilentCallbackUriMatcherListenerFactory;
import com.brivitro.android.webview.ResultViewActivity;
import com.brivitro.android.webview.ThirdPartyWebviewActivity;
import com.brivitro.android.webview.ThirdPartyWebviewFragment;
import com.brivitro.android.widget.SearchSuggestionsAdapter;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Top-level component. Its providers are fields of the outer instance, so the inner component
 * below shares them rather than keeping its own copies.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * The inner component reads this provider directly, which only works because
   * CimBackendComponentImpl is a non-static inner class. Making that class static would cut off
   * access to it.
   */
  private Provider<LocationManager> locationManagerProvider;

  // Maps injectable classes to their subcomponent builders and builds the dispatching injectors.
  private final class CimBackendComponentImpl implements CimBackendComponent {
    /**
     * This builder is keyed by the nested class AboutActivity.AboutFragment, not by AboutActivity
     * itself.
     */
    private Provider<InjectorsModule_AboutFragment.AboutFragmentSubcomponent.Builder> aboutFragmentSubcomponentBuilderProvider;

    /**
     * Builder for com.brivitro.android.brochure.BrochureActivity. It is separate from the next
     * field, which serves the next_brochure_view class of the same simple name.
     */
    private Provider<InjectorsModule_BrochureActivity.BrochureActivitySubcomponent.Builder> brochureActivitySubcomponentBuilderProvider;

    /**
     * The suffix 2 tells this field apart from the one above. In the map it is bound to
     * next_brochure_view.BrochureActivity, the class imported under the plain name
     * BrochureActivity.
     */
    private Provider<InjectorsModule_NextBrochureActivity.BrochureActivitySubcomponent.Builder> brochureActivitySubcomponentBuilderProvider2;

    private Provider<InjectorsModule_BrochureFragment.BrochureFragmentSubcomponent.Builder> brochureFragmentSubcomponentBuilderProvider;

    private Provider<InjectorsModule_BrochureHistoryFragment.BrochureHistoryFragmentSubcomponent.Builder> brochureHistoryFragmentSubcomponentBuilderProvider;

    private Provider<InjectorsModule_BrochureLoadErrorActivity.BrochureLoadErrorActivitySubcomponent.Builder> brochureLoadErrorActivitySubcomponentBuilderProvider;

    private Provider<InjectorsModule_BrochurePager.BrochurePagerSubcomponent.Builder> brochurePagerSubcomponentBuilderProvider;

    private Provider<InjectorsModule_BrochureStoremap.BrochureStoremapSubcomponent.Builder> brochureStoremapSubcomponentBuilderProvider;

    private Provider<InjectorsModule_BrochurestreamFragment.BrochurestreamFragmentSubcomponent.Builder> brochurestreamFragmentSubcomponentBuilderProvider;

    /**
     * This builder is declared in InjectorsModule_OffersGridFragment, but the map binds it to
     * BrochurestreamTabFragment. Renaming either side means keeping the map entry in step.
     */
    private Provider<InjectorsModule_OffersGridFragment.BrochurestreamTabFragmentSubcomponent.Builder> brochurestreamTabFragmentSubcomponentBuilderProvider;

    private Provider<InjectorsModule_ChangeBackendEndpointPreferenceFragment.ChangeBackendEndpointPreferenceFragmentSubcomponent.Builder> changeBackendEndpointPreferenceFragmentSubcomponentBuilderProvider;

    private Provider<InjectorsModule_CimTrackerIntentService.CimTrackerIntentServiceSubcomponent.Builder> cimTrackerIntentServiceSubcomponentBuilderProvider;

    private Provider<InjectorsModule_CimTrackerTaskService.CimTrackerTaskServiceSubcomponent.Builder> cimTrackerTaskServiceSubcomponentBuilderProvider;

    private Provider<InjectorsModule_CompaniesActivity.CompaniesActivitySubcomponent.Builder> companiesActivitySubcomponentBuilderProvider;

    private Provider<InjectorsModule_CompanyFragment.CompanyFragmentSubcomponent.Builder> companyFragmentSubcomponentBuilderProvider;

    private Provider<InjectorsModule_DetailActivity.DetailActivitySubcomponent.Builder> detailActivitySubcomponentBuilderProvider;

    private Provider<InjectorsModule_FavoriteStoreListActivity.FavoriteStoreListActivitySubcomponent.Builder> favoriteStoreListActivitySubcomponentBuilderProvider;

    private Provider<InjectorsModule_FavoritesCheckService.FavoritesCheckServiceSubcomponent.Builder> favoritesCheckServiceSubcomponentBuilderProvider;

    private Provider<InjectorsModule_FavoritesSyncService.FavoritesSyncServiceSubcomponent.Builder> favoritesSyncServiceSubcomponentBuilderProvider;

    private Provider<InjectorsModule_FirebaseMessagingService.FirebaseMessagingServiceSubcomponent.Builder> firebaseMessagingServiceSubcomponentBuilderProvider;

    private Provider<InjectorsModule_HeartbeatService.HeartbeatServiceSubcomponent.Builder> heartbeatServiceSubcomponentBuilderProvider;

    private Provider<InjectorsModule_ImprintActivity.ImprintActivitySubcomponent.Builder> imprintActivitySubcomponentBuilderProvider;

    private Provider<InjectorsModule_IndustriesActivity.IndustriesActivitySubcomponent.Builder> industriesActivitySubcomponentBuilderProvider;

    private Provider<InjectorsModule_LaunchSystemLocationSettingsActivity.LaunchSystemLocationSettingsActivitySubcomponent.Builder> launchSystemLocationSettingsActivitySubcomponentBuilderProvider;

    private Provider<InjectorsModule_LocationActivity.LocationActivitySubcomponent.Builder> locationActivitySubcomponentBuilderProvider;

    private Provider<InjectorsModule_LoyaltyFaqActivity.LoyaltyFaqActivitySubcomponent.Builder> loyaltyFaqActivitySubcomponentBuilderProvider;

    private Provider<InjectorsModule_LoyaltyOnboardingActivity.LoyaltyOnboardingActivitySubcomponent.Builder> loyaltyOnboardingActivitySubcomponentBuilderProvider;

    private Provider<InjectorsModule_LoyaltyOverviewActivity.LoyaltyOverviewActivitySubcomponent.Builder> loyaltyOverviewActivitySubcomponentBuilderProvider;

    /**
     * A new map is built on every call, so each dispatching injector gets its own instance. Every
     * kind of injectable class (activities, fragments, services, receivers, the content provider)
     * shares this one table.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf(
        ) {
      // The raw Map cast lets providers of subcomponent builders stand where providers of
      // AndroidInjector.Factory are declared. Generics are not checked here, so a wrong value only
      // shows up when its key class is injected. The 66 is sized to the number of put calls below;
      // keep it in step when adding or removing an entry.
      return (Map) MapBuilder.newMapBuilder(66)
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
  }
}
