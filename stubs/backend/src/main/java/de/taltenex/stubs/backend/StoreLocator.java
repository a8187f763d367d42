/*
 * Backend stand-in for the store locator https://store-locator.{de,at,nl}.shop.example/api/
 * (StoreFinderApi): GET /api/store/{storeCode}?appData=1 and
 * GET /api/stores/nearby/{lat}/{lng}/{radiusKm}/{limit}, the host's country's stores by distance.
 * Stores, coordinates, opening hours, payment methods, teasers and assortment come from shop.json.
 */
package de.taltenex.stubs.backend;

import static de.taltenex.stubs.backend.Http.map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class StoreLocator {

    private static final List<String> DAYS = List.of("monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday");

    private final Shop shop;
    private final String country;

    StoreLocator(Shop shop, String country) {
        this.shop = shop;
        this.country = country;
    }

    static JsonObject find(Shop shop, String code) {
        for (JsonElement e : shop.data.getAsJsonArray("stores")) if (code.equals(Shop.str(e, "code"))) return e.getAsJsonObject();
        return null;
    }

    static JsonObject byStreet(Shop shop, String street) {
        for (JsonElement e : shop.data.getAsJsonArray("stores")) {
            if (street.equalsIgnoreCase(Shop.str(e, "street"))) return e.getAsJsonObject();
        }
        return null;
    }

    Http.Response handle(Http.Request r) {
        String[] s = r.segments();
        if (!r.method.equals("GET")) throw new Http.Failure(405, "GET only");
        if (s.length == 3 && s[0].equals("api") && s[1].equals("store")) {
            JsonObject store = find(shop, s[2]);
            if (store == null) throw new Http.Failure(404, "store not found");
            return Http.ok(dto(store, null, "1".equals(r.param("appData"))));
        }
        if (s.length == 7 && s[0].equals("api") && s[1].equals("stores") && s[2].equals("nearby")) {
            double lat, lng, radius;
            int limit;
            try {
                lat = Double.parseDouble(s[3]);
                lng = Double.parseDouble(s[4]);
                radius = Double.parseDouble(s[5]);
                limit = Integer.parseInt(s[6]);
            } catch (NumberFormatException e) {
                throw new Http.Failure(400, "bad coordinates");
            }
            List<Object[]> near = new ArrayList<>();
            for (JsonElement e : shop.data.getAsJsonArray("stores")) {
                JsonObject store = e.getAsJsonObject();
                if (!country.equals(Shop.str(store, "country"))) continue;
                double d = distanceKm(lat, lng, store.get("lat").getAsDouble(), store.get("lng").getAsDouble());
                if (d <= radius) near.add(new Object[]{d, store});
            }
            near.sort(Comparator.comparingDouble(o -> (Double) o[0]));
            List<Object> list = new ArrayList<>();
            for (Object[] o : near.subList(0, Math.min(limit, near.size()))) list.add(dto((JsonObject) o[1], (Double) o[0], false));
            return Http.ok(list);
        }
        throw new Http.Failure(404, "unknown path");
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The store's list of that name in shop.json, empty where it has none. */
    private static Object list(JsonObject s, String key) {
        return s.has(key) ? s.get(key) : List.of();
    }

    /** StoreDetailDto; appData adds the custom feed data (phone, services, payment, teasers, assortment). */
    private Map<String, Object> dto(JsonObject s, Double distance, boolean appData) {
        List<Object> periods = new ArrayList<>();
        JsonObject hours = s.getAsJsonObject("hours");
        for (String day : DAYS) {
            if (!hours.has(day)) continue;
            String[] t = hours.get(day).getAsString().split("-");
            String d = day.toUpperCase(Locale.ROOT);
            periods.add(map("openDay", d, "openTime", t[0], "closeDay", d, "closeTime", t[1]));
        }
        String phone = Shop.str(s, "phone");
        Map<String, Object> feed = null;
        if (appData) {
            List<Object> services = new ArrayList<>();
            for (JsonElement e : s.getAsJsonArray("services")) services.add(map("title", e.getAsString(), "icon", "service"));
            feed = map("phone", map("international", phone, "rfc3966", "tel:" + phone.replace(" ", "-")),
                    "teasers", list(s, "teasers"), "campaignTeasers", list(s, "campaignTeasers"), "appAssortment", list(s, "appAssortment"),
                    "appServices", map("storeServicesTitle", "Services in dieser Filiale", "storeServices", services,
                            "paymentTitle", "Bezahlmöglichkeiten", "paymentMethods", list(s, "paymentMethods")));
        }
        String code = Shop.str(s, "code");
        return map("addressLines", List.of(Shop.str(s, "street")), "avgrating", s.get("rating").getAsDouble(),
                "customFeedData", feed, "distancekm", distance == null ? null : String.format(Locale.ROOT, "%.1f", distance),
                "id", Integer.parseInt(code.replaceAll("\\D", "")), "lat", s.get("lat").getAsString(), "lng", s.get("lng").getAsString(),
                "locality", Shop.str(s, "city"), "locationName", Shop.str(s, "name"), "open_for_business", s.get("open").getAsBoolean(),
                "placeid", "store-" + code, "postalCode", Shop.str(s, "postalCode"), "primaryPhone", phone,
                "regionCode", Shop.str(s, "country").toUpperCase(Locale.ROOT), "regularHours", map("periods", periods),
                "storeCode", code, "temporary_closed", s.has("temporaryClosed") && s.get("temporaryClosed").getAsBoolean(),
                "websiteUrl", Shop.WEB_HOST + "/filialen/" + code);
    }
}
