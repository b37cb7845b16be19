package com.brivitro.android.components;
import android.support.v4.content.LocalBroadcastManager;
import com.mirinix.cimTracker.CimTrackerEventClient;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.brivitro.android.activity.BaseActivity_MembersInjector;
import com.brivitro.android.activity.DebugActivity;
import com.brivitro.android.activity.DebugActivity_SettingsFragment_MembersInjector;
import com.brivitro.android.activity.SimpleActivity_MembersInjector;
import com.brivitro.android.activity.onboarding.ManualLocationViewPresenter;
import com.brivitro.android.activity.onboarding.OnboardingActivity;
import com.brivitro.android.activity.onboarding.OnboardingActivity_MembersInjector;
import com.brivitro.android.activity.onboarding.OnboardingCompaniesPresenter;
import com.brivitro.android.activity.onboarding.OnboardingPresenter;
import com.brivitro.android.cim_notifications.FcmManager;
import com.brivitro.android.cim_notifications.FirebaseMessagingService;
import com.brivitro.android.cim_notifications.FirebaseMessagingService_MembersInjector;
import com.brivitro.android.cim_notifications.LocalNotificationHelper;
import com.brivitro.android.cim_notifications.RegistrationIntentService;
import com.brivitro.android.cim_notifications.RegistrationIntentService_MembersInjector;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.location.AddressAutocompleteAdapter;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.AppSettings;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.LegacyWGWMigrator;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.modules.ApplicationModule;
import com.brivitro.android.modules.ApplicationModule_AppModule_ApplicationContextFactory;
import com.brivitro.android.modules.InjectorsModule_DebugSettingsFragment;
import com.brivitro.android.modules.InjectorsModule_FirebaseMessagingService;
import com.brivitro.android.modules.InjectorsModule_MjOnboardingActivity;
import com.brivitro.android.modules.InjectorsModule_NotificationsActivity;
import com.brivitro.android.modules.InjectorsModule_NotificationsReceiver;
import com.brivitro.android.modules.InjectorsModule_RegistrationIntentService;
import com.brivitro.android.notifications.NotificationsActivity;
import com.brivitro.android.notifications.NotificationsActivity_MembersInjector;
import com.brivitro.android.notifications.NotificationsManager;
import com.brivitro.android.notifications.NotificationsPresenterFactory;
import com.brivitro.android.notifications.ViewUriFallbackAppUriListenerFactory_Factory;
import com.brivitro.android.receiver.NotificationsReceiver;
import com.brivitro.android.receiver.NotificationsReceiver_MembersInjector;
import com.brivitro.android.rest.CimService;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.rest.StoreService;
import com.brivitro.android.rest.UserService;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.uri_matching.AppUriMatcher;
import com.brivitro.android.user_registration.UserRegister;
import com.brivitro.android.widget.SearchSuggestionsAdapter;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/*
 * Generated component; the nested subcomponent implementations and builders here inject
 * notification receivers, activities and services, plus onboarding and debug settings screens.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * The module is kept directly because the application context is taken from it through a static
   * proxy, not through a Provider field.
   */
  private final ApplicationModule.AppModule appModule;

  private Provider<RuntimeToggles> runtimeTogglesProvider;

  private Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private Provider<AppSettings> appSettingsProvider;

  private Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private Provider<Mixpanel> mixpanelProvider;

  private Provider<AppUriMatcher> appUriMatcherProvider;

  private Provider<OEWATracker> oEWATrackerProvider;

  private Provider<TrackingManager> trackingManagerProvider;

  private Provider<Toaster> toasterProvider;

  private Provider<FavoritesManager> favoritesManagerProvider;

  private Provider<DatabaseHelper> databaseHelperProvider;

  private Provider<Permissions> permissionsProvider;

  private Provider<Settings> settingsProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<UserService> userServiceProvider;

  private Provider<LocationManager> locationManagerProvider;

  private Provider<OfferService> offerServiceProvider;

  private Provider<StoreService> storeServiceProvider;

  private Provider<UserRegister> userRegisterProvider;

  private Provider<Toggles> togglesProvider;

  /**
   * Holds the notification, FCM, CIM service and search-suggestion providers. Every nested
   * subcomponent below pulls from these and from the outer component's providers, so this type is
   * the boundary between the two sets.
   */
  private final class CimBackendComponentImpl implements ApplicationComponent.CimBackendComponent {
    private Provider<NotificationsManager> notificationsManagerProvider;

    private Provider<FcmManager> fcmManagerProvider;

    private Provider<CimService> cimServiceProvider;

    private Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider;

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

    private final class NotificationsReceiverSubcomponentImpl implements InjectorsModule_NotificationsReceiver.NotificationsReceiverSubcomponent {
      private NotificationsReceiverSubcomponentImpl(NotificationsReceiver seedInstance) {

      }

      @Override
      public void inject(NotificationsReceiver instance) {
        injectNotificationsReceiver(instance);
      }

      @CanIgnoreReturnValue
      private NotificationsReceiver injectNotificationsReceiver(NotificationsReceiver instance) {
        // The receiver only needs the notifications manager. It is the only dependency this
        // subcomponent resolves.
        NotificationsReceiver_MembersInjector.injectNotificationsManager(instance, notificationsManagerProvider.get());
        return instance;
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
  }
}
