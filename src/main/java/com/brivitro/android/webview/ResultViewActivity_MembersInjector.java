/*
 * Fills every injectable field of a ResultViewActivity from eighteen Dagger providers, one per
 * dependency type. The providers are stored by the constructor, which create wraps. injectMembers
 * then writes the fields superclass-first: BaseActivity's, then SimpleActivity's, then
 * AbstractWebViewActivity's, then the activity's own through the static inject methods below. A
 * type used at several levels, such as Toaster or Mixpanel, gets a separate get() call for each
 * field it fills, so whether those fields share one instance depends on the provider's scope. Each
 * static method assigns one field and can be called on its own.
 */
package com.brivitro.android.webview;

import android.webkit.CookieManager;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.activity.BaseActivity_MembersInjector;
import com.brivitro.android.activity.SimpleActivity_MembersInjector;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.AppSettings;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.popup.PopupControl;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.PageImpressionManager;
import com.brivitro.android.tracking.SessionManager;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.uri_matching.AppUriMatcher;
import com.brivitro.android.uri_matching.WebViewUriMatcherListenerFactory;
import com.brivitro.android.widget.SearchSuggestionsAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds only the providers; no dependency is resolved until injectMembers runs, so one injector
 * can serve many activity instances.
 */
public final class ResultViewActivity_MembersInjector implements MembersInjector<ResultViewActivity> {
  /**
   * Each provider feeds the field or fields of the same type at every level of the activity's
   * class chain.
   */
  private final Provider<PopupControl> popupControlProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  private final Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<PageImpressionManager> pageImpressionManagerProvider;

  private final Provider<Toggles> togglesProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<WebViewUriMatcherListenerFactory> webViewUriMatcherListenerFactoryProvider;

  private final Provider<AppUriMatcher> uriMatcherProvider;

  /**
   * The parameter order must match the argument order in create, because every parameter has a
   * distinct type and a swapped pair would not compile.
   */
  public ResultViewActivity_MembersInjector(
      Provider<PopupControl> popupControlProvider,
      Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider,
      Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<PageImpressionManager> pageImpressionManagerProvider,
      Provider<Toggles> togglesProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<WebViewUriMatcherListenerFactory> webViewUriMatcherListenerFactoryProvider,
      Provider<AppUriMatcher> uriMatcherProvider) {
    this.popupControlProvider = popupControlProvider;
    this.toasterProvider = toasterProvider;
    this.cimTrackerEventClientProvider = cimTrackerEventClientProvider;
    this.permissionsProvider = permissionsProvider;
    this.settingsProvider = settingsProvider;
    this.mixpanelProvider = mixpanelProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
    this.searchSuggestionsAdapterProvider = searchSuggestionsAdapterProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.pageImpressionManagerProvider = pageImpressionManagerProvider;
    this.togglesProvider = togglesProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.webViewUriMatcherListenerFactoryProvider = webViewUriMatcherListenerFactoryProvider;
    this.uriMatcherProvider = uriMatcherProvider;
  }

  /**
   * Static factory with the same parameters as the constructor, used by the component to obtain
   * the injector as a MembersInjector.
   */
  public static MembersInjector<ResultViewActivity> create(
      Provider<PopupControl> popupControlProvider,
      Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider,
      Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<PageImpressionManager> pageImpressionManagerProvider,
      Provider<Toggles> togglesProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<WebViewUriMatcherListenerFactory> webViewUriMatcherListenerFactoryProvider,
      Provider<AppUriMatcher> uriMatcherProvider) {
    return new ResultViewActivity_MembersInjector(popupControlProvider, toasterProvider, cimTrackerEventClientProvider, permissionsProvider, settingsProvider, mixpanelProvider, trackingManagerProvider, runtimeTogglesProvider, searchSuggestionsAdapterProvider, appSettingsProvider, cookieManagerProvider, locationManagerProvider, pageImpressionManagerProvider, togglesProvider, databaseHelperProvider, sessionManagerProvider, webViewUriMatcherListenerFactoryProvider, uriMatcherProvider);
  }

  /**
   * The order runs from the base class down, so a field declared under the same name at several
   * levels ends with the value from the most specific setter. Each get() is a fresh request, so an
   * unscoped binding hands out a new object per field.
   */
  @Override
  public void injectMembers(ResultViewActivity instance) {
    // BaseActivity's fields come first, in the order that class's injector defines.
    BaseActivity_MembersInjector.injectPopupControl(instance, popupControlProvider.get());
    BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
    BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
    BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
    BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
    BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    // Mixpanel is requested again here for SimpleActivity's own field. It is fetched a third time
    // later for ResultViewActivity.
    SimpleActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    SimpleActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    // This passes the Provider itself rather than calling get(), so SimpleActivity resolves the
    // adapter lazily, possibly more than once.
    SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(instance, searchSuggestionsAdapterProvider);
    // These three fields belong to AbstractWebViewActivity. The Toaster here is a second get() on
    // toasterProvider.
    AbstractWebViewActivity_MembersInjector.injectAppSettings(instance, appSettingsProvider.get());
    AbstractWebViewActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
    AbstractWebViewActivity_MembersInjector.injectCookieManager(instance, cookieManagerProvider.get());
    // From here on, the fields are ResultViewActivity's own, set through this class's static
    // methods.
    injectLocationManager(instance, locationManagerProvider.get());
    injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
    injectPageImpressionManager(instance, pageImpressionManagerProvider.get());
    injectMixpanel(instance, mixpanelProvider.get());
    injectAppSettings(instance, appSettingsProvider.get());
    injectToggles(instance, togglesProvider.get());
    injectDatabaseHelper(instance, databaseHelperProvider.get());
    injectToaster(instance, toasterProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectWebViewUriMatcherListenerFactory(instance, webViewUriMatcherListenerFactoryProvider.get());
    injectPermissions(instance, permissionsProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectUriMatcher(instance, uriMatcherProvider.get());
  }

  /**
   * Plain field writes with no null check. A null argument simply leaves the field null, and the
   * target field must be visible from this package.
   */
  public static void injectLocationManager(ResultViewActivity instance,
      LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectCimTrackerEventClient(ResultViewActivity instance,
      CimTrackerEventClient cimTrackerEventClient) {
    instance.cimTrackerEventClient = cimTrackerEventClient;
  }

  public static void injectPageImpressionManager(ResultViewActivity instance,
      PageImpressionManager pageImpressionManager) {
    instance.pageImpressionManager = pageImpressionManager;
  }

  public static void injectMixpanel(ResultViewActivity instance, Mixpanel mixpanel) {
    instance.mixpanel = mixpanel;
  }

  public static void injectAppSettings(ResultViewActivity instance, AppSettings appSettings) {
    instance.appSettings = appSettings;
  }

  public static void injectToggles(ResultViewActivity instance, Toggles toggles) {
    instance.toggles = toggles;
  }

  public static void injectDatabaseHelper(ResultViewActivity instance,
      DatabaseHelper databaseHelper) {
    instance.databaseHelper = databaseHelper;
  }

  public static void injectToaster(ResultViewActivity instance, Toaster toaster) {
    instance.toaster = toaster;
  }

  public static void injectSettings(ResultViewActivity instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectSessionManager(ResultViewActivity instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectWebViewUriMatcherListenerFactory(ResultViewActivity instance,
      WebViewUriMatcherListenerFactory webViewUriMatcherListenerFactory) {
    instance.webViewUriMatcherListenerFactory = webViewUriMatcherListenerFactory;
  }

  public static void injectPermissions(ResultViewActivity instance, Permissions permissions) {
    instance.permissions = permissions;
  }

  public static void injectTrackingManager(ResultViewActivity instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectUriMatcher(ResultViewActivity instance, AppUriMatcher uriMatcher) {
    instance.uriMatcher = uriMatcher;
  }
}
