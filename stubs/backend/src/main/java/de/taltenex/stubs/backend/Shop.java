/*
 * Backend stand-in: the shop behind the app's remote hosts, held in memory. It is loaded from
 * shop.json (catalogue, pages, feed, stores, places, users with passwords and family cards, ...)
 * and changed only by requests: sessions, carts, wishlists, claimed game names, scores and the
 * recorded calls. Dates in the data may be relative to the load time ("+30d", "-2d", "+3h").
 * It also builds the product, cart and wishlist shapes the app's DTOs read.
 */
package de.taltenex.stubs.backend;

import static de.taltenex.stubs.backend.Http.map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Shop {

    static final int IMAGES_PER_OPTION = 3;
    static final ZoneId ZONE = ZoneId.of("Europe/Berlin");
    static final String IMAGE_HOST = "https://images.shop.example";
    static final String WEB_HOST = "https://www.de.shop.example";

    final JsonObject data;
    final JsonObject settings;
    final ZonedDateTime loadedAt = ZonedDateTime.now(ZONE).truncatedTo(ChronoUnit.SECONDS);
    final Map<String, String> colours = new LinkedHashMap<>();
    final List<Category> categories = new ArrayList<>();
    final Map<String, Category> categoryById = new LinkedHashMap<>();
    final List<Product> products = new ArrayList<>();
    final Map<String, Option> optionById = new LinkedHashMap<>();
    final Map<String, Sku> skuById = new LinkedHashMap<>();
    final Map<String, JsonObject> pages = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final List<String> plasticCards = new ArrayList<>();
    final Map<String, Integer> coupons = new LinkedHashMap<>();

    final Map<String, Session> sessions = new LinkedHashMap<>();
    final Map<String, Basket> carts = new LinkedHashMap<>();
    final Map<String, Map<String, WishEntry>> wishlists = new LinkedHashMap<>();
    final Map<String, Integer> searchCounts = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> gameNames = new LinkedHashMap<>();
    final List<Score> scores = new ArrayList<>();
    final List<Map<String, Object>> records = new ArrayList<>();
    boolean maintenance;
    private final SecureRandom random = new SecureRandom();
    private int serial = 1000;

    static final class Category {
        String id, name, overline, wave, trackingName, openAs, pageId, altText, hclId;
        Category parent;
        final List<Category> children = new ArrayList<>();

        String breadcrumb() {
            return parent == null ? name : parent.breadcrumb() + " > " + name;
        }

        boolean within(Category other) {
            for (Category c = this; c != null; c = c.parent) if (c == other) return true;
            return false;
        }
    }

    static final class Product {
        String id, name, longName, brand, details, material;
        double price;
        Double strikePrice;
        Category category;
        ZonedDateTime startDate;
        boolean sustainable;
        List<String> care = new ArrayList<>();
        final List<Option> options = new ArrayList<>();
    }

    static final class Option {
        String id, colour, hex;
        Product product;
        final List<Sku> skus = new ArrayList<>();

        int stock() {
            return skus.stream().mapToInt(s -> s.stock).sum();
        }
    }

    static final class Sku {
        String id, size, ean;
        int stock;
        Option option;
    }

    static final class User {
        String email, password, firstName, lastName, customerNumber, familyCard;
        boolean employee, deactivated;
        JsonArray orders = new JsonArray();
    }

    static final class Session {
        String accessToken, refreshToken;
        User user;
        ZonedDateTime expires;

        String owner() {
            return user != null ? "user:" + user.email : "guest:" + accessToken;
        }
    }

    static final class Basket {
        String id;
        final Map<String, Line> lines = new LinkedHashMap<>();
        String coupon;
    }

    static final class Line {
        Sku sku;
        int quantity;
        String trackingInfo, added;
    }

    static final class WishEntry {
        String variantId, optionId, trackingInfo, added;
    }

    static final class Score {
        String owner, name, game;
        int avatar, score;
    }

    Shop() {
        try (InputStream in = Shop.class.getResourceAsStream("/shop.json")) {
            if (in == null) throw new IllegalStateException("shop.json is not on the class path");
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        settings = data.getAsJsonObject("settings");
        data.getAsJsonObject("colours").entrySet().forEach(e -> colours.put(e.getKey(), e.getValue().getAsString()));
        for (JsonElement e : data.getAsJsonArray("categories")) categories.add(category(e.getAsJsonObject(), null));
        for (JsonElement e : data.getAsJsonArray("products")) product(e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("pages")) pages.put(str(e, "id"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.email = str(o, "email");
            u.password = str(o, "password");
            u.firstName = str(o, "firstName");
            u.lastName = str(o, "lastName");
            u.customerNumber = str(o, "customerNumber");
            u.familyCard = str(o, "familyCard");
            u.employee = o.has("employee") && o.get("employee").getAsBoolean();
            if (o.has("orders")) u.orders = o.getAsJsonArray("orders");
            users.put(u.email.toLowerCase(Locale.ROOT), u);
            // a cart kept from an earlier visit (its lines may have sold out since)
            if (o.has("cart")) for (JsonElement le : o.getAsJsonArray("cart")) {
                Line l = new Line();
                l.sku = skuById.get(str(le, "sku"));
                l.quantity = le.getAsJsonObject().get("quantity").getAsInt();
                l.added = iso(loadedAt.minusDays(3));
                cart("user:" + u.email).lines.put(l.sku.id, l);
            }
        }
        data.getAsJsonArray("plasticCards").forEach(e -> plasticCards.add(e.getAsString()));
        data.getAsJsonObject("coupons").entrySet().forEach(e -> coupons.put(e.getKey().toUpperCase(Locale.ROOT), e.getValue().getAsInt()));
    }

    private Category category(JsonObject o, Category parent) {
        Category c = new Category();
        c.id = str(o, "id");
        c.hclId = str(o, "hclId");
        c.name = str(o, "name");
        c.overline = str(o, "overline");
        c.wave = o.has("wave") ? str(o, "wave") : parent != null ? parent.wave : "#a3cce8";
        c.trackingName = o.has("trackingName") ? str(o, "trackingName") : c.name.toLowerCase(Locale.ROOT);
        c.openAs = o.has("pageId") ? "THEME_WORLD" : "PRODUCT_LIST";
        c.pageId = str(o, "pageId");
        c.altText = c.name;
        c.parent = parent;
        categoryById.put(c.id, c);
        if (o.has("children")) for (JsonElement e : o.getAsJsonArray("children")) c.children.add(category(e.getAsJsonObject(), c));
        return c;
    }

    private void product(JsonObject o) {
        Product p = new Product();
        p.id = str(o, "id");
        p.name = str(o, "name");
        p.longName = o.has("longName") ? str(o, "longName") : p.name;
        p.brand = str(o, "brand");
        p.details = str(o, "details");
        p.material = str(o, "material");
        p.price = o.get("price").getAsDouble();
        p.strikePrice = o.has("strikePrice") ? o.get("strikePrice").getAsDouble() : null;
        p.category = categoryById.get(str(o, "category"));
        p.startDate = date(str(o, "startDate"));
        p.sustainable = o.has("sustainable") && o.get("sustainable").getAsBoolean();
        if (o.has("care")) o.getAsJsonArray("care").forEach(e -> p.care.add(e.getAsString()));
        int index = 1;
        for (JsonElement oe : o.getAsJsonArray("options")) {
            JsonObject oo = oe.getAsJsonObject();
            Option opt = new Option();
            opt.id = String.format("%s-%02d", p.id, index++);
            opt.colour = str(oo, "colour");
            opt.hex = colours.get(opt.colour);
            opt.product = p;
            for (JsonElement se : oo.getAsJsonArray("skus")) {
                Sku s = new Sku();
                s.size = str(se, "size");
                s.id = opt.id + "-" + s.size;
                s.stock = se.getAsJsonObject().get("stock").getAsInt();
                s.ean = str(se, "ean");
                s.option = opt;
                opt.skus.add(s);
                skuById.put(s.id, s);
            }
            p.options.add(opt);
            optionById.put(opt.id, opt);
        }
        products.add(p);
    }

    // ---- lookups and helpers -------------------------------------------------------------------

    static String str(JsonElement e, String name) {
        JsonElement v = e.getAsJsonObject().get(name);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    /** An ISO zoned date-time, or one relative to the load time: "+30d", "-2d", "+3h". */
    ZonedDateTime date(String value) {
        if (value == null) return loadedAt;
        if (value.matches("[+-]\\d+[dh]")) {
            long n = Long.parseLong(value.substring(0, value.length() - 1));
            return value.endsWith("d") ? loadedAt.plusDays(n) : loadedAt.plusHours(n);
        }
        return ZonedDateTime.parse(value);
    }

    static String iso(ZonedDateTime t) {
        return t.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    static String euro(double value) {
        return String.format(Locale.GERMANY, "%,.2f €", value);
    }

    static int rgb(String hex) {
        return Integer.parseInt(hex.substring(1), 16);
    }

    String colourHex(String name) {
        for (Map.Entry<String, String> e : colours.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
        }
        return null;
    }

    Option option(String id) {
        return id == null ? null : optionById.get(id);
    }

    /** A variant id names a size (sku) or, as the app also sends, a colour option. */
    Sku sku(String variantId) {
        return variantId == null ? null : skuById.get(variantId);
    }

    Option optionOfVariant(String variantId) {
        Sku s = sku(variantId);
        return s != null ? s.option : option(variantId);
    }

    String newToken() {
        byte[] b = new byte[18];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    synchronized String nextId(String prefix) {
        return prefix + (++serial);
    }

    boolean isFuture(Product p) {
        return p.startDate.isAfter(ZonedDateTime.now(ZONE));
    }

    boolean isNew(Product p) {
        return !isFuture(p) && p.startDate.isAfter(ZonedDateTime.now(ZONE).minusDays(settings.get("newDays").getAsInt()));
    }

    /** Wire values of the app's ProductAvailability. */
    String availability(Option o) {
        if (isFuture(o.product)) return "FUTURE";
        int stock = o.stock();
        if (stock == 0) return "SOLD_OUT";
        return stock < 15 ? "SMALL_STOCK" : "AVAILABLE";
    }

    boolean purchasable(Option o) {
        return !isFuture(o.product) && o.stock() > 0;
    }

    String productUrl(Option o) {
        return WEB_HOST + "/p/" + o.id;
    }

    // ---- JSON shapes of products -------------------------------------------------------------

    static Map<String, Object> image(String src, int w, int h, String alt) {
        return map("@type", "image", "src", src, "aspectRatio", map("width", w, "height", h, "ratio", w + ":" + h),
                "altText", alt, "mimeType", "image/png");
    }

    static Map<String, Object> teaserImage(String hex, String alt) {
        return image(IMAGE_HOST + "/teaser/" + hex.substring(1).toLowerCase(Locale.ROOT) + ".png", 16, 9, alt);
    }

    /** The BFF's colours are bare hex ("1a1a1a"): the stage teaser puts the '#' in front itself. */
    static Map<String, Object> colour(String hex) {
        return map("hex", hex == null ? null : hex.replaceFirst("^#", ""));
    }

    Map<String, Object> swatch(Option o) {
        return map("@type", "full", "label", o.colour, "color", colour(o.hex), "partNumber", o.id,
                "image", swatchImage(o.colour),
                "outOfStock", o.stock() == 0);
    }

    /** The colour's swatch; the name goes into the URL percent-encoded ("weiß" as "wei%C3%9F"). */
    static Map<String, Object> swatchImage(String colour) {
        String name = java.net.URLEncoder.encode(colour.toLowerCase(Locale.ROOT), StandardCharsets.UTF_8);
        return image(IMAGE_HOST + "/facet-image-color/" + name + ".png", 1, 1, colour);
    }

    static Map<String, Object> price(double current, Double strike) {
        return map("currentDisplay", euro(current), "strikeDisplay", strike == null ? null : euro(strike));
    }

    List<Object> images(Option o) {
        List<Object> list = new ArrayList<>();
        for (int n = 1; n <= IMAGES_PER_OPTION; n++) {
            list.add(image(IMAGE_HOST + "/product/" + o.id + "/" + n + ".png", 3, 4, o.product.name + " in " + o.colour));
        }
        return list;
    }

    List<Object> labels(Product p) {
        List<Object> list = new ArrayList<>();
        if (isNew(p)) list.add(map("text", "Neu", "backgroundColor", colour("#ffd400"), "textColor", colour("#1a1a1a")));
        if (p.strikePrice != null) {
            long off = Math.round((1 - p.price / p.strikePrice) * 100);
            list.add(map("text", "-" + off + " %", "backgroundColor", colour("#d7263d"), "textColor", colour("#ffffff")));
        }
        return list;
    }

    /** The fields ProductDto, ItemDto ("product") and ProductDetailDto share. */
    Map<String, Object> product(Option o, String selectedSku) {
        Product p = o.product;
        List<Object> others = new ArrayList<>();
        for (Option other : p.options) if (other != o) others.add(swatch(other));
        List<Object> skus = new ArrayList<>();
        for (Sku s : o.skus) {
            skus.add(map("id", s.id, "partNumber", s.id, "size", s.size, "inventory", s.stock,
                    "purchasable", purchasable(o) && s.stock > 0, "selected", s.id.equals(selectedSku) || s.size.equals(selectedSku),
                    "price", price(p.price, p.strikePrice)));
        }
        List<Object> certificates = new ArrayList<>();
        if (p.sustainable) certificates.add(map("name", "Nachhaltig", "image", teaserImage("#3a9d5d", "Nachhaltig")));
        return map("@type", "product", "id", o.id, "articleNumber", p.id, "partNumber", o.id, "name", p.name,
                "mainBrand", map("name", p.brand), "purchasable", purchasable(o), "availability", availability(o),
                "color", swatch(o), "otherColors", others, "images", images(o), "skus", skus, "labels", labels(p),
                "certificates", certificates, "price", price(p.price, p.strikePrice),
                "productPriceAnnotation", "inkl. MwSt.", "startDate", iso(p.startDate), "sustainable", p.sustainable,
                "isNewAvailable", isNew(p), "hintText", hint(o));
    }

    String hint(Option o) {
        if (isFuture(o.product)) return "Erhältlich ab " + o.product.startDate.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
        int stock = o.stock();
        if (stock == 0) return "Ausverkauft";
        return stock < 15 ? "Nur noch wenige verfügbar" : null;
    }

    Map<String, Object> productDetail(Option o, String selectedSku, String categoryId) {
        Product p = o.product;
        Map<String, Object> m = product(o, selectedSku);
        String wave = p.category != null ? p.category.wave : "#a3cce8";
        List<Object> care = new ArrayList<>();
        for (String c : p.care) care.add(map("label", c, "image", teaserImage("#5b6770", c)));
        List<Object> shipModes = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("shipModes")) {
            double fee = e.getAsJsonObject().get("price").getAsDouble();
            shipModes.add(map("label", str(e, "label"), "priceInfo", fee == 0 ? "kostenlos"
                    : euro(fee) + ", ab " + euro(settings.get("freeShippingFrom").getAsDouble()) + " kostenlos"));
        }
        m.put("longName", p.longName);
        m.put("backgroundWaveColor", colour(wave));
        m.put("careLabels", care);
        m.put("details", map("htmlText", p.details, "image", teaserImage(o.hex, p.name)));
        m.put("material", map("htmlText", p.material, "image", teaserImage(o.hex, p.name)));
        m.put("shipModes", shipModes);
        m.put("defaultCategoryId", categoryId != null && categoryById.containsKey(categoryId) ? categoryId
                : p.category != null ? p.category.id : "");
        return m;
    }

    Map<String, Object> category(Category c) {
        List<Object> children = null;
        if (!c.children.isEmpty()) {
            children = new ArrayList<>();
            for (Category child : c.children) children.add(category(child));
        }
        return map("name", c.name, "overline", c.overline, "waveColor", colour(c.wave), "id", c.id, "pageId", c.pageId,
                "trackingName", c.trackingName, "openAs", c.openAs, "altText", c.altText, "children", children);
    }

    // ---- carts and wishlists -----------------------------------------------------------------

    Basket cart(String owner) {
        return carts.computeIfAbsent(owner, k -> {
            Basket b = new Basket();
            b.id = nextId("C");
            return b;
        });
    }

    Map<String, WishEntry> wishlist(String owner) {
        return wishlists.computeIfAbsent(owner, k -> new LinkedHashMap<>());
    }

    boolean available(Line l) {
        return purchasable(l.sku.option) && l.sku.stock >= l.quantity;
    }

    /** CartDto: sections, prices, coupon discount and shipping computed from the lines. */
    Map<String, Object> cartDto(Basket b, boolean withProducts) {
        Integer percent = b.coupon == null ? null : coupons.get(b.coupon);
        List<Object> available = new ArrayList<>();
        List<Object> unavailable = new ArrayList<>();
        double total = 0;
        int count = 0;
        for (Line l : b.lines.values()) {
            Option o = l.sku.option;
            double sum = o.product.price * l.quantity;
            List<Object> discounts = null;
            String discounted = null;
            if (percent != null && available(l)) {
                double off = Math.round(sum * percent) / 100.0;
                discounts = List.of(map("label", "Gutschein " + b.coupon + " (-" + percent + " %)", "price", "-" + euro(off)));
                sum -= off;
                discounted = euro(sum);
            }
            List<Object> hints = new ArrayList<>();
            if (!available(l)) hints.add(map("label", l.sku.stock == 0 || !purchasable(o) ? "Nicht verfügbar"
                    : "Nur noch " + l.sku.stock + " Stück verfügbar", "color", "#d7263d", "icon", "attention"));
            else if (l.sku.stock < 15) hints.add(map("label", "Nur noch wenige verfügbar", "color", "#e07b00", "icon", "info"));
            Map<String, Object> item = map("variantId", l.sku.id, "optionId", o.id, "trackingInfo", l.trackingInfo,
                    "dateAdded", l.added, "quantity", l.quantity, "product", withProducts ? product(o, l.sku.id) : null,
                    "hintTexts", hints, "discounts", discounts,
                    "totalPrice", euro(o.product.price * l.quantity), "totalDiscountPrice", discounted,
                    "altText", o.product.name + ", " + o.colour + ", Größe " + l.sku.size, "gifted", false);
            if (available(l)) {
                available.add(item);
                total += sum;
                count += l.quantity;
            } else {
                unavailable.add(item);
            }
        }
        List<Object> sections = new ArrayList<>();
        if (!available.isEmpty()) sections.add(map("type", "available", "items", available));
        if (!unavailable.isEmpty()) sections.add(map("type", "unavailable", "items", unavailable));
        double freeFrom = settings.get("freeShippingFrom").getAsDouble();
        List<Object> shipping = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("shipModes")) {
            double fee = e.getAsJsonObject().get("price").getAsDouble();
            shipping.add(map("label", str(e, "label"), "priceInfo", fee == 0 || total >= freeFrom ? "kostenlos" : euro(fee)));
        }
        String hint = b.lines.isEmpty() ? "" : total >= freeFrom ? "Kostenlose Lieferung nach Hause"
                : "Noch " + euro(freeFrom - total) + " bis zur kostenlosen Lieferung nach Hause";
        return map("id", b.id, "itemCount", count, "sections", sections, "hintText", hint, "shipping", shipping,
                "totalPrice", b.lines.isEmpty() ? null : euro(total), "checkoutLink", WEB_HOST + "/checkout?cartId=" + b.id);
    }

    String wishSection(Option o) {
        if (o == null) return "unavailable";
        if (isFuture(o.product)) return "comingSoon";
        return purchasable(o) ? "available" : "unavailable";
    }

    Map<String, Object> wishlistDto(String owner, boolean withProducts) {
        Map<String, List<Object>> bySection = new LinkedHashMap<>();
        for (String type : List.of("available", "comingSoon", "unavailable")) bySection.put(type, new ArrayList<>());
        Map<String, WishEntry> entries = wishlist(owner);
        for (WishEntry w : entries.values()) {
            Option o = optionOfVariant(w.variantId);
            bySection.get(wishSection(o)).add(map("variantId", w.variantId, "optionId", w.optionId,
                    "trackingInfo", w.trackingInfo, "dateAdded", w.added, "hintText", o == null ? null : hint(o),
                    "product", withProducts && o != null ? product(o, w.variantId) : null,
                    "altText", o == null ? null : o.product.name + ", " + o.colour));
        }
        List<Object> sections = new ArrayList<>();
        bySection.forEach((type, items) -> {
            if (!items.isEmpty()) sections.add(map("type", type, "items", items));
        });
        return map("id", "W-" + Integer.toHexString(owner.hashCode()), "itemCount", entries.size(), "sections", sections);
    }
}
