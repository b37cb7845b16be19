/*
 * Fills the dependency fields of a FirebaseMessagingService instance for Dagger. Seven providers
 * are held from construction; injectMembers pulls one value from each provider, in a fixed order,
 * and passes it to a matching static setter that writes straight into the service's field. The
 * static setters can also be called alone to set one field, for example from a test. Providers are
 * only read when injectMembers runs, so each injection gets whatever each provider returns at that
 * moment.
 */
package com.brivitro.android.cim_notifications;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.notifications.NotificationsManager;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.uri_matching.AppUriMatcher;
import com.brivitro.android.uri_matching.SilentCallbackUriMatcherListenerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state beyond the seven final providers, so one injector instance can inject any number
 * of services.
 */
public final class FirebaseMessagingService_MembersInjector implements MembersInjector<FirebaseMessagingService> {
  private final Provider<Settings> settingsProvider;

  private final Provider<NotificationsManager> notificationsManagerProvider;

  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<SilentCallbackUriMatcherListenerFactory>
      silentCallbackUriMatcherListenerFactoryProvider;

  private final Provider<LocalNotificationHelper> localNotificationHelperProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<AppUriMatcher> uriMatcherProvider;

  /**
   * Stores each provider without calling it, so building the injector resolves no dependency;
   * resolution waits until injectMembers.
   */
  public FirebaseMessagingService_MembersInjector(
      Provider<Settings> settingsProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<SilentCallbackUriMatcherListenerFactory> silentCallbackUriMatcherListenerFactoryProvider,
      Provider<LocalNotificationHelper> localNotificationHelperProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<AppUriMatcher> uriMatcherProvider) {
    this.settingsProvider = settingsProvider;
    this.notificationsManagerProvider = notificationsManagerProvider;
    this.cimTrackerEventClientProvider = cimTrackerEventClientProvider;
    this.silentCallbackUriMatcherListenerFactoryProvider = silentCallbackUriMatcherListenerFactoryProvider;
    this.localNotificationHelperProvider = localNotificationHelperProvider;
    this.mixpanelProvider = mixpanelProvider;
    this.uriMatcherProvider = uriMatcherProvider;
  }

  /**
   * Static entry point that only forwards the seven providers, in the same order, to the
   * constructor.
   */
  public static MembersInjector<FirebaseMessagingService> create(
      Provider<Settings> settingsProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<SilentCallbackUriMatcherListenerFactory> silentCallbackUriMatcherListenerFactoryProvider,
      Provider<LocalNotificationHelper> localNotificationHelperProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<AppUriMatcher> uriMatcherProvider) {
    return new FirebaseMessagingService_MembersInjector(settingsProvider, notificationsManagerProvider, cimTrackerEventClientProvider, silentCallbackUriMatcherListenerFactoryProvider, localNotificationHelperProvider, mixpanelProvider, uriMatcherProvider);
  }

  @Override
  public void injectMembers(FirebaseMessagingService instance) {
    injectSettings(instance, settingsProvider.get());
    injectNotificationsManager(instance, notificationsManagerProvider.get());
    injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
    injectSilentCallbackUriMatcherListenerFactory(instance, silentCallbackUriMatcherListenerFactoryProvider.get());
    injectLocalNotificationHelper(instance, localNotificationHelperProvider.get());
    injectMixpanel(instance, mixpanelProvider.get());
    injectUriMatcher(instance, uriMatcherProvider.get());
  }

  /**
   * Each static setter writes one field with no checks, so a null argument leaves that field null.
   */
  public static void injectSettings(FirebaseMessagingService instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectNotificationsManager(FirebaseMessagingService instance,
      NotificationsManager notificationsManager) {
    instance.notificationsManager = notificationsManager;
  }

  public static void injectCimTrackerEventClient(FirebaseMessagingService instance,
      CimTrackerEventClient cimTrackerEventClient) {
    instance.cimTrackerEventClient = cimTrackerEventClient;
  }

  public static void injectSilentCallbackUriMatcherListenerFactory(
      FirebaseMessagingService instance,
      SilentCallbackUriMatcherListenerFactory silentCallbackUriMatcherListenerFactory) {
    instance.silentCallbackUriMatcherListenerFactory = silentCallbackUriMatcherListenerFactory;
  }

  public static void injectLocalNotificationHelper(FirebaseMessagingService instance,
      LocalNotificationHelper localNotificationHelper) {
    instance.localNotificationHelper = localNotificationHelper;
  }

  public static void injectMixpanel(FirebaseMessagingService instance, Mixpanel mixpanel) {
    instance.mixpanel = mixpanel;
  }

  public static void injectUriMatcher(FirebaseMessagingService instance, AppUriMatcher uriMatcher) {
    instance.uriMatcher = uriMatcher;
  }
}
