/*
 * Backend stand-in for the BFF at https://api-consumer-app.shop.example/ (Utils.getCmsBaseUrl):
 * every path of TaltenexApi, AuthApi, CustomerApi, TrackingApi and S2sTrackingApi, answered from
 * the Shop's state in the BffData {data, meta} shape (errors as BffData<ErrorDto>).
 *
 * Sessions: POST auth (password checked) and auth/anonymous issue tokens the app sends back as
 * "Authorization: Bearer <token>". Cart, wishlist and game calls need a session (guest or user),
 * customer, family-card and order calls a logged-in user; without one they answer 401. The
 * @WithoutSession reads (config, feeds, pages, products, categories) need none.
 *
 * The router resolves shop URLs (www.{de,at,nl}.shop.example, www.shop-{de,at}.example, or an app
 * scheme) by path: / feed, /p/{option} product, /c/{category}, /tw/{page} theme world,
 * /suche?q= results, /kategorien, /warenkorb, /merkzettel, /checkout, /konto[/login|/registrierung|
 * /daten|/familienkarte|/newsletter|/retoure], /hilfe, /kontakt, /konto/bestellungen[/{id}],
 * /datenschutz-einstellungen, /filialen[/{code}], /spiel/{id}, the web pages of shop.json (in-app
 * web view) and any other shop path (web view); other hosts are external.
 */
package de.taltenex.stubs.backend;

import static de.taltenex.stubs.backend.Http.map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

final class Bff {

    private final Shop shop;
    private final Catalog catalog;

    Bff(Shop shop) {
        this.shop = shop;
        this.catalog = new Catalog(shop);
    }

    // ---- envelope --------------------------------------------------------------------------

    static Map<String, Object> meta(Map<String, String> tracking) {
        return map("notifications", List.of(), "trackingData", tracking,
                "trackingDataString", tracking == null ? null : Http.GSON.toJson(tracking));
    }

    static Http.Response bff(Object data, Map<String, String> tracking) {
        return Http.ok(map("data", data, "meta", meta(tracking)));
    }

    static Http.Response error(int status, String message) {
        return Http.json(status, map("data", map("message", message), "meta", meta(null)));
    }

    private static Map<String, String> tracking(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put(kv[i], kv[i + 1]);
        return m;
    }

    // ---- sessions --------------------------------------------------------------------------

    /** The live session of the first known, unexpired bearer token, or null. */
    private Shop.Session session(Http.Request r) {
        for (String token : r.bearerTokens()) {
            Shop.Session s = shop.sessions.get(token);
            if (s != null && s.expires.isAfter(ZonedDateTime.now(Shop.ZONE))) return s;
        }
        return null;
    }

    private Shop.Session needSession(Http.Request r) {
        Shop.Session s = session(r);
        if (s == null) throw new Http.Failure(401, "Deine Sitzung ist abgelaufen.");
        return s;
    }

    private Shop.User needUser(Http.Request r) {
        Shop.Session s = needSession(r);
        if (s.user == null) throw new Http.Failure(401, "Bitte melde dich an.");
        return s.user;
    }

    private Map<String, Object> newSession(Shop.User user) {
        Shop.Session s = new Shop.Session();
        s.accessToken = shop.newToken();
        s.refreshToken = shop.newToken();
        s.user = user;
        s.expires = ZonedDateTime.now(Shop.ZONE).plusHours(shop.settings.get("tokenHours").getAsInt());
        shop.sessions.put(s.accessToken, s);
        return map("accessToken", s.accessToken, "refreshToken", s.refreshToken, "expires", Shop.iso(s.expires),
                "brazeToken", user == null ? null : "braze-" + user.customerNumber);
    }

    private static String webHost(Http.Request r) {
        String country = r.header("X-EF-Country");
        return country != null && country.matches("(?i)de|at|nl") ? "https://www." + country.toLowerCase(Locale.ROOT)
                + ".shop.example" : Shop.WEB_HOST;
    }

    // ---- dispatch --------------------------------------------------------------------------

    Http.Response handle(Http.Request r) {
        if (shop.maintenance) return error(503, "Wir führen gerade Wartungsarbeiten durch.");
        String[] s = r.segments();
        String route = r.method + " " + String.join("/", s);
        switch (route) {
            case "POST auth": return login(r);
            case "POST auth/anonymous": return Http.ok(newSession(null));
            case "DELETE auth/logout": return logout(r);
            case "GET config": return config(r);
            case "POST config/session": return sessionConfig(r);
            case "GET page-navigation": return bff(navigation(), null);
            case "GET search/suggest": return bff(catalog.suggest(r.param("query")), tracking("page_type", "search_suggest"));
            case "GET search/suggest/popular": return bff(catalog.popular(), tracking("page_type", "search_suggest"));
            case "GET search": return search(r);
            case "GET product": return product(r);
            case "GET product/list": return productList(r);
            case "GET product/recommendations": return recommendations(r);
            case "GET product/share": return share(r);
            case "GET wishlist": return wishlist(r);
            case "GET wishlist/reminder": return reminder(r);
            case "POST wishlist/add": return wishlistAdd(r);
            case "PATCH wishlist/update": return wishlistUpdate(r);
            case "DELETE wishlist/delete": return wishlistDelete(r);
            case "GET orders": return orders(r);
            case "GET orders/own": return order(r) != null ? Http.empty() : error(404, "Bestellung nicht gefunden.");
            case "GET orders/history": return needUser(r).orders.size() > 0 ? Http.empty() : error(404, "Keine Bestellungen.");
            case "GET orders/tracking": return orderTracking(r);
            case "POST customer/deactivate": return deactivate(r);
            case "POST customer/familycard", "POST familycard": return familyCard(r, null);
            case "DELETE customer/familycard", "DELETE familycard": return removeFamilyCard(r);
            case "POST customer/password-reset": return passwordReset(r);
            case "GET customer": return bff(customer(needUser(r)), null);
            case "GET customer/tracking": return bff(customerTracking(needUser(r)), null);
            case "GET customer/links": return customerLinks(r);
            case "GET customer/contact": return contactForm(r);
            case "POST customer/contact": return contactSubmit(r);
            case "GET router": return router(r);
            case "GET router/category": return routerCategory(r);
            case "GET cart": return cart(r);
            case "POST cart/add": return cartAdd(r);
            case "PATCH cart/update": return cartUpdate(r);
            case "DELETE cart/delete": return cartDelete(r);
            case "POST cart/coupon": return coupon(r);
            case "GET categories/display": return categories();
            case "GET game/username": return gameName(r);
            case "GET game/username/generate": return generateName(r);
            case "POST game/username/claim": return claimName(r);
            case "POST game/winnerstatus": return winnerStatus(r);
            case "GET feed": return page(r, shop.pages.get("feed"), "feed");
            case "GET feed/future": return page(r, shop.pages.get("feed-future"), "feed_future");
            case "GET theme-world": return themeWorld(r);
            case "POST tracking/event": return trackingEvent(r);
            case "GET tracking/v2/product": return productTracking(r);
            case "GET tracking/onboarding":
                return Http.ok(tracking("page_name", "onboarding", "page_type", "onboarding", "country", r.header("X-EF-Country")));
            case "GET tracking/game", "GET tracking/storefinder": return Http.ok(shop.data.getAsJsonObject("pageTracking").get(s[1]));
            case "GET tracking/storefinder/detail": return storeTracking(r);
            default: break;
        }
        if (r.method.equals("GET") && s.length == 3 && s[0].equals("search") && s[1].equals("ean")) {
            return bff(catalog.searchByEan(s[2]), tracking("page_type", "search", "search_ean", s[2]));
        }
        if (r.method.equals("POST") && s.length == 3 && s[1].equals("familycard") && s[0].equals("customer")) {
            return familyCard(r, s[2]);
        }
        if (r.method.equals("POST") && s.length == 2 && s[0].equals("familycard")) return familyCard(r, s[1]);
        if (r.method.equals("GET") && s.length == 4 && route.startsWith("GET router/category/theme-world/")) {
            Shop.Category c = shop.categoryById.get(s[3]);
            if (c == null || c.pageId == null) return error(404, "Keine Themenwelt für diese Kategorie.");
            return bff(map("pageId", c.pageId), null);
        }
        if (r.method.equals("GET") && s.length == 4 && route.startsWith("GET tracking/event/click/")) return clickTracking(r, s[3]);
        if (r.method.equals("POST") && s.length == 3 && s[0].equals("s2s")
                && (s[1].equals("page-view") || s[1].equals("interaction"))) {
            r.json();
            return Http.empty();
        }
        return error(404, "Unbekannter Pfad: " + r.path);
    }

    // ---- auth and config -------------------------------------------------------------------

    private Http.Response login(Http.Request r) {
        JsonElement body = r.json();
        String user = body.isJsonObject() ? Shop.str(body, "username") : null;
        String password = body.isJsonObject() ? Shop.str(body, "password") : null;
        Shop.User u = user == null ? null : shop.users.get(user.trim().toLowerCase(Locale.ROOT));
        if (u == null || u.deactivated || !u.password.equals(password)) {
            return error(401, "E-Mail-Adresse oder Passwort ist falsch.");
        }
        Shop.Session guest = session(r);
        Map<String, Object> token = newSession(u);
        if (guest != null && guest.user == null) {
            // what the guest collected moves over to the customer
            Shop.Basket from = shop.carts.remove(guest.owner());
            Shop.Basket to = shop.cart("user:" + u.email);
            if (from != null) from.lines.forEach((id, l) -> to.lines.merge(id, l, (a, b) -> {
                a.quantity = Math.min(a.quantity + b.quantity, a.sku.stock);
                return a;
            }));
            Map<String, Shop.WishEntry> wish = shop.wishlists.remove(guest.owner());
            if (wish != null) wish.forEach(shop.wishlist("user:" + u.email)::putIfAbsent);
            shop.sessions.remove(guest.accessToken);
        }
        return Http.ok(token);
    }

    private Http.Response logout(Http.Request r) {
        JsonElement body = r.json();
        String refresh = body.isJsonObject() ? Shop.str(body, "refreshToken") : null;
        boolean removed = shop.sessions.values().removeIf(s -> s.refreshToken.equals(refresh));
        return removed ? Http.empty() : error(401, "Unbekannte Sitzung.");
    }

    private Http.Response config(Http.Request r) {
        JsonObject c = shop.data.getAsJsonObject("config");
        int build = parseInt(r.header("X-EFApp-Build"), Integer.MAX_VALUE);
        String versionCheck = build < c.get("minBuild").getAsInt() ? "FORCE_UPDATE"
                : build < c.get("latestBuild").getAsInt() ? "UPDATE" : "DEFAULT";
        String web = webHost(r);
        Map<String, String> pseudo = new LinkedHashMap<>();
        c.getAsJsonObject("pseudoUrls").entrySet().forEach(e -> pseudo.put(e.getKey(), web + e.getValue().getAsString()));
        Map<String, String> links = new LinkedHashMap<>();
        c.getAsJsonObject("staticLinks").entrySet().forEach(e -> links.put(e.getKey(), web + e.getValue().getAsString()));
        return bff(map("featureFlags", c.get("featureFlags"), "versionCheck", versionCheck, "staticLinks", links,
                "trackingData", c.get("trackingData"), "trackingDataString", c.get("trackingDataString"), "pseudoUrls", pseudo,
                "isBingoAllowed", c.get("isBingoAllowed"), "canDisplayDiscountCodes", c.get("canDisplayDiscountCodes"),
                "discountCodeConfig", map("expireDate", shop.date(Shop.str(c, "discountCodesExpire"))
                        .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))), null);
    }

    private static int parseInt(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Session headers for a tracking user: a session id, new after a return from background. */
    private Http.Response sessionConfig(Http.Request r) {
        JsonElement body = r.json();
        String user = body.isJsonObject() ? Shop.str(body, "trackingUserId") : null;
        if (user == null || user.isBlank()) return error(400, "trackingUserId fehlt.");
        return bff(map("defaultHeaders", List.of(map("key", "X-EF-Session-Id", "value", shop.nextId("S-")),
                map("key", "X-EF-Tracking-User-Id", "value", user))), null);
    }

    private Map<String, Object> navigation() {
        Map<String, Object> result = new LinkedHashMap<>();
        shop.data.getAsJsonObject("navigation").entrySet().forEach(e -> {
            JsonObject section = e.getValue().getAsJsonObject();
            List<Object> children = new ArrayList<>();
            for (JsonElement c : section.getAsJsonArray("entries")) {
                children.add(map("title", Shop.str(c, "title"), "link", Catalog.action(Shop.str(c, "title"), link(Shop.str(c, "link")))));
            }
            List<Object> buttons = new ArrayList<>();
            if (section.has("buttons")) for (JsonElement b : section.getAsJsonArray("buttons")) {
                buttons.add(map("title", Shop.str(b, "title"), "url", link(Shop.str(b, "url"))));
            }
            result.put(e.getKey(), map("title", Shop.str(section, "title"), "children", children, "buttonChildren", buttons));
        });
        return result;
    }

    /** Shop paths in the data ("/agb") become links on the shop's web host. */
    private static String link(String value) {
        return value.startsWith("/") ? Shop.WEB_HOST + value : value;
    }

    // ---- catalogue ---------------------------------------------------------------------------

    private Http.Response search(Http.Request r) {
        String query = r.param("query");
        Shop.Category c = r.param("categoryId") == null ? null : shop.categoryById.get(r.param("categoryId"));
        if (r.param("categoryId") != null && c == null) return error(404, "Kategorie nicht gefunden.");
        int page = parseInt(r.param("page"), 1);
        if (page == 1 && query != null && !query.isBlank() && !query.equals("*")) shop.searchCounts.merge(query.trim(), 1, Integer::sum);
        Map<String, Object> result = catalog.search(query, c, r.param("filters"), r.param("sort"), page);
        return Http.ok(map("data", result, "meta", withInfoTeaser(meta(tracking("page_type", c != null ? "category" : "search",
                "search_term", query, "category_id", c == null ? null : c.id, "search_results", String.valueOf(result.get("itemCount")))))));
    }

    private Http.Response product(Http.Request r) {
        Shop.Option o;
        String selected;
        if (r.param("variantId") != null) {
            o = shop.optionOfVariant(r.param("variantId"));
            selected = r.param("variantId");
        } else {
            o = shop.optionOfVariant(r.param("optionId"));
            selected = shop.sku(r.param("optionId")) != null ? r.param("optionId") : r.param("skuSizeCode");
        }
        if (o == null) return error(404, "Artikel nicht gefunden.");
        return Http.ok(map("data", shop.productDetail(o, selected, r.param("categoryId")),
                "meta", withInfoTeaser(meta(tracking("page_type", "product", "product_id", o.id)))));
    }

    /** The shop-wide info teaser of shop.json, shown above products and results. */
    private Map<String, Object> withInfoTeaser(Map<String, Object> meta) {
        JsonObject teaser = shop.data.getAsJsonObject("globalInfoTeaser");
        if (teaser != null) meta.put("globalInfoTeaser", Catalog.info(Shop.str(teaser, "text"), Shop.str(teaser, "colour")));
        return meta;
    }

    private Http.Response productList(Http.Request r) {
        List<Object> list = new ArrayList<>();
        for (String id : r.params("variantIds")) {
            for (String one : id.split(",")) {
                Shop.Option o = shop.optionOfVariant(one.trim());
                if (o != null) list.add(shop.productDetail(o, one.trim(), null));
            }
        }
        return bff(list, null);
    }

    private Http.Response recommendations(Http.Request r) {
        List<String> ids = new ArrayList<>();
        r.params("optionId").forEach(v -> ids.addAll(List.of(v.split(","))));
        Map<String, Object> reco = catalog.recommendation(parseInt(r.param("widgetId"), -1), ids);
        return reco == null ? error(404, "Unbekanntes Widget.") : bff(reco, tracking("widget_id", r.param("widgetId")));
    }

    private Http.Response share(Http.Request r) {
        String type = r.param("type");
        if (!"PDS".equals(type) && !"WISHLIST".equals(type)) return error(400, "Unbekannter Typ.");
        List<String> lines = new ArrayList<>();
        String title = "Mein Merkzettel";
        for (String id : r.param("ids") == null ? new String[0] : r.param("ids").split(",")) {
            String[] parts = id.split(":");
            Shop.Option o = shop.optionOfVariant(parts[0]);
            if (o == null) continue;
            Shop.Sku sku = shop.sku(parts[0]);
            String size = parts.length > 1 ? parts[1] : sku != null ? sku.size : null;
            if (type.equals("PDS")) title = o.product.name;
            lines.add(o.product.name + " – " + o.colour + (size == null ? "" : ", Größe " + size) + ", "
                    + Shop.euro(o.product.price) + ": " + shop.productUrl(o));
        }
        if (lines.isEmpty()) return error(404, "Keine Artikel.");
        return bff(map("type", type, "title", title, "items", lines), null);
    }

    private Http.Response categories() {
        List<Object> list = new ArrayList<>();
        for (Shop.Category c : shop.categories) list.add(shop.category(c));
        return bff(list, tracking("page_type", "categories"));
    }

    private Http.Response routerCategory(Http.Request r) {
        String id = r.param("categoryId"), hcl = r.param("hclId");
        for (Shop.Category c : shop.categoryById.values()) {
            if (c.id.equals(id) || (hcl != null && hcl.equals(c.hclId))) return bff(shop.category(c), null);
        }
        return error(404, "Kategorie nicht gefunden.");
    }

    private Http.Response page(Http.Request r, JsonObject spec, String pageType) {
        if (spec == null) return error(404, "Seite nicht gefunden.");
        Shop.Session s = session(r);
        Shop.User u = s == null ? null : s.user;
        Map<String, Object> data = catalog.page(spec, parseInt(r.param("page"), 1), r.param("filters"), r.param("sort"),
                u != null, u == null ? null : u.firstName, u != null && u.orders.size() > 0);
        return bff(data, tracking("page_type", pageType, "page_id", Shop.str(spec, "id")));
    }

    private Http.Response themeWorld(Http.Request r) {
        String pageId = r.param("pageId");
        if (pageId == null && r.param("categoryId") != null) {
            Shop.Category c = shop.categoryById.get(r.param("categoryId"));
            pageId = c == null ? null : c.pageId;
        }
        JsonObject spec = pageId == null || pageId.startsWith("feed") ? null : shop.pages.get(pageId);
        return page(r, spec, "themeworld");
    }

    // ---- wishlist --------------------------------------------------------------------------

    private Http.Response wishlist(Http.Request r) {
        Shop.Session s = needSession(r);
        return bff(shop.wishlistDto(s.owner(), !"false".equals(r.param("withProducts"))), tracking("page_type", "wishlist"));
    }

    private Http.Response wishlistAdd(Http.Request r) {
        Shop.Session s = needSession(r);
        JsonElement body = r.json();
        if (!body.isJsonArray() || body.getAsJsonArray().isEmpty()) return error(400, "Keine Artikel.");
        for (JsonElement e : body.getAsJsonArray()) {
            String variant = Shop.str(e, "variantId");
            Shop.Option o = shop.optionOfVariant(variant);
            if (o == null) return error(404, "Artikel nicht gefunden: " + variant);
            Shop.WishEntry w = new Shop.WishEntry();
            w.variantId = variant;
            w.optionId = o.id;
            w.trackingInfo = Shop.str(e, "trackingInfo") == null ? "" : Shop.str(e, "trackingInfo");
            w.added = Shop.iso(ZonedDateTime.now(Shop.ZONE));
            shop.wishlist(s.owner()).putIfAbsent(variant, w);
        }
        return wishlist(r);
    }

    private Http.Response wishlistUpdate(Http.Request r) {
        Shop.Session s = needSession(r);
        JsonElement body = r.json();
        String old = body.isJsonObject() ? Shop.str(body, "oldVariantId") : null;
        String now = body.isJsonObject() ? Shop.str(body, "newVariantId") : null;
        Map<String, Shop.WishEntry> list = shop.wishlist(s.owner());
        Shop.WishEntry w = list.get(old);
        Shop.Option o = shop.optionOfVariant(now);
        if (w == null || o == null) return error(404, "Artikel nicht gefunden.");
        Map<String, Shop.WishEntry> copy = new LinkedHashMap<>();
        list.forEach((k, v) -> {
            if (k.equals(old)) {
                v.variantId = now;
                v.optionId = o.id;
                copy.putIfAbsent(now, v);
            } else {
                copy.putIfAbsent(k, v);
            }
        });
        list.clear();
        list.putAll(copy);
        return wishlist(r);
    }

    private Http.Response wishlistDelete(Http.Request r) {
        Shop.Session s = needSession(r);
        Map<String, Shop.WishEntry> list = shop.wishlist(s.owner());
        for (String v : r.params("variantId")) for (String one : v.split(",")) list.remove(one.trim());
        return wishlist(r);
    }

    private Http.Response reminder(Http.Request r) {
        Shop.Session s = needSession(r);
        List<Object> reminders = new ArrayList<>();
        for (Shop.WishEntry w : shop.wishlist(s.owner()).values()) {
            Shop.Option o = shop.optionOfVariant(w.variantId);
            if (o == null || !shop.isFuture(o.product)) continue;
            reminders.add(map("triggerDate", Shop.iso(o.product.startDate), "title", "Jetzt erhältlich",
                    "text", o.product.name + " von deinem Merkzettel ist ab heute erhältlich."));
        }
        return bff(map("reminder", reminders), null);
    }

    // ---- orders and customer -----------------------------------------------------------------

    private Http.Response orders(Http.Request r) {
        // a guest session has no order history (the feed asks for it on every session)
        if (needSession(r).user == null) return bff(List.of(), null);
        Shop.User u = needUser(r);
        List<Object> list = new ArrayList<>();
        for (JsonElement e : u.orders) {
            JsonObject o = e.getAsJsonObject();
            list.add(map("state", Shop.str(o, "state"), "id", Shop.str(o, "id"),
                    "orderedDate", Shop.iso(shop.date(Shop.str(o, "ordered"))),
                    "deliveryInStore", o.has("store"), "storeId", Shop.str(o, "store"),
                    "pickupUntilDate", o.has("pickupUntil") ? Shop.iso(shop.date(Shop.str(o, "pickupUntil"))) : null,
                    "url", webHost(r) + "/konto/bestellungen/" + Shop.str(o, "id")));
        }
        return bff(list, null);
    }

    private JsonObject order(Http.Request r) {
        Shop.User u = needUser(r);
        for (JsonElement e : u.orders) if (Shop.str(e, "id").equals(r.param("orderId"))) return e.getAsJsonObject();
        return null;
    }

    private Http.Response orderTracking(Http.Request r) {
        JsonObject o = order(r);
        if (o == null) return error(404, "Bestellung nicht gefunden.");
        double revenue = 0;
        int quantity = 0;
        List<String> skus = new ArrayList<>();
        for (JsonElement item : o.getAsJsonArray("items")) {
            Shop.Sku sku = shop.sku(Shop.str(item, "sku"));
            int q = item.getAsJsonObject().get("quantity").getAsInt();
            if (sku == null) continue;
            revenue += sku.option.product.price * q;
            quantity += q;
            skus.add(sku.id);
        }
        return bff(tracking("order_id", Shop.str(o, "id"), "order_revenue", String.format(Locale.ROOT, "%.2f", revenue),
                "order_quantity", String.valueOf(quantity), "order_products", String.join(",", skus)), null);
    }

    private static Map<String, Object> customer(Shop.User u) {
        return map("displayId", u.customerNumber, "firstName", u.firstName, "lastName", u.lastName, "email", u.email,
                "familyCardNumber", u.familyCard, "employee", u.employee);
    }

    private static Map<String, String> customerTracking(Shop.User u) {
        return tracking("customer_id", u.customerNumber, "customer_type", u.employee ? "employee" : "customer",
                "family_card", String.valueOf(u.familyCard != null), "order_count", String.valueOf(u.orders.size()));
    }

    private Http.Response customerLinks(Http.Request r) {
        needUser(r);
        List<Object> links = new ArrayList<>();
        for (JsonElement e : shop.data.getAsJsonArray("customerLinks")) {
            links.add(map("title", Shop.str(e, "title"), "type", Shop.str(e, "type"),
                    "url", Shop.str(e, "url") == null ? null : webHost(r) + Shop.str(e, "url"), "subtitle", Shop.str(e, "subtitle")));
        }
        return bff(links, null);
    }

    /** The form of shop.json; a customer's fields come prefilled and the order field lists the orders. */
    private Http.Response contactForm(Http.Request r) {
        Shop.User u = needSession(r).user;
        JsonArray sections = shop.data.getAsJsonObject("contactForm").getAsJsonArray("sections").deepCopy();
        for (JsonElement section : sections) {
            for (JsonElement f : section.getAsJsonObject().getAsJsonArray("fields")) {
                JsonObject field = f.getAsJsonObject();
                String from = Shop.str(field, "prefillFrom");
                field.remove("prefillFrom");
                String value = from == null || u == null ? null : switch (from) {
                    case "email" -> u.email;
                    case "firstName" -> u.firstName;
                    case "lastName" -> u.lastName;
                    case "customerNumber" -> u.customerNumber;
                    default -> null;
                };
                if (value != null) field.add("prefill", Http.GSON.toJsonTree(map("value", value, "readonly", true)));
                if ("orders".equals(Shop.str(field, "optionsFrom"))) {
                    field.remove("optionsFrom");
                    List<Object> options = new ArrayList<>();
                    if (u != null) for (JsonElement o : u.orders) {
                        options.add(map("id", Shop.str(o, "id"), "labelKey", "form_input_order_option", "meta", map(
                                "orderNumber", Shop.str(o, "id"), "date", shop.date(Shop.str(o, "ordered")).toLocalDate().toString(),
                                "price", Shop.euro(orderTotal(o.getAsJsonObject())))));
                    }
                    field.add("options", Http.GSON.toJsonTree(options));
                }
            }
        }
        return bff(map("sections", sections), null);
    }

    private double orderTotal(JsonObject order) {
        double total = 0;
        for (JsonElement item : order.getAsJsonArray("items")) {
            Shop.Sku sku = shop.sku(Shop.str(item, "sku"));
            if (sku != null) total += sku.option.product.price * item.getAsJsonObject().get("quantity").getAsInt();
        }
        return total;
    }

    /** Checks the required fields a customer's prefill does not cover; the message is recorded. */
    private Http.Response contactSubmit(Http.Request r) {
        Shop.User u = needSession(r).user;
        JsonElement body = r.json();
        Map<String, String> sent = new LinkedHashMap<>();
        if (body.isJsonObject() && body.getAsJsonObject().has("fields")) {
            for (JsonElement f : body.getAsJsonObject().getAsJsonArray("fields")) sent.put(Shop.str(f, "id"), Shop.str(f, "value"));
        }
        for (JsonElement section : shop.data.getAsJsonObject("contactForm").getAsJsonArray("sections")) {
            for (JsonElement f : section.getAsJsonObject().getAsJsonArray("fields")) {
                boolean required = f.getAsJsonObject().has("validations") && f.getAsJsonObject().getAsJsonArray("validations")
                        .asList().stream().anyMatch(v -> "required".equals(Shop.str(v, "type")));
                boolean prefilled = u != null && f.getAsJsonObject().has("prefillFrom");
                String value = sent.get(Shop.str(f, "id"));
                if (required && !prefilled && (value == null || value.isBlank())) {
                    return error(400, "Pflichtfeld fehlt: " + Shop.str(f, "id"));
                }
            }
        }
        return Http.empty();
    }

    private Http.Response deactivate(Http.Request r) {
        Shop.User u = needUser(r);
        u.deactivated = true;
        shop.sessions.values().removeIf(s -> s.user == u);
        return Http.empty();
    }

    private Http.Response passwordReset(Http.Request r) {
        JsonElement body = r.json();
        String email = body.isJsonObject() ? Shop.str(body, "email") : null;
        Shop.User u = email == null ? null : shop.users.get(email.trim().toLowerCase(Locale.ROOT));
        return u == null || u.deactivated ? error(404, "Zu dieser E-Mail-Adresse gibt es kein Kundenkonto.") : Http.empty();
    }

    /** Digital card (number null): a new number; plastic card: a number from the unassigned pool. */
    private Http.Response familyCard(Http.Request r, String number) {
        Shop.User u = needUser(r);
        if (number == null) {
            u.familyCard = newCardNumber();
        } else {
            if (!shop.plasticCards.remove(number)) return error(400, "Diese Kartennummer ist ungültig oder bereits vergeben.");
            u.familyCard = number;
        }
        return bff(customer(u), customerTracking(u));
    }

    private Http.Response removeFamilyCard(Http.Request r) {
        Shop.User u = needUser(r);
        if (u.familyCard == null) return error(404, "Keine Familienkarte hinterlegt.");
        u.familyCard = null;
        return bff(customer(u), customerTracking(u));
    }

    /** 18 digits, as the app's card validator wants: "92", a serial of 15 and a check digit. */
    private String newCardNumber() {
        String base = String.format("92%015d", Long.parseLong(shop.nextId("")));
        int sum = 0;
        for (int i = 0; i < base.length(); i++) sum += (base.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
        return base + (10 - sum % 10) % 10;
    }

    // ---- router --------------------------------------------------------------------------------

    private Http.Response router(Http.Request r) {
        String encoded = r.param("url");
        if (encoded == null) return error(400, "url fehlt.");
        String url;
        try {
            url = new String(Base64.getMimeDecoder().decode(encoded.replace('-', '+').replace('_', '/')), StandardCharsets.UTF_8).trim();
        } catch (IllegalArgumentException e) {
            return error(400, "url ist kein Base64.");
        }
        return bff(resolve(url, r), tracking("deeplink_url", url, "euk", r.header("X-EF-Euk")));
    }

    private Map<String, Object> deeplink(String pageType, String subPageType, String url, List<String> parameter,
                                         Map<String, Object> meta, boolean loginRequired, Map<String, String> trackingParameter) {
        return map("pageType", pageType, "subPageType", subPageType, "url", url, "parameter", parameter,
                "additionalParameter", List.of(), "trackingParameter", trackingParameter, "meta", meta, "loginRequired", loginRequired);
    }

    private Map<String, Object> resolve(String url, Http.Request r) {
        String rest = url;
        String scheme = "";
        int colon = url.indexOf("://");
        if (colon > 0) {
            scheme = url.substring(0, colon).toLowerCase(Locale.ROOT);
            rest = url.substring(colon + 3);
        }
        String host = "";
        if (scheme.equals("http") || scheme.equals("https")) {
            int slash = rest.indexOf('/');
            int q = rest.indexOf('?');
            int end = slash >= 0 ? slash : q >= 0 ? q : rest.length();
            if (q >= 0 && q < end) end = q;
            host = rest.substring(0, end).toLowerCase(Locale.ROOT);
            rest = rest.substring(end);
        } else if (!scheme.isEmpty()) {
            rest = "/" + rest;
        }
        String query = "";
        int q = rest.indexOf('?');
        if (q >= 0) {
            query = rest.substring(q + 1);
            rest = rest.substring(0, q);
        }
        int hash = query.indexOf('#');
        if (hash >= 0) query = query.substring(0, hash);
        Map<String, String> params = new LinkedHashMap<>();
        for (String p : query.split("&")) {
            if (p.isEmpty()) continue;
            int eq = p.indexOf('=');
            params.put(Http.decode(eq < 0 ? p : p.substring(0, eq)), eq < 0 ? "" : Http.decode(p.substring(eq + 1).replace('+', ' ')));
        }
        Map<String, String> tracking = new LinkedHashMap<>();
        params.forEach((k, v) -> {
            if (k.startsWith("utm_")) tracking.put(k, v);
        });
        boolean shopHost = host.isEmpty() ? !scheme.isEmpty() && !scheme.equals("mailto") && !scheme.equals("tel")
                : host.matches("(www\\.)?(de|at|nl)\\.shop\\.example|www\\.shop-(de|at)\\.example|(www\\.)?shop\\.example");
        if (!shopHost) return deeplink("EXTERNAL", null, url, List.of(), null, false, tracking);

        List<String> path = new ArrayList<>();
        for (String seg : rest.split("/")) if (!seg.isEmpty()) path.add(Http.decode(seg));
        String p0 = path.isEmpty() ? "" : path.get(0);
        String p1 = path.size() > 1 ? path.get(1) : null;
        String p2 = path.size() > 2 ? path.get(2) : null;
        switch (p0) {
            case "":
                return deeplink("FEED", null, url, List.of(), null, false, tracking);
            case "p": {
                Shop.Option o = shop.optionOfVariant(p1);
                if (o == null) break;
                Map<String, Object> d = deeplink("PRODUCT", null, url, List.of("optionId=" + o.id),
                        map("name", o.product.name, "id", o.id, "waveColor", Shop.colour(o.hex)), false, tracking);
                if (params.containsKey("size")) d.put("additionalParameter", List.of("skuSizeCode=" + params.get("size")));
                return d;
            }
            case "c": {
                Shop.Category c = shop.categoryById.get(p1);
                if (c == null) break;
                Map<String, Object> meta = map("name", c.name, "overline", c.overline, "id", c.id, "waveColor", Shop.colour(c.wave));
                return c.pageId != null ? deeplink("THEMEWORLD", null, url, List.of("pageId=" + c.pageId), meta, false, tracking)
                        : deeplink("PRODUCTLIST", null, url, List.of("categoryId=" + c.id), meta, false, tracking);
            }
            case "tw": {
                JsonObject page = p1 == null || p1.startsWith("feed") ? null : shop.pages.get(p1);
                if (page == null) break;
                Shop.Category c = shop.categoryById.get(Shop.str(page, "category"));
                return deeplink("THEMEWORLD", null, url, List.of("pageId=" + p1), map("name", Shop.str(page, "title"),
                        "overline", c == null ? null : c.overline, "id", p1, "waveColor", c == null ? null : Shop.colour(c.wave)), false, tracking);
            }
            case "suche": {
                String term = params.getOrDefault("q", "*");
                return deeplink("PRODUCTLIST", null, url, List.of("query=" + term), map("name", term), false, tracking);
            }
            case "kategorien": return deeplink("PRODUCTS", null, url, List.of(), null, false, tracking);
            case "warenkorb": return deeplink("CART", null, url, List.of(), null, false, tracking);
            case "merkzettel": return deeplink("WISHLIST", null, url, List.of(), null, false, tracking);
            case "checkout": return deeplink("CHECKOUT", null, url, List.of(), null, false, tracking);
            case "datenschutz-einstellungen": return deeplink("PRIVACY_SETTINGS", null, url, List.of(), null, false, tracking);
            case "hilfe": return deeplink("CUSTOMER_AREA", "HELP", url, List.of(), map("name", "Hilfe"), false, tracking);
            case "kontakt": return deeplink("CUSTOMER_AREA", "CONTACT", url, List.of(), map("name", "Kontakt"), true, tracking);
            case "filialen": {
                if (p1 == null) {
                    List<String> parameter = params.entrySet().stream().filter(e -> !e.getKey().startsWith("utm_"))
                            .map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.toList());
                    return deeplink("STORE_LOCATOR", null, url, parameter, null, false, tracking);
                }
                JsonObject store = StoreLocator.find(shop, p1);
                if (store == null) break;
                return deeplink("STORE_DETAIL", null, url, List.of(), map("name", Shop.str(store, "name"), "id", p1), false, tracking);
            }
            case "spiel": {
                JsonObject game = shop.data.getAsJsonObject("game");
                if (p1 == null || !p1.equals(Shop.str(game, "campaign"))) break;
                return deeplink("GAME", null, url, List.of(), map("name", Shop.str(game, "title"), "id", p1,
                        "date", Shop.iso(shop.date(Shop.str(game, "date")))), false, tracking);
            }
            case "konto": {
                if ("bestellungen".equals(p1)) {
                    return p2 == null ? deeplink("ORDER_HISTORY", null, url, List.of(), map("name", "Bestellungen"), true, tracking)
                            : deeplink("ORDER_DETAILS", null, url, List.of(), map("name", "Bestellung " + p2, "id", p2), true, tracking);
                }
                String sub = p1 == null ? null : switch (p1) {
                    case "login" -> "LOGIN";
                    case "registrierung" -> "REGISTRATION";
                    case "daten" -> "MY_DATA";
                    case "familienkarte" -> "FAMILY_CARD_ACTIVATION";
                    case "newsletter" -> "NEWSLETTER";
                    case "retoure" -> "RETURN_ANNOUNCE";
                    default -> "INTERNAL";
                };
                boolean login = sub != null && List.of("MY_DATA", "FAMILY_CARD_ACTIVATION", "RETURN_ANNOUNCE").contains(sub);
                return deeplink("CUSTOMER_AREA", sub, url, List.of(), map("name", "Mein Konto"), login, tracking);
            }
            default:
                break;
        }
        String title = null;
        for (JsonElement page : shop.data.getAsJsonArray("webPages")) {
            if (rest.equals(Shop.str(page, "path"))) title = Shop.str(page, "title");
        }
        return deeplink("INTERNAL", null, url, List.of(), map("name", title), false, tracking);
    }

    // ---- cart ----------------------------------------------------------------------------------

    private Http.Response cartAnswer(Http.Request r, Shop.Session s) {
        return bff(shop.cartDto(shop.cart(s.owner()), !"false".equals(r.param("withProducts"))), tracking("page_type", "cart"));
    }

    private Http.Response cart(Http.Request r) {
        return cartAnswer(r, needSession(r));
    }

    private JsonArray list(Http.Request r) {
        JsonElement body = r.json();
        if (!body.isJsonArray() || body.getAsJsonArray().isEmpty()) throw new Http.Failure(400, "Keine Artikel.");
        return body.getAsJsonArray();
    }

    private Shop.Sku sizeOf(String variantId) {
        Shop.Sku sku = shop.sku(variantId);
        if (sku == null) {
            throw new Http.Failure(shop.option(variantId) != null ? 400 : 404,
                    shop.option(variantId) != null ? "Bitte wähle eine Größe." : "Artikel nicht gefunden: " + variantId);
        }
        return sku;
    }

    private static void checkStock(Shop shop, Shop.Sku sku, int quantity) {
        if (!shop.purchasable(sku.option)) throw new Http.Failure(400, sku.option.product.name + " ist nicht bestellbar.");
        if (quantity > sku.stock) throw new Http.Failure(400, "Von " + sku.option.product.name + " in Größe " + sku.size
                + " sind nur noch " + sku.stock + " Stück verfügbar.");
    }

    private Http.Response cartAdd(Http.Request r) {
        Shop.Session s = needSession(r);
        Shop.Basket b = shop.cart(s.owner());
        Map<String, Integer> added = new LinkedHashMap<>();
        JsonArray items = list(r);
        for (JsonElement e : items) {
            Shop.Sku sku = sizeOf(Shop.str(e, "variantId"));
            int quantity = e.getAsJsonObject().has("quantity") ? e.getAsJsonObject().get("quantity").getAsInt() : 1;
            if (quantity < 1) return error(400, "Ungültige Menge.");
            added.merge(sku.id, quantity, Integer::sum);
        }
        Map<String, Integer> wanted = new LinkedHashMap<>();
        added.forEach((id, quantity) -> {
            Shop.Line line = b.lines.get(id);
            wanted.put(id, quantity + (line == null ? 0 : line.quantity));
            checkStock(shop, shop.sku(id), wanted.get(id));
        });
        for (JsonElement e : items) {
            Shop.Sku sku = shop.sku(Shop.str(e, "variantId"));
            Shop.Line line = b.lines.computeIfAbsent(sku.id, k -> {
                Shop.Line l = new Shop.Line();
                l.sku = sku;
                l.added = Shop.iso(ZonedDateTime.now(Shop.ZONE));
                return l;
            });
            line.quantity = wanted.get(sku.id);
            line.trackingInfo = Shop.str(e, "trackingInfo");
        }
        return cartAnswer(r, s);
    }

    private Http.Response cartUpdate(Http.Request r) {
        Shop.Session s = needSession(r);
        Shop.Basket b = shop.cart(s.owner());
        for (JsonElement e : list(r)) {
            Shop.Line line = b.lines.get(Shop.str(e, "oldVariantId"));
            if (line == null) return error(404, "Artikel nicht im Warenkorb.");
            String newVariant = Shop.str(e, "newVariantId");
            Shop.Sku sku = newVariant == null || newVariant.isEmpty() ? line.sku : sizeOf(newVariant);
            int quantity = e.getAsJsonObject().get("quantity").getAsInt();
            if (quantity <= 0) {
                b.lines.remove(line.sku.id);
                continue;
            }
            Shop.Line other = sku == line.sku ? null : b.lines.get(sku.id);
            int total = quantity + (other == null ? 0 : other.quantity);
            checkStock(shop, sku, total);
            b.lines.remove(line.sku.id);
            line.sku = sku;
            line.quantity = total;
            if (Shop.str(e, "trackingInfo") != null) line.trackingInfo = Shop.str(e, "trackingInfo");
            b.lines.put(sku.id, line);
        }
        return cartAnswer(r, s);
    }

    private Http.Response cartDelete(Http.Request r) {
        Shop.Session s = needSession(r);
        Shop.Basket b = shop.cart(s.owner());
        for (JsonElement e : list(r)) b.lines.remove(Shop.str(e, "variantId"));
        if (b.lines.isEmpty()) b.coupon = null;
        return cartAnswer(r, s);
    }

    private Http.Response coupon(Http.Request r) {
        Shop.Session s = needSession(r);
        JsonElement body = r.json();
        String code = body.isJsonObject() ? Shop.str(body, "couponCode") : null;
        Shop.Basket b = shop.cart(s.owner());
        if (code == null || !shop.coupons.containsKey(code.trim().toUpperCase(Locale.ROOT))) {
            return error(400, "Dieser Gutschein ist ungültig.");
        }
        if (b.lines.isEmpty()) return error(400, "Dein Warenkorb ist leer.");
        b.coupon = code.trim().toUpperCase(Locale.ROOT);
        return Http.ok(map("message", "Der Gutschein " + b.coupon + " (-" + shop.coupons.get(b.coupon) + " %) wurde eingelöst."));
    }

    // ---- game --------------------------------------------------------------------------------

    private Http.Response gameName(Http.Request r) {
        return bff(shop.gameNames.get(needSession(r).owner()), null);
    }

    private Http.Response generateName(Http.Request r) {
        needSession(r);
        JsonObject names = shop.data.getAsJsonObject("game").getAsJsonObject("names");
        JsonArray adjectives = names.getAsJsonArray("adjectives"), nouns = names.getAsJsonArray("nouns");
        String name;
        int n;
        do {
            n = Integer.parseInt(shop.nextId(""));
            name = adjectives.get(n % adjectives.size()).getAsString() + nouns.get((n / adjectives.size()) % nouns.size()).getAsString() + (n % 100);
        } while (nameTaken(name, null));
        return bff(map("username", name, "userAvatar", n % 8 + 1), null);
    }

    private boolean nameTaken(String name, String owner) {
        return shop.gameNames.entrySet().stream()
                .anyMatch(e -> !e.getKey().equals(owner) && name.equalsIgnoreCase((String) e.getValue().get("username")));
    }

    private Http.Response claimName(Http.Request r) {
        Shop.Session s = needSession(r);
        JsonElement body = r.json();
        String name = body.isJsonObject() ? Shop.str(body, "username") : null;
        if (name == null || name.isBlank()) return error(400, "Name fehlt.");
        if (nameTaken(name, s.owner())) return error(409, "Dieser Name ist schon vergeben.");
        int avatar = body.getAsJsonObject().has("userAvatar") ? body.getAsJsonObject().get("userAvatar").getAsInt() : 1;
        shop.gameNames.put(s.owner(), map("username", name, "userAvatar", avatar));
        return Http.empty();
    }

    /** Stores the score, ranks it within its game and hands out a code from the winning score on. */
    private Http.Response winnerStatus(Http.Request r) {
        Shop.Session s = needSession(r);
        JsonElement body = r.json();
        if (!body.isJsonObject() || !body.getAsJsonObject().has("score")) return error(400, "Punktzahl fehlt.");
        JsonObject game = shop.data.getAsJsonObject("game");
        Map<String, Object> player = shop.gameNames.get(s.owner());
        Shop.Score score = new Shop.Score();
        score.owner = s.owner();
        score.game = Shop.str(body, "gameName");
        score.score = body.getAsJsonObject().get("score").getAsInt();
        score.name = player == null ? "Gast" : (String) player.get("username");
        score.avatar = player == null ? 1 : ((Number) player.get("userAvatar")).intValue();
        boolean alreadyWon = shop.scores.stream().anyMatch(x -> x.owner.equals(score.owner) && java.util.Objects.equals(x.game, score.game)
                && x.score >= game.get("winningScore").getAsInt());
        shop.scores.add(score);
        List<Shop.Score> ranking = shop.scores.stream().filter(x -> java.util.Objects.equals(x.game, score.game))
                .sorted(Comparator.comparingInt((Shop.Score x) -> x.score).reversed()).collect(Collectors.toList());
        List<Object> top = new ArrayList<>();
        for (int i = 0; i < Math.min(10, ranking.size()); i++) top.add(entry(ranking.get(i), i + 1, ranking.size(), score));
        Map<String, Object> code = null;
        if (score.score >= game.get("winningScore").getAsInt() && !alreadyWon) {
            String discount = "GEWINN" + shop.newToken().substring(0, 6).toUpperCase(Locale.ROOT);
            int percent = game.get("discountPercentage").getAsInt();
            shop.coupons.put(discount, percent);
            code = map("discountCode", discount, "discountPercentage", percent);
        }
        return bff(map("winningCode", code, "highscore", map("topTen", top,
                "currentRank", entry(score, ranking.indexOf(score) + 1, ranking.size(), score))), null);
    }

    private static Map<String, Object> entry(Shop.Score x, int rank, int of, Shop.Score own) {
        return map("name", x.name, "userAvatar", x.avatar, "score", x.score, "rank", rank,
                "topPercentage", (int) Math.ceil(rank * 100.0 / of), "isUserScore", x == own);
    }

    // ---- tracking ----------------------------------------------------------------------------

    /** One path, three bodies: event (data.eventName), add-to-cart map, or the bridge's event. */
    private Http.Response trackingEvent(Http.Request r) {
        JsonElement body = r.json();
        if (!body.isJsonObject()) return error(400, "Ungültiges Ereignis.");
        JsonObject o = body.getAsJsonObject();
        if (o.has("data") && o.get("data").isJsonObject()) {
            JsonObject d = o.getAsJsonObject("data");
            Map<String, String> event = tracking("event", Shop.str(d, "eventName"));
            if (d.has("payload") && d.get("payload").isJsonObject()) {
                d.getAsJsonObject("payload").entrySet()
                        .forEach(e -> event.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString()));
            }
            return Http.ok(map("data", Http.GSON.toJson(event), "meta", meta(event)));
        }
        Map<String, String> event = new LinkedHashMap<>();
        o.entrySet().forEach(e -> event.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
        Shop.Sku sku = shop.sku(event.getOrDefault("variantId", event.get("productVariantId")));
        if (sku != null) {
            event.put("product_name", sku.option.product.name);
            event.put("product_price", String.format(Locale.ROOT, "%.2f", sku.option.product.price));
            event.put("product_size", sku.size);
        }
        event.put("event", "add_to_cart");
        return Http.ok(map("trackingMap", Http.GSON.toJson(event)));
    }

    private Http.Response productTracking(Http.Request r) {
        Shop.Option o = shop.optionOfVariant(r.param("optionId"));
        if (o == null) return error(404, "Artikel nicht gefunden.");
        Map<String, String> page = tracking("page_type", "product", "page_name", o.product.name, "category_id", r.param("categoryId"),
                "page_cat1", r.param("pageCat1"), "search_keyword", r.param("searchKeyword"),
                "search_result_number", r.param("searchResultNumber"), "saved_path", r.param("savedPath"));
        Map<String, String> item = tracking("item_id", o.id, "item_name", o.product.name, "item_brand", o.product.brand,
                "item_variant", o.colour, "price", String.format(Locale.ROOT, "%.2f", o.product.price));
        return bff(map("zentaTix", map("pageView", Http.GSON.toJson(page), "viewItem", Http.GSON.toJson(item)),
                "braze", List.of(map("name", "product_viewed", "properties", Http.GSON.toJson(item)))), page);
    }

    private Http.Response clickTracking(Http.Request r, String name) {
        Map<String, String> properties = tracking("variant_id", r.param("productVariantId"), "quantity", r.param("quantity"));
        Shop.Sku sku = shop.sku(r.param("productVariantId"));
        if (sku != null) properties.put("product_name", sku.option.product.name);
        return bff(map("braze", List.of(map("name", name, "properties", Http.GSON.toJson(properties)))), null);
    }

    private Http.Response storeTracking(Http.Request r) {
        String street = r.param("streetName");
        if (street == null) return error(400, "streetName fehlt.");
        JsonObject store = StoreLocator.byStreet(shop, street);
        return Http.ok(tracking("page_name", "storefinder_detail", "page_type", "storefinder", "store_street", street,
                "store_code", store == null ? null : Shop.str(store, "code")));
    }

}
