package com.brivitro.android.components;
import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;
import com.mirinix.cimTracker.CimTrackerEventClient;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.brivitro.android.activity.BaseActivity_MembersInjector;
import com.brivitro.android.activity.NavigationMenuActivity_MembersInjector;
import com.brivitro.android.activity.SimpleActivity_MembersInjector;
import com.brivitro.android.activity.VideoWebViewActivity;
import com.brivitro.android.activity.VideoWebViewActivity_MembersInjector;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.loyalty.LoyaltyBackend;
import com.brivitro.android.loyalty.LoyaltyBackend_AchievementPopupListenerFactory;
import com.brivitro.android.loyalty.LoyaltyFaqActivity;
import com.brivitro.android.loyalty.LoyaltyFaqActivity_MembersInjector;
import com.brivitro.android.loyalty.LoyaltyFaqLoaderFactory;
import com.brivitro.android.loyalty.LoyaltyOverviewActivity;
import com.brivitro.android.loyalty.LoyaltyOverviewActivity_MembersInjector;
import com.brivitro.android.loyalty.LoyaltyOverviewLoaderFactory;
import com.brivitro.android.loyalty.LoyaltyRewardOrderActivity;
import com.brivitro.android.loyalty.LoyaltyRewardOrderActivity_MembersInjector;
import com.brivitro.android.loyalty.LoyaltyRewardOrderPresenterFactory;
import com.brivitro.android.loyalty.LoyaltyTransferActivity;
import com.brivitro.android.loyalty.LoyaltyTransferActivity_MembersInjector;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.SessionTimer;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.modules.InjectorsModule_LoyaltyFaqActivity;
import com.brivitro.android.modules.InjectorsModule_LoyaltyOverviewActivity;
import com.brivitro.android.modules.InjectorsModule_LoyaltyRewardOrderActivity;
import com.brivitro.android.modules.InjectorsModule_LoyaltyTransferActivity;
import com.brivitro.android.modules.InjectorsModule_VideoWebViewActivity;
import com.brivitro.android.notifications.NotificationsManager;
import com.brivitro.android.rest.CimService;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.uri_matching.ActivityNavigationUriMatcherListenerFactory;
import com.brivitro.android.uri_matching.AppUriMatcher;
import com.brivitro.android.widget.SearchSuggestionsAdapter;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for the whole application. It holds one provider per shared dependency, and the nested
 * subcomponents read these fields through DaggerApplicationComponent.this, so a field must be set
 * before any subcomponent injects.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<AppUriMatcher> appUriMatcherProvider;

  private Provider<Context> applicationContextProvider;

  private Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private Provider<LocationManager> locationManagerProvider;

  private Provider<Mixpanel> mixpanelProvider;

  private Provider<OEWATracker> oEWATrackerProvider;

  private Provider<OfferService> offerServiceProvider;

  private Provider<Permissions> permissionsProvider;

  private Provider<RuntimeToggles> runtimeTogglesProvider;

  private Provider<Settings> settingsProvider;

  private Provider<Toaster> toasterProvider;

  private Provider<Toggles> togglesProvider;

  private Provider<TrackingManager> trackingManagerProvider;

  /**
   * Non-static inner class, so it can reach the outer providers. The CIM-backend providers below
   * belong to this instance, and the activity subcomponents nested here draw on both levels.
   */
  private final class CimBackendComponentImpl implements ApplicationComponent.CimBackendComponent {
    private Provider<CimService> cimServiceProvider;

    private Provider<LoyaltyBackend> loyaltyBackendProvider;

    private Provider<NotificationsManager> notificationsManagerProvider;

    private Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider;

    private final class LoyaltyTransferActivitySubcomponentImpl
        implements InjectorsModule_LoyaltyTransferActivity.LoyaltyTransferActivitySubcomponent {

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
  }
}
