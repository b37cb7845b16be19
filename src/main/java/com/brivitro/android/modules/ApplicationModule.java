/*
 * Supplies the app-wide objects that the generated Dagger factories below ask for: context and
 * resources, settings, cookie stores, HTTP clients, Retrofit instances and their service proxies,
 * and the tracking, location and favorites managers. Apart from AppModule, the methods are static
 * and keep no state, and many build a new object on each call, so whether an instance is shared
 * depends on the bindings that call them. Network objects come in layers: okHttpClient builds the
 * base client, other methods copy it with newBuilder(), the Retrofit builders add a converter and
 * an RxJava2 adapter, and the service methods turn a Retrofit into an interface proxy.
 */
package com.brivitro.android.modules;

import android.app.Application;
import android.app.backup.BackupManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.location.Geocoder;
import android.net.TrafficStats;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.appsflyer.AppsFlyerLib;
import com.mirinix.cimTracker.CimTrackerEventClient;
import com.mirinix.cimTracker.TrackerSettingsProviderInterface;
import com.github.aurae.retrofit2.LoganSquareConverterFactory;
import com.squareup.tape2.QueueFile;
import com.squareup.tape2.ObjectQueue;
import com.brivitro.android.ActivityLifecycles;
import com.brivitro.android.App;
import com.brivitro.android.R;
import com.brivitro.android.entity.Offer;
import com.brivitro.android.entity.Tracking;
import com.brivitro.android.entity.converters.OfferConverter;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.http.ApiInterceptor;
import com.brivitro.android.http.ApiUtils;
import com.brivitro.android.http.HideCompaniesInterceptor;
import com.brivitro.android.http.LogInterceptor;
import com.brivitro.android.http.UserAgentInterceptor;
import com.brivitro.android.location.LocationHistory;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.location.Locator;
import com.brivitro.android.location.Places;
import com.brivitro.android.misc.DelegatingSocketFactory;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.SessionTimer;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.rest.ApiMatcher;
import com.brivitro.android.rest.CityService;
import com.brivitro.android.rest.CompanyService;
import com.brivitro.android.rest.IndustryService;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.rest.StoreService;
import com.brivitro.android.rest.SuggestionsService;
import com.brivitro.android.rest.TrackService;
import com.brivitro.android.rest.TrackingService;
import com.brivitro.android.rest.UrlService;
import com.brivitro.android.rest.UserService;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.storage.TrackingsDatabase;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.ObjectQueueLoganSquareConverter;
import com.brivitro.android.tracking.FailedTrackingsSubmissionService;
import com.brivitro.android.tracking.FailedTrackingManager;
import com.brivitro.android.tracking.PageImpressionManager;
import com.brivitro.android.tracking.SessionManager;
import com.brivitro.android.tracking.TrackerSettingsProvider;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.tracking.TrackingsSubmissionService;
import com.brivitro.android.user_registration.UserRegister;

import java.io.File;
import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.Socket;

import javax.net.SocketFactory;

import okhttp3.Cache;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

import org.simpleframework.xml.convert.Registry;
import org.simpleframework.xml.convert.RegistryStrategy;
import org.simpleframework.xml.core.Persister;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class ApplicationModule {
	/**
	 * Holds the App given at construction; its two methods are instance methods, so the generated
	 * factories reach them through this module object.
	 */
	public static class AppModule {
		private final App app;

		public AppModule(App app) {
			this.app = app;
		}

		App app() {
			return app;
		}

		Context applicationContext() {
			return app.getApplicationContext();
		}
	}

	/**
	 * The Resources come from the context that Utils.getLocalizedContext returns, not from the
	 * given context directly, so lookups use that context's configuration.
	 */
	static Resources applicationResources(Context context) {
		return Utils.getLocalizedContext(context).getResources();
	}

	/**
	 * A new java.net CookieManager on each call; ACCEPT_ALL stores cookies from any host, not only
	 * the original server as the default policy does, and okHttpClient reads and writes it through
	 * JavaNetCookieJar.
	 */
	static CookieManager cookieManager() {
		CookieManager cookieManager = new CookieManager();
		cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
		return cookieManager;
	}

	/**
	 * The platform WebView cookie store is separate from the java.net CookieManager above, and
	 * nothing here copies cookies between the two.
	 */
	static android.webkit.CookieManager webkitCookieManager() {
		return android.webkit.CookieManager.getInstance();
	}

	/**
	 * Builds a new Settings on each call, over the default shared preferences and a BackupManager
	 * for the same context.
	 */
	public static Settings settings(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

		BackupManager backupManager = new BackupManager(context);

		return new Settings(context, prefs, backupManager);
	}

	/**
	 * Read from Settings each time the provider runs; nothing is cached here, and visitorId works
	 * the same way.
	 */
	static String userUUID(Settings settings) {
		return settings.getUserUuid();
	}

	static String visitorId(Settings settings) {
		return settings.getVisitorId();
	}

	/**
	 * LogInterceptor is added first, so as the outermost application interceptor it sees each
	 * request before UserAgentInterceptor and before any interceptors that newBuilder() copies
	 * append, such as those in marktjagdIoOkHttpClient. Responses are cached in the directory from
	 * Utils.createHttpCacheDir, with a size that Utils.calculateHttpCacheSize derives from that
	 * directory.
	 */
	static OkHttpClient okHttpClient(Context context, CookieManager cookieManager) {
		final File cacheDir = Utils.createHttpCacheDir(context);

		return new OkHttpClient().newBuilder()
				.addInterceptor(new LogInterceptor())
				.addInterceptor(new UserAgentInterceptor())
				.cookieJar(new JavaNetCookieJar(cookieManager))
				.socketFactory(new DelegatingSocketFactory(SocketFactory.getDefault()) {
					// The override only sets the calling thread's stats tag and hands the socket
					// back unchanged; the tag stays on that thread until something sets it again.
					@Override
					protected Socket configureSocket(Socket socket) throws IOException {
						// tag the traffic of this thread for network statistics
						TrafficStats.setThreadStatsTag(1);
						return socket;
					}
				})
				.cache(new Cache(cacheDir, Utils.calculateHttpCacheSize(cacheDir)))
				.build();
	}

	static LocalBroadcastManager localBroadcastManager(Context context) {
		return LocalBroadcastManager.getInstance(context);
	}

	static Application.ActivityLifecycleCallbacks activityLifecycleCallbacks(
			PageImpressionManager pageImpressionManager,
			CimTrackerEventClient cimTrackerEventClient,
			Mixpanel mixpanel,
			SessionManager sessionManager
	) {
		return new ActivityLifecycles(pageImpressionManager, cimTrackerEventClient, mixpanel, sessionManager);
	}

	/**
	 * JSON bodies go through LoganSquare, and service methods can return RxJava 2 types; Retrofit
	 * rejects a baseUri whose path does not end in '/'.
	 */
	static Retrofit jsonMarktjagdIoRetrofit(OkHttpClient httpClient, String baseUri) {
		return new Retrofit.Builder()
				.baseUrl(baseUri)
				.client(httpClient)
				.addConverterFactory(LoganSquareConverterFactory.create())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.build();
	}

	/**
	 * Offer is bound to OfferConverter after the Persister is made; this still works because the
	 * RegistryStrategy holds the same registry and looks it up while reading. If bind throws,
	 * Offer keeps Simple's default mapping.
	 */
	static Retrofit marktjagdIoRetrofit(OkHttpClient httpClient, String baseUri) {
		Registry registry = new Registry();
		RegistryStrategy strategy = new RegistryStrategy(registry);
		Persister persister = new Persister(strategy, new ApiMatcher());

		try {
			registry.bind(Offer.class, OfferConverter.class);
		} catch (Exception e) {
			// discard silently
		}

		// createNonStrict reads with strict mode off, so elements or attributes that have no
		// matching field are skipped instead of failing the call.
		return new Retrofit.Builder()
				.baseUrl(baseUri)
				.client(httpClient)
				.addConverterFactory(SimpleXmlConverterFactory.createNonStrict(persister))
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.build();
	}

	/**
	 * ScalarsConverterFactory handles string and primitive bodies; the client is a newBuilder()
	 * copy with nothing added, so it keeps httpClient's interceptors, cookies, cache and
	 * connection pool.
	 */
	static Retrofit portalApiRetrofit(OkHttpClient httpClient, String baseUri) {
		OkHttpClient.Builder builder = httpClient.newBuilder();
		return new Retrofit.Builder()
				.baseUrl(baseUri)
				.client(builder.build())
				.addConverterFactory(ScalarsConverterFactory.create())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.build();
	}

	/**
	 * The two interceptors are appended after the given client's own interceptors, so they run
	 * inside those, in this order; the given client itself is not changed.
	 */
	static OkHttpClient marktjagdIoOkHttpClient(
			OkHttpClient httpClient,
			ApiInterceptor apiInterceptor,
			HideCompaniesInterceptor hideCompaniesInterceptor
	) {
		return httpClient.newBuilder()
				.addInterceptor(apiInterceptor)
				.addInterceptor(hideCompaniesInterceptor)
				.build();
	}

	/**
	 * Both base URIs come from Settings.backendUri, given a string resource and a path suffix; the
	 * portal URI differs only in those two arguments.
	 */
	static String marktjagdIoBaseUri(Context context) {
		return Settings.backendUri(context, R.string.api_base_uri, "legacy/api/");
	}

	static String portalApiBaseUri(Context context) {
		return Settings.backendUri(context, R.string.api_portal_base_uri, "legacy/portal/");
	}


	static String mixpanelApiToken(Context context) {
		return context.getString(R.string.mixpanel_api_token);
	}

	/**
	 * Each service method returns retrofit.create's proxy for its interface; whether the JSON, XML
	 * or portal Retrofit backs it depends on the binding that supplies the argument.
	 */
	static UrlService urlService(Retrofit retrofit) {
		return retrofit.create(UrlService.class);
	}

	static OfferService offerService(Retrofit retrofit) {
		return retrofit.create(OfferService.class);
	}

	static TrackingService trackingService(Retrofit retrofit) {
		return retrofit.create(TrackingService.class);
	}

	static TrackService trackService(Retrofit retrofit) {
		return retrofit.create(TrackService.class);
	}

	/**
	 * Trackings that could not be sent wait in a tape2 queue file until
	 * FailedTrackingsSubmissionService, scheduled on each failure, sends them again.
	 */
	static FailedTrackingManager failedTrackingManager(final Context context, OkHttpClient marktjagdIoOkHttpClient,
			String marktjagdIoBaseUri, Settings settings) {
		// The queue file sits in the app's private files directory under a fixed name, so queued
		// trackings outlive the process, and opening an existing file keeps its entries.
		final File file = new File(context.getFilesDir(), "failed_trackings");
		final ObjectQueue<Tracking> queue;
		try {
			// Entries are serialized by LoganSquare through ObjectQueueLoganSquareConverter; an
			// IOException becomes an IllegalStateException, so no manager is built without an open
			// queue.
			queue = ObjectQueue.create(new QueueFile.Builder(file).build(),
					new ObjectQueueLoganSquareConverter<>(Tracking.class));
		} catch (IOException e) {
			throw new IllegalStateException("Cannot open the failed trackings queue " + file, e);
		}
		return new FailedTrackingManager(queue, marktjagdIoOkHttpClient, marktjagdIoBaseUri, settings,
				() -> FailedTrackingsSubmissionService.schedule(context));
	}

	static SuggestionsService suggestionsService(Retrofit retrofit) {
		return retrofit.create(SuggestionsService.class);
	}

	static CompanyService companyService(Retrofit retrofit) {
		return retrofit.create(CompanyService.class);
	}

	static IndustryService industryService(Retrofit retrofit) {
		return retrofit.create(IndustryService.class);
	}

	static StoreService storeService(Retrofit retrofit) {
		return retrofit.create(StoreService.class);
	}

	static CityService cityService(Retrofit retrofit) {
		return retrofit.create(CityService.class);
	}

	static UserService userService(Retrofit retrofit) {
		return retrofit.create(UserService.class);
	}

	static FavoritesManager favoritesManager(DatabaseHelper databaseHelper, UserService userService, UserRegister userRegister) {
		return new FavoritesManager(databaseHelper, ApiUtils.getDateFormat(), userService, userRegister);
	}

	/**
	 * One LocationHistory is shared by LocationManager and Places, and locationHistory() below
	 * returns the manager's instance through getHistory() instead of building another.
	 */
	static LocationManager locationManager(Context context, Permissions permissions) {
		LocationHistory locationHistory = new LocationHistory(context);
		Locator locator = new Locator(context, permissions);
		Places places = new Places(context, locationHistory, new Geocoder(context), permissions);

		return new LocationManager(locationHistory, locator, places);
	}

	static LocationHistory locationHistory(LocationManager locationManager) {
		return locationManager.getHistory();
	}

	/**
	 * Builds a new TrackingsDatabase on each call and passes the general httpClient and a separate
	 * trackingsClient; the final lambda lets the manager schedule TrackingsSubmissionService with
	 * the captured context.
	 */
	static TrackingManager trackingManager(
			Context context,
			String trackerServer,
			String apiToken,
			AppsFlyerLib appsFlyerLib,
			LocationManager locationManager,
			OkHttpClient httpClient,
			OkHttpClient trackingsClient,
			TrackingService trackingService,
			Settings settings,
			Toggles toggles,
			SessionTimer sessionTimer
	) {
		return new TrackingManager(
				context,
				trackerServer,
				apiToken,
				new TrackingsDatabase(context),
				appsFlyerLib,
				locationManager,
				httpClient,
				trackingsClient,
				trackingService,
				settings,
				toggles,
				sessionTimer,
				() -> TrackingsSubmissionService.schedule(context)
		);
	}

	/**
	 * Configures the instance from AppsFlyerLib.getInstance(): customer ID, minimum time between
	 * sessions and uninstall tracking with the gcm_defaultSenderId resource, all before
	 * startTracking with the app and the token resource. Each call runs the whole sequence again.
	 */
	static AppsFlyerLib appsFlyer(String userUUID, App app, Context applicationContext) {
		final AppsFlyerLib appsFlyerLib = AppsFlyerLib.getInstance();

		appsFlyerLib.setCustomerUserId(userUUID);
		appsFlyerLib.setMinTimeBetweenSessions(1200);
		appsFlyerLib.enableUninstallTracking(applicationContext.getString(R.string.gcm_defaultSenderId));
		appsFlyerLib.startTracking(app, applicationContext.getString(R.string.appsflyer_api_token));

		return appsFlyerLib;
	}

	static ContentResolver contentResolver(Context context) {
		return context.getContentResolver();
	}

	/**
	 * Binds the concrete TrackerSettingsProvider to the library's interface type, so code that
	 * asks for the interface gets the same object.
	 */
	static TrackerSettingsProviderInterface trackerSettingsProvider(TrackerSettingsProvider trackerSettingsProvider) {
		return trackerSettingsProvider;
	}
}
