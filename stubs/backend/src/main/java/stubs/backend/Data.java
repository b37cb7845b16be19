/*
 * Backend stand-in (not part of either program): the data of stubs.backend.BackendServer, read
 * from stubs/backend/data.json at start. Validity dates are computed from "now" at start; image
 * URLs point at the server's own /images/. Also builds the JSON shapes of stores, companies and
 * brochures that the app's Moshi models read.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import static stubs.backend.Router.obj;

final class Data {

    record Provider(String id, List<String> countries, String source) {
    }

    record Zip(String zipCode, String city, String countryIsoCode, String countryName, double lat, double lon) {
    }

    record Company(String id, String brn, String providerId, String source, String title, String industry, Color color, String website) {
    }

    record Store(String id, String brn, Company company, String title, String street, String streetNumber, String zipCode,
                 String city, double lat, double lon, String phone, JsonObject hours) {
    }

    record Brochure(String id, String brn, Company company, String title, OffsetDateTime from, OffsetDateTime to, int pages,
                    boolean hero, boolean autoOpen, JsonArray linkouts) {
        boolean activeOrUpcoming(OffsetDateTime now) {
            return to.isAfter(now);
        }
    }

    record Product(String itemId, String name, String specification, String sectionId) {
    }

    record Sponsored(String id, String campaign, Product product, Company company, OffsetDateTime from, OffsetDateTime to,
                     int revenue, String currency, JsonObject engagement, JsonObject flavours) {
    }

    /** A store with its distance (km) from the asked location; NaN when no location was asked. */
    record Near(Store store, double km) {
    }

    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");

    final String base;
    final OffsetDateTime started = OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS);
    final double radiusKm;
    final long tokenTtlSeconds;
    final List<Provider> providers = new ArrayList<>();
    final List<Zip> zips = new ArrayList<>();
    final List<Company> companies = new ArrayList<>();
    final List<Store> stores = new ArrayList<>();
    final List<Brochure> brochures = new ArrayList<>();
    final List<Product> products = new ArrayList<>();
    final List<Sponsored> sponsored = new ArrayList<>();
    final JsonObject raw;

    private Data(String base, JsonObject json) {
        this.base = base;
        this.raw = json;
        radiusKm = json.get("searchRadiusKm").getAsDouble();
        tokenTtlSeconds = json.get("accessTokenTtlSeconds").getAsLong();
        for (JsonElement e : json.getAsJsonArray("providers")) {
            JsonObject o = e.getAsJsonObject();
            List<String> countries = new ArrayList<>();
            o.getAsJsonArray("countries").forEach(c -> countries.add(c.getAsString()));
            providers.add(new Provider(s(o, "providerId"), countries, s(o, "source")));
        }
        for (JsonElement e : json.getAsJsonArray("zipCodes")) {
            JsonObject o = e.getAsJsonObject();
            zips.add(new Zip(s(o, "zipCode"), s(o, "city"), s(o, "countryIsoCode"), s(o, "countryName"),
                    o.get("lat").getAsDouble(), o.get("long").getAsDouble()));
        }
        for (JsonElement e : json.getAsJsonArray("companies")) {
            JsonObject o = e.getAsJsonObject();
            companies.add(new Company(s(o, "id"), s(o, "brn"), s(o, "providerId"), provider(s(o, "providerId")).source,
                    s(o, "title"), s(o, "industry"), Color.decode(s(o, "color")), s(o, "website")));
        }
        for (JsonElement e : json.getAsJsonArray("stores")) {
            JsonObject o = e.getAsJsonObject();
            stores.add(new Store(s(o, "id"), "brn:offers:store:" + s(o, "id"), company(s(o, "companyId")), s(o, "title"),
                    s(o, "street"), s(o, "streetNumber"), s(o, "zipCode"), s(o, "city"), o.get("lat").getAsDouble(),
                    o.get("long").getAsDouble(), s(o, "phone"), o.getAsJsonObject("hours")));
        }
        OffsetDateTime today = started.truncatedTo(ChronoUnit.DAYS);
        for (JsonElement e : json.getAsJsonArray("brochures")) {
            JsonObject o = e.getAsJsonObject();
            OffsetDateTime from = today.plusDays(o.get("startOffsetDays").getAsInt());
            brochures.add(new Brochure(s(o, "id"), "brn:offers:brochure:" + s(o, "id"), company(s(o, "companyId")),
                    s(o, "title"), from, from.plusDays(o.get("durationDays").getAsInt()), o.get("pages").getAsInt(),
                    o.has("hero") && o.get("hero").getAsBoolean(), o.has("autoOpen") && o.get("autoOpen").getAsBoolean(),
                    o.has("linkouts") ? o.getAsJsonArray("linkouts") : new JsonArray()));
        }
        for (JsonElement e : json.getAsJsonArray("products")) {
            JsonObject o = e.getAsJsonObject();
            products.add(new Product(s(o, "itemId"), s(o, "name"), s(o, "specification"), s(o, "sectionId")));
        }
        for (JsonElement e : json.getAsJsonArray("sponsoredProducts")) {
            JsonObject o = e.getAsJsonObject();
            OffsetDateTime from = today.plusDays(o.get("startOffsetDays").getAsInt());
            Product product = products.stream().filter(p -> p.itemId.equals(s(o, "itemId"))).findFirst().orElseThrow();
            sponsored.add(new Sponsored(s(o, "id"), s(o, "campaign"), product, company(s(o, "companyId")), from,
                    from.plusDays(o.get("durationDays").getAsInt()), o.get("revenue").getAsInt(), s(o, "currency"),
                    o.getAsJsonObject("engagement"), o.getAsJsonObject("flavours")));
        }
    }

    static Data load(String base) {
        try (Reader reader = new InputStreamReader(
                Objects.requireNonNull(Data.class.getResourceAsStream("data.json"), "data.json missing"), StandardCharsets.UTF_8)) {
            return new Data(base, JsonParser.parseReader(reader).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String iso(OffsetDateTime time) {
        return ISO.format(time);
    }

    // ---- look-ups ----

    Provider provider(String id) {
        return providers.stream().filter(p -> p.id.equals(id)).findFirst().orElse(null);
    }

    /** The provider serving a country, null if none does. */
    Provider providerForCountry(String country) {
        return country == null ? null
                : providers.stream().filter(p -> p.countries.contains(country.toUpperCase())).findFirst().orElse(null);
    }

    Company company(String idOrBrn) {
        return companies.stream().filter(c -> c.id.equals(idOrBrn) || c.brn.equals(idOrBrn)).findFirst().orElse(null);
    }

    Store store(String idOrBrn) {
        return stores.stream().filter(s -> s.id.equals(idOrBrn) || s.brn.equals(idOrBrn)).findFirst().orElse(null);
    }

    Brochure brochure(String idOrBrn) {
        return brochures.stream().filter(b -> b.id.equals(idOrBrn) || b.brn.equals(idOrBrn)).findFirst().orElse(null);
    }

    Product product(String itemId) {
        return products.stream().filter(p -> p.itemId.equalsIgnoreCase(itemId)).findFirst().orElse(null);
    }

    Zip zip(String zipCode) {
        return zips.stream().filter(z -> z.zipCode.equals(zipCode.trim())).findFirst().orElse(null);
    }

    Zip nearestZip(double lat, double lon) {
        return zips.stream().min(Comparator.comparingDouble(z -> km(lat, lon, z.lat, z.lon))).orElseThrow();
    }

    /** The company's store nearest to the location (or its first store when location is null). */
    Near nearestStore(Company company, double[] location) {
        List<Store> own = stores.stream().filter(s -> s.company == company).toList();
        if (own.isEmpty()) return null;
        if (location == null) return new Near(own.get(0), Double.NaN);
        Store best = own.stream().min(Comparator.comparingDouble(s -> km(location[0], location[1], s.lat, s.lon))).orElseThrow();
        return new Near(best, km(location[0], location[1], best.lat, best.lon));
    }

    Store nearest(Company company, double[] location) {
        Near near = nearestStore(company, location);
        return near == null ? null : near.store();
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Colour of a placeholder image: logo-COMPANY, page-BROCHURE-N, hero-BROCHURE, product-SPONSORED. */
    Color imageColor(String name) {
        int dash = name.indexOf('-');
        if (dash < 0) return null;
        String kind = name.substring(0, dash), rest = name.substring(dash + 1);
        switch (kind) {
            case "logo": {
                Company c = company(rest);
                return c == null ? null : c.color;
            }
            case "hero": {
                Brochure b = brochure(rest);
                return b == null ? null : b.company.color;
            }
            case "page": {
                int last = rest.lastIndexOf('-');
                Brochure b = last < 0 ? null : brochure(rest.substring(0, last));
                if (b == null) return null;
                try {
                    int page = Integer.parseInt(rest.substring(last + 1));
                    return page >= 1 && page <= b.pages ? b.company.color : null;
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            case "product":
                return sponsored.stream().filter(s -> s.id.equals(rest)).map(s -> s.company.color).findFirst().orElse(null);
            default:
                return null;
        }
    }

    // ---- JSON shapes read by the app's models ----

    String logoUrl(Company company) {
        return base + "/images/logo-" + company.id + ".png?w=160&h=160";
    }

    JsonObject storeJson(Store store) {
        Company c = store.company;
        JsonArray hours = new JsonArray();
        for (int weekday = 1; weekday <= 7; weekday++) {
            List<JsonObject> times = new ArrayList<>();
            for (String days : store.hours.keySet()) {
                String[] range = days.split("-");
                if (weekday < Integer.parseInt(range[0]) || weekday > Integer.parseInt(range[range.length - 1])) continue;
                for (JsonElement slot : store.hours.getAsJsonArray(days)) {
                    String[] fromTo = slot.getAsString().split("-");
                    times.add(obj("from", fromTo[0], "to", fromTo[1]));
                }
            }
            if (!times.isEmpty()) hours.add(obj("weekday", weekday, "times", times));
        }
        return obj("id", store.id, "brn", store.brn, "companyId", c.id, "companyBrn", c.brn, "providerId", c.providerId,
                "source", c.source, "title", store.title, "logoUrl", logoUrl(c),
                "address", obj("street", store.street, "streetNumber", store.streetNumber, "zipCode", store.zipCode, "city", store.city),
                "latitude", store.lat, "longitude", store.lon, "website", c.website,
                "email", "info@" + c.website.replaceFirst("^https?://", ""), "phone", store.phone, "openingHours", hours);
    }

    JsonObject companyJson(Company company, Store store) {
        return obj("id", company.id, "brn", company.brn, "source", company.source, "providerId", company.providerId,
                "title", company.title, "logoUrl", logoUrl(company), "store", store == null ? null : storeJson(store));
    }

    /** A brochure as BrochureResponse; page images sized for imageWidth (A4 proportions). */
    JsonObject brochureJson(Brochure b, Store store, int imageWidth) {
        int height = Math.round(imageWidth * 1.414f);
        List<JsonObject> pages = new ArrayList<>();
        for (int n = 1; n <= b.pages; n++) {
            List<JsonObject> linkouts = new ArrayList<>();
            for (JsonElement e : b.linkouts) {
                JsonObject l = e.getAsJsonObject();
                if (l.get("page").getAsInt() != n) continue;
                linkouts.add(obj("linkoutUrl", l.get("url"), "top", l.get("top"), "left", l.get("left"),
                        "width", l.get("width"), "height", l.get("height")));
            }
            pages.add(obj("number", n, "linkouts", linkouts, "image", obj("imageUrl",
                    base + "/images/page-" + b.id + "-" + n + ".png?w=" + imageWidth + "&h=" + height, "width", imageWidth, "height", height)));
        }
        return obj("id", b.id, "brn", b.brn, "source", b.company.source, "title", b.title, "activeFrom", iso(b.from),
                "activeTo", iso(b.to), "company", companyJson(b.company, null), "store", store == null ? null : storeJson(store),
                "pages", pages, "totalPages", b.pages, "providerId", b.company.providerId, "tracking", brochureTracking(b));
    }

    /** Tracking of one brochure: native events and a tracker pixel on this server, labelled with it. */
    JsonObject brochureTracking(Brochure b) {
        return obj("triggers", List.of(
                trigger("ImpressionBrochureHomeTab", List.of("ImpressionBrochureFavoriteTab", "ImpressionBrochureStore",
                        "ImpressionBrochureNextBrochures"), "Offers", "ImpressionBrochure", b.company.title, b.id, "impression"),
                trigger("ClickBrochureStore", List.of("ClickBrochureHomeTab", "PageClickout"), "Offers", "ClickBrochure", b.company.title, b.id, "click")),
                "triggerGroups", List.of());
    }

    JsonObject trigger(String name, List<String> more, String category, String action, String label, String value, String event) {
        return obj("trigger", name,
                "nativeTracking", List.of(obj("category", category, "action", action, "label", label, "value", value)),
                "externalTracking", List.of(obj("trackerUrl", base + "/tracking/pixel?event=" + event + "&id=" + value + "&ts=[BRING_TIMESTAMP]")),
                "triggerList", more);
    }
}
