package com.brivitro.android.misc;

import static com.brivitro.android.misc.Preconditions.checkNotNull;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.brivitro.android.location.LocationHistory;
import com.brivitro.android.location.UserLocation;
import com.brivitro.android.scan.BarcodeUtil;
import com.brivitro.android.tracking.SessionManager;

import java.io.UnsupportedEncodingException;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

/**
 * This class implements some simple getters/setters for configuration values. While not enforced, those values will usually be
 * loaded from the users preferences or immediately saved to them.
 */
public final class AppSettings {
    private static final List<String> urlWhitelist = Arrays.asList("barcoo", "geoserver", "localhost", "marktjagd");
    private final Settings settings;
    private final CookieManager cookieManager;
    private final LocationHistory locationHistory;
    private final SessionManager sessionManager;

    /**
     * List for blacklisted URLs or keywords.
     * Will be dynamically created when used.
     *
     * @see #matchesBlacklist(String)
     */
    private List<String> blackList;

    /**
     * List for whitelisted URLs or keywords.
     * Will be dynamically created when used.
     *
     * @see #matchesWhitelist(String)
     */
    private List<String> whiteList;

    public static final String BASE_URL_PRODUCTION = "https://www.barcoo.com";

    @Inject
    public AppSettings(Settings settings, CookieManager cookieManager, LocationHistory locationHistory, SessionManager sessionManager) {
        this.settings = checkNotNull(settings);
        this.cookieManager = checkNotNull(cookieManager);
        this.locationHistory = checkNotNull(locationHistory);
        this.sessionManager = checkNotNull(sessionManager);
    }

    /**
     * Gets the currently configured backend URI. Forcefully
     * upgrades from HTTP to HTTPS when appropriate.
     *
     * @see #getRelativeSearchUrl(String, String) to construct compatible relative URLs
     * @return the currently active backend URL
     */
    public String getBaseUrl() {
        String currentValue = settings.getString("server_base");
        // replace the http variant of the production URL with the https one
        if (currentValue != null && currentValue.startsWith("http://") && currentValue.replace("http", "https").equals(BASE_URL_PRODUCTION)) {
            settings.setString("server_base", BASE_URL_PRODUCTION);
            return BASE_URL_PRODUCTION;
        }
        // prepend https scheme if a hostname without scheme is configured
        if (currentValue != null && !currentValue.startsWith("http")) {
            currentValue = "https://" + currentValue;
            settings.setString("server_base", currentValue);
        }
        return currentValue;
    }

    public void setBaseUrl(String url) {
        checkNotNull(url);
        url = Uri.parse(url).buildUpon().toString();
        settings.setString("server_base", url);
        settings.setLong("NOTIFICATIONS_DOWNLOAD_TS", 0L); // reset the notification download timestamp
        setDefaultCookiesForCurrentHost(); // update cookies for the new host
    }

    /**
     * Returns the absolute URL which corresponds to the given barcode. Essentially a convenience wrapper for
     * {@link #getBaseUrl()} and {@link #getRelativeSearchUrl(String, String)}.
     *
     * @param barcode The barcode to look up
     * @param source the source of the search
     *
     * @return the base URL followed by the relative search URL
     */
    public String getSearchUrl(String barcode, String source) {
        return getBaseUrl() + getRelativeSearchUrl(barcode, source);
    }

    public String getRelativeSearchUrl(String barcode, String source) {
        if (source == null) {
            source = "";
        }
        if (barcode == null) {
            barcode = "";
        }

        String url = "";
        // a barcode type of 0 means the input is not a recognised barcode
        if (BarcodeUtil.checkBarcodeType(barcode) != 0) {
            try {
                url = Constants.EAN_PATH
                        .replace("__EAN__", URLEncoder.encode(barcode, "UTF-8"))
                        .replace("__SOURCE__", URLEncoder.encode(source, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            try {
                url = Constants.PRODUCT_BROWSER_SEARCH_PATH + URLEncoder.encode(barcode, "UTF-8").replace("+", "%20");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return url;
    }

    public boolean matchesBlacklist(String url) {
        if (blackList == null) {
            blackList = new ArrayList<>();
        } else {
            blackList.clear();
        }
        // load and parse the amended blacklist to the list if we have it
        parseJSONArrayToList(settings.getString("BLACKLIST_AMEND"), blackList);
        return matchesList(url, blackList);
    }

    public boolean matchesInternalWhiteList(String url) {
        return matchesHost(url, Arrays.asList("barcoo,geoserver,woabi,localhost,marktjagd".split(",")));
    }

    public boolean matchesWhitelist(String url) {
        if (whiteList == null) {
            whiteList = new ArrayList<>();
        } else {
            whiteList.clear();
        }
        whiteList.add(getBaseUrl());
        whiteList.addAll(urlWhitelist);
        parseJSONArrayToList(settings.getString("WHITELIST_AMEND"), whiteList);
        return matchesHost(url, whiteList);
    }

    /**
     * @return A map with the current values for default cookies.
     */
    public Map<String, String> currentCookieValues() {
        Map<String, String> values = new ArrayMap<>();
        values.put("platform", "android");
        values.put("revision", getAppVersionNumber());
        values.put("app_key", "belbelio");
        values.put("build_type", "release");
        values.put("uuid", settings.getUserUuid());
        long mjid = settings.getUserId();
        if (0 < mjid) {
            values.put("mjid", Long.toString(mjid));
        }
        return values;
    }

    public Map<String, String> locationCookieValues() {
        UserLocation location = locationHistory.getLast();
        if (null == location) {
            return Collections.emptyMap();
        } else {
            Map<String, String> values = new ArrayMap<>(2);
            values.put("latitude", String.valueOf(location.getLatitude()));
            values.put("longitude", String.valueOf(location.getLongitude()));
            return values;
        }
    }

    /**
     * Sets cookies with default values for the current host in the cookie manager.
     */
    public void setDefaultCookiesForCurrentHost() {
        String baseUrl = getBaseUrl();
        setDefaultCookiesForHost(baseUrl);
    }

    /**
     * Sets cookies with default values, the location and the session ids for the given host in
     * the cookie manager.
     *
     * @param baseUrl Caller has to provide the valid base URL to set up the cookies for.
     */
    @SuppressLint("CheckResult")
    public void setDefaultCookiesForHost(String baseUrl) {
        String domain = getDomainName(baseUrl);

        for (Map.Entry<String, String> entry : currentCookieValues().entrySet()) {
            HttpCookie cookie = createCookie(entry.getKey(), entry.getValue(), domain);
            setCookie(cookie, baseUrl);
        }

        for (Map.Entry<String, String> entry : locationCookieValues().entrySet()) {
            HttpCookie cookie = createCookie(entry.getKey(), entry.getValue(), domain);
            setCookie(cookie, baseUrl);
        }

        sessionManager.getAllIds().subscribe(sessionId -> {
            HttpCookie cookie = createCookie("cim_session_id", sessionId, domain);
            setCookie(cookie, baseUrl);
        });
    }

    private static String getDomainName(String url) {
        try {
            URI uri = new URI(url);
            return uri.getHost();
        } catch (URISyntaxException e) {
            Timber.d(e, "Error while getting domain name");
        }

        return url;
    }

    private void setCookie(HttpCookie cookie, String baseUrl) {
        if (null != cookieManager) {
            try {
                CookieStore cookieStore = cookieManager.getCookieStore();
                URI baseUrlUri = new URI(baseUrl);
                cookieStore.add(baseUrlUri, cookie);
            } catch (URISyntaxException e) {
                Timber.w("Error while saving cookie");
            }
        }
    }

    private HttpCookie createCookie(String key, String value, String domain) {
        HttpCookie cookie = new HttpCookie(key, value);
        cookie.setDomain(domain);
        cookie.setPath("/");
        cookie.setVersion(0);
        return cookie;
    }

    private boolean matchesList(String url, List<String> list) {
        for (String item : list) {
            if (url != null && item != null && url.contains(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the url's host is a listed host or lies below one. An entry is a URL (its host
     * counts), a host name, or a bare name such as "barcoo", which also stands for that name under
     * any top-level domain ("barcoo.com", "www.barcoo.com").
     */
    private boolean matchesHost(String url, List<String> list) {
        String host = getHost(url);
        for (String item : list) {
            String allowed = getHost(item);
            if (host != null && allowed != null && (host.equals(allowed) || host.endsWith("." + allowed)
                    || (allowed.indexOf('.') < 0 && host.matches("(.+\\.)?" + Pattern.quote(allowed) + "\\.[^.]+")))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The lower-cased host of a URL; a URL without a scheme ("www.barcoo.com/x") is read as http.
     */
    private static String getHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String host = (uri.getScheme() == null ? Uri.parse("http://" + url) : uri).getHost();
        return TextUtils.isEmpty(host) ? null : host.toLowerCase(Locale.ROOT);
    }

    private void parseJSONArrayToList(String jsonString, List<String> list) {
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                final JSONArray jsonArray = new JSONArray(jsonString);

                for (int i = 0; i < jsonArray.length(); ++i) {
                    final String url = jsonArray.optString(i);
                    if (null != url) {
                        list.add(url);
                    }
                }
            } catch (JSONException e) {
                Timber.d(e, "Error while parsing JSON array");
            }
        }
    }

    public String getAppVersionNumber() {
        return "9.8.0";
    }
}
