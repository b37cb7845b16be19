/*
 * Routes navigation for a result screen's WebView and serves as the target of the JavaScript
 * bridge exposed to the page under the name "JSInterface". The navigation callback sends each URL
 * to one of three places: the app's URI matcher, an additional in-app web view, or the external
 * browser, which also closes the screen. Page start and finish toggle the shared isLoading flag
 * and the loading bar, and when a page finishes its optional metadata and back-button hooks are
 * run. setMetaData turns a page's JSON metadata into menu buttons, share text, a remembered
 * product and a page impression. The activity is held weakly, and most callbacks return early once
 * it has been collected.
 */
package com.brivitro.android.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.support.v4.util.ArrayMap;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.brivitro.android.activity.LaunchSystemLocationSettingsActivity;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.Offer;
import com.brivitro.android.entity.Product;
import com.brivitro.android.entity.cim.ScanHistoryItem;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.location.UserLocation;
import com.brivitro.android.misc.AppSettings;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.tracking.SessionManager;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.uri_matching.AppUriMatcher;
import com.brivitro.android.uri_matching.WebViewUriMatcherListener;
import com.brivitro.android.uri_matching.WebViewUriMatcherListenerFactory;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

class WebAppHandler extends WebViewClient implements WebAppInterface {
	/**
	 * A weak reference lets the activity be collected while the page can still reach this handler;
	 * each callback reads it afresh.
	 */
	private final WeakReference<ResultViewActivity> resultViewActivityReference;
	private final WebView webView;
	private final LocationManager locationManager;
	private final Settings settings;
	private final AppSettings appSettings;
	private final SessionManager sessionManager;
	private final WebViewUriMatcherListenerFactory webViewUriMatcherListenerFactory;
	private final TrackingManager trackingManager;
	private final AppUriMatcher uriMatcher;

	/**
	 * Taken from SHARE_TEXT in the latest valid metadata; null when that text was missing or
	 * empty.
	 */
	private String shareText;
	private boolean shouldHandleWebViewNavigation;
	/**
	 * True only when the latest valid metadata had WEBAPP_NAVIGATION equal to 1; each parsed
	 * metadata call overwrites it.
	 */
	private boolean enableWebAppNavigation;
	/**
	 * Set only when metadata carries a non-empty PI and TITLE; later metadata without them leaves
	 * the earlier product in place.
	 */
	private ScanHistoryItem barcooProduct;
	/**
	 * True from onPageStarted until onPageFinished or onReceivedError; it decides whether
	 * shouldOverrideUrlLoading reports a page impression.
	 */
	private boolean isLoading;

	WebAppHandler(ResultViewActivity resultViewActivity,
				  WebView webView,
				  LocationManager locationManager,
				  Settings settings,
				  AppSettings appSettings,
				  SessionManager sessionManager,
				  WebViewUriMatcherListenerFactory webViewUriMatcherListenerFactory,
				  TrackingManager trackingManager,
				  AppUriMatcher uriMatcher) {
		resultViewActivityReference = new WeakReference<>(resultViewActivity);
		this.webView = webView;
		this.locationManager = locationManager;
		this.settings = settings;
		this.appSettings = appSettings;
		this.sessionManager = sessionManager;
		this.webViewUriMatcherListenerFactory = webViewUriMatcherListenerFactory;
		// Page scripts reach this handler through window.JSInterface, which wraps it.
		this.webView.addJavascriptInterface(new JSInterface(this), "JSInterface");
		this.trackingManager = trackingManager;
		this.uriMatcher = uriMatcher;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning false hands the URL back to the WebView to load normally.
		ResultViewActivity resultViewActivity = resultViewActivityReference.get();
		if (resultViewActivity == null) {
			return false;
		}

		String patchedURL = url.replace("///", "//");
		patchedURL = patchedURL.replaceFirst("iPhoneCommand\\?cmd=([^&]*)&?", "$1?"); // Kompatibilität iOS
		Uri uri = Uri.parse(patchedURL);

		// Uri.getQueryParameter throws on opaque URIs such as mailto:, so only hierarchical ones
		// are queried.
		String ogOpen = uri.isHierarchical() ? uri.getQueryParameter("ogOpen") : null;
		// ogOpen=external wins over every other rule: the URL opens in the browser and the screen
		// closes.
		if (ogOpen != null && ogOpen.equals("external")) {
			resultViewActivity.openBrowser(patchedURL);
			resultViewActivity.finish();
			return true;
		} else if (uriMatcher.hasValidScheme(uri)) {
			WebViewUriMatcherListener listener = webViewUriMatcherListenerFactory.create(resultViewActivity, uri, false);
			uriMatcher.parse(uri, listener);
			return true;
		} else if (isLoading) {
			resultViewActivity.didUpdatePageImpression(null, null, patchedURL);
		}

		// The added web view's result is returned, so it decides whether this WebView loads the
		// URL itself.
		if (appSettings.matchesWhitelist(patchedURL) && !resultViewActivity.matchesBlacklist(patchedURL)) {
			return resultViewActivity.addAdditionalWebView(patchedURL, isLoading);
		} else {
			String weburl = appSettings.matchesWhitelist(patchedURL) ? patchedURL + (patchedURL.contains("?") ? "&" : "?") + "uuid=" + settings.getUserUuid() + "&cim_session_id=" + sessionManager.getId() : patchedURL;
			resultViewActivity.openBrowser(weburl);
			resultViewActivity.finish();
			return true;
		}
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		Timber.w("Failed to establish TLS session to %s, code %d", error.getUrl(), error.getPrimaryError());
		// After logging, the default WebViewClient handling cancels the load.
		super.onReceivedSslError(view, handler, error);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		ResultViewActivity resultViewActivity = resultViewActivityReference.get();
		if (resultViewActivity == null) {
			return;
		}

		isLoading = true;

		// data: URLs are opaque and would make getQueryParameter throw; the contains check also
		// avoids parsing URLs without the parameter. For "...?cim_navtitle=Deals" the title
		// becomes "Deals".
		if (url.contains("cim_navtitle") && !url.startsWith("data:")) {
			Uri uri = Uri.parse(url);
			String navTitle = uri.getQueryParameter("cim_navtitle");
			if (navTitle != null) {
				resultViewActivity.setTitle(navTitle);
			}
		}
		resultViewActivity.enableLoadingBar(true);
	}


	@Override
	public void onPageFinished(WebView view, String url) {
		// The flag is cleared before the activity check, so it resets even after the activity is
		// gone.
		isLoading = false;

		ResultViewActivity resultViewActivity = resultViewActivityReference.get();
		if (resultViewActivity == null) {
			return;
		}
		resultViewActivity.resetTitle();
		Timber.v("onPageFinished: URL: %s", url);
		resultViewActivity.enableLoadingBar(false);
		try {
			// The "in window" guard turns each call into a no-op on pages lacking the function,
			// and separate try blocks keep one failure from skipping the other.
			webView.loadUrl("javascript:('getMetaInformation' in window) && getMetaInformation()");
		} catch (Exception e) {
			Timber.v(e, "cant load meta information javascript ");
		}
		try {
			webView.loadUrl("javascript:('androidJsInterfaceHandleBackbutton' in window) && androidJsInterfaceHandleBackbutton()");
		} catch (Exception e) {
			Timber.v(e, "cant load javascript:androidJsInterfaceHandleBackbutton javascript ");
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// Cleared here as well, so a failed load does not leave later navigations counted as
		// in-progress.
		isLoading = false;

		ResultViewActivity resultViewActivity = resultViewActivityReference.get();
		if (resultViewActivity == null) {
			return;
		}

		resultViewActivity.handlePageLoadingError(failingUrl, errorCode);
	}

	@Override
	public void setMetaData(final String metaData) {
		Timber.i("YOCdebug setMetaData %s", metaData);
		ResultViewActivity resultViewActivity = resultViewActivityReference.get();
		if (resultViewActivity == null) {
			return;
		}

		// Buttons are keyed by title, so a repeated TITLE keeps only the last ACTION_JS_CALL.
		final Map<String, String> menuButtons = new ArrayMap<>();
		JSONObject metaDataJSON;
		try {
			// Invalid JSON returns before any field is touched, leaving earlier share text, flags
			// and product unchanged.
			metaDataJSON = new JSONObject(metaData);
		} catch (JSONException e) {
			Timber.v(e,"failure during metadata json parsing");
			return;
		}

		// optInt gives 0 for a missing or non-numeric value, which disables web-app navigation.
		enableWebAppNavigation = metaDataJSON.optInt("WEBAPP_NAVIGATION") == 1;
		JSONObject actionMenu = metaDataJSON.optJSONObject("ACTION_MENU");
		if (actionMenu != null) {
			JSONArray buttons = actionMenu.optJSONArray("BUTTONS");
			if (buttons != null) {
				for (int i = 0; i < buttons.length(); i++) {
					JSONObject button = (JSONObject) buttons.opt(i);
					if (button != null) {
						String title = button.optString("TITLE");
						String call = button.optString("ACTION_JS_CALL");

						// optString returns "" rather than null for missing keys, so every button
						// object passes this check; one without TITLE is stored under "".
						if (title != null && call != null) {
							menuButtons.put(title, call);
						}
					}
				}
			}
		}

		// Missing keys yield "", not null.
		String title = metaDataJSON.optString("TITLE");
		String pi = metaDataJSON.optString("PI");
		String pins = metaDataJSON.optString("PINS");
		String country = metaDataJSON.optString("C");
		String infos = metaDataJSON.optString("INFOS");
		String image = metaDataJSON.optString("IMAGE_URL");
		shareText = metaDataJSON.optString("SHARE_TEXT");
		// Every backslash is removed, so it\'s becomes it's; empty text is stored as null.
		if (shareText != null && shareText.length() > 0) {
			shareText = shareText.replace("\\", "");
		} else {
			shareText = null;
		}

		String trackingPageType = metaDataJSON.optString("TRACKING_PAGETYPE");
		String trackingTerm = metaDataJSON.optString("TRACKING_TERM");
		String trackingContextInfo = metaDataJSON.optString("TRACKING_CONTEXT_INFO");

		// Because optString yields "", only PI and TITLE must be non-empty; PINS and C may be "".
		// For a product, an empty page type defaults to "PROD" and an empty term to the product's
		// pi.
		if (pi != null && title != null && pi.length() > 0 && title.length() > 0 && pins != null && country != null) {
			barcooProduct = ScanHistoryItem.createProduct(pi, pins, country, title, image);
			if (trackingPageType.length() == 0) {
				trackingPageType = "PROD";
			}
			if (trackingTerm.length() == 0) {
				trackingTerm = barcooProduct.pi;
			}
		}

		// The impression is reported on the calling thread; only the menu and product updates are
		// posted to the UI thread.
		resultViewActivity.didUpdatePageImpression(trackingPageType, trackingTerm, trackingContextInfo);

		resultViewActivity.runOnUiThread(() -> {
			resultViewActivity.setOptionsMenuButtons(menuButtons);
			// The field is read when the runnable runs, so a later setMetaData call can change it
			// before then.
			if (barcooProduct != null) {
				resultViewActivity.rememberProduct(barcooProduct);
			}
		});
	}

	/**
	 * Expects a JSON array such as [{"id":7,"type":"product"}], which tracks a Product with id 7
	 * against the activity's URL. An entry of unknown type is skipped. An entry missing id or type
	 * stops the loop, and entries before it stay tracked.
	 */
	public void handleImpression(final String impressionData) {
		final String url = resultViewActivityReference.get().url;
		JSONArray impressionArray;

		try {
			impressionArray = new JSONArray(impressionData);
		} catch (JSONException e) {
			Timber.w(e, "failure while converting string to JSONArray");
			return;
		}

		for (int i = 0; i < impressionArray.length(); ++i) {
			Offer offer;
			try {
				JSONObject o = impressionArray.getJSONObject(i);
				final int id = o.getInt("id");
				final String type = o.getString("type");

				switch (type) {
					case "product":
						offer = new Product();
						break;
					case "brochure":
						offer = new Brochure();
						break;
					default:
						Timber.w("%s is an invalid offer type, cannot track offer %d", type, id);
						continue;
				}

				offer.setId(id);
			} catch (JSONException e) {
				Timber.w(e, "failure while accessing parsed JSONArray");
				return;
			}
			trackingManager.trackImpression(offer, url, null);
		}
	}

	public String getShareText() {
		return shareText;
	}

	@Override
	public void setShouldHandleWebviewNavigation(boolean enable) {
		shouldHandleWebViewNavigation = enable;
	}

	public boolean getShouldHandleWebviewNavigation() {
		return shouldHandleWebViewNavigation;
	}

	public boolean getEnableWebAppNavigation() {
		return enableWebAppNavigation;
	}

	/**
	 * Serializes the last known location as {"latitude":..,"longitude":..}, or as {} when there is
	 * none or serialization fails.
	 */
	public String getLocationJson() {
		LocationJson json;
		UserLocation lastLocation = locationManager.getLastLocation();
		if (lastLocation != null) {
			json = new LocationJson(lastLocation.getLatitude(), lastLocation.getLongitude());
		} else {
			json = new LocationJson();
		}

		try {
			return LoganSquare.serialize(json);
		} catch (IOException e) {
			Timber.w(e, "Failed to serialize location json");
		}
		return "{}";
	}

	@SuppressWarnings("unused")
	public boolean hasLocationPermission() {
		// Both checks use the WebView's context.
		return LocationManager.hasLocationPermission(webView.getContext());
	}

	@SuppressWarnings("unused")
	public boolean hasLocationSource() {
		return LocationManager.hasLocationProvidersEnabled(webView.getContext());
	}

	@SuppressWarnings("unused")
	public void openAppSettings() {
		// Both settings methods start the same launcher activity; only the target extra differs:
		// APP_SETTINGS here and LOCATION_SETTINGS below.
		Context context = webView.getContext();
		Intent intent = new Intent(context, LaunchSystemLocationSettingsActivity.class);
		intent.putExtra("ARG_TARGET_ACTIVITY", LaunchSystemLocationSettingsActivity.TargetActivity.APP_SETTINGS);
		context.startActivity(intent);
	}

	@SuppressWarnings("unused")
	public void openLocationSettings() {
		Context context = webView.getContext();
		Intent intent = new Intent(context, LaunchSystemLocationSettingsActivity.class);
		intent.putExtra("ARG_TARGET_ACTIVITY", LaunchSystemLocationSettingsActivity.TargetActivity.LOCATION_SETTINGS);
		context.startActivity(intent);
	}

	// Manual search is not offered from this handler.
	@Override
	public void startManualSearch() {
	}

	/**
	 * The boxed Double fields stay null when no location is known, so the mapper leaves them out.
	 * The no-argument constructor is the one the mapper uses when parsing.
	 */
	@SuppressWarnings("WeakerAccess")
	@JsonObject
	static class LocationJson {
		@JsonField
		Double latitude;
		@JsonField
		Double longitude;

		LocationJson() {
		}

		LocationJson(Double latitude, Double longitude) {
			this.latitude = latitude;
			this.longitude = longitude;
		}
	}
}
