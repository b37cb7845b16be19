package com.brivitro.android.components;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.brivitro.android.activity.BaseActivity_MembersInjector;
import com.brivitro.android.activity.SearchActivity;
import com.brivitro.android.activity.SearchActivity_MembersInjector;
import com.brivitro.android.activity.SimpleActivity_MembersInjector;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.fragment.SearchProgressFragment;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.loyalty.LoyaltyBackend;
import com.brivitro.android.loyalty.LoyaltyOnboardingActivity;
import com.brivitro.android.loyalty.LoyaltyOnboardingActivity_MembersInjector;
import com.brivitro.android.loyalty.LoyaltyOnboardingPresenter;
import com.brivitro.android.misc.AppSettings;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.SessionTimer;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.modules.InjectorsModule_HeartbeatService;
import com.brivitro.android.modules.InjectorsModule_LoyaltyOnboardingActivity;
import com.brivitro.android.modules.InjectorsModule_MarktjagdProvider;
import com.brivitro.android.modules.InjectorsModule_ResultViewActivity;
import com.brivitro.android.modules.InjectorsModule_SearchActivity;
import com.brivitro.android.modules.InjectorsModule_SearchProgressFragment;
import com.brivitro.android.modules.InjectorsModule_ThirdPartyWebviewActivity;
import com.brivitro.android.provider.MarktjagdProvider;
import com.brivitro.android.provider.MarktjagdProvider_MembersInjector;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.tracking.HeartbeatService;
import com.brivitro.android.tracking.HeartbeatService_MembersInjector;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.PageImpressionManager;
import com.brivitro.android.tracking.SessionManager;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.uri_matching.AppUriMatcher;
import com.brivitro.android.uri_matching.WebViewUriMatcherListenerFactory;
import com.brivitro.android.webview.AbstractWebViewActivity_MembersInjector;
import com.brivitro.android.webview.ResultViewActivity;
import com.brivitro.android.webview.ResultViewActivity_MembersInjector;
import com.brivitro.android.webview.ThirdPartyWebviewActivity;
import com.brivitro.android.webview.ThirdPartyWebviewActivity_MembersInjector;
import com.brivitro.android.widget.SearchSuggestionsAdapter;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every inject call reads the provider fields below, so all of them must be assigned before any
 * subcomponent injects a target. A field that is still null makes injection fail with a
 * NullPointerException.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private Provider<TrackingManager> trackingManagerProvider;

  private Provider<Settings> settingsProvider;

  private Provider<Permissions> permissionsProvider;

  private Provider<Mixpanel> mixpanelProvider;

  private Provider<android.webkit.CookieManager> webkitCookieManagerProvider;

  private Provider<AppSettings> appSettingsProvider;

  private Provider<Toaster> toasterProvider;

  private Provider<Toggles> togglesProvider;

  private Provider<DatabaseHelper> databaseHelperProvider;

  private Provider<LocationManager> locationManagerProvider;

  private Provider<PageImpressionManager> pageImpressionManagerProvider;

  private Provider<SessionManager> sessionManagerProvider;

  private Provider<RuntimeToggles> runtimeTogglesProvider;

  private Provider<OfferService> offerServiceProvider;

  private Provider<AppUriMatcher> appUriMatcherProvider;

  /**
   * Only the loyalty backend and the suggestions adapter are held by this component. Every other
   * dependency is read from the enclosing application component through
   * DaggerApplicationComponent.this.
   */
  private final class CimBackendComponentImpl implements ApplicationComponent.CimBackendComponent {
    /**
     * This is bound at this component's level. Only ThirdPartyWebviewActivity consumes it among
     * the targets below.
     */
    private Provider<LoyaltyBackend> loyaltyBackendProvider;

    /**
     * This is passed as a provider, never as an instance, to every SimpleActivity-based target.
     */
    private Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider;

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
     */
    private final class ResultViewActivitySubcomponentBuilder extends InjectorsModule_ResultViewActivity.ResultViewActivitySubcomponent.Builder {
      private ResultViewActivity seedInstance;
    }
  }

}
