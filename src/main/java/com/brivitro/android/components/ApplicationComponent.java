/*
 * Declares the app's dependency-injection graph: the outer interface hands out app-wide objects
 * such as HTTP clients, settings, location, toggles and the tracking clients. A nested component,
 * built through createCimBackendComponent, injects fields into activities, preferences, the backup
 * agent and the App itself. It also provides the backend services. Objects reachable only from the
 * nested component can be obtained only after that component has been created from an
 * ApplicationComponent instance.
 */
package com.brivitro.android.components;

import android.app.Application;

import com.appsflyer.AppsFlyerLib;
import com.mirinix.cimTracker.CimTrackerEventClient;
import com.evernote.android.job.JobManager;
import com.brivitro.android.App;
import com.brivitro.android.activity.BaseActivity;
import com.brivitro.android.activity.NavigationMenuActivity;
import com.brivitro.android.cim_geo.CampaignEventHandler;
import com.brivitro.android.cim_geo.GeoSettingsProvider;
import com.brivitro.android.cim_geo.GeoTracking;
import com.brivitro.android.cim_notifications.FcmManager;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.http.ApiInterceptor;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.loyalty.LoyaltyBackend;
import com.brivitro.android.misc.AppSettings;
import com.brivitro.android.misc.BackupAgent;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.RemoteSettings;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.notifications.NotificationsManager;
import com.brivitro.android.popup.PopupControl;
import com.brivitro.android.preference.ExclusiveOffersNotificationsCheckBoxPreference;
import com.brivitro.android.preference.RateAppPreference;
import com.brivitro.android.preference.ShareAppPreference;
import com.brivitro.android.rest.CimService;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.webview.AbstractWebViewActivity;

import dagger.android.AndroidInjector;

import java.net.CookieManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public interface ApplicationComponent {
	/**
	 * Each method here is a provision method: callers pull a ready instance from the graph instead
	 * of constructing it themselves.
	 */
	Application.ActivityLifecycleCallbacks getActivityLifecycleCallbacks();
	Toaster getToaster();
	CookieManager getCookieManager();
	FavoritesManager getFavoritesManager();
	Retrofit getPortalApiRetrofit();
	OkHttpClient getOkHttpClient();
	Settings getSettings();
	LocationManager getLocationManager();
	PopupControl getPopupControl();
	Toggles getToggles();
	RuntimeToggles getRuntimeToggles();
	ApiInterceptor getApiInterceptor();
	AppSettings getAppSettings();
	Mixpanel getMixpanel();
	AppsFlyerLib getAppsFlyer();
	TrackingManager getTrackingManager();

	GeoSettingsProvider getGeoSettingsProvider();
	GeoTracking getGeoTracking();

	CimTrackerEventClient getCimTrackerEventClient();

	/**
	 * Returns the nested component; anything it injects or provides is reached only through an
	 * instance returned here.
	 */
	CimBackendComponent createCimBackendComponent();

	/**
	 * Carries the marker annotation that is also placed on several of its provision methods below.
	 */
	@CimBackendScope
	interface CimBackendComponent extends AndroidInjector<App> {
		void inject(BackupAgent backupAgent);
		/**
		 * Dagger picks the inject overload by the argument's static type, so a subclass passed
		 * here gets only the members declared on BaseActivity and its supertypes injected.
		 */
		void inject(BaseActivity listSelectActivity);
		void inject(NavigationMenuActivity navigationMenuActivity);
		void inject(RateAppPreference rateAppPreference);
		void inject(ShareAppPreference shareAppPreference);
		void inject(ExclusiveOffersNotificationsCheckBoxPreference exclusiveOffersNotificationsCheckBoxPreference);
		void inject(AbstractWebViewActivity abstractWebViewActivity);

		LoyaltyBackend getLoyaltyBackend();
		/**
		 * The marker is repeated on selected provision methods; methods without it, such as
		 * getLoyaltyBackend, carry no such marker.
		 */
		@CimBackendScope
		CimService getCimService();
		@CimBackendScope
		FcmManager getFcmManager();
		JobManager getJobManager();
		@CimBackendScope
		RemoteSettings getRemoteSettings();
		@CimBackendScope
		NotificationsManager getNotificationsManager();

		CampaignEventHandler getCampaignEventHandler();
	}
}
