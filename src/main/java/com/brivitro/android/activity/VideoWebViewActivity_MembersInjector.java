/*
 * Fills the five dependency fields that VideoWebViewActivity reads in onCreate and onStop, through
 * Dagger's MembersInjector interface. The providers are stored once at construction. injectMembers
 * calls get on each one in a fixed order and passes the value to a static setter that writes the
 * activity's package-private field directly.
 */
package com.brivitro.android.activity;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.loyalty.LoyaltyBackend;
import com.brivitro.android.misc.SessionTimer;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.tracking.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Its only state is the final providers, so one instance can fill any number of activities.
 */
public final class VideoWebViewActivity_MembersInjector implements MembersInjector<VideoWebViewActivity> {
  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<LoyaltyBackend> loyaltyBackendProvider;

  private final Provider<SessionTimer> brochureViewTimerProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  /**
   * Providers are stored without a check; a null one fails only when injectMembers calls get on
   * it.
   */
  public VideoWebViewActivity_MembersInjector(Provider<TrackingManager> trackingManagerProvider,
      Provider<Settings> settingsProvider, Provider<LoyaltyBackend> loyaltyBackendProvider,
      Provider<SessionTimer> brochureViewTimerProvider, Provider<RuntimeToggles> runtimeTogglesProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
    this.settingsProvider = settingsProvider;
    this.loyaltyBackendProvider = loyaltyBackendProvider;
    this.brochureViewTimerProvider = brochureViewTimerProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
  }

  public static MembersInjector<VideoWebViewActivity> create(
      Provider<TrackingManager> trackingManagerProvider, Provider<Settings> settingsProvider,
      Provider<LoyaltyBackend> loyaltyBackendProvider,
      Provider<SessionTimer> brochureViewTimerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    return new VideoWebViewActivity_MembersInjector(trackingManagerProvider, settingsProvider, loyaltyBackendProvider, brochureViewTimerProvider, runtimeTogglesProvider);
  }

  /**
   * If a get throws, the fields after it stay unset. The timer must end up non-null, because
   * onCreate calls restoreTimer on it right after injection.
   */
  @Override
  public void injectMembers(VideoWebViewActivity instance) {
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectLoyaltyBackend(instance, loyaltyBackendProvider.get());
    injectBrochureViewTimer(instance, brochureViewTimerProvider.get());
    injectRuntimeToggles(instance, runtimeTogglesProvider.get());
  }

  public static void injectTrackingManager(VideoWebViewActivity instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectSettings(VideoWebViewActivity instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectLoyaltyBackend(VideoWebViewActivity instance,
      LoyaltyBackend loyaltyBackend) {
    instance.loyaltyBackend = loyaltyBackend;
  }

  /**
   * This is the object that onCreate restores from the intent extra and that onStop reads the
   * elapsed duration from.
   */
  public static void injectBrochureViewTimer(VideoWebViewActivity instance,
      SessionTimer brochureViewTimer) {
    instance.brochureViewTimer = brochureViewTimer;
  }

  /**
   * onStop reads this value to decide whether any loyalty action is sent.
   */
  public static void injectRuntimeToggles(VideoWebViewActivity instance,
      RuntimeToggles runtimeToggles) {
    instance.runtimeToggles = runtimeToggles;
  }
}
