/*
 * Backend stand-in (not part of either program): the endpoints of the older version
 * (com.brivitro.android) served by stubs.backend.BackendServer, computed from the data file
 * (companies, stores, brochures, zip codes and the "legacy" section: numeric industries, product
 * offers, the loyalty programme) with state kept in memory (users, favourite stores, search-agent
 * migrations, trackings, notification subscriptions, push tokens, each loyalty user's points,
 * unlocks, transfers and orders). Paths are the Retrofit paths of the older version
 * below the prefix of their API:
 *   /legacy/api/                offer API: XML (SimpleXML models) except suggestions and trackings (JSON)
 *   /legacy/portal/             share URLs (plain text)
 *   /legacy/cim/ and /          CIM API (JSON); its Retrofit paths start with "/", so they resolve
 *                               against the host root and are served there as well
 *   /legacy/cim-notifications/  notifications feed (JSON)
 *   /legacy/images/             placeholder PNGs named as the older version's Image builds its URLs
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import stubs.backend.Data.Brochure;
import stubs.backend.Data.Company;
import stubs.backend.Data.Store;
import stubs.backend.Router.HttpError;
import stubs.backend.Router.Request;
import stubs.backend.Router.Response;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubs.backend.Router.obj;

public final class LegacyApi {

    record Industry(long id, String key, String title) {
    }

    record Product(long id, Company company, String title, String description, String ean, Double price,
                   Double manufacturerPrice, OffsetDateTime from, OffsetDateTime to, JsonObject lactonaut, Boolean vegan) {
    }

    record City(long id, String title, String country, double lat, double lon) {
    }

    /** A brochure or a product offer. */
    record Offer(Brochure brochure, Product product) {
        long id() {
            return brochure != null ? Long.parseLong(brochure.id()) : product.id;
        }

        Company company() {
            return brochure != null ? brochure.company() : product.company;
        }

        OffsetDateTime from() {
            return brochure != null ? brochure.from() : product.from;
        }

        OffsetDateTime to() {
            return brochure != null ? brochure.to() : product.to;
        }

        String title() {
            return brochure != null ? brochure.title() : product.title;
        }

        String type() {
            return brochure != null ? "brochure" : "product";
        }
    }

    private record Favorite(String id, long storeId, Integer brochurePage, String latitude, String longitude) {
    }

    /** Dates as the older version reads them (ApiUtils.DATE_FORMAT_PATTERN, offset with colon). */
    static final DateTimeFormatter API_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");
    private static final DateTimeFormatter NOTIFICATION_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern IMAGE_NAME = Pattern.compile("(\\d+)_(\\d+)x(\\d+)(?:_fill[^.]*)?\\.png");
    private static final int PAGE_WIDTH = 600;
    private static final int PAGE_HEIGHT = 848;
    private static final int LOGO_SIZE = 160;

    private final Data data;
    private final List<Industry> industries = new ArrayList<>();
    private final List<Product> products = new ArrayList<>();
    private final List<City> cities = new ArrayList<>();

    private final Map<Long, String> users = new LinkedHashMap<>();
    private final Map<Long, Map<String, Favorite>> favorites = new HashMap<>();
    private final List<JsonObject> migrations = new ArrayList<>();
    private final List<JsonObject> trackings = new ArrayList<>();
    private final Map<String, Boolean> manualNotifications = new HashMap<>();
    private final Map<String, Boolean> storeNotifications = new HashMap<>();
    private final Map<String, String> asids = new HashMap<>();
    private final Set<String> pushTokens = new LinkedHashSet<>();
    private final List<JsonObject> tracks = new ArrayList<>();
    /** Geo campaign actions delivered per user uuid: action id and epoch ms. */
    private final Map<String, Map<String, Long>> geoActions = new HashMap<>();
    private final JsonObject loyalty;
    /** The loyalty programme's users by uuid (the CIM client's "uuid" cookie). */
    private final Map<String, LoyaltyUser> loyaltyUsers = new LinkedHashMap<>();
    private long nextUserId = 1001;
    private long nextFavoriteId = 1;

    LegacyApi(Data data) {
        this.data = data;
        JsonObject legacy = data.raw.getAsJsonObject("legacy");
        loyalty = legacy.getAsJsonObject("loyalty");
        for (JsonElement e : legacy.getAsJsonArray("industries")) {
            JsonObject o = e.getAsJsonObject();
            industries.add(new Industry(o.get("id").getAsLong(), o.get("key").getAsString(), o.get("title").getAsString()));
        }
        OffsetDateTime today = data.started.truncatedTo(ChronoUnit.DAYS);
        for (JsonElement e : legacy.getAsJsonArray("products")) {
            JsonObject o = e.getAsJsonObject();
            OffsetDateTime from = today.plusDays(o.get("startOffsetDays").getAsInt());
            products.add(new Product(o.get("id").getAsLong(), data.company(o.get("companyId").getAsString()),
                    o.get("title").getAsString(), str(o, "description"), str(o, "ean"),
                    o.has("price") ? o.get("price").getAsDouble() : null,
                    o.has("manufacturerPrice") ? o.get("manufacturerPrice").getAsDouble() : null,
                    from, from.plusDays(o.get("durationDays").getAsInt()),
                    o.has("lactonaut") ? o.getAsJsonObject("lactonaut") : null,
                    o.has("vegan") ? o.get("vegan").getAsBoolean() : null));
        }
        // One city per name, identified by its first zip code.
        Set<String> seen = new HashSet<>();
        for (Data.Zip zip : data.zips) {
            if (seen.add(zip.city() + "|" + zip.countryIsoCode())) {
                cities.add(new City(Long.parseLong(zip.zipCode()), zip.city(), zip.countryIsoCode(), zip.lat(), zip.lon()));
            }
        }
    }

    void register(Router r) {
        // offer API (XML unless noted)
        api(r, "GET", "offers", this::offers);
        api(r, "GET", "offers/brochures/{id}", this::brochure);
        api(r, "GET", "offers/brochures/{id}/related/offers", this::relatedToBrochure);
        api(r, "GET", "offers/brochures/{id}/stores", this::brochureStores);
        api(r, "GET", "offers/products/{id}", this::product);
        api(r, "GET", "offers/products/{id}/related/offers", this::relatedToProduct);
        api(r, "GET", "usecases/brochure_pageflip", this::pageflip);
        api(r, "GET", "stores", this::stores);
        api(r, "GET", "stores/related", this::relatedStores); // before stores/{id}, which would match it too
        api(r, "GET", "stores/{id}", this::store);
        api(r, "GET", "companies", this::companies);
        api(r, "GET", "companies/{id}", this::company);
        api(r, "GET", "companies/{id}/top-offer", this::topOffer);
        api(r, "GET", "industries", this::industries);
        api(r, "GET", "industries/{id}", this::industry);
        api(r, "GET", "cities", this::cities);
        api(r, "GET", "cities/{id}", this::city);
        api(r, "POST", "users", this::createUser);
        api(r, "GET", "users/{userId}/favorites", this::listFavorites);
        api(r, "POST", "users/{userId}/favorites", this::addFavorite);
        api(r, "DELETE", "users/{userId}/favorites/{favoriteId}", this::deleteFavorite);
        api(r, "POST", "searchagentmigrations", this::migrate);
        api(r, "GET", "suggestions", this::suggestions);
        api(r, "POST", "trackings", this::track);
        api(r, "POST", "trackings/collection", this::trackCollection);
        // portal
        for (String kind : List.of("stores", "products", "brochures")) {
            r.get("/legacy/portal/urls/" + kind + "/{id}", sync(q -> shareUrl(q, kind)));
        }
        // the portal's web pages that the program opens in its web views
        for (String page : List.of("terms", "privacy")) {
            r.get("/legacy/portal/" + page, sync(q -> new Router.Response(200, "text/html; charset=utf-8",
                    ("<html><body><h1>" + page + "</h1><p>The portal's " + page + " page.</p></body></html>")
                            .getBytes(java.nio.charset.StandardCharsets.UTF_8))));
        }
        // CIM, at the host root (absolute Retrofit paths) and below its prefix
        for (String prefix : List.of("/", "/legacy/cim/")) {
            r.get(prefix + "mobile/andr_settings", sync(this::remoteSettings));
            r.get(prefix + "mobile/set_asid", sync(this::setAsid));
            r.post(prefix + "postman/endpoints", sync(this::pushEndpoint));
            r.get(prefix + "api/manual_notifications", sync(q -> subscribe(q, manualNotifications)));
            r.get(prefix + "api/store_notifications", sync(q -> subscribe(q, storeNotifications)));
            r.get(prefix + "product_api/{country}/{pins}/{pi}", sync(this::scannedProduct));
            r.get(prefix + "loyalty/user", sync(this::loyaltyOverview));
            r.post(prefix + "loyalty/user/transfer", sync(this::loyaltyTransfer));
            r.post(prefix + "loyalty/redemptions", sync(this::loyaltyOrder));
            r.post(prefix + "loyalty/actions", sync(this::loyaltyAction));
            r.get(prefix + "loyalty/brochures/{id}/coins", sync(this::loyaltyCoins));
            r.get(prefix + "loyalty/faq", sync(q -> Response.json(loyalty.getAsJsonArray("faq"))));
            r.post(prefix + "tracks/submit", sync(this::submitTracks));
            r.post(prefix + "geo/api/v1/fence_enter", sync(this::fenceEnter));
        }
        r.get("/legacy/cim-notifications/api/notifications", sync(this::notifications));
        r.get("/legacy/geo/lbs/beacon_definitions", sync(this::geoDefinitions));
        r.get("/legacy/images/{name}", this::image);
    }

    private void api(Router r, String method, String path, Router.Handler handler) {
        r.add(method, "/legacy/api/" + path, sync(handler));
    }

    private Router.Handler sync(Router.Handler handler) {
        return request -> {
            synchronized (this) {
                return handler.handle(request);
            }
        };
    }

    // ---- state seen by tests and the start command ----

    public synchronized Map<Long, String> users() {
        return new LinkedHashMap<>(users);
    }

    public synchronized List<JsonObject> trackings() {
        return new ArrayList<>(trackings);
    }

    // ---- offers ----

    private List<Offer> allOffers() {
        List<Offer> all = new ArrayList<>();
        OffsetDateTime now = OffsetDateTime.now(ZoneOffset.UTC);
        for (Brochure b : data.brochures) if (b.activeOrUpcoming(now)) all.add(new Offer(b, null));
        for (Product p : products) if (p.to.isAfter(now)) all.add(new Offer(null, p));
        return all;
    }

    private Response offers(Request q) {
        List<Offer> offers = filterOffers(q, allOffers());
        return offerResult(q, offers);
    }

    /** The offer filters of GET offers; every given filter narrows the list. */
    private List<Offer> filterOffers(Request q, List<Offer> offers) {
        Set<String> types = types(q.query("type"));
        Set<Long> storeIds = ids(q, "store_id");
        Set<String> storeCompanies = new HashSet<>();
        for (long id : storeIds) {
            Store s = data.store(String.valueOf(id));
            if (s != null) storeCompanies.add(s.company().id());
        }
        Set<Long> industryIds = ids(q, "industry_id");
        Set<Long> companyIds = ids(q, "company_id");
        Set<Long> brochureIds = ids(q, "brochure_id");
        Set<Long> productIds = ids(q, "product_id");
        Set<Long> excluded = ids(q, "brochure_id_exclude");
        Set<Long> hidden = ids(q, "hidden_company_id");
        String search = lower(q.query("search"));
        String ean = q.query("ean");
        OffsetDateTime[] visible = visibleFrom(q.query("visible_from"));
        Long related = longOrNull(q.query("related_product_id"));
        Product relatedProduct = related == null ? null : products.stream().filter(p -> p.id == related).findFirst().orElse(null);
        double[] geo = geo(q.query("geo"));

        List<Offer> out = new ArrayList<>();
        for (Offer o : offers) {
            long companyId = Long.parseLong(o.company().id());
            if (!types.isEmpty() && !types.contains(o.type())) continue;
            if (!storeIds.isEmpty() && !storeCompanies.contains(o.company().id())) continue;
            if (!industryIds.isEmpty() && !industryIds.contains(industryOf(o.company()).id)) continue;
            if (!companyIds.isEmpty() && !companyIds.contains(companyId)) continue;
            if (!brochureIds.isEmpty() && (o.brochure == null || !brochureIds.contains(o.id()))) continue;
            if (!productIds.isEmpty() && (o.product == null || !productIds.contains(o.id()))) continue;
            if (o.brochure != null && excluded.contains(o.id())) continue;
            if (hidden.contains(companyId)) continue;
            if (search != null && !lower(o.title()).contains(search) && !lower(o.company().title()).contains(search)) continue;
            if (ean != null && (o.product == null || !ean.equals(o.product.ean))) continue;
            if (visible != null && (o.from().isBefore(visible[0]) || o.from().isAfter(visible[1]))) continue;
            if (relatedProduct != null && (o.product == relatedProduct
                    || industryOf(o.company()) != industryOf(relatedProduct.company))) continue;
            if (geo != null && storeIds.isEmpty() && nearestStore(o.company(), geo, true) == null) continue;
            out.add(o);
        }
        sortOffers(q, out, geo);
        return out;
    }

    private void sortOffers(Request q, List<Offer> offers, double[] geo) {
        String sort = q.query("sort");
        Comparator<Offer> order;
        if ("distance".equals(sort) && geo != null) {
            order = Comparator.comparingDouble(o -> distanceKm(nearestStore(o.company(), geo, false), geo));
        } else if ("popularity".equals(sort)) {
            order = Comparator.comparingLong((Offer o) -> -companyOfferCount(o.company())).thenComparing(o -> o.from());
        } else {
            // visible_from and the default: newest first
            order = Comparator.comparing((Offer o) -> o.from()).reversed();
        }
        Set<Long> boosted = ids(q, "boost_company_id");
        Comparator<Offer> boost = Comparator.comparingInt(o -> boosted.contains(Long.parseLong(o.company().id())) ? 0 : 1);
        offers.sort(boost.thenComparing(order).thenComparingLong(Offer::id));
    }

    private Response offerResult(Request q, List<Offer> offers) {
        int[] limit = limit(q);
        Xml x = new Xml().open("result").open("offers", "total", offers.size());
        for (Offer o : page(offers, limit)) offerXml(x, q, o);
        return xml(x.close("offers").close("result"));
    }

    private Response brochure(Request q) {
        Brochure b = data.brochure(q.param("id"));
        if (b == null) throw new HttpError(404, "no such brochure: " + q.param("id"));
        if (!b.activeOrUpcoming(OffsetDateTime.now(ZoneOffset.UTC))) throw new HttpError(410, "brochure expired: " + b.id());
        String accept = q.header("Accept");
        if (accept != null && accept.contains("json")) {
            return Response.json(brochureJson(q, b, bool(q, "with_store")));
        }
        Xml x = new Xml();
        offerXml(x, q, new Offer(b, null));
        return xml(x);
    }

    private Response relatedToBrochure(Request q) {
        Brochure b = data.brochure(q.param("id"));
        if (b == null) throw new HttpError(404, "no such brochure: " + q.param("id"));
        Industry industry = industryOf(b.company());
        List<Offer> related = new ArrayList<>();
        for (Offer o : filterOffers(q, allOffers())) {
            if (o.brochure != b) related.add(o);
        }
        // same industry first
        related.sort(Comparator.comparingInt(o -> industryOf(o.company()) == industry ? 0 : 1));
        return offerResult(q, related);
    }

    private Response brochureStores(Request q) {
        Brochure b = data.brochure(q.param("id"));
        if (b == null) throw new HttpError(404, "no such brochure: " + q.param("id"));
        double[] geo = geo(q.query("geo"));
        List<Store> stores = new ArrayList<>(data.stores.stream().filter(s -> s.company() == b.company()).toList());
        if (geo != null) stores.sort(Comparator.comparingDouble(s -> distanceKm(s, geo)));
        return storeResult(q, stores, geo);
    }

    private Response product(Request q) {
        long id = parseId(q.param("id"));
        Product p = products.stream().filter(x -> x.id == id).findFirst()
                .orElseThrow(() -> new HttpError(404, "no such product: " + id));
        Xml x = new Xml();
        offerXml(x, q, new Offer(null, p));
        return xml(x);
    }

    private Response relatedToProduct(Request q) {
        long id = parseId(q.param("id"));
        Product p = products.stream().filter(x -> x.id == id).findFirst()
                .orElseThrow(() -> new HttpError(404, "no such product: " + id));
        List<Offer> related = new ArrayList<>();
        for (Offer o : filterOffers(q, allOffers())) {
            if (o.product != p && industryOf(o.company()) == industryOf(p.company)) related.add(o);
        }
        // same company first
        related.sort(Comparator.comparingInt(o -> o.company() == p.company ? 0 : 1));
        return offerResult(q, related);
    }

    /** JSON: the brochure and brochures related to it (same industry first), each tagged with its resource type. */
    private Response pageflip(Request q) {
        Brochure b = data.brochure(q.query("brochure_id"));
        if (b == null) throw new HttpError(404, "no such brochure: " + q.query("brochure_id"));
        if (!b.activeOrUpcoming(OffsetDateTime.now(ZoneOffset.UTC))) throw new HttpError(410, "brochure expired: " + b.id());
        int count = q.query("related_limit_count") == null ? 10 : Integer.parseInt(q.query("related_limit_count"));
        boolean withStore = bool(q, "related_with_store");
        Industry industry = industryOf(b.company());
        OffsetDateTime now = OffsetDateTime.now(ZoneOffset.UTC);
        List<Brochure> related = new ArrayList<>(data.brochures.stream()
                .filter(o -> o != b && o.activeOrUpcoming(now)
                        && (industryOf(o.company()) == industry || bool(q, "related_fill_up")))
                .toList());
        related.sort(Comparator.comparingInt((Brochure o) -> industryOf(o.company()) == industry ? 0 : 1)
                .thenComparing(Brochure::from, Comparator.reverseOrder()));
        List<JsonObject> offers = new ArrayList<>();
        for (Brochure o : related.subList(0, Math.min(count, related.size()))) {
            JsonObject json = new JsonObject();
            json.addProperty("resource", "brochure");
            brochureJson(q, o, withStore).entrySet().forEach(en -> json.add(en.getKey(), en.getValue()));
            offers.add(json);
        }
        return Response.json(obj("brochure", brochureJson(q, b, true), "relatedOffers", obj("offers", offers)));
    }

    private Response topOffer(Request q) {
        Company c = companyOr404(q.param("id"));
        Offer top = allOffers().stream().filter(o -> o.company() == c)
                .max(Comparator.comparingInt((Offer o) -> o.brochure != null ? 1 : 0).thenComparing(Offer::from))
                .orElseThrow(() -> new HttpError(404, "company has no offers: " + c.id()));
        Xml x = new Xml();
        offerXml(x, q, top);
        return xml(x);
    }

    private void offerXml(Xml x, Request q, Offer o) {
        double[] geo = geo(q.query("geo"));
        Store store = null;
        if (bool(q, "with_store")) {
            Set<Long> storeIds = ids(q, "store_id");
            store = storeIds.isEmpty() ? nearestStore(o.company(), geo, false)
                    : data.stores.stream().filter(s -> s.company() == o.company() && storeIds.contains(Long.parseLong(s.id())))
                    .findFirst().orElse(nearestStore(o.company(), geo, false));
        }
        if (o.brochure != null) {
            Brochure b = o.brochure;
            x.open("brochure", "id", b.id(), "favored", false);
            x.el("title", b.title()).el("valid_from", date(b.from())).el("valid_to", date(b.to()));
            x.open("pageResult", "total", b.pages());
            for (int n = 1; n <= b.pages(); n++) {
                x.open("page", "number", n);
                imageXml(x, "image", Long.parseLong(b.id()) * 1000 + n, PAGE_WIDTH, PAGE_HEIGHT);
                List<JsonObject> links = links(b, n);
                if (!links.isEmpty()) {
                    x.open("links");
                    for (JsonObject l : links) {
                        x.open("link").el("url", l.get("url").getAsString())
                                .el("left", l.get("left").getAsDouble()).el("top", l.get("top").getAsDouble())
                                .el("width", l.get("width").getAsDouble()).el("height", l.get("height").getAsDouble())
                                .close("link");
                    }
                    x.close("links");
                }
                x.close("page");
            }
            x.close("pageResult");
            logoXml(x, b.company());
            companyXml(x, b.company());
            if (store != null) storeXml(x, store, geo);
            x.close("brochure");
        } else {
            Product p = o.product;
            x.open("product", "id", p.id, "favored", false);
            x.el("ean", p.ean).el("title", p.title).el("description", p.description).el("price", p.price)
                    .el("manufacturer_price", p.manufacturerPrice).el("variety", "single")
                    .el("valid_from", date(p.from)).el("valid_to", date(p.to));
            logoXml(x, p.company);
            companyXml(x, p.company);
            if (store != null) storeXml(x, store, geo);
            x.close("product");
        }
    }

    private List<JsonObject> links(Brochure b, int page) {
        List<JsonObject> links = new ArrayList<>();
        for (JsonElement e : b.linkouts()) {
            if (e.getAsJsonObject().get("page").getAsInt() == page) links.add(e.getAsJsonObject());
        }
        return links;
    }

    /** A brochure as the older version's LoganSquare Brochure mapper reads it. */
    private JsonObject brochureJson(Request q, Brochure b, boolean withStore) {
        double[] geo = geo(q.query("geo"));
        List<JsonObject> pages = new ArrayList<>();
        for (int n = 1; n <= b.pages(); n++) {
            List<JsonObject> links = new ArrayList<>();
            for (JsonObject l : links(b, n)) {
                links.add(obj("url", l.get("url"), "left", l.get("left"), "top", l.get("top"), "width", l.get("width"),
                        "height", l.get("height")));
            }
            pages.add(obj("number", n, "image", imageJson(Long.parseLong(b.id()) * 1000 + n, PAGE_WIDTH, PAGE_HEIGHT),
                    "links", links));
        }
        Store store = withStore ? nearestStore(b.company(), geo, false) : null;
        return obj("id", Long.parseLong(b.id()), "title", b.title(), "validFrom", date(b.from()), "validTo", date(b.to()),
                "favored", false, "pageResult", obj("total", b.pages(), "pages", pages),
                "logo", imageJson(Long.parseLong(b.company().id()), LOGO_SIZE, LOGO_SIZE),
                "company", companyJson(b.company()), "store", store == null ? null : storeJson(store, geo));
    }

    // ---- stores ----

    private Response stores(Request q) {
        double[] geo = geo(q.query("geo"));
        Set<Long> storeIds = ids(q, "store_id");
        Set<Long> companyIds = ids(q, "company_id");
        Set<Long> industryIds = ids(q, "industry_id");
        Set<Long> hidden = ids(q, "hidden_company_id");
        String search = lower(q.query("search"));
        boolean hasOffers = bool(q, "has_offers");
        String hours = q.query("hours");
        List<Store> out = new ArrayList<>();
        for (Store s : data.stores) {
            long companyId = Long.parseLong(s.company().id());
            if (!storeIds.isEmpty() && !storeIds.contains(Long.parseLong(s.id()))) continue;
            if (!companyIds.isEmpty() && !companyIds.contains(companyId)) continue;
            if (!industryIds.isEmpty() && !industryIds.contains(industryOf(s.company()).id)) continue;
            if (hidden.contains(companyId)) continue;
            if (search != null && !lower(s.title()).contains(search) && !lower(s.company().title()).contains(search)
                    && !lower(s.city()).contains(search)) continue;
            if (hasOffers && companyOfferCount(s.company()) == 0) continue;
            if (hours != null && !openDuring(s, hours)) continue;
            if (geo != null && storeIds.isEmpty() && !withinRadius(s, geo)) continue;
            out.add(s);
        }
        sortStores(q, out, geo, search);
        if (bool(q, "first_by_company")) {
            Set<Company> firsts = new HashSet<>();
            out.removeIf(s -> !firsts.add(s.company()));
        }
        return storeResult(q, out, geo);
    }

    private void sortStores(Request q, List<Store> stores, double[] geo, String search) {
        String sort = q.query("sort");
        Comparator<Store> order;
        if ("distance".equals(sort) && geo != null) {
            order = Comparator.comparingDouble(s -> distanceKm(s, geo));
        } else if ("popularity".equals(sort)) {
            order = Comparator.comparingLong(s -> -companyOfferCount(s.company()));
        } else if ("relevance".equals(sort) && search != null) {
            order = Comparator.comparingInt(s -> lower(s.company().title()).startsWith(search)
                    || lower(s.title()).startsWith(search) ? 0 : 1);
        } else {
            order = Comparator.comparing(Store::title);
        }
        stores.sort(order.thenComparing(Store::id));
    }

    private Response storeResult(Request q, List<Store> stores, double[] geo) {
        Xml x = new Xml().open("result").open("stores", "total", stores.size());
        for (Store s : page(stores, limit(q))) storeXml(x, s, geo);
        return xml(x.close("stores").close("result"));
    }

    private Response store(Request q) {
        Store s = data.store(q.param("id"));
        if (s == null) throw new HttpError(404, "no such store: " + q.param("id"));
        Xml x = new Xml();
        storeXml(x, s, geo(q.query("geo")));
        return xml(x);
    }

    /** Other stores of the company, nearest to the asked location (or to the store) first. */
    private Response relatedStores(Request q) {
        String storeId = q.query("store_id");
        if (storeId == null) throw new HttpError(400, "store_id missing");
        Store s = data.store(storeId);
        if (s == null) throw new HttpError(404, "no such store: " + storeId);
        Company company = q.query("company_id") != null ? companyOr404(q.query("company_id")) : s.company();
        double[] geo = geo(q.query("geo"));
        double[] from = geo != null ? geo : new double[]{s.lat(), s.lon()};
        List<Store> related = new ArrayList<>(data.stores.stream().filter(o -> o != s && o.company() == company).toList());
        related.sort(Comparator.comparingDouble(o -> distanceKm(o, from)));
        return storeResult(q, related, geo);
    }

    private void storeXml(Xml x, Store s, double[] geo) {
        Company c = s.company();
        boolean hasProducts = products.stream().anyMatch(p -> p.company == c && p.to.isAfter(OffsetDateTime.now(ZoneOffset.UTC)));
        boolean hasBrochures = data.brochures.stream().anyMatch(b -> b.company() == c && b.activeOrUpcoming(OffsetDateTime.now(ZoneOffset.UTC)));
        x.open("store", "id", s.id(), "distance", geo == null ? null : round1(distanceKm(s, geo)),
                "has_products", hasProducts, "has_brochures", hasBrochures);
        companyXml(x, c);
        Industry industry = industryOf(c);
        x.open("industry", "id", industry.id, "href", href("industries/" + industry.id)).close("industry");
        x.el("title", s.title());
        x.open("address").el("city", s.city()).el("street", s.street()).el("street_number", s.streetNumber())
                .el("zipcode", s.zipCode()).close("address");
        x.el("latitude", s.lat()).el("longitude", s.lon()).el("homepage", c.website()).el("phone", s.phone());
        List<JsonObject> hours = hours(s);
        if (!hours.isEmpty()) {
            x.open("hours");
            for (JsonObject h : hours) {
                x.open("hour").el("weekday", h.get("weekday").getAsInt()).open("times");
                for (JsonElement t : h.getAsJsonArray("times")) {
                    x.open("time").el("from", t.getAsJsonObject().get("from").getAsString())
                            .el("to", t.getAsJsonObject().get("to").getAsString()).close("time");
                }
                x.close("times").close("hour");
            }
            x.close("hours");
        }
        logoXml(x, c);
        x.close("store");
    }

    private JsonObject storeJson(Store s, double[] geo) {
        Industry industry = industryOf(s.company());
        List<JsonObject> hours = hours(s);
        return obj("id", Long.parseLong(s.id()), "distance", geo == null ? null : round1(distanceKm(s, geo)),
                "company", companyJson(s.company()),
                "industry", obj("id", industry.id, "href", href("industries/" + industry.id)),
                "title", s.title(), "address", obj("city", s.city(), "street", s.street(), "streetNumber", s.streetNumber(),
                        "zipcode", s.zipCode()),
                "latitude", s.lat(), "longitude", s.lon(), "homepage", s.company().website(), "phone", s.phone(),
                "hours", hours, "logo", imageJson(Long.parseLong(s.company().id()), LOGO_SIZE, LOGO_SIZE));
    }

    /** Opening hours per weekday (1 = Monday ... 7 = Sunday) from the data's "1-5": ["08:00-20:00"] form. */
    private static List<JsonObject> hours(Store s) {
        List<JsonObject> hours = new ArrayList<>();
        for (int weekday = 1; weekday <= 7; weekday++) {
            List<JsonObject> times = new ArrayList<>();
            for (String days : s.hours().keySet()) {
                String[] range = days.split("-");
                if (weekday < Integer.parseInt(range[0]) || weekday > Integer.parseInt(range[range.length - 1])) continue;
                for (JsonElement slot : s.hours().getAsJsonArray(days)) {
                    String[] fromTo = slot.getAsString().split("-");
                    times.add(obj("from", fromTo[0], "to", fromTo[1]));
                }
            }
            if (!times.isEmpty()) hours.add(obj("weekday", weekday, "times", times));
        }
        return hours;
    }

    /** hours = "day,HH:mm,HH:mm" (day 0 = Sunday ... 6 = Saturday): open for the whole window. */
    private static boolean openDuring(Store s, String hours) {
        String[] parts = hours.split(",");
        if (parts.length != 3) throw new HttpError(400, "bad hours: " + hours);
        int day = Integer.parseInt(parts[0].trim());
        int weekday = day == 0 ? 7 : day;
        String from = parts[1].trim(), to = parts[2].trim();
        for (JsonObject h : hours(s)) {
            if (h.get("weekday").getAsInt() != weekday) continue;
            for (JsonElement t : h.getAsJsonArray("times")) {
                String open = t.getAsJsonObject().get("from").getAsString();
                String close = t.getAsJsonObject().get("to").getAsString();
                boolean wraps = to.compareTo(from) < 0;
                if (open.compareTo(from) <= 0 && (wraps ? close.compareTo("23:59") >= 0 : to.compareTo(close) <= 0)) return true;
            }
        }
        return false;
    }

    // ---- companies, industries, cities ----

    private Response companies(Request q) {
        double[] geo = geo(q.query("geo"));
        Set<Long> industryIds = ids(q, "industry_id");
        Set<Long> hidden = ids(q, "hidden_company_id");
        // "ali*" is a prefix search: the name holds a word starting with "ali"
        String search = lower(q.query("search"));
        boolean prefix = search != null && search.endsWith("*");
        if (prefix) search = search.substring(0, search.length() - 1);
        List<Company> out = new ArrayList<>();
        for (Company c : data.companies) {
            if (!industryIds.isEmpty() && !industryIds.contains(industryOf(c).id)) continue;
            if (hidden.contains(Long.parseLong(c.id()))) continue;
            if (search != null && !(prefix ? (" " + lower(c.title())).contains(" " + search)
                    : lower(c.title()).contains(search))) continue;
            if (geo != null && nearestStore(c, geo, true) == null) continue;
            out.add(c);
        }
        if ("distance".equals(q.query("sort")) && geo != null) {
            out.sort(Comparator.comparingDouble(c -> distanceKm(nearestStore(c, geo, false), geo)));
        } else {
            out.sort(Comparator.comparing(Company::title));
        }
        Xml x = new Xml().open("result").open("companies", "total", out.size());
        for (Company c : page(out, limit(q))) companyXml(x, c);
        return xml(x.close("companies").close("result"));
    }

    private Response company(Request q) {
        Xml x = new Xml();
        companyXml(x, companyOr404(q.param("id")));
        return xml(x);
    }

    private void companyXml(Xml x, Company c) {
        Industry industry = industryOf(c);
        x.open("company", "id", c.id(), "href", href("companies/" + c.id()), "has_offers", companyOfferCount(c) > 0,
                "hits", companyOfferCount(c), "favored", false);
        x.open("industry", "id", industry.id, "href", href("industries/" + industry.id)).close("industry");
        x.el("title", c.title());
        logoXml(x, c);
        x.close("company");
    }

    private JsonObject companyJson(Company c) {
        Industry industry = industryOf(c);
        return obj("id", Long.parseLong(c.id()), "href", href("companies/" + c.id()), "title", c.title(),
                "has_offers", companyOfferCount(c) > 0, "hits", companyOfferCount(c), "favored", false,
                "industry", obj("id", industry.id, "href", href("industries/" + industry.id)),
                "logo", imageJson(Long.parseLong(c.id()), LOGO_SIZE, LOGO_SIZE));
    }

    private Response industries(Request q) {
        double[] geo = geo(q.query("geo"));
        Xml x = new Xml().open("result").open("industries");
        for (Industry i : industries) {
            List<Company> companies = data.companies.stream().filter(c -> industryOf(c) == i)
                    .filter(c -> geo == null || nearestStore(c, geo, true) != null).toList();
            if (geo != null && companies.isEmpty()) continue;
            industryXml(x, i, companies.size());
        }
        return xml(x.close("industries").close("result"));
    }

    private Response industry(Request q) {
        long id = parseId(q.param("id"));
        Industry i = industries.stream().filter(o -> o.id == id).findFirst()
                .orElseThrow(() -> new HttpError(404, "no such industry: " + id));
        Xml x = new Xml();
        industryXml(x, i, data.companies.stream().filter(c -> industryOf(c) == i).count());
        return xml(x);
    }

    private static void industryXml(Xml x, Industry i, long hits) {
        x.open("industry", "id", i.id, "hits", hits).el("title", i.title).close("industry");
    }

    private Response cities(Request q) {
        double[] geo = geo(q.query("geo"));
        String country = q.query("country");
        String search = lower(q.query("search"));
        List<City> out = new ArrayList<>();
        for (City c : cities) {
            if (country != null && !country.equalsIgnoreCase(c.country)) continue;
            if (search != null && !lower(c.title).contains(search)) continue;
            out.add(c);
        }
        if (geo != null) out.sort(Comparator.comparingDouble(c -> Data.km(geo[0], geo[1], c.lat, c.lon)));
        Xml x = new Xml().open("result").open("cities");
        for (City c : page(out, limit(q))) cityXml(x, c);
        return xml(x.close("cities").close("result"));
    }

    private Response city(Request q) {
        long id = parseId(q.param("id"));
        City c = cities.stream().filter(o -> o.id == id).findFirst()
                .orElseThrow(() -> new HttpError(404, "no such city: " + id));
        Xml x = new Xml();
        cityXml(x, c);
        return xml(x);
    }

    private static void cityXml(Xml x, City c) {
        x.open("city", "id", c.id).el("title", c.title).el("latitude", c.lat).el("longitude", c.lon).close("city");
    }

    // ---- users and favourite stores ----

    /** A user per user name: posting a known name answers the existing user. */
    private Response createUser(Request q) {
        Element user = parseXml(q, "user");
        String name = text(user, "username");
        if (name == null || name.isBlank()) throw new HttpError(400, "username missing");
        Long id = users.entrySet().stream().filter(e -> e.getValue().equals(name)).map(Map.Entry::getKey).findFirst().orElse(null);
        boolean created = id == null;
        if (created) {
            id = nextUserId++;
            users.put(id, name);
            favorites.put(id, new LinkedHashMap<>());
        }
        return xml(created ? 201 : 200, new Xml().open("user", "id", id).el("username", name).close("user"));
    }

    private Map<String, Favorite> favoritesOf(Request q) {
        long userId = parseId(q.param("userId"));
        Map<String, Favorite> map = favorites.get(userId);
        if (map == null) throw new HttpError(404, "no such user: " + userId);
        return map;
    }

    private Response listFavorites(Request q) {
        Map<String, Favorite> map = favoritesOf(q);
        List<Favorite> all = new ArrayList<>(map.values());
        Xml x = new Xml().open("result").open("favorites", "total", all.size());
        for (Favorite f : page(all, limit(q))) favoriteXml(x, q, f);
        return xml(x.close("favorites").close("result"));
    }

    /** Adding a store that is already a favourite answers the existing favourite. */
    private Response addFavorite(Request q) {
        Map<String, Favorite> map = favoritesOf(q);
        Element e = parseXml(q, "favorite");
        Long storeId = longOrNull(text(e, "store_id"));
        if (storeId == null || data.store(String.valueOf(storeId)) == null) throw new HttpError(400, "unknown store_id");
        String lat = text(e, "latitude"), lon = text(e, "longitude");
        if (lat == null || lon == null) throw new HttpError(400, "latitude and longitude are required");
        Favorite existing = map.values().stream().filter(f -> f.storeId == storeId).findFirst().orElse(null);
        Favorite f = existing != null ? existing
                : new Favorite(String.valueOf(nextFavoriteId++), storeId, intOrNull(text(e, "brochure_page")), lat, lon);
        map.put(f.id, f);
        Xml x = new Xml();
        favoriteXml(x, q, f);
        return xml(existing != null ? 200 : 201, x);
    }

    private Response deleteFavorite(Request q) {
        Map<String, Favorite> map = favoritesOf(q);
        if (map.remove(q.param("favoriteId")) == null) throw new HttpError(404, "no such favorite: " + q.param("favoriteId"));
        return new Response(204, "application/xml", new byte[0]);
    }

    private void favoriteXml(Xml x, Request q, Favorite f) {
        x.open("favorite", "id", f.id).el("store_id", f.storeId).el("brochure_page", f.brochurePage)
                .el("latitude", f.latitude).el("longitude", f.longitude)
                .open("user", "id", q.param("userId"), "href", href("users/" + q.param("userId"))).close("user")
                .close("favorite");
    }

    private Response migrate(Request q) {
        Element e = parseXml(q, "searchagentmigration");
        Long userId = longOrNull(text(e, "user_id"));
        if (userId == null || !users.containsKey(userId)) throw new HttpError(400, "unknown user_id");
        String id = String.valueOf(migrations.size() + 1);
        JsonObject m = obj("id", id, "userId", userId, "wgwDeviceId", text(e, "wgw_device_id"),
                "latitude", text(e, "latitude"), "longitude", text(e, "longitude"));
        migrations.add(m);
        return xml(201, new Xml().open("searchagentmigration").el("id", id).el("user_id", userId)
                .el("wgw_device_id", text(e, "wgw_device_id")).el("latitude", text(e, "latitude"))
                .el("longitude", text(e, "longitude")).close("searchagentmigration"));
    }

    // ---- JSON: suggestions, trackings ----

    /** Search terms (words of offer and company titles starting with the query), brochures and companies matching it. */
    private Response suggestions(Request q) {
        String search = lower(q.query("search"));
        if (search == null) throw new HttpError(400, "search missing");
        double[] geo = geo(q.query("geo"));
        Set<String> terms = new LinkedHashSet<>();
        List<JsonObject> brochures = new ArrayList<>();
        List<JsonObject> companies = new ArrayList<>();
        for (Offer o : allOffers()) {
            if (geo != null && nearestStore(o.company(), geo, true) == null) continue;
            for (String word : o.title().split("[\\s&,-]+")) {
                if (lower(word).startsWith(search) && word.length() > search.length()) terms.add(word);
            }
            if (o.brochure != null && (lower(o.title()).contains(search) || lower(o.company().title()).contains(search))) {
                brochures.add(brochureJson(q, o.brochure, false));
            }
        }
        for (Company c : data.companies) {
            if (geo != null && nearestStore(c, geo, true) == null) continue;
            if (lower(c.title()).contains(search)) companies.add(companyJson(c));
        }
        List<JsonObject> suggestions = terms.stream().limit(10).map(t -> obj("title", t)).toList();
        return Response.json(obj("suggestions", suggestions, "brochures", brochures, "companies", companies));
    }

    private Response track(Request q) {
        if (isXml(q)) return trackXml(q, "tracking");
        JsonObject tracking = q.jsonObject();
        checkTracking(tracking);
        trackings.add(tracking);
        return new Response(201, "application/json", new byte[0]);
    }

    private Response trackCollection(Request q) {
        if (isXml(q)) return trackXml(q, "trackings");
        JsonElement body = q.json();
        if (!body.isJsonArray()) throw new HttpError(400, "body is no JSON array");
        List<JsonObject> batch = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray()) {
            if (!e.isJsonObject()) throw new HttpError(400, "tracking is no JSON object");
            checkTracking(e.getAsJsonObject());
            batch.add(e.getAsJsonObject());
        }
        trackings.addAll(batch);
        return new Response(201, "application/json", new byte[0]);
    }

    private static boolean isXml(Request q) {
        String type = q.header("Content-Type");
        return type != null && type.contains("xml");
    }

    /** An XML body (TrackService over the XML client): each tracking element is recorded with its child elements. */
    private Response trackXml(Request q, String root) {
        Element e = parseXml(q, root);
        List<Element> items = new ArrayList<>();
        if (root.equals("tracking")) {
            items.add(e);
        } else {
            for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element child && child.getTagName().equals("tracking")) items.add(child);
            }
        }
        for (Element item : items) {
            JsonObject t = new JsonObject();
            for (Node n = item.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element child) t.addProperty(child.getTagName(), child.getTextContent().trim());
            }
            trackings.add(t);
        }
        return new Response(201, "application/xml", new byte[0]);
    }

    private static void checkTracking(JsonObject t) {
        if (!t.has("action") || !t.has("object")) throw new HttpError(400, "tracking needs action and object");
    }

    // ---- portal ----

    private Response shareUrl(Request q, String kind) {
        long id = parseId(q.param("id"));
        boolean known = switch (kind) {
            case "stores" -> data.store(String.valueOf(id)) != null;
            case "brochures" -> data.brochure(String.valueOf(id)) != null;
            default -> products.stream().anyMatch(p -> p.id == id);
        };
        if (!known) throw new HttpError(404, "no such " + kind + ": " + id);
        String page = q.query("page");
        return Response.text(200, data.base + "/legacy/portal/" + kind + "/" + id + (page == null ? "" : "?page=" + page));
    }

    // ---- CIM ----

    private Response remoteSettings(Request q) {
        // the user's uuid comes as the cookie "uuid" (CimInterceptor)
        Matcher cookie = Pattern.compile("(?:^|;\\s*)uuid=([^;]+)").matcher(String.valueOf(q.header("Cookie")));
        String uuid = cookie.find() ? cookie.group(1) : null;
        return Response.json(obj(
                "WHITELIST_AMEND", List.of(data.base + "/legacy/portal/"), "BLACKLIST_AMEND", List.of(),
                "LOYALTY", obj("ENABLED", false, "COIN_DELAY", 500, "HAS_WEEKLY_APP_LAUNCH", false),
                "SUBSCRIBED_TO_STORE_NOTIFICATIONS", uuid == null || storeNotifications.getOrDefault(uuid, true),
                "SUBSCRIBED_TO_MANUAL_NOTIFICATIONS", uuid == null || manualNotifications.getOrDefault(uuid, true),
                "NOTIFICATIONS_URL", data.base + "/legacy/cim-notifications/",
                "HIDDEN_COMPANIES", List.of(), "HAS_BROCHURE_HISTORY", true, "HAS_SEARCH_BAR", true));
    }

    private Response subscribe(Request q, Map<String, Boolean> subscriptions) {
        String uuid = q.query("uuid");
        String subscribed = q.query("subscribed");
        if (uuid == null || subscribed == null) throw new HttpError(400, "uuid and subscribed are required");
        subscriptions.put(uuid, Boolean.parseBoolean(subscribed));
        return Response.json(obj("uuid", uuid, "subscribed", subscriptions.get(uuid)));
    }

    private Response setAsid(Request q) {
        String asid = q.query("asid");
        if (asid == null) throw new HttpError(400, "asid missing");
        asids.put(asid, q.query("disabled"));
        return Response.json(obj("asid", asid, "disabled", q.query("disabled")));
    }

    private Response pushEndpoint(Request q) {
        String token = q.query("token");
        if (token == null) throw new HttpError(400, "token missing");
        pushTokens.add(token);
        return Response.json(obj("service", q.query("service"), "token", token));
    }

    /**
     * A scanned product (pi = its EAN): title, description and image of the product offer with that
     * EAN, its company's industry as category, and its lactose data (flag and source) and vegan flag
     * where the data file gives them; for an unknown code a product without title,
     * description or images (the app then shows its empty state).
     */
    private Response scannedProduct(Request q) {
        String pi = q.param("pi");
        Product p = products.stream().filter(o -> pi.equals(o.ean)).findFirst().orElse(null);
        if (p == null) {
            return Response.json(obj("product", obj("non_unique", false, "gallery_images", List.of()), "metadata", obj()));
        }
        Industry industry = industryOf(p.company);
        String image = imageUrl(Long.parseLong(p.company.id()), LOGO_SIZE, LOGO_SIZE);
        JsonObject product = obj("title", p.title, "fallback_title", p.title + " (" + p.company.title() + ")",
                "description", p.description, "category_name", industry.title, "category_tree", 1,
                "mj_industry_whitelist", List.of(industry.id), "non_unique", false,
                "gallery_images", List.of(obj("url", image, "thumbnail_url", image)),
                "rating", obj("rounded", 0, "count", 0, "raw_average", 0));
        if (p.lactonaut != null) product.add("lactonaut", p.lactonaut);
        if (p.vegan != null) product.addProperty(p.vegan ? "vegan_info" : "unvegan_info", p.vegan ? "vegan" : "not vegan");
        return Response.json(obj(
                "product", product,
                "metadata", obj("SHARE_TEXT", p.title + " – " + data.base + "/legacy/portal/products/" + p.id,
                        "INFOS", p.description, "IMAGE", image)));
    }

    /** The notifications of the data file that concern the legacy world (with a company), newest first. */
    private Response notifications(Request q) {
        if (q.query("uuid") == null) throw new HttpError(400, "uuid missing");
        JsonArray out = new JsonArray();
        List<JsonObject> all = new ArrayList<>();
        data.raw.getAsJsonArray("notifications").forEach(e -> all.add(e.getAsJsonObject()));
        all.sort(Comparator.comparingInt(o -> o.get("hoursAgo").getAsInt()));
        for (JsonObject n : all) {
            Company c = n.has("companyId") ? data.company(n.get("companyId").getAsString()) : null;
            Brochure newest = c == null ? null : data.brochures.stream().filter(b -> b.company() == c)
                    .max(Comparator.comparing(Brochure::from)).orElse(null);
            OffsetDateTime at = data.started.minusHours(n.get("hoursAgo").getAsInt());
            out.add(obj("term", n.get("brn").getAsString(), "text", n.get("title").getAsString(),
                    "description", n.get("message").getAsString(),
                    "date", NOTIFICATION_DATE.format(at.atZoneSameInstant(java.time.ZoneId.systemDefault())),
                    "tracking_key", n.get("campaign").getAsString(),
                    "image_url", c == null ? null : imageUrl(Long.parseLong(c.id()), LOGO_SIZE, LOGO_SIZE),
                    "url", newest == null ? null : data.base + "/legacy/portal/brochures/" + newest.id()));
        }
        return Response.json(out);
    }

    /** The CIM tracker's tracks (POST tracks/submit), oldest first. */
    public synchronized List<JsonObject> tracks() {
        return new ArrayList<>(tracks);
    }

    /** Registered push tokens (POST postman/endpoints). */
    public synchronized Set<String> pushTokens() {
        return new LinkedHashSet<>(pushTokens);
    }

    /**
     * CIM tracker upload: form "meta" (JSON object) and "tracks" (JSON array), gzip-compressed when
     * Content-Encoding says so.
     */
    private Response submitTracks(Request q) throws java.io.IOException {
        if (q.query("sent_at") == null) throw new HttpError(400, "sent_at missing");
        byte[] body = q.body;
        if ("gzip".equalsIgnoreCase(q.header("Content-Encoding"))) {
            try (var in = new java.util.zip.GZIPInputStream(new ByteArrayInputStream(body))) {
                body = in.readAllBytes();
            }
        }
        Map<String, List<String>> form = Router.parseForm(new String(body, StandardCharsets.UTF_8));
        if (!form.containsKey("meta") || !form.containsKey("tracks")) throw new HttpError(400, "meta and tracks are required");
        JsonObject meta = com.google.gson.JsonParser.parseString(form.get("meta").get(0)).getAsJsonObject();
        JsonElement list = com.google.gson.JsonParser.parseString(form.get("tracks").get(0));
        if (!list.isJsonArray()) throw new HttpError(400, "tracks is no JSON array");
        for (JsonElement e : list.getAsJsonArray()) {
            if (!e.isJsonObject() || !e.getAsJsonObject().has("event_name")) throw new HttpError(400, "track needs event_name");
            JsonObject track = e.getAsJsonObject().deepCopy();
            track.add("meta", meta);
            tracks.add(track);
        }
        return Response.json(obj("received", list.getAsJsonArray().size()));
    }

    // ---- geo campaigns ----

    private static final int GEO_RADIUS_KM = 50;
    private static final int GEO_FENCE_METERS = 150;

    /**
     * Geo conditions near lat/lng (all stores without a location): one fence around each store
     * within GEO_RADIUS_KM, nearest first.
     */
    private Response geoDefinitions(Request q) {
        if (q.query("uuid") == null) throw new HttpError(400, "uuid missing");
        String lat = q.query("lat"), lng = q.query("lng");
        List<Store> stores = new ArrayList<>(data.stores);
        if (lat != null && lng != null) {
            double[] at = {Double.parseDouble(lat), Double.parseDouble(lng)};
            stores.removeIf(s -> Data.km(at[0], at[1], s.lat(), s.lon()) > GEO_RADIUS_KM);
            stores.sort(Comparator.comparingDouble(s -> Data.km(at[0], at[1], s.lat(), s.lon())));
        }
        JsonArray conditions = new JsonArray();
        for (Store s : stores) {
            conditions.add(obj("id", "store-" + s.id(), "latitude", s.lat(), "longitude", s.lon(),
                    "distance", GEO_FENCE_METERS, "store_id", Long.parseLong(s.id())));
        }
        return Response.json(obj("conditions", conditions));
    }

    /**
     * A user entered a condition's fence: the campaign of its store is the newest running brochure
     * of the store's company. Each action reaches a user once; with respect_global_cap, a user gets
     * at most one geo action a day.
     */
    private Response fenceEnter(Request q) {
        JsonObject in = q.jsonObject();
        String uuid = in.has("uuid") && !in.get("uuid").isJsonNull() ? in.get("uuid").getAsString() : null;
        String conditionId = in.has("condition_id") ? in.get("condition_id").getAsString() : null;
        if (uuid == null || conditionId == null) throw new HttpError(400, "uuid and condition_id are required");
        Store store = conditionId.startsWith("store-") ? data.store(conditionId.substring(6)) : null;
        if (store == null) throw new HttpError(404, "no such condition: " + conditionId);
        OffsetDateTime now = OffsetDateTime.now();
        Brochure brochure = data.brochures.stream()
                .filter(b -> b.company() == store.company() && !b.from().isAfter(now) && b.to().isAfter(now))
                .max(Comparator.comparing(Brochure::from)).orElse(null);
        if (brochure == null) return Response.json(obj());
        String actionId = "geo-" + store.id() + "-" + brochure.id();
        Map<String, Long> delivered = geoActions.computeIfAbsent(uuid, k -> new LinkedHashMap<>());
        boolean cap = in.has("respect_global_cap") && in.get("respect_global_cap").getAsBoolean();
        long dayAgo = System.currentTimeMillis() - 24L * 60 * 60 * 1000;
        if (delivered.containsKey(actionId) || (cap && delivered.values().stream().anyMatch(t -> t > dayAgo))) {
            return Response.json(obj());
        }
        delivered.put(actionId, System.currentTimeMillis());
        return Response.json(obj("action", obj("id", actionId,
                "message", store.company().title() + ": " + brochure.title(),
                "action_url", data.base + "/legacy/portal/brochures/" + brochure.id(),
                "action_name", "brochure",
                "bnc", obj("title", store.title(), "description", brochure.title(),
                        "image_url", imageUrl(Long.parseLong(store.company().id()), LOGO_SIZE, LOGO_SIZE)))));
    }

    // ---- loyalty (CIM) ----

    /** One user's programme state: points, what was done (per action, coins, store visits), unlocks, transfers, orders. */
    private static final class LoyaltyUser {
        final String uuid;
        final String transferId;
        int balance;
        final Map<String, Integer> actionCounts = new HashMap<>();
        final Set<Long> clickedCoins = new HashSet<>();
        final Set<String> coinCompanies = new HashSet<>();
        final Set<String> storeVisitDays = new HashSet<>();
        final Map<String, Long> unlockedAt = new HashMap<>();
        Long nextTransferAt;
        final List<JsonObject> orders = new ArrayList<>();

        LoyaltyUser(String uuid, String transferId) {
            this.uuid = uuid;
            this.transferId = transferId;
        }
    }

    /** The caller by its "uuid" cookie (the CIM client sets it), else by the uuid of an action body. */
    private LoyaltyUser loyaltyUser(Request q, String bodyUuid) {
        String uuid = cookie(q, "uuid");
        if (uuid == null || uuid.isBlank()) uuid = bodyUuid;
        if (uuid == null || uuid.isBlank()) throw new HttpError(401, "uuid cookie missing");
        return loyaltyUsers.computeIfAbsent(uuid, u -> new LoyaltyUser(u, transferIdOf(u)));
    }

    private static String cookie(Request q, String name) {
        String header = q.header("Cookie");
        if (header == null) return null;
        for (String part : header.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(name)) return kv[1];
        }
        return null;
    }

    /** 12 letters and digits, derived from the uuid. */
    private static String transferIdOf(String uuid) {
        try {
            byte[] hash = java.security.MessageDigest.getInstance("SHA-256").digest(uuid.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 6; i++) b.append(String.format("%02X", hash[i]));
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long epochNow() {
        return OffsetDateTime.now(ZoneOffset.UTC).toEpochSecond();
    }

    private Response loyaltyOverview(Request q) {
        LoyaltyUser user = loyaltyUser(q, null);
        JsonArray rewards = new JsonArray();
        for (JsonElement e : loyalty.getAsJsonArray("rewards")) {
            JsonObject r = e.getAsJsonObject();
            long image = Long.parseLong(r.get("imageCompanyId").getAsString());
            rewards.add(obj("id", r.get("id").getAsInt(), "name", str(r, "name"), "subtitle", str(r, "subtitle"),
                    "description", str(r, "description"), "cost", r.get("cost").getAsInt(),
                    "requires_address", r.get("requiresAddress").getAsBoolean(),
                    "small_image", densityImages(image, 96), "big_image", densityImages(image, 320)));
        }
        JsonArray sections = new JsonArray();
        for (JsonElement e : loyalty.getAsJsonArray("achievements")) {
            JsonObject section = e.getAsJsonObject();
            JsonArray items = new JsonArray();
            for (JsonElement i : section.getAsJsonArray("items")) items.add(achievementJson(user, section, i.getAsJsonObject()));
            sections.add(obj("title", str(section, "title"), "description", str(section, "description"),
                    "section_achievement", sectionAchievementJson(user, section), "achievements", items));
        }
        JsonArray challenges = new JsonArray();
        int weeks = loyalty.get("challengeWeeks").getAsInt();
        for (int week = 1; week <= weeks && week <= data.companies.size(); week++) {
            Company c = data.companies.get(week - 1);
            challenges.add(obj("week", week, "completed", user.coinCompanies.contains(c.id()), "company_name", c.title(),
                    "company_logo", imageJson(Long.parseLong(c.id()), LOGO_SIZE, LOGO_SIZE)));
        }
        Long next = user.nextTransferAt != null && user.nextTransferAt > epochNow() ? user.nextTransferAt : null;
        return Response.json(obj("coin_balance", user.balance, "transferable_coins", user.balance,
                "transfer_id", user.transferId, "next_allowed_transfer_at", next, "server_epoch", epochNow(),
                "rewards", rewards, "achievements", sections, "weekly_company_challenges", challenges));
    }

    private JsonObject densityImages(long imageId, int size) {
        JsonObject images = new JsonObject();
        int[] factors = {1, 2, 2, 3, 4};
        String[] densities = {"mdpi", "hdpi", "xhdpi", "xxhdpi", "xxxhdpi"};
        for (int i = 0; i < densities.length; i++) {
            images.addProperty(densities[i], imageUrl(imageId, size * factors[i], size * factors[i]));
        }
        return images;
    }

    private JsonObject achievementJson(LoyaltyUser user, JsonObject section, JsonObject a) {
        String id = a.get("id").getAsString();
        int target = a.get("count").getAsInt();
        int done = Math.min(target, user.actionCounts.getOrDefault(a.get("action").getAsString(), 0));
        long image = Long.parseLong(section.get("imageCompanyId").getAsString());
        return obj("id", id, "title", str(a, "title"), "summary", str(a, "summary"), "description", str(a, "summary"),
                "coins", a.get("coins").getAsInt(), "progress", done * 100 / target, "hidden", false,
                "unlocked_at", user.unlockedAt.get(id), "unlocked_image", densityImages(image, 64),
                "locked_image", densityImages(1, 64));
    }

    private JsonObject sectionAchievementJson(LoyaltyUser user, JsonObject section) {
        String id = section.get("id").getAsString();
        JsonArray items = section.getAsJsonArray("items");
        int unlocked = 0;
        for (JsonElement i : items) if (user.unlockedAt.containsKey(i.getAsJsonObject().get("id").getAsString())) unlocked++;
        long image = Long.parseLong(section.get("imageCompanyId").getAsString());
        return obj("id", id, "title", str(section, "sectionTitle"), "summary", str(section, "description"),
                "description", str(section, "description"), "coins", section.get("sectionCoins").getAsInt(),
                "progress", unlocked * 100 / items.size(), "hidden", false, "unlocked_at", user.unlockedAt.get(id),
                "unlocked_image", densityImages(image, 64), "locked_image", densityImages(1, 64));
    }

    /** Counts the action, credits its points (coin, store visit) and unlocks what it completes. */
    private Response loyaltyAction(Request q) {
        JsonObject body = q.jsonObject();
        JsonObject actionData = body.has("data") && body.get("data").isJsonObject() ? body.getAsJsonObject("data") : null;
        if (actionData == null || str(actionData, "action_id") == null) throw new HttpError(400, "data.action_id missing");
        LoyaltyUser user = loyaltyUser(q, str(body, "uuid"));
        String action = str(actionData, "action_id");
        JsonObject context = actionData.has("context") && actionData.get("context").isJsonObject()
                ? actionData.getAsJsonObject("context") : new JsonObject();
        Long objectId = context.has("object_id") ? context.get("object_id").getAsLong() : null;
        int points = 0;
        String message = null;
        boolean counts = true;
        switch (action) {
            case "COIN_CLICK" -> {
                if (objectId == null) throw new HttpError(400, "object_id missing");
                Brochure b = coinBrochure(objectId);
                if (b == null) throw new HttpError(404, "no such coin: " + objectId);
                counts = user.clickedCoins.add(objectId);
                if (counts) {
                    points = loyalty.get("coinPoints").getAsInt();
                    message = points + " Punkte für eine Münze im Prospekt " + b.title();
                    user.coinCompanies.add(b.company().id());
                }
            }
            case "STORE_VISIT" -> {
                if (objectId == null) throw new HttpError(400, "object_id missing");
                Store store = data.store(String.valueOf(objectId));
                if (store == null) throw new HttpError(404, "no such store: " + objectId);
                counts = user.storeVisitDays.add(objectId + "@" + OffsetDateTime.now(ZoneOffset.UTC).toLocalDate());
                if (counts) {
                    points = loyalty.get("storeVisitPoints").getAsInt();
                    message = points + " Punkte für deinen Besuch bei " + store.company().title();
                }
            }
            default -> {
            }
        }
        if (counts) user.actionCounts.merge(action, 1, Integer::sum);
        user.balance += points;
        JsonArray unlocked = unlockAchievements(user);
        return Response.json(obj("points_awarded", message == null ? null : obj("message", message, "points", points),
                "achievements", unlocked));
    }

    /** Unlocks (and credits) every achievement the user's counts now reach; the newly unlocked ones. */
    private JsonArray unlockAchievements(LoyaltyUser user) {
        JsonArray unlocked = new JsonArray();
        long now = epochNow();
        for (JsonElement e : loyalty.getAsJsonArray("achievements")) {
            JsonObject section = e.getAsJsonObject();
            boolean all = true;
            for (JsonElement i : section.getAsJsonArray("items")) {
                JsonObject a = i.getAsJsonObject();
                String id = a.get("id").getAsString();
                if (!user.unlockedAt.containsKey(id)
                        && user.actionCounts.getOrDefault(a.get("action").getAsString(), 0) >= a.get("count").getAsInt()) {
                    user.unlockedAt.put(id, now);
                    user.balance += a.get("coins").getAsInt();
                    unlocked.add(achievementJson(user, section, a));
                }
                all &= user.unlockedAt.containsKey(id);
            }
            String sectionId = section.get("id").getAsString();
            if (all && !user.unlockedAt.containsKey(sectionId)) {
                user.unlockedAt.put(sectionId, now);
                user.balance += section.get("sectionCoins").getAsInt();
                unlocked.add(sectionAchievementJson(user, section));
            }
        }
        return unlocked;
    }

    /** Coin ids: brochure id * 1000 + page position + 1, on every coinPageStep-th page from position 0. */
    private Brochure coinBrochure(long coinId) {
        Brochure b = data.brochure(String.valueOf(coinId / 1000));
        int position = (int) (coinId % 1000) - 1;
        int step = loyalty.get("coinPageStep").getAsInt();
        return b != null && position >= 0 && position < b.pages() && position % step == 0 ? b : null;
    }

    /** The coins of a brochure's pages the user has not collected yet, valid while the brochure runs. */
    private Response loyaltyCoins(Request q) {
        Brochure b = data.brochure(q.param("id"));
        if (b == null) throw new HttpError(404, "no such brochure: " + q.param("id"));
        LoyaltyUser user = loyaltyUser(q, null);
        JsonArray pages = new JsonArray();
        int step = loyalty.get("coinPageStep").getAsInt();
        String refresh = date(OffsetDateTime.now(ZoneOffset.UTC).plusDays(1).truncatedTo(ChronoUnit.SECONDS));
        for (int position = 0; position < b.pages(); position += step) {
            long coinId = Long.parseLong(b.id()) * 1000 + position + 1;
            if (user.clickedCoins.contains(coinId)) continue;
            pages.add(obj("page", position, "coins", List.of(obj("id", coinId, "expires_at", date(b.to()), "refresh_at", refresh))));
        }
        return Response.json(pages);
    }

    /** Orders a reward: the form's fields checked (400 with a message per field), then the points (409 when too few). */
    private Response loyaltyOrder(Request q) {
        LoyaltyUser user = loyaltyUser(q, null);
        JsonObject order = q.jsonObject();
        int rewardId = order.has("reward_id") ? order.get("reward_id").getAsInt() : 0;
        JsonObject reward = null;
        for (JsonElement e : loyalty.getAsJsonArray("rewards")) {
            if (e.getAsJsonObject().get("id").getAsInt() == rewardId) reward = e.getAsJsonObject();
        }
        if (reward == null) throw new HttpError(404, "no such reward: " + rewardId);
        JsonObject errors = new JsonObject();
        String email = str(order, "email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) errors.addProperty("email", "Bitte gib eine gültige E-Mail-Adresse an.");
        for (String field : List.of("first_name", "last_name")) {
            if (str(order, field) == null || str(order, field).isBlank()) errors.addProperty(field, "Pflichtfeld");
        }
        if (reward.get("requiresAddress").getAsBoolean()) {
            for (String field : List.of("address", "zip_code", "city")) {
                if (str(order, field) == null || str(order, field).isBlank()) errors.addProperty(field, "Pflichtfeld");
            }
        }
        if (errors.size() > 0) return Response.json(400, errors);
        int cost = reward.get("cost").getAsInt();
        if (user.balance < cost) {
            return Response.json(409, obj("error_message", "Zu wenig Punkte: " + user.balance + " von " + cost));
        }
        user.balance -= cost;
        order.addProperty("ordered_at", epochNow());
        user.orders.add(order);
        return new Response(204, "application/json", new byte[0]);
    }

    /** Moves points to another user's transfer id, at most once per transferIntervalDays. */
    private Response loyaltyTransfer(Request q) {
        LoyaltyUser user = loyaltyUser(q, null);
        JsonObject request = q.jsonObject();
        long now = epochNow();
        if (user.nextTransferAt != null && now < user.nextTransferAt) {
            return Response.json(400, obj("error_message", "Die nächste Übertragung ist ab "
                    + API_DATE.format(OffsetDateTime.ofInstant(java.time.Instant.ofEpochSecond(user.nextTransferAt), ZoneOffset.UTC))
                    + " möglich.", "transferable_coins", user.balance));
        }
        String targetId = str(request, "target_transfer_id");
        LoyaltyUser target = loyaltyUsers.values().stream()
                .filter(u -> u.transferId.equalsIgnoreCase(String.valueOf(targetId)) && u != user).findFirst().orElse(null);
        if (target == null) {
            return Response.json(400, obj("wrong_field", "target_transfer_id", "transferable_coins", user.balance));
        }
        int amount = request.has("amount") ? request.get("amount").getAsInt() : 0;
        if (amount <= 0 || amount > user.balance) {
            return Response.json(400, obj("wrong_field", "amount", "transferable_coins", user.balance));
        }
        user.balance -= amount;
        target.balance += amount;
        user.nextTransferAt = now + loyalty.get("transferIntervalDays").getAsLong() * 24 * 3600;
        return Response.json(obj("transferable_coins", user.balance));
    }

    // ---- images ----

    /** {id}_{w}x{h}.png: id = company id (logo) or brochure id * 1000 + page. */
    private Response image(Request q) throws java.io.IOException {
        Matcher m = IMAGE_NAME.matcher(q.param("name"));
        if (!m.matches()) throw new HttpError(404, "no such image: " + q.param("name"));
        long id = Long.parseLong(m.group(1));
        Company c = data.company(String.valueOf(id));
        Color color = c != null ? c.color() : data.imageColor("page-" + (id / 1000) + "-" + (id % 1000));
        if (color == null) throw new HttpError(404, "no such image: " + q.param("name"));
        int w = Math.max(1, Math.min(1200, Integer.parseInt(m.group(2))));
        int h = Math.max(1, Math.min(1700, Integer.parseInt(m.group(3))));
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        var graphics = image.createGraphics();
        graphics.setColor(color);
        graphics.fillRect(0, 0, w, h);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Response(200, "image/png", png.toByteArray());
    }

    /** Image.url is host and path without scheme; the app adds "/{id}_{w}x{h}.{type}". */
    private String imageHost() {
        return data.base.replaceFirst("^https?://", "") + "/legacy/images";
    }

    private String imageUrl(long id, int w, int h) {
        return data.base + "/legacy/images/" + id + "_" + w + "x" + h + ".png";
    }

    private void imageXml(Xml x, String element, long id, int w, int h) {
        x.open(element).el("id", id).el("url", imageHost()).el("width", w).el("height", h).el("type", "png").close(element);
    }

    private void logoXml(Xml x, Company c) {
        imageXml(x, "logo", Long.parseLong(c.id()), LOGO_SIZE, LOGO_SIZE);
    }

    private JsonObject imageJson(long id, int w, int h) {
        return obj("id", id, "url", imageHost(), "width", w, "height", h, "type", "png");
    }

    // ---- helpers ----

    private Industry industryOf(Company c) {
        return industries.stream().filter(i -> i.key.equals(c.industry())).findFirst()
                .orElseThrow(() -> new IllegalStateException("no legacy industry for " + c.industry()));
    }

    private Company companyOr404(String id) {
        Company c = data.company(id);
        if (c == null) throw new HttpError(404, "no such company: " + id);
        return c;
    }

    private long companyOfferCount(Company c) {
        return allOffers().stream().filter(o -> o.company() == c).count();
    }

    /** The company's store nearest to geo (first store without geo); with withinRadius, null when none is near. */
    private Store nearestStore(Company c, double[] geo, boolean withinRadius) {
        Data.Near near = data.nearestStore(c, geo);
        if (near == null) return null;
        if (withinRadius && geo != null && !withinRadius(near.store(), geo)) return null;
        return near.store();
    }

    private boolean withinRadius(Store s, double[] geo) {
        return Double.isInfinite(geo[2]) || distanceKm(s, geo) <= geo[2];
    }

    private static double distanceKm(Store s, double[] geo) {
        return s == null || geo == null ? Double.MAX_VALUE : Data.km(geo[0], geo[1], s.lat(), s.lon());
    }

    /** geo = "lat,lng" (the data's search radius), "lat,lng,km" or "lat,lng,*" (no radius); {lat, lng, radius}. */
    private double[] geo(String value) {
        if (value == null) return null;
        String[] parts = value.split(",");
        try {
            if (parts.length < 2) throw new HttpError(400, "bad geo: " + value);
            double radius = parts.length < 3 ? data.radiusKm
                    : "*".equals(parts[2].trim()) ? Double.POSITIVE_INFINITY : Double.parseDouble(parts[2].trim());
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()), radius};
        } catch (NumberFormatException e) {
            throw new HttpError(400, "bad geo: " + value);
        }
    }

    /** limit = "offset,count"; {0, 20} when absent. */
    private static int[] limit(Request q) {
        String value = q.query("limit");
        if (value == null) return new int[]{0, 20};
        String[] parts = value.split(",");
        try {
            return new int[]{Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())};
        } catch (RuntimeException e) {
            throw new HttpError(400, "bad limit: " + value);
        }
    }

    private static <T> List<T> page(List<T> all, int[] limit) {
        int from = Math.min(limit[0], all.size());
        return all.subList(from, Math.min(all.size(), from + limit[1]));
    }

    private static Set<Long> ids(Request q, String name) {
        Set<Long> ids = new LinkedHashSet<>();
        for (String v : q.queryAll(name)) {
            for (String part : v.split(",")) {
                if (!part.isBlank()) ids.add(parseId(part.trim()));
            }
        }
        return ids;
    }

    private static Set<String> types(String value) {
        Set<String> types = new HashSet<>();
        if (value != null) for (String t : value.split(",")) if (!t.isBlank()) types.add(t.trim());
        return types;
    }

    /** visible_from = "start,end" in the API's date format; offsets with or without colon. */
    private static OffsetDateTime[] visibleFrom(String value) {
        if (value == null) return null;
        String[] parts = value.split(",");
        if (parts.length != 2) throw new HttpError(400, "bad visible_from: " + value);
        return new OffsetDateTime[]{parseDate(parts[0].trim()), parseDate(parts[1].trim())};
    }

    private static OffsetDateTime parseDate(String value) {
        String v = value.matches(".*[+-]\\d{4}$") ? value.substring(0, value.length() - 2) + ":" + value.substring(value.length() - 2) : value;
        try {
            return OffsetDateTime.parse(v, API_DATE);
        } catch (RuntimeException e) {
            throw new HttpError(400, "bad date: " + value);
        }
    }

    static String date(OffsetDateTime time) {
        return API_DATE.format(time);
    }

    private static long parseId(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new HttpError(400, "bad id: " + value);
        }
    }

    private static Long longOrNull(String value) {
        return value == null || value.isBlank() ? null : parseId(value.trim());
    }

    private static Integer intOrNull(String value) {
        return value == null || value.isBlank() ? null : (int) parseId(value.trim());
    }

    private static boolean bool(Request q, String name) {
        return Boolean.parseBoolean(q.query(name));
    }

    private static String lower(String s) {
        return s == null ? null : s.toLowerCase(Locale.ROOT);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static double round1(double km) {
        return Math.round(km * 10) / 10.0;
    }

    private String href(String path) {
        return data.base + "/legacy/api/" + path;
    }

    /** The request body as XML with the given root element; 400 otherwise. */
    private static Element parseXml(Request q, String root) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setExpandEntityReferences(false);
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(q.body));
            Element e = doc.getDocumentElement();
            if (!root.equals(e.getTagName())) throw new HttpError(400, "expected <" + root + ">, got <" + e.getTagName() + ">");
            return e;
        } catch (HttpError e) {
            throw e;
        } catch (Exception e) {
            throw new HttpError(400, "body is no XML: " + e.getMessage());
        }
    }

    /** Text of a direct child element, null when absent. */
    private static String text(Element parent, String name) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element e && e.getTagName().equals(name)) return e.getTextContent().trim();
        }
        return null;
    }

    private static Response xml(Xml x) {
        return xml(200, x);
    }

    private static Response xml(int status, Xml x) {
        return new Response(status, "application/xml; charset=utf-8",
                ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + x.sb).getBytes(StandardCharsets.UTF_8));
    }

    /** A small XML writer: elements with attributes (null ones left out) and escaped text. */
    static final class Xml {
        final StringBuilder sb = new StringBuilder();

        Xml open(String name, Object... attributes) {
            sb.append('<').append(name);
            for (int i = 0; i < attributes.length; i += 2) {
                if (attributes[i + 1] != null) {
                    sb.append(' ').append(attributes[i]).append("=\"").append(escape(String.valueOf(attributes[i + 1]))).append('"');
                }
            }
            sb.append('>');
            return this;
        }

        Xml close(String name) {
            sb.append("</").append(name).append('>');
            return this;
        }

        /** An element with text; left out when the value is null. */
        Xml el(String name, Object value) {
            if (value == null) return this;
            sb.append('<').append(name).append('>').append(escape(String.valueOf(value))).append("</").append(name).append('>');
            return this;
        }

        private static String escape(String s) {
            return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        }
    }
}
