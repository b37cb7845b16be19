/*
 * Backend stand-in (not part of either program): the endpoints of the app (ch.belbelio.android /
 * ch.evtevex) served by stubs.backend.BackendServer, with their state kept in memory (users and
 * tokens, devices, favourites, read/deleted notifications, feature toggle assignments, received
 * events, trackings and tracker pixels). Answers are computed from the request and the data file.
 * Paths are the Retrofit paths of the app below the prefix of their API (see BackendServer).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.backend.Data.Brochure;
import stubs.backend.Data.Company;
import stubs.backend.Data.Near;
import stubs.backend.Data.Provider;
import stubs.backend.Data.Store;
import stubs.backend.Data.Zip;
import stubs.backend.Router.HttpError;
import stubs.backend.Router.Request;
import stubs.backend.Router.Response;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import static stubs.backend.Router.obj;

public final class AppApi {

    private record Token(String brn, Instant expires) {
    }

    private final Data data;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> devices = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> favourites = new HashMap<>();
    private final Map<String, Set<String>> readNotifications = new HashMap<>();
    private final Map<String, Set<String>> deletedNotifications = new HashMap<>();
    private final Map<String, Map<String, String>> toggleAssignments = new HashMap<>();
    private final Map<String, JsonObject> offersLocations = new HashMap<>();
    private final List<JsonObject> events = new ArrayList<>();
    private final Map<String, JsonObject> trackings = new LinkedHashMap<>();
    private final List<JsonObject> pixels = new ArrayList<>();
    private final List<JsonObject> migrations = new ArrayList<>();

    AppApi(Data data) {
        this.data = data;
    }

    void register(Router r) {
        for (String prefix : List.of("/offers/", "/ad/", "/tracking/", "/core/", "/user/", "/push/", "/deeplinks/")) {
            r.guard(prefix, request -> {
                synchronized (this) {
                    return checkToken(request);
                }
            });
        }
        // offers API
        r.get("/offers/v1/providers", sync(this::providers));
        r.get("/offers/v1/providers/{providerId}/offersfront", sync(q -> front(q, "offersFront")));
        r.get("/offers/v1/providers/{providerId}/favouritesfront", sync(q -> front(q, "favouritesFront")));
        r.get("/offers/v1/providers/{providerId}/lists/{industry}", sync(this::list));
        r.get("/offers/v1/providers/{providerId}/companies", sync(this::companies));
        r.get("/offers/v1/offers", sync(this::offers));
        r.get("/offers/v1/offers/brochures/{brochureId}", sync(this::brochure));
        r.get("/offers/v1/stores/{storeId}", sync(this::store));
        r.get("/offers/v1/users/{brn}/favourites/{providerId}", sync(this::favourites));
        r.post("/offers/v1/users/{brn}/favourites/{providerId}", sync(this::addFavourite));
        r.delete("/offers/v1/users/{brn}/favourites/{providerId}/{favouriteBrn}", sync(this::deleteFavourite));
        r.get("/offers/v1/users/{brn}/favourites/{providerId}/offers", sync(this::favouriteOffers));
        r.post("/offers/v1/users/{brn}/offerslocation", sync(this::offersLocation));
        r.post("/offers/v1/belbelio/{brn}/migrate", sync(this::migrate));
        // ad API
        r.get("/ad/v1/sponsoredproducts", sync(this::sponsoredProducts));
        // tracking API
        r.post("/tracking/v1/events", sync(this::events));
        r.get("/tracking/v1/trackingconfiguration/{configBrn}", sync(this::trackingConfiguration));
        r.get("/tracking/pixel", sync(this::pixel));
        // user API
        r.post("/user/v1/users", sync(this::createUser));
        r.post("/user/v1/users/{brn}", sync(this::updateUser));
        r.post("/user/v1/auth/token", sync(this::refreshToken));
        r.get("/user/v1/users/{brn}/featuretoggleconfigs", sync(q -> Response.json(data.raw.getAsJsonArray("featureToggleConfigs"))));
        r.post("/user/v1/users/{brn}/featuretoggles", sync(this::featureToggles));
        r.post("/user/v1/deeplinks", sync(this::deeplinks));
        r.post("/deeplinks/v1/deeplinks", sync(this::deeplinks));
        // push API
        r.post("/push/v1/users/{brn}/devices", sync(this::registerDevice));
        r.get("/push/v1/users/{brn}/notifications", sync(this::notifications));
        r.post("/push/v1/users/{brn}/notifications/{notificationBrn}/read", sync(this::markNotificationRead));
        r.delete("/push/v1/users/{brn}/notifications/{notificationBrn}", sync(this::deleteNotification));
        // third-party brochure tracking
        r.post("/brivitro/trackings", sync(this::brivitroTrackings));
    }

    private Router.Handler sync(Router.Handler handler) {
        return request -> {
            synchronized (this) {
                return handler.handle(request);
            }
        };
    }

    // ---- state seen by tests ----

    /** Native tracking events received (POST /tracking/v1/events), each with user and receivedAt. */
    public synchronized List<JsonObject> receivedEvents() {
        return new ArrayList<>(events);
    }

    /** Third-party brochure trackings received (POST /brivitro/trackings), one per trackUuid. */
    public synchronized List<JsonObject> receivedTrackings() {
        return new ArrayList<>(trackings.values());
    }

    /** Tracker pixels called (GET /tracking/pixel), as their query parameters. */
    public synchronized List<JsonObject> receivedPixels() {
        return new ArrayList<>(pixels);
    }

    // ---- request helpers ----

    private static OffsetDateTime now() {
        return OffsetDateTime.now(ZoneOffset.UTC);
    }

    /** A Bearer token, when sent, must be a live access token of the user the path names. */
    private Response checkToken(Request q) {
        String header = q.header("Authorization");
        if (header == null || !header.startsWith("Bearer ")) return null;
        if (q.path.startsWith("/user/v1/auth/token") || (q.method.equals("POST") && q.path.matches("/user/v1/users/?"))) return null;
        Token token = accessTokens.get(header.substring(7).trim());
        if (token == null || token.expires.isBefore(Instant.now())) return authError(201, "invalid access token");
        String brn = q.param("brn") != null ? q.param("brn") : q.param("userBrn");
        if (brn != null && !brn.equals(token.brn)) return Response.error(403, "token belongs to another user");
        return null;
    }

    private static Response authError(int code, String message) {
        return Response.json(401, obj("message", message, "errorcode", code, "errorCode", "UNAUTHORIZED"));
    }

    /** Provider named by a query or path value; null when not given; 404 when unknown. */
    private Provider provider(String id) {
        if (id == null || id.isBlank()) return null;
        Provider provider = data.provider(id);
        if (provider == null) throw new HttpError(404, "unknown provider " + id);
        return provider;
    }

    /** Location from zipCode (known zip), else lat/long, else the X-BRING-LATITUDE/-LONGITUDE headers. */
    private double[] location(Request q, boolean required) {
        String zipCode = q.query("zipCode");
        if (zipCode != null) {
            Zip zip = data.zip(zipCode);
            if (zip != null) return new double[]{zip.lat(), zip.lon()};
        }
        String lat = q.query("lat"), lon = q.query("long");
        if (lat == null || lon == null) {
            lat = q.header("X-BRING-LATITUDE");
            lon = q.header("X-BRING-LONGITUDE");
        }
        if (lat != null && lon != null) {
            try {
                return new double[]{Double.parseDouble(lat), Double.parseDouble(lon)};
            } catch (NumberFormatException e) {
                throw new HttpError(400, "bad lat/long: " + lat + "/" + lon);
            }
        }
        if (zipCode != null) throw new HttpError(404, "unknown zip code " + zipCode);
        if (required) throw new HttpError(400, "lat/long or zipCode required");
        return null;
    }

    private static int imageWidth(Request q) {
        try {
            return q.query("imageWidth") == null ? 600 : Math.max(50, Math.min(1200, Integer.parseInt(q.query("imageWidth"))));
        } catch (NumberFormatException e) {
            throw new HttpError(400, "bad imageWidth");
        }
    }

    private static String required(JsonObject body, String key) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive() || e.getAsString().isBlank()) throw new HttpError(400, key + " missing");
        return e.getAsString();
    }

    /** Current and coming brochures of the provider's companies, nearest store attached, nearest first. */
    private List<JsonObject> nearby(Provider provider, double[] location, Predicate<Company> companies, boolean withinRadius, int width) {
        record Hit(Brochure brochure, Near near) {
        }
        List<Hit> hits = new ArrayList<>();
        for (Brochure b : data.brochures) {
            if (!b.activeOrUpcoming(now()) || !companies.test(b.company())) continue;
            if (provider != null && !b.company().providerId().equals(provider.id())) continue;
            Near near = data.nearestStore(b.company(), location);
            if (near == null || (withinRadius && location != null && near.km() > data.radiusKm)) continue;
            hits.add(new Hit(b, near));
        }
        hits.sort(Comparator.<Hit>comparingDouble(h -> Double.isNaN(h.near.km()) ? 0 : h.near.km())
                .thenComparing(h -> h.brochure.from(), Comparator.reverseOrder()));
        return hits.stream().map(h -> data.brochureJson(h.brochure, h.near.store(), width)).toList();
    }

    // ---- offers API ----

    private Response providers(Request q) {
        Provider local = data.providerForCountry(q.header("X-BRING-COUNTRY"));
        List<Provider> ordered = new ArrayList<>(data.providers);
        if (local != null) {
            ordered.remove(local);
            ordered.add(0, local);
        }
        List<JsonObject> providers = new ArrayList<>();
        for (Provider p : ordered) {
            String id = p.id();
            List<JsonObject> autoOpen = data.brochures.stream()
                    .filter(b -> b.autoOpen() && b.company().providerId().equals(id) && !b.from().isAfter(now()) && b.activeOrUpcoming(now()))
                    .map(b -> obj("brochureId", b.id())).toList();
            providers.add(obj("providerId", id,
                    "belbelioOnboarding", obj("favoritesSelection", obj("dataPath", "v1/providers/" + id + "/companies")),
                    "belbelioFavourites", obj("badgeCountDataPath", "v1/users/{userBrn}/favourites/" + id + "/offers"),
                    "brochureViewer", obj("fallbackOffersPath", "v1/providers/" + id + "/lists/all", "autoOpenBrochures", autoOpen),
                    "tracking", data.raw.getAsJsonObject("trackingConfigurations").get("brn:belbelio:trackingconfiguration:offerstracking")));
        }
        return Response.json(obj("providers", providers));
    }

    /** Offers front / favourites front: the data's module list (type key first), hero slides computed. */
    private Response front(Request q, String key) {
        Provider provider = provider(q.param("providerId"));
        List<JsonObject> modules = new ArrayList<>();
        for (JsonElement e : data.raw.getAsJsonArray(key)) {
            String type = e.getAsJsonObject().get("type").getAsString();
            JsonObject content;
            if (type.equals("HERO_CONTENT")) {
                content = heroContent(provider);
                if (content == null) continue;
            } else {
                content = e.getAsJsonObject().getAsJsonObject("content").deepCopy();
                if (content.has("path")) content.addProperty("path", content.get("path").getAsString().replace("{providerId}", provider.id()));
            }
            modules.add(obj("type", type, "content", content));
        }
        return Response.json(obj("modules", modules));
    }

    private JsonObject heroContent(Provider provider) {
        List<JsonObject> slides = new ArrayList<>();
        String firstId = null;
        for (Brochure b : data.brochures) {
            if (!b.hero() || !b.company().providerId().equals(provider.id()) || b.from().isAfter(now()) || !b.activeOrUpcoming(now())) continue;
            firstId = firstId == null ? b.id() : firstId;
            slides.add(obj("type", "HERO_BROCHURE", "content", obj("attribution", b.company().title(), "title", b.title(),
                    "image", data.base + "/images/hero-" + b.id() + ".png?w=800&h=400", "brochureIds", List.of(b.id()),
                    "campaign", "hero-" + b.id(), "tracking", heroTracking(b.id()))));
        }
        if (firstId == null) return null;
        slides.add(obj("type", "HERO_BROCHURE_LIST", "content", obj("attribution", null, "title", "Alle Prospekte",
                "image", data.base + "/images/hero-" + firstId + ".png?w=800&h=400",
                "navigation", obj("path", "v1/providers/" + provider.id() + "/lists/all", "title", "Alle Prospekte"),
                "campaign", "hero-all", "tracking", heroTracking("all"))));
        return obj("slides", slides, "tracking", null);
    }

    private JsonObject heroTracking(String id) {
        return obj("triggers", List.of(
                data.trigger("ImpressionHeroHomeTab", List.of(), "Offers", "ImpressionHero", "hero", id, "hero-impression"),
                data.trigger("ClickHeroHomeTab", List.of(), "Offers", "ClickHero", "hero", id, "hero-click")));
    }


    /** By path: v1/providers/{providerId}/lists/{industry} ("all" = every industry). */
    private Response list(Request q) {
        Provider provider = provider(q.param("providerId"));
        String industry = q.param("industry");
        return Response.json(obj("offers", nearby(provider, location(q, true),
                c -> industry.equals("all") || industry.equals(c.industry()), true, imageWidth(q))));
    }

    private Response companies(Request q) {
        Provider provider = provider(q.param("providerId"));
        double[] location = location(q, false);
        List<JsonObject> companies = new ArrayList<>();
        data.companies.stream().filter(c -> c.providerId().equals(provider.id()))
                .sorted(Comparator.comparing(Company::title)).forEach(c -> {
                    Near near = data.nearestStore(c, location);
                    if (near != null && (location == null || near.km() <= data.radiusKm)) companies.add(data.companyJson(c, near.store()));
                });
        return Response.json(obj("companies", companies));
    }

    /** By location or zip, by ids (brochureId=..), by store (storeId=..). */
    private Response offers(Request q) {
        Provider provider = provider(q.query("providerId"));
        int width = imageWidth(q);
        List<String> ids = q.queryAll("brochureId").stream().filter(s -> !s.isBlank()).toList();
        if (!ids.isEmpty()) {
            double[] location = location(q, false);
            List<JsonObject> found = new ArrayList<>();
            for (String id : ids) {
                Brochure b = data.brochure(id);
                if (b == null || !b.activeOrUpcoming(now())) continue;
                if (provider != null && !b.company().providerId().equals(provider.id())) continue;
                found.add(data.brochureJson(b, data.nearest(b.company(), location), width));
            }
            return Response.json(obj("offers", found));
        }
        String storeId = q.query("storeId");
        if (storeId != null) {
            Store store = data.store(storeId);
            if (store == null) throw new HttpError(404, "unknown store " + storeId);
            List<JsonObject> found = data.brochures.stream()
                    .filter(b -> b.company() == store.company() && b.activeOrUpcoming(now()))
                    .map(b -> data.brochureJson(b, store, width)).toList();
            return Response.json(obj("offers", found));
        }
        return Response.json(obj("offers", nearby(provider, location(q, true), c -> true, true, width)));
    }

    private Response brochure(Request q) {
        Brochure b = data.brochure(q.param("brochureId"));
        if (b == null) throw new HttpError(404, "unknown brochure " + q.param("brochureId"));
        if (!b.activeOrUpcoming(now())) throw new HttpError(404, "brochure " + b.id() + " expired");
        Provider provider = provider(q.query("providerId"));
        if (provider != null && !b.company().providerId().equals(provider.id())) throw new HttpError(404, "brochure not offered by " + provider.id());
        return Response.json(data.brochureJson(b, data.nearest(b.company(), location(q, false)), imageWidth(q)));
    }

    private Response store(Request q) {
        Store store = data.store(q.param("storeId"));
        if (store == null) throw new HttpError(404, "unknown store " + q.param("storeId"));
        Provider provider = provider(q.query("providerId"));
        if (provider != null && !store.company().providerId().equals(provider.id())) throw new HttpError(404, "store not offered by " + provider.id());
        return Response.json(data.storeJson(store));
    }

    private Map<String, JsonObject> favouritesOf(String brn) {
        return favourites.computeIfAbsent(brn, k -> new LinkedHashMap<>());
    }

    private Response favourites(Request q) {
        Provider provider = provider(q.param("providerId"));
        return Response.json(obj("companyFavourites", favouritesOf(q.param("brn")).values().stream()
                .filter(f -> f.get("providerId").getAsString().equals(provider.id())).toList()));
    }

    private Response addFavourite(Request q) {
        Provider provider = provider(q.param("providerId"));
        JsonObject body = q.jsonObject();
        Company company = data.company(required(body, "companyId"));
        if (company == null) throw new HttpError(404, "unknown company " + body.get("companyId").getAsString());
        if (!company.providerId().equals(provider.id())) throw new HttpError(400, "company not offered by " + provider.id());
        Store store = null;
        if (body.has("storeId") && !body.get("storeId").isJsonNull()) {
            store = data.store(body.get("storeId").getAsString());
            if (store == null || store.company() != company) throw new HttpError(400, "store not of company " + company.id());
        }
        Map<String, JsonObject> own = favouritesOf(q.param("brn"));
        for (JsonObject existing : own.values()) {
            if (existing.get("companyId").getAsString().equals(company.id())) return Response.json(existing);
        }
        String uuid = UUID.randomUUID().toString();
        JsonObject favourite = obj("uuid", uuid, "brn", "brn:offers:favourite:" + uuid, "providerId", provider.id(),
                "source", company.source(), "companyBrn", company.brn(), "companyId", company.id(),
                "storeId", store == null ? null : store.id(), "storeBrn", store == null ? null : store.brn());
        own.put(uuid, favourite);
        return Response.json(favourite);
    }

    private Response deleteFavourite(Request q) {
        String id = q.param("favouriteBrn");
        boolean removed = favouritesOf(q.param("brn")).values().removeIf(f ->
                f.get("providerId").getAsString().equals(q.param("providerId"))
                        && (f.get("uuid").getAsString().equals(id) || f.get("brn").getAsString().equals(id)));
        if (!removed) throw new HttpError(404, "no favourite " + id);
        return Response.text(200, "deleted " + id);
    }

    /** Brochures of the user's favourite companies (any distance), nearest store attached. */
    private Response favouriteOffers(Request q) {
        Provider provider = provider(q.param("providerId"));
        Set<String> companyIds = new HashSet<>();
        favouritesOf(q.param("brn")).values().forEach(f -> companyIds.add(f.get("companyId").getAsString()));
        return Response.json(obj("offers", nearby(provider, location(q, false), c -> companyIds.contains(c.id()), false, imageWidth(q))));
    }

    /** Body {location:{lat,long,accuracy}} or {locationOverride:{zipCode}}; unknown zip answers 404. */
    private Response offersLocation(Request q) {
        JsonObject body = q.jsonObject();
        double lat, lon;
        Zip zip;
        if (body.has("locationOverride")) {
            String zipCode = required(body.getAsJsonObject("locationOverride"), "zipCode");
            zip = data.zip(zipCode);
            if (zip == null) throw new HttpError(404, "unknown zip code " + zipCode);
            lat = zip.lat();
            lon = zip.lon();
        } else if (body.has("location")) {
            JsonObject location = body.getAsJsonObject("location");
            try {
                lat = Double.parseDouble(required(location, "lat"));
                lon = Double.parseDouble(required(location, "long"));
            } catch (NumberFormatException e) {
                throw new HttpError(400, "bad lat/long");
            }
            zip = data.nearestZip(lat, lon);
            if (Data.km(lat, lon, zip.lat(), zip.lon()) > 2 * data.radiusKm) throw new HttpError(404, "no zip code near " + lat + "/" + lon);
        } else {
            throw new HttpError(400, "location or locationOverride missing");
        }
        JsonObject answer = obj("lat", lat, "long", lon, "zipCode", zip.zipCode(), "cityName", zip.city(),
                "countryName", zip.countryName(), "countryIsoCode", zip.countryIsoCode());
        offersLocations.put(q.param("brn"), answer);
        return Response.json(answer);
    }

    private Response migrate(Request q) {
        JsonObject body = q.jsonObject();
        if (!required(body, "brn").equals(q.param("brn"))) throw new HttpError(400, "brn in body differs from path");
        required(body, "belbelioUserUuid");
        migrations.add(body);
        return new Response(200, "application/json", new byte[0]);
    }

    // ---- ad API ----

    private Response sponsoredProducts(Request q) {
        Provider local = data.providerForCountry(q.header("X-BRING-COUNTRY"));
        OffsetDateTime now = now();
        List<JsonObject> ads = data.sponsored.stream()
                .filter(sp -> !sp.from().isAfter(now) && sp.to().isAfter(now))
                .filter(sp -> local == null || sp.company().providerId().equals(local.id()))
                .map(this::sponsoredJson).toList();
        return Response.json(obj("ads", ads, "tracking", obj("triggers", List.of(), "triggerGroups", List.of()), "totalSPCount", ads.size()));
    }

    private JsonObject sponsoredJson(Data.Sponsored sp) {
        String image = data.base + "/images/product-" + sp.id() + ".png?w=200&h=200";
        Data.Product product = sp.product();
        JsonObject engagement = sp.engagement().deepCopy();
        engagement.addProperty("imageUrl", image);
        engagement.addProperty("adIndicator", "Gesponsert");
        JsonObject tracking = obj("triggers", List.of(
                data.trigger("ImpressionSPHomeTab", List.of("ImpressionSPOverview", "ImpressionSPFItemDetails"),
                        "SponsoredProduct", "Impression", sp.campaign(), sp.id(), "sp-impression"),
                data.trigger("ClickSPHomeTab", List.of("ClickSPOverview", "ClickSPFItemDetails"),
                        "SponsoredProduct", "Click", sp.campaign(), sp.id(), "sp-click")));
        List<JsonObject> flavours = new ArrayList<>();
        if (sp.flavours() != null) {
            for (JsonElement e : sp.flavours().getAsJsonArray("flavours")) {
                JsonObject action = e.getAsJsonObject().getAsJsonObject("engagement").deepCopy();
                action.addProperty("imageUrl", image);
                action.addProperty("adIndicator", "Gesponsert");
                flavours.add(obj("packshotImageUrl", image, "specification", e.getAsJsonObject().get("specification").getAsString(),
                        "engagementAction", action, "tracking", tracking));
            }
        }
        return obj("id", sp.id(), "campaign", sp.campaign(), "activeFrom", Data.iso(sp.from()), "activeTo", Data.iso(sp.to()),
                "itemId", product.itemId(), "sectionId", product.sectionId(),
                "nameConfig", obj("name", product.name(), "threshold", 0, "matchType", "CONTAINS"),
                "specification", product.specification(), "icon", image, "adFlavour", false,
                "adIndicator", "Gesponsert von " + sp.company().title(),
                "keywordsConfig", obj("keywords", List.of(obj("keyword", product.itemId(), "matchType", "CONTAINS")), "matchType", "CONTAINS"),
                "engagementAction", engagement, "forcedEngagement", false, "forcedEngagementRepeatedly", false,
                "revenue", sp.revenue(), "currency", sp.currency(), "tracking", tracking,
                "productFlavours", flavours.isEmpty() ? null : obj("title", sp.flavours().get("title").getAsString(), "flavours", flavours));
    }

    // ---- tracking API ----

    private Response events(Request q) {
        JsonElement list = q.jsonObject().get("events");
        if (list == null || !list.isJsonArray()) throw new HttpError(400, "events missing");
        List<JsonObject> received = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray()) {
            if (!e.isJsonObject()) throw new HttpError(400, "event is no object");
            JsonObject event = e.getAsJsonObject().deepCopy();
            required(event, "c");
            required(event, "a");
            event.addProperty("user", q.header("X-BRING-USER-UUID"));
            event.addProperty("receivedAt", Data.iso(now()));
            received.add(event);
        }
        events.addAll(received);
        return Response.text(200, received.size() + " events stored");
    }

    private Response trackingConfiguration(Request q) {
        JsonElement config = data.raw.getAsJsonObject("trackingConfigurations").get(q.param("configBrn"));
        if (config == null) throw new HttpError(404, "unknown tracking configuration " + q.param("configBrn"));
        return Response.json(config);
    }

    private Response pixel(Request q) {
        JsonObject call = new JsonObject();
        q.query.forEach((k, v) -> call.addProperty(k, String.join(",", v)));
        call.addProperty("receivedAt", Data.iso(now()));
        pixels.add(call);
        return Response.text(200, "tracked");
    }

    // ---- user API ----

    /** New access and refresh token of a user: [access, refresh]. */
    private String[] issueTokens(String brn) {
        String access = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
        accessTokens.put(access, new Token(brn, Instant.now().plusSeconds(data.tokenTtlSeconds)));
        refreshTokens.put(refresh, brn);
        return new String[]{access, refresh};
    }

    private Response createUser(Request q) {
        JsonObject body = q.jsonObject();
        String brn = "brn:belbelio:user:" + UUID.randomUUID();
        JsonObject user = obj("brn", brn, "country", required(body, "country"), "language", required(body, "language"),
                "application", body.get("application"), "client", body.get("client"));
        users.put(brn, user);
        String[] tokens = issueTokens(brn);
        return Response.json(obj("brn", brn, "country", user.get("country"), "language", user.get("language"),
                "accessToken", tokens[0], "refreshToken", tokens[1]));
    }

    private Response updateUser(Request q) {
        JsonObject user = users.get(q.param("brn"));
        if (user == null) throw new HttpError(404, "unknown user " + q.param("brn"));
        JsonObject body = q.jsonObject();
        user.addProperty("country", required(body, "country"));
        user.addProperty("language", required(body, "language"));
        return Response.json(obj("brn", user.get("brn"), "country", user.get("country"), "language", user.get("language")));
    }

    /** Form grant_type=refresh_token, refresh_token, access_token; both tokens are replaced. */
    private Response refreshToken(Request q) {
        Map<String, List<String>> form = q.form();
        if (!List.of("refresh_token").equals(form.get("grant_type"))) throw new HttpError(400, "grant_type must be refresh_token");
        String refresh = form.containsKey("refresh_token") ? form.get("refresh_token").get(0) : null;
        String brn = refresh == null ? null : refreshTokens.remove(refresh);
        if (brn == null) return authError(202, "invalid refresh token");
        if (form.containsKey("access_token")) {
            Token old = accessTokens.get(form.get("access_token").get(0));
            if (old != null && old.brn.equals(brn)) accessTokens.remove(form.get("access_token").get(0));
        }
        String[] tokens = issueTokens(brn);
        return Response.json(obj("brn", brn, "access_token", tokens[0], "refresh_token", tokens[1]));
    }

    /** Assigns each toggle (or the one named by installBrn) a state, kept per user. */
    private Response featureToggles(Request q) {
        String named = q.jsonObject().has("installBrn") && !q.jsonObject().get("installBrn").isJsonNull()
                ? q.jsonObject().get("installBrn").getAsString() : null;
        String brn = q.param("brn");
        Map<String, String> assigned = toggleAssignments.computeIfAbsent(brn, k -> new HashMap<>());
        JsonArray configs = data.raw.getAsJsonArray("featureToggleConfigs");
        boolean namesOne = false;
        for (JsonElement e : configs) namesOne |= e.getAsJsonObject().get("featureId").getAsString().equals(named);
        List<JsonObject> features = new ArrayList<>();
        for (JsonElement e : configs) {
            JsonObject config = e.getAsJsonObject();
            String featureId = config.get("featureId").getAsString();
            if (namesOne && !featureId.equals(named)) continue;
            JsonObject states = config.getAsJsonObject("states");
            List<JsonObject> variants = new ArrayList<>();
            states.getAsJsonArray("variants").forEach(v -> variants.add(v.getAsJsonObject()));
            if (variants.isEmpty()) variants.add(states.getAsJsonObject("default"));
            String variantId = assigned.computeIfAbsent(featureId, f ->
                    variants.get(Math.floorMod((brn + ":" + f).hashCode(), variants.size())).get("id").getAsString());
            JsonObject variant = variants.stream().filter(v -> v.get("id").getAsString().equals(variantId)).findFirst().orElseThrow();
            features.add(obj("id", config.get("id"), "featureId", featureId, "toggleState", obj("id", variant.get("id"),
                    "name", variant.get("name"), "tracking", variant.has("tracking") ? variant.get("tracking") : obj(),
                    "stateAssignmentTracking", variant.has("stateAssignmentTracking") ? variant.get("stateAssignmentTracking") : List.of(),
                    "payload", variant.has("payload") ? variant.get("payload") : obj())));
        }
        return Response.json(obj("features", features));
    }

    /** Body: list of requests naming an item (itemId, or any nested string); answer [{id,url}] for known products. */
    private Response deeplinks(Request q) {
        JsonElement body = q.json();
        if (!body.isJsonArray()) throw new HttpError(400, "body must be a list");
        JsonArray links = new JsonArray();
        for (JsonElement e : body.getAsJsonArray()) {
            String itemId = itemId(e);
            Data.Product product = itemId == null ? null : data.product(itemId);
            if (product == null) continue;
            links.add(obj("id", itemId, "url", "offerapp://deeplink.offerapp.example/additem?itemId=" + enc(product.itemId())
                    + "&name=" + enc(product.name()) + "&specification=" + enc(product.specification())));
        }
        return Response.json(links);
    }

    private static String itemId(JsonElement e) {
        if (e.isJsonPrimitive()) return e.getAsString();
        if (!e.isJsonObject()) return null;
        JsonObject o = e.getAsJsonObject();
        if (o.has("itemId") && o.get("itemId").isJsonPrimitive()) return o.get("itemId").getAsString();
        for (Map.Entry<String, JsonElement> entry : o.entrySet()) {
            String nested = entry.getValue().isJsonNull() ? null : itemId(entry.getValue());
            if (nested != null) return nested;
        }
        return null;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    // ---- push API ----

    private Response registerDevice(Request q) {
        JsonObject body = q.jsonObject();
        String deviceIdentifier = required(body, "deviceIdentifier");
        Map<String, JsonObject> own = devices.computeIfAbsent(q.param("brn"), k -> new LinkedHashMap<>());
        JsonObject previous = own.get(deviceIdentifier);
        JsonObject device = body.deepCopy();
        device.addProperty("brn", previous != null ? previous.get("brn").getAsString() : "brn:belbelio:device:" + UUID.randomUUID());
        own.put(deviceIdentifier, device);
        return Response.json(obj("brn", device.get("brn")));
    }

    private JsonObject notification(String brn) {
        for (JsonElement e : data.raw.getAsJsonArray("notifications")) {
            if (e.getAsJsonObject().get("brn").getAsString().equals(brn)) return e.getAsJsonObject();
        }
        return null;
    }

    private Response notifications(Request q) {
        Set<String> deleted = deletedNotifications.getOrDefault(q.param("brn"), Set.of());
        Set<String> read = readNotifications.getOrDefault(q.param("brn"), Set.of());
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.raw.getAsJsonArray("notifications")) {
            JsonObject n = e.getAsJsonObject();
            String brn = n.get("brn").getAsString();
            if (deleted.contains(brn)) continue;
            String companyId = n.get("companyId").getAsString();
            list.add(obj("brn", brn, "title", n.get("title"), "message", n.get("message"),
                    "imageUrl", data.base + "/images/logo-" + companyId + ".png?w=160&h=160",
                    "bigImageUrl", data.base + "/images/logo-" + companyId + ".png?w=600&h=300",
                    "deeplink", n.get("deeplink"), "channel", n.get("channel"),
                    "sendDateTime", Data.iso(data.started.minusHours(n.get("hoursAgo").getAsLong())),
                    "campaign", n.get("campaign"), "type", n.get("type"), "read", read.contains(brn)));
        }
        return Response.json(obj("notifications", list, "tracking", data.raw.get("notificationTracking")));
    }

    private String liveNotification(Request q) {
        String brn = q.param("notificationBrn");
        if (notification(brn) == null || deletedNotifications.getOrDefault(q.param("brn"), Set.of()).contains(brn)) {
            throw new HttpError(404, "no notification " + brn);
        }
        return brn;
    }

    private Response markNotificationRead(Request q) {
        String brn = liveNotification(q);
        readNotifications.computeIfAbsent(q.param("brn"), k -> new HashSet<>()).add(brn);
        return Response.text(200, "read " + brn);
    }

    private Response deleteNotification(Request q) {
        String brn = liveNotification(q);
        deletedNotifications.computeIfAbsent(q.param("brn"), k -> new HashSet<>()).add(brn);
        return Response.text(200, "deleted " + brn);
    }

    // ---- third-party brochure tracking ----

    /** Body: list of {type,objectId,brochurePage,duration,target,createdAt,trackUuid,...,location}; one kept per trackUuid. */
    private Response brivitroTrackings(Request q) {
        JsonElement body = q.json();
        if (!body.isJsonArray()) throw new HttpError(400, "body must be a list");
        List<JsonObject> received = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray()) {
            if (!e.isJsonObject()) throw new HttpError(400, "tracking is no object");
            JsonObject tracking = e.getAsJsonObject().deepCopy();
            for (String key : List.of("type", "objectId", "createdAt", "trackUuid")) required(tracking, key);
            if (!tracking.has("location") || !tracking.get("location").isJsonObject()) throw new HttpError(400, "location missing");
            tracking.addProperty("countryIdentifier", q.header("countryIdentifier"));
            received.add(tracking);
        }
        int added = 0;
        for (JsonObject tracking : received) {
            if (trackings.putIfAbsent(tracking.get("trackUuid").getAsString(), tracking) == null) added++;
        }
        return Response.text(200, added + " trackings stored");
    }
}
