/*
 * Turns incoming links into typed navigation events. parse first checks the scheme with
 * hasValidScheme. It then sends links whose host equals the configured portal host to
 * parsePortalLink, and every other accepted link to parseAppLink. Each parser tries its routes in
 * a fixed order, and a route fires only when the caller's callback implements the matching
 * On...Callback interface, so one callback object chooses the routes it handles by the interfaces
 * it implements. Extracted ids, slugs and query values go to that interface's method; anything
 * malformed, unmatched or unhandled ends in Callback.onInvalidUri. The portal host and glob
 * patterns are read from string resources in the constructor and kept in final fields.
 */
package com.brivitro.android.uri_matching;

import android.content.Context;
import android.net.Uri;
import android.os.PatternMatcher;

import com.brivitro.android.R;
import com.brivitro.android.misc.Preconditions;
import com.brivitro.android.misc.Utils;

public class AppUriMatcher {
    /**
     * Route keys for app links. Each is compared against the host joined with the trimmed path, so
     * a nested value such as search/offers matches only a link whose host is search and whose path
     * is /offers, with or without trailing slashes.
     */
    private static final String PATH_HOME = "home";
    private static final String PATH_SEARCH = "search";
    private static final String PATH_SEARCH_OFFERS = "search/offers";
    private static final String PATH_SEARCH_STORES = "search/stores";
    private static final String PATH_OFFERS = "offers";
    private static final String PATH_STORES = "stores";
    private static final String PATH_STORES_OFFERS = "stores/offers";
    private static final String PATH_COMPANIES = "companies";
    private static final String PATH_INDUSTRIES = "industries";
    private static final String PATH_INDUSTRIES_STORES = "industries/stores";
    private static final String PATH_INDUSTRIES_OFFERS = "industries/offers";
    private static final String PATH_COMPANIES_STORES = "companies/stores";
    private static final String PATH_COMPANIES_OFFERS = "companies/offers";
    private static final String PATH_BROCHURES = "brochures";
    private static final String PATH_PRODUCTS = "products";
    private static final String PATH_FAVORITES_OFFERS = "favorites/offers";
    private static final String PATH_FAVORITES_STORES = "favorites/stores";
    private static final String PATH_FAVORITES_STORES_OFFERS = "favorites/stores/offers";
    private static final String PATH_SCAN = "scan";
    private static final String PATH_PRODUCT_SUMMARY = "product_detail";
    private static final String PATH_NOTIFICATIONS = "notifications";
    private static final String PATH_HISTORY = "history";
    private static final String PATH_SETTINGS = "settings";
    private static final String PATH_UPLOAD_MEDIA = "upload_media";
    private static final String PATH_START_PAGE_IMPRESSION = "startPageImpression";
    private static final String PATH_RELOAD_BEACON_DEFINITIONS = "reloadBeaconDefinitions";
    private static final String PATH_SHOW_BEACON_DEBUG = "showBeaconDebug";
    private static final String PATH_LOYALTY_PROGRAM_ACHIEVEMENTS_OVERVIEW = "loyalty_program_achievements_overview";
    private static final String PATH_TOP_OFFER = "companies/top-offer";

    /**
     * Query parameter names read from app links. The camel-case spellings of page type and context
     * info are only consulted when the snake_case spelling is absent.
     */
    private static final String QUERY_SEARCH_TERM = "search_term";
    private static final String QUERY_TERM = "term";
    private static final String QUERY_CITY_ID = "city_id";
    private static final String QUERY_CAMPAIGN = "campaign";
    private static final String QUERY_INDUSTRY_ID = "industry_id";
    private static final String QUERY_COMPANY_ID = "company_id";
    private static final String QUERY_BROCHURE_ID = "brochure_id";
    private static final String QUERY_PAGE = "page";
    private static final String QUERY_PRODUCT_ID = "product_id";
    private static final String QUERY_PI = "pi";
    private static final String QUERY_PINS = "pins";
    private static final String QUERY_COUNTRY = "country";
    private static final String QUERY_ON_SUCCESS = "onSuccess";
    private static final String QUERY_ON_ERROR = "onError";
    private static final String QUERY_MAX_WIDTH = "maxWidth";
    private static final String QUERY_PAGE_TYPE = "page_type";
    private static final String QUERY_PAGE_TYPE_CAMEL_CASE = "pageType";
    private static final String QUERY_CONTEXT_INFO = "context_info";
    private static final String QUERY_CONTEXT_INFO_CAMEL_CASE = "contextInfo";
    private static final String QUERY_STORE_ID = "store_id";

    /**
     * Fallbacks for the product summary route, substituted only when pins or country is missing
     * from the query, not when the parameter is present but empty.
     */
    private static final String DEFAULT_QUERY_PINS = "EAN";
    private static final String DEFAULT_QUERY_COUNTRY = "DE";

    /**
     * Host that marks a link as a portal link; parse and isPortalUri compare it using exact,
     * case-sensitive String equality.
     */
    private final String portalHost;
    /**
     * Compiled as simple globs in the constructor. parsePortalLink tests them against the whole
     * uri path in a fixed order, so when two patterns could both match, the earlier check wins.
     */
    private final PatternMatcher portalPatternOffersForCompany;
    private final PatternMatcher portalPatternStores;
    private final PatternMatcher portalPatternStore;
    private final PatternMatcher portalPatternSearch;
    private final PatternMatcher portalPatternSearchWithCity;
    private final PatternMatcher portalPatternOffersForIndustry;

    /**
     * Reads the portal host and the six glob patterns from the given context's string resources,
     * so the instance depends on those resources; the context itself is not kept in a field.
     */
    public AppUriMatcher(Context context) {
        portalHost = context.getString(R.string.portal_host);
        portalPatternOffersForCompany = new PatternMatcher(context.getString(R.string.portal_pattern_offers_for_company), PatternMatcher.PATTERN_SIMPLE_GLOB);
        portalPatternStores = new PatternMatcher(context.getString(R.string.portal_pattern_stores), PatternMatcher.PATTERN_SIMPLE_GLOB);
        portalPatternStore = new PatternMatcher(context.getString(R.string.portal_pattern_store), PatternMatcher.PATTERN_SIMPLE_GLOB);
        portalPatternSearch = new PatternMatcher(context.getString(R.string.portal_pattern_search), PatternMatcher.PATTERN_SIMPLE_GLOB);
        portalPatternSearchWithCity = new PatternMatcher(context.getString(R.string.portal_pattern_search_with_city), PatternMatcher.PATTERN_SIMPLE_GLOB);
        portalPatternOffersForIndustry = new PatternMatcher(context.getString(R.string.portal_pattern_offers_for_industry), PatternMatcher.PATTERN_SIMPLE_GLOB);
    }

    /**
     * Custom app schemes in the list are accepted regardless of host, but http and https are
     * accepted only when the host equals the portal host, so a web link to any other host is
     * rejected. A null uri, or one without a scheme such as a bare relative path, returns false.
     * The String switch compares case-sensitively, so an upper-case scheme falls to default.
     */
    public boolean hasValidScheme(Uri uri) {
        if (uri == null) return false;
        if (uri.getScheme() == null) return false;

        switch (uri.getScheme()) {
            case "barcoo":
            case "marktjagd":
            case "offeristafr":
            case "belbelio":
            case "wogibtswas":
            case "wunderkauf":
            case "cim":
            case "cim2":
                return true;
            case "http":
            case "https":
                return isPortalUri(uri);
            default:
                return false;
        }
    }

    /**
     * Static and independent of the portal configuration: returns the campaign query value of any
     * uri, or null for a null uri or a missing parameter; parse does not consult it.
     */
    public static String getCampaignFor(Uri uri) {
        if (uri == null) return null;

        return uri.getQueryParameter(QUERY_CAMPAIGN);
    }

    /**
     * Entry point. Every outcome, including rejection, is reported through the callback, which is
     * why it is checked with Preconditions.checkNotNull before anything else runs.
     */
    public void parse(Uri uri, Callback callback) {
        Preconditions.checkNotNull(callback);

        // A null uri also lands here, so onInvalidUri implementations must accept a null argument.
        if (!hasValidScheme(uri)) {
            callback.onInvalidUri(uri);
        } else if (portalHost.equals(uri.getHost())) {
            parsePortalLink(uri, callback);
        } else {
            parseAppLink(uri, callback);
        }
    }

    /**
     * Handles custom-scheme links by comparing a combined route key against the PATH_ constants;
     * query parameters supply ids and options.
     */
    private void parseAppLink(Uri uri, Callback callback) {
        // getHost() on custom uri returns the actual first segment for "xyz://seg1/seg2"
        final String path = uri.getHost() + trimEnd('/', uri.getPath());

        if (callback instanceof OnHomeCallback && path.equals(PATH_HOME)) {
            ((OnHomeCallback) callback).onHome(getOptionalCityId(uri));
            return;
        }
        // onSearch gets a null slug here because app links carry no slug. A missing search_term is
        // invalid, while an empty one passes through as an empty string.
        if (callback instanceof OnSearchCallback && path.equals(PATH_SEARCH)) {
            OnSearchCallback cb = (OnSearchCallback)callback;
            String term = uri.getQueryParameter(QUERY_SEARCH_TERM);
            if (term != null) {
                cb.onSearch(term, null);
            } else {
                cb.onInvalidUri(uri);
            }
            return;
        }
        // Unlike the plain search route, these two search routes also pass city_id, which is null
        // whenever getOptionalCityId does not accept it.
        if (callback instanceof OnOffersForSearchCallback && path.equals(PATH_SEARCH_OFFERS)) {
            OnOffersForSearchCallback cb = (OnOffersForSearchCallback)callback;
            String term = uri.getQueryParameter(QUERY_SEARCH_TERM);
            if (term != null) {
                cb.onOffersForSearch(term, getOptionalCityId(uri));
            } else {
                cb.onInvalidUri(uri);
            }
            return;
        }
        if (callback instanceof OnStoresForSearchCallback && path.equals(PATH_SEARCH_STORES)) {
            OnStoresForSearchCallback cb = (OnStoresForSearchCallback)callback;
            String term = uri.getQueryParameter(QUERY_SEARCH_TERM);
            if (term != null) {
                cb.onStoresForSearch(term, getOptionalCityId(uri));
            } else {
                cb.onInvalidUri(uri);
            }
            return;
        }
        // Industry and company routes require an id accepted by Utils.isLong:
        // industries?industry_id=7 yields onIndustry(7), while industry_id=seven yields
        // onInvalidUri. Where a slug parameter exists it is null, marking an app link rather than
        // a portal link.
        if (callback instanceof OnIndustryCallback && path.equals(PATH_INDUSTRIES)) {
            OnIndustryCallback cb = (OnIndustryCallback)callback;
            String industryId = uri.getQueryParameter(QUERY_INDUSTRY_ID);
            if (Utils.isLong(industryId)) {
                cb.onIndustry(Long.parseLong(industryId));
            } else {
                cb.onInvalidUri(uri);
            }
            return;
        }
        if (callback instanceof OnOffersForIndustryCallback && path.equals(PATH_INDUSTRIES_OFFERS)) {
            OnOffersForIndustryCallback cb = (OnOffersForIndustryCallback)callback;
            String industryId = uri.getQueryParameter(QUERY_INDUSTRY_ID);
            if (Utils.isLong(industryId)){
                cb.onOffersForIndustry(Long.parseLong(industryId), getOptionalCityId(uri), null);
            } else {
                cb.onInvalidUri(uri);
            }
            return;
        }
        if (callback instanceof OnStoresForIndustryCallback && path.equals(PATH_INDUSTRIES_STORES)) {
            OnStoresForIndustryCallback cb = (OnStoresForIndustryCallback)callback;
            String industryId = uri.getQueryParameter(QUERY_INDUSTRY_ID);
            if (Utils.isLong(industryId)) {
                cb.onStoresForIndustry(Long.parseLong(industryId), getOptionalCityId(uri));
            } else {
                cb.onInvalidUri(uri);
            }
            return;
        }
        if (callback instanceof OnCompanyCallback && path.equals(PATH_COMPANIES)) {
            OnCompanyCallback cb = (OnCompanyCallback)callback;
            String companyId = uri.getQueryParameter(QUERY_COMPANY_ID);
            if (Utils.isLong(companyId)) {
                cb.onCompany(Long.parseLong(companyId), null);
            } else {
                cb.onInvalidUri(uri);
            }
            return;
        }
        if (callback instanceof OnOffersForCompanyCallback && path.equals(PATH_COMPANIES_OFFERS)) {
            OnOffersForCompanyCallback cb = (OnOffersForCompanyCallback)callback;
            String companyId = uri.getQueryParameter(QUERY_COMPANY_ID);
            if (Utils.isLong(companyId)) {
                cb.onOffersForCompany(Long.parseLong(companyId), getOptionalCityId(uri));
            } else {
                cb.onInvalidUri(uri);
            }
            return;
        }
        if (callback instanceof OnStoresForCompanyCallback && path.equals(PATH_COMPANIES_STORES)) {
            OnStoresForCompanyCallback cb = (OnStoresForCompanyCallback)callback;
            String companyId = uri.getQueryParameter(QUERY_COMPANY_ID);
            if (Utils.isLong(companyId)) {
                cb.onStoresForCompany(Long.parseLong(companyId), getOptionalCityId(uri), null);
            } else {
                cb.onInvalidUri(uri);
            }
            return;
        }
        // This branch checks only the path, so any callback reaching it with path stores ends
        // here, even one implementing neither store interface. With store_id present,
        // stores?store_id=12 gives onStore(12, null) and store_id=abc is invalid. Without
        // store_id, onStores receives the optional city. A callback implementing only
        // OnStoreCallback and given no store_id is reported invalid.
        if (path.equals(PATH_STORES)) {
            String storeId = uri.getQueryParameter(QUERY_STORE_ID);
            if (callback instanceof OnStoreCallback && storeId != null) {
                OnStoreCallback cb = (OnStoreCallback)callback;
                if (Utils.isLong(storeId)) {
                    cb.onStore(Long.parseLong(storeId), null);
                } else {
                    cb.onInvalidUri(uri);
                }
            } else if (callback instanceof OnStoresCallback && storeId == null) {
                ((OnStoresCallback)callback).onStores(getOptionalCityId(uri));
            } else {
                callback.onInvalidUri(uri);
            }
            return;
        }
        if (callback instanceof OnOffersForStoreCallback && path.equals(PATH_STORES_OFFERS)) {
            OnOffersForStoreCallback cb = (OnOffersForStoreCallback)callback;
            String storeId = uri.getQueryParameter(QUERY_STORE_ID);
            if (Utils.isLong(storeId)) {
                cb.onOffersForStore(Long.parseLong(storeId));
            } else {
                cb.onInvalidUri(uri);
            }
            return;
        }
        // No parameters are read, so any query on the offers link is ignored.
        if (callback instanceof OnOffersCallback && path.equals(PATH_OFFERS)) {
            ((OnOffersCallback)callback).onOffers();
            return;
        }
        // page and company_id are optional, but when present each must be numeric or the whole
        // link is invalid, and these checks run before the brochure id is examined. So
        // brochures?brochure_id=5 gives onBrochure(5, null, null), adding page=2 passes page 2,
        // and brochure_id=5&page=x is invalid.
        if (callback instanceof OnBrochureCallback && path.equals(PATH_BROCHURES)) {
            OnBrochureCallback cb = (OnBrochureCallback)callback;
            String brochureId = uri.getQueryParameter(QUERY_BROCHURE_ID);
            String param = uri.getQueryParameter(QUERY_PAGE);
            String companyIdParam = uri.getQueryParameter(QUERY_COMPANY_ID);
            Integer pageNumber = null;
            Long companyId = null;

            if (param != null) {
                if (!Utils.isInteger(param)) {
                    cb.onInvalidUri(uri);
                    return;
                }

                pageNumber = Integer.parseInt(param);
            }
            if (companyIdParam != null) {
                if (!Utils.isLong(companyIdParam)) {
                    cb.onInvalidUri(uri);
                    return;
                }

                companyId = Long.parseLong(companyIdParam);
            }

            if (Utils.isLong(brochureId)) {
                cb.onBrochure(Long.parseLong(brochureId), pageNumber, companyId);
            } else {
                cb.onInvalidUri(uri);
            }
            return;
        }
        // Same optional company_id rule as brochures: a non-numeric company_id invalidates the
        // link even when product_id is valid.
        if (callback instanceof OnProductCallback && path.equals(PATH_PRODUCTS)) {
            OnProductCallback cb = (OnProductCallback)callback;
            String productId = uri.getQueryParameter(QUERY_PRODUCT_ID);
            String companyIdParam = uri.getQueryParameter(QUERY_COMPANY_ID);
            Long companyId = null;

            if (companyIdParam != null) {
                if (!Utils.isLong(companyIdParam)) {
                    cb.onInvalidUri(uri);
                    return;
                }

                companyId = Long.parseLong(companyIdParam);
            }

            if (Utils.isLong(productId)) {
                cb.onProduct(Long.parseLong(productId), companyId);
            } else {
                cb.onInvalidUri(uri);
            }
            return;
        }
        // The favorites, scan, notifications, history and settings routes take no parameters and
        // match on path alone.
        if (callback instanceof OnFavoriteOffersCallback && path.equals(PATH_FAVORITES_OFFERS)) {
            ((OnFavoriteOffersCallback)callback).onFavoriteOffers();
            return;
        }
        if (callback instanceof OnFavoriteStoresCallback && path.equals(PATH_FAVORITES_STORES)) {
            ((OnFavoriteStoresCallback)callback).onFavoriteStores();
            return;
        }
        if (callback instanceof OnOffersForFavoriteStoresCallback && path.equals(PATH_FAVORITES_STORES_OFFERS)) {
            ((OnOffersForFavoriteStoresCallback) callback).onOffersForFavoriteStores();
            return;
        }
        if (callback instanceof OnScanCallback && path.equals(PATH_SCAN)) {
            ((OnScanCallback) callback).onScan();
            return;
        }
        // Only pi is required. A missing pins falls back to DEFAULT_QUERY_PINS and a missing
        // country to DEFAULT_QUERY_COUNTRY, so product_detail?pi=123 calls onProductSummary with
        // "123" and both defaults.
        if (callback instanceof OnProductSummaryCallback && path.equals(PATH_PRODUCT_SUMMARY)) {
            OnProductSummaryCallback cb = (OnProductSummaryCallback)callback;
            String pi = uri.getQueryParameter(QUERY_PI);
            String pins = uri.getQueryParameter(QUERY_PINS);
            String country = uri.getQueryParameter(QUERY_COUNTRY);

            if (pins == null) pins = DEFAULT_QUERY_PINS;
            if (country == null) country = DEFAULT_QUERY_COUNTRY;

            if (pi != null) {
                cb.onProductSummary(pi, pins, country);
            } else {
                cb.onInvalidUri(uri);
            }
            return;
        }
        if (callback instanceof OnNotificationsCallback && path.equals(PATH_NOTIFICATIONS)) {
            ((OnNotificationsCallback) callback).onNotifications();
            return;
        }
        // The history route is delivered through onScanHistory.
        if (callback instanceof OnHistoryCallback && path.equals(PATH_HISTORY)) {
            ((OnHistoryCallback) callback).onScanHistory();
            return;
        }
        if (callback instanceof OnSettingsCallback && path.equals(PATH_SETTINGS)) {
            ((OnSettingsCallback) callback).onSettings();
            return;
        }
        // Only onSuccess is required; onError may be null. A maxWidth that Utils.isInteger rejects
        // is dropped to null instead of invalidating the link, unlike the strict page check on
        // brochures.
        if (callback instanceof OnUploadMediaCallback && path.equals(PATH_UPLOAD_MEDIA)) {
            OnUploadMediaCallback cb = (OnUploadMediaCallback)callback;
            String onSuccess = uri.getQueryParameter(QUERY_ON_SUCCESS);
            String onError = uri.getQueryParameter(QUERY_ON_ERROR);
            String maxWidth = uri.getQueryParameter(QUERY_MAX_WIDTH);
            Integer maxWidthInt = null;

            if (Utils.isInteger(maxWidth)) {
                maxWidthInt = Integer.parseInt(maxWidth);
            }

            if (onSuccess != null) {
                cb.onUploadMedia(onSuccess, onError, maxWidthInt);
            } else {
                cb.onInvalidUri(uri);
            }
            return;
        }
        // This route never reports an invalid uri, and all three values may be null. The
        // snake_case parameters take precedence: with both page_type=a and pageType=b, a is
        // passed.
        if (callback instanceof OnStartPageImpressionCallback && path.equals(PATH_START_PAGE_IMPRESSION)) {
            OnStartPageImpressionCallback cb = (OnStartPageImpressionCallback)callback;

            final String term = uri.getQueryParameter(QUERY_TERM);

            String pageType = uri.getQueryParameter(QUERY_PAGE_TYPE);
            if (pageType == null) pageType = uri.getQueryParameter(QUERY_PAGE_TYPE_CAMEL_CASE);

            String contextInfo = uri.getQueryParameter(QUERY_CONTEXT_INFO);
            if (contextInfo == null) contextInfo = uri.getQueryParameter(QUERY_CONTEXT_INFO_CAMEL_CASE);

            cb.onStartPageImpression(term, pageType, contextInfo);
            return;
        }
        // The beacon and loyalty routes below take no parameters and match on path alone.
        if (callback instanceof OnReloadBeaconDefinitionsCallback && path.equals(PATH_RELOAD_BEACON_DEFINITIONS)) {
            ((OnReloadBeaconDefinitionsCallback)callback).onReloadBeaconDefinitions();
            return;
        }
        if (callback instanceof OnShowBeaconDebugCallback && path.equals(PATH_SHOW_BEACON_DEBUG)) {
            ((OnShowBeaconDebugCallback)callback).onShowBeaconDebug();
            return;
        }
        if (callback instanceof OnShowLoProAchievementsOverviewCallback && path.equals(PATH_LOYALTY_PROGRAM_ACHIEVEMENTS_OVERVIEW)) {
            ((OnShowLoProAchievementsOverviewCallback) callback).onShowLoProAchievementsOverviewCallback();
            return;
        }
        // Matches host companies with path /top-offer. The company id must pass Utils.isLong;
        // Long.valueOf produces a boxed value that is unboxed into the long parameter.
        if (callback instanceof OnShowTopOfferCallback && path.equals(PATH_TOP_OFFER)) {
            OnShowTopOfferCallback cb = (OnShowTopOfferCallback) callback;
            String companyId = uri.getQueryParameter(QUERY_COMPANY_ID);
            if (Utils.isLong(companyId)) {
                cb.onShowTopOffer(Long.valueOf(companyId));
            } else {
                cb.onInvalidUri(uri);
            }
            return;
        }

        // Reached when no branch returned, either because the path is unknown or because the
        // callback lacks the interface for that path.
        callback.onInvalidUri(uri);
    }

    /**
     * Matches the full uri path against each portal glob in order and takes the first path segment
     * as the slug in every branch except the plain search. Unlike app links, the query is never
     * read here.
     */
    private void parsePortalLink(Uri uri, Callback callback) {
        if (callback instanceof OnCompanyCallback && portalPatternOffersForCompany.match(uri.getPath())) {
            OnCompanyCallback cb = (OnCompanyCallback)callback;
            // path ends with "-angebote-prospekt:a<companyId>"
            String segments[] = uri.getPath().split("-angebote-prospekt:a");
            // The id is the last piece after splitting on the marker:
            // /slug/name-angebote-prospekt:a42 splits into /slug/name and 42, giving onCompany(42,
            // "slug"). If the marker is absent, the whole path is the last piece and Utils.isLong
            // judges that instead.
            String companyId = segments[segments.length - 1];
            String slug = uri.getPathSegments().get(0);
            if (Utils.isLong(companyId)) {
                cb.onCompany(Long.parseLong(companyId), slug);
            } else {
                cb.onInvalidUri(uri);
            }
            return;
        }
        if (callback instanceof OnOffersForIndustryCallback && portalPatternOffersForIndustry.match(uri.getPath())) {
            OnOffersForIndustryCallback cb = (OnOffersForIndustryCallback)callback;
            // last path segment ends with ":b<industryId>"
            String segments[] = uri.getLastPathSegment().split(":b");
            // Splitting the last segment on :b keeps the final piece, so a last segment name:b7
            // yields 7. The city is null because portal links carry no city.
            String industryId = uri.getLastPathSegment().split(":b")[segments.length - 1];
            String slug = uri.getPathSegments().get(0);
            if (Utils.isLong(industryId)) {
                cb.onOffersForIndustry(Long.parseLong(industryId), null, slug);
            } else {
                cb.onInvalidUri(uri);
            }
            return;
        }
        if (callback instanceof OnSearchCallback && portalPatternSearch.match(uri.getPath())) {
            OnSearchCallback cb = (OnSearchCallback)callback;
            // last path segment is the search term
            String searchTerm = uri.getLastPathSegment();
            // getLastPathSegment returns null only when the path has no segments.
            if (searchTerm != null) {
                cb.onSearch(searchTerm, null);
            } else {
                cb.onInvalidUri(uri);
            }
            return;
        }
        // Checked after the plain search pattern, so a path matching both globs is handled as a
        // plain search with the whole last segment as the term.
        if (callback instanceof OnSearchCallback && portalPatternSearchWithCity.match(uri.getPath())) {
            OnSearchCallback cb = (OnSearchCallback)callback;
            // last path segment is "<searchTerm>-<city>"
            String searchTerm = uri.getLastPathSegment();
            String slug = uri.getPathSegments().get(0);
            // The term is everything before the first hyphen, so a last segment term-city yields
            // term, and the first path segment becomes the slug.
            cb.onSearch(searchTerm.substring(0, searchTerm.indexOf("-")), slug);
            return;
        }
        if (callback instanceof OnStoresForCompanyCallback && portalPatternStores.match(uri.getPath())) {
            OnStoresForCompanyCallback cb = (OnStoresForCompanyCallback)callback;
            // path ends with ": a<companyId>"
            String segments[] = uri.getPath().split(": a");
            // The id follows the marker containing a space, so /slug/list: a15 yields 15. getPath
            // returns the decoded path, so an encoded space in the link matches that space.
            String companyId = segments[segments.length - 1];
            String slug = uri.getPathSegments().get(0);
            if (Utils.isLong(companyId)) {
                cb.onStoresForCompany(Long.parseLong(companyId), null, slug);
            } else {
                cb.onInvalidUri(uri);
            }
            return;
        }
        // Checked after the stores pattern, so a path matching both globs is treated as a
        // company's store list, not a single store.
        if (callback instanceof OnStoreCallback && portalPatternStore.match(uri.getPath())) {
            OnStoreCallback cb = (OnStoreCallback)callback;
            // path ends with ":<storeId>"
            String segments[] = uri.getPath().split(":");
            // The id is the text after the last colon: /slug/store:99 gives 99.
            String storeId = segments[segments.length - 1];
            String slug = uri.getPathSegments().get(0);
            if (Utils.isLong(storeId)) {
                cb.onStore(Long.parseLong(storeId), slug);
            } else {
                cb.onInvalidUri(uri);
            }
            return;
        }

        // Reached when no glob matched or the callback lacks the interface for the matching
        // pattern.
        callback.onInvalidUri(uri);
    }

    /**
     * Reads city_id for routes that accept a city. When Utils.isLong rejects the value, null is
     * returned, so a bad city never invalidates a link.
     */
    private Long getOptionalCityId(Uri uri) {
        String cityIdParam = uri.getQueryParameter(QUERY_CITY_ID);
        if (Utils.isLong(cityIdParam)) {
            return Long.parseLong(cityIdParam);
        } else {
            return null;
        }
    }

    /**
     * Finds the rightmost character differing from trim and cuts after it, so only trailing
     * occurrences go. "/offers//" becomes "/offers", a string of only slashes becomes empty, and
     * null becomes empty, so the route key never contains the text null from the path.
     */
    private static String trimEnd(char trim, String s) {
        String result = "";
        if (s != null) {
            int rightIndex = -1;
            for (int i = s.length() - 1; i >= 0; i--)
                if (s.charAt(i) != trim) {
                    rightIndex = i;
                    break;
                }
            result = s.substring(0, rightIndex + 1);
        }
        return result;
    }

    /**
     * Checks only the host, not the scheme. hasValidScheme calls it for http and https, and parse
     * repeats the same comparison to pick the portal parser.
     */
    public boolean isPortalUri(Uri uri) {
        return uri != null &&
                uri.getHost() != null &&
                uri.getHost().equals(portalHost);
    }

    /**
     * Every route interface extends this, so onInvalidUri is callable on whatever callback parse
     * receives.
     */
    public interface Callback {
        /**
         * The uri is null, has an unsupported scheme or doesn't match one of the other callbacks.
         */
        void onInvalidUri(Uri uri);
    }

    public interface OnHomeCallback extends Callback {
        void onHome(Long cityId);
    }

    /**
     * Called from both parsers: app links pass a null slug, while the portal search-with-city
     * pattern passes the first path segment as slug.
     */
    public interface OnSearchCallback extends Callback {
        void onSearch(String searchTerm, String slug);
    }

    public interface OnOffersForSearchCallback extends Callback {
        void onOffersForSearch(String searchTerm, Long cityId);
    }

    public interface OnStoresForSearchCallback extends Callback {
        void onStoresForSearch(String searchTerm, Long cityId);
    }

    public interface OnIndustryCallback extends Callback {
        void onIndustry(long industryId);
    }

    /**
     * Called from both parsers: app links pass a city and a null slug, portal links a null city
     * and the first path segment as slug.
     */
    public interface OnOffersForIndustryCallback extends Callback {
        void onOffersForIndustry(long industryId, Long cityId, String slug);
    }

    public interface OnStoresForIndustryCallback extends Callback {
        void onStoresForIndustry(long industryId, Long cityId);
    }

    /**
     * App links pass a null slug; portal company links pass the first path segment.
     */
    public interface OnCompanyCallback extends Callback {
        void onCompany(long companyId, String slug);
    }

    public interface OnOffersForCompanyCallback extends Callback {
        void onOffersForCompany(long companyId, Long cityId);
    }

    /**
     * App links pass a city and a null slug; portal store-list links pass a null city and the
     * first path segment.
     */
    public interface OnStoresForCompanyCallback extends Callback {
        void onStoresForCompany(long companyId, Long cityId, String slug);
    }

    public interface OnStoresCallback extends Callback {
        void onStores(Long cityId);
    }

    /**
     * App links pass a null slug; portal store links pass the first path segment.
     */
    public interface OnStoreCallback extends Callback {
        void onStore(long storeId, String slug);
    }

    public interface OnOffersForStoreCallback extends Callback {
        void onOffersForStore(long storeId);
    }

    public interface OnOffersCallback extends Callback {
        void onOffers();
    }

    public interface OnBrochureCallback extends Callback {
        void onBrochure(long brochureId, Integer page, Long companyId);
    }

    public interface OnProductCallback extends Callback {
        void onProduct(long productId, Long companyId);
    }

    public interface OnFavoriteOffersCallback extends Callback {
        void onFavoriteOffers();
    }

    public interface OnFavoriteStoresCallback extends Callback {
        void onFavoriteStores();
    }

    public interface OnOffersForFavoriteStoresCallback extends Callback {
        void onOffersForFavoriteStores();
    }

    public interface OnScanCallback extends Callback {
        void onScan();
    }

    public interface OnProductSummaryCallback extends Callback {
        void onProductSummary(String pi, String pins, String country);
    }

    public interface OnNotificationsCallback extends Callback {
        void onNotifications();
    }

    public interface OnHistoryCallback extends Callback {
        void onScanHistory();
    }

    public interface OnSettingsCallback extends Callback {
        void onSettings();
    }

    public interface OnUploadMediaCallback extends Callback {
        void onUploadMedia(String onSuccess, String onError, Integer maxWidth);
    }

    public interface OnStartPageImpressionCallback extends Callback {
        void onStartPageImpression(String term, String pageType, String contextInfo);
    }

    public interface OnReloadBeaconDefinitionsCallback extends Callback {
        void onReloadBeaconDefinitions();
    }

    public interface OnShowBeaconDebugCallback extends Callback {
        void onShowBeaconDebug();
    }

    /**
     * An implementor of only this interface handles the start page impression and upload media
     * routes; every other path ends in onInvalidUri.
     */
    public interface WebNavigationCallbacks extends OnStartPageImpressionCallback, OnUploadMediaCallback {
        // Composite interface for web navigation
    }

    /**
     * Covers the navigation routes except upload media, start page impression and reload beacon
     * definitions, which reach onInvalidUri for an implementor of only this interface.
     */
    public interface ActivityNavigationCallbacks
            extends
            OnBrochureCallback,
            OnCompanyCallback,
            OnFavoriteOffersCallback,
            OnFavoriteStoresCallback,
            OnHistoryCallback,
            OnHomeCallback,
            OnIndustryCallback,
            OnNotificationsCallback,
            OnOffersCallback,
            OnOffersForCompanyCallback,
            OnOffersForFavoriteStoresCallback,
            OnOffersForIndustryCallback,
            OnOffersForSearchCallback,
            OnOffersForStoreCallback,
            OnProductCallback,
            OnProductSummaryCallback,
            OnScanCallback,
            OnSearchCallback,
            OnSettingsCallback,
            OnShowBeaconDebugCallback,
            OnShowLoProAchievementsOverviewCallback,
            OnShowTopOfferCallback,
            OnStoreCallback,
            OnStoresCallback,
            OnStoresForCompanyCallback,
            OnStoresForIndustryCallback,
            OnStoresForSearchCallback {
        // Composite interface for activity navigation
    }

    /**
     * Handles only the reload beacon definitions path; any other link reaches onInvalidUri.
     */
    public interface SilentPushCallbacks extends OnReloadBeaconDefinitionsCallback {
        // Composite interface for silent push notifications
    }

    /**
     * Reached only through the loyalty_program_achievements_overview app path; portal links never
     * reach it.
     */
    public interface OnShowLoProAchievementsOverviewCallback extends Callback {
        void onShowLoProAchievementsOverviewCallback();
    }

    /**
     * Receives the company_id from the companies/top-offer app path; portal links never reach it.
     */
    public interface OnShowTopOfferCallback extends Callback {
        void onShowTopOffer(long companyId);
    }
}
