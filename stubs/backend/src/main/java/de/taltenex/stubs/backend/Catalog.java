/*
 * Backend stand-in for the BFF's catalogue answers: product search with facets, sorting and
 * paging, search suggestions, recommendations, and the CMS pages (theme worlds and the two feeds)
 * built from the page specs in shop.json into the teaser items the app's ItemDto reads.
 *
 * A filter string is "filters=colour:Blau,size:M,brand:X"; every facet item carries as its value
 * the whole filter string that choosing it gives (the app sends that string back as it is).
 * A sort string is "sort=relevance|price_asc|price_desc|new".
 */
package de.taltenex.stubs.backend;

import static de.taltenex.stubs.backend.Http.map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

final class Catalog {

    private static final List<String> FACETS = List.of("colour", "size", "brand");
    private static final Map<String, String> SORTS = new LinkedHashMap<>();

    static {
        SORTS.put("relevance", "Relevanz");
        SORTS.put("price_asc", "Preis aufsteigend");
        SORTS.put("price_desc", "Preis absteigend");
        SORTS.put("new", "Neuheiten");
    }

    private final Shop shop;

    Catalog(Shop shop) {
        this.shop = shop;
    }

    // ---- search ----------------------------------------------------------------------------

    /** Filter tokens by facet, from "colour:Blau,size:M". */
    static Map<String, Set<String>> parseFilters(String filters) {
        Map<String, Set<String>> m = new LinkedHashMap<>();
        if (filters == null) return m;
        for (String token : filters.split(",")) {
            int colon = token.indexOf(':');
            if (colon <= 0) continue;
            String facet = token.substring(0, colon).trim();
            if (FACETS.contains(facet)) m.computeIfAbsent(facet, k -> new LinkedHashSet<>()).add(token.substring(colon + 1).trim());
        }
        return m;
    }

    static String filterString(Map<String, Set<String>> filters) {
        List<String> tokens = new ArrayList<>();
        for (String facet : FACETS) {
            for (String v : filters.getOrDefault(facet, Set.of())) tokens.add(facet + ":" + v);
        }
        return tokens.isEmpty() ? "" : "filters=" + String.join(",", tokens);
    }

    private static String toggled(Map<String, Set<String>> filters, String facet, String value) {
        Map<String, Set<String>> copy = new LinkedHashMap<>();
        filters.forEach((k, v) -> copy.put(k, new LinkedHashSet<>(v)));
        Set<String> set = copy.computeIfAbsent(facet, k -> new LinkedHashSet<>());
        if (!set.remove(value)) set.add(value);
        return filterString(copy);
    }

    private boolean matchesQuery(Shop.Product p, String query) {
        if (query == null || query.isBlank() || query.equals("*")) return true;
        String hay = (p.name + " " + p.longName + " " + p.brand + " " + (p.category == null ? "" : p.category.breadcrumb())
                + " " + p.options.stream().map(o -> o.colour).collect(Collectors.joining(" "))).toLowerCase(Locale.ROOT);
        for (String word : query.toLowerCase(Locale.ROOT).split("\\s+")) {
            if (!word.isEmpty() && !hay.contains(word)) return false;
        }
        return true;
    }

    private static boolean optionMatches(Shop.Option o, Map<String, Set<String>> f) {
        Set<String> colours = f.getOrDefault("colour", Set.of());
        Set<String> sizes = f.getOrDefault("size", Set.of());
        Set<String> brands = f.getOrDefault("brand", Set.of());
        return (colours.isEmpty() || colours.contains(o.colour))
                && (sizes.isEmpty() || o.skus.stream().anyMatch(s -> sizes.contains(s.size)))
                && (brands.isEmpty() || brands.contains(o.product.brand));
    }

    /**
     * SearchResultDto for a query and/or category, the filter and sort strings, and a 1-based
     * page: one item per product (the first colour the filters let through).
     */
    Map<String, Object> search(String query, Shop.Category category, String filters, String sort, int page) {
        Map<String, Set<String>> f = parseFilters(filters);
        String sortKey = sort != null && SORTS.containsKey(sort) ? sort : "relevance";
        List<Shop.Product> base = new ArrayList<>();
        for (Shop.Product p : shop.products) {
            if ((category == null || (p.category != null && p.category.within(category))) && matchesQuery(p, query)) base.add(p);
        }
        List<Shop.Option> hits = new ArrayList<>();
        for (Shop.Product p : base) {
            p.options.stream().filter(o -> optionMatches(o, f)).findFirst().ifPresent(hits::add);
        }
        Comparator<Shop.Option> order = switch (sortKey) {
            case "price_asc" -> Comparator.comparingDouble(o -> o.product.price);
            case "price_desc" -> Comparator.comparingDouble((Shop.Option o) -> o.product.price).reversed();
            case "new" -> Comparator.comparing((Shop.Option o) -> o.product.startDate).reversed();
            default -> Comparator.comparingInt(o -> relevance(o.product, query));
        };
        hits.sort(order);
        int pageSize = shop.settings.get("pageSize").getAsInt();
        int pageCount = Math.max(1, (hits.size() + pageSize - 1) / pageSize);
        int p = Math.min(Math.max(page, 1), pageCount);
        List<Object> items = new ArrayList<>();
        for (Shop.Option o : hits.subList(Math.min((p - 1) * pageSize, hits.size()), Math.min(p * pageSize, hits.size()))) {
            items.add(shop.product(o, null));
        }

        Map<String, Map<String, Map<String, Object>>> values = new LinkedHashMap<>();
        for (String facet : FACETS) values.put(facet, new TreeMap<>());
        for (Shop.Product prod : base) {
            for (Shop.Option o : prod.options) {
                values.get("colour").put(o.colour, Shop.swatchImage(o.colour));
                for (Shop.Sku s : o.skus) values.get("size").put(s.size, null);
            }
            values.get("brand").put(prod.brand, null);
        }
        List<Object> filterDtos = new ArrayList<>();
        String[][] titles = {{"colour", "Farbe", "COLOR"}, {"size", "Größe", "SIZE"}, {"brand", "Marke", "MULTISELECT"}};
        for (String[] t : titles) {
            List<Object> facetItems = new ArrayList<>();
            values.get(t[0]).forEach((v, img) -> facetItems.add(map("title", v, "value", toggled(f, t[0], v),
                    "selected", f.getOrDefault(t[0], Set.of()).contains(v), "isDefault", false, "image", img)));
            if (!facetItems.isEmpty()) filterDtos.add(map("title", t[1], "type", t[2], "items", facetItems));
        }
        List<Object> sorting = new ArrayList<>();
        SORTS.forEach((k, title) -> sorting.add(map("title", title, "value", "sort=" + k, "selected", k.equals(sortKey),
                "isDefault", k.equals("relevance"), "image", null)));

        String title = category != null ? category.name : query == null || query.equals("*") ? "Alle Artikel" : query;
        Map<String, Object> reco = hits.isEmpty() ? map("widgetId", 2, "placement", "search_no_results",
                "recommendations", recommendation(2, List.of())) : null;
        return map("page", p, "pageCount", pageCount, "itemCount", hits.size(), "items", items, "title", title,
                "copyText", hits.size() + " Artikel", "filter", filterDtos, "sorting", sorting, "recoTeaser", reco,
                "activeFilters", f.isEmpty() ? null : filterString(f), "activeSorting", sort == null ? null : "sort=" + sortKey);
    }

    private int relevance(Shop.Product p, String query) {
        int index = shop.products.indexOf(p);
        if (query == null || query.isBlank() || query.equals("*")) return index;
        return p.name.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT)) ? index : 1000 + index;
    }

    /** A search over the EAN of a size: the colour it belongs to, or nothing. */
    Map<String, Object> searchByEan(String ean) {
        for (Shop.Sku s : shop.skuById.values()) {
            if (ean.equals(s.ean)) {
                return map("page", 1, "pageCount", 1, "itemCount", 1, "items", List.of(shop.product(s.option, s.id)),
                        "title", s.option.product.name, "filter", List.of(), "sorting", List.of());
            }
        }
        return map("page", 1, "pageCount", 1, "itemCount", 0, "items", List.of(), "title", ean, "filter", List.of(),
                "sorting", List.of());
    }

    // ---- suggestions -------------------------------------------------------------------------

    /** SearchSuggestionDto: names, brands and their words, searched and popular terms, by prefix. */
    Map<String, Object> suggest(String prefix) {
        String pre = prefix == null ? "" : prefix.trim().toLowerCase(Locale.ROOT);
        Set<String> terms = new LinkedHashSet<>();
        for (Shop.Product p : shop.products) {
            for (String candidate : List.of(p.name, p.brand)) {
                if (candidate.toLowerCase(Locale.ROOT).startsWith(pre)) terms.add(candidate);
                for (String word : candidate.split("[\\s-]+")) {
                    if (word.length() > 2 && word.toLowerCase(Locale.ROOT).startsWith(pre)) terms.add(word);
                }
            }
        }
        shop.searchCounts.keySet().stream().filter(t -> t.toLowerCase(Locale.ROOT).startsWith(pre)).forEach(terms::add);
        for (JsonElement e : shop.data.getAsJsonArray("popularTerms")) {
            if (e.getAsString().toLowerCase(Locale.ROOT).startsWith(pre)) terms.add(e.getAsString());
        }
        List<Object> items = terms.stream().limit(8).map(t -> (Object) map("title", t, "term", t)).collect(Collectors.toList());
        List<Object> cats = new ArrayList<>();
        for (Shop.Category c : shop.categoryById.values()) {
            if (!pre.isEmpty() && c.name.toLowerCase(Locale.ROOT).startsWith(pre)) cats.add(suggestCategory(c));
        }
        return map("items", items, "categories", cats);
    }

    private Map<String, Object> suggestCategory(Shop.Category c) {
        return map("title", c.name, "name", c.name, "categoryId", c.id, "breadcrumb", c.breadcrumb(), "pageId", c.pageId,
                "waveColor", Shop.colour(c.wave), "overLine", c.overline);
    }

    /** The most searched terms so far, then the shop's own popular terms. */
    Map<String, Object> popular() {
        List<String> terms = shop.searchCounts.entrySet().stream()
                .sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).map(Map.Entry::getKey)
                .collect(Collectors.toCollection(ArrayList::new));
        for (JsonElement e : shop.data.getAsJsonArray("popularTerms")) {
            if (terms.stream().noneMatch(t -> t.equalsIgnoreCase(e.getAsString()))) terms.add(e.getAsString());
        }
        List<Object> items = terms.stream().limit(6).map(t -> (Object) map("title", t, "term", t)).collect(Collectors.toList());
        List<Object> cats = new ArrayList<>();
        for (Shop.Category c : shop.categories) cats.add(suggestCategory(c));
        return map("items", items, "categories", cats);
    }

    // ---- recommendations ---------------------------------------------------------------------

    /**
     * RecommendationDto for a widget: "similar" gives products of the categories of the given
     * colours (others first), "new" the newest available products; never the given ones.
     */
    Map<String, Object> recommendation(int widgetId, List<String> optionIds) {
        JsonObject widget = shop.data.getAsJsonObject("recommendations").getAsJsonObject(String.valueOf(widgetId));
        if (widget == null) return null;
        Set<Shop.Product> given = new LinkedHashSet<>();
        for (String id : optionIds) {
            Shop.Option o = shop.optionOfVariant(id);
            if (o != null) given.add(o.product);
        }
        List<Shop.Product> pool = shop.products.stream().filter(p -> !given.contains(p) && !shop.isFuture(p))
                .collect(Collectors.toCollection(ArrayList::new));
        if ("similar".equals(Shop.str(widget, "strategy")) && !given.isEmpty()) {
            Set<Shop.Category> tops = given.stream().filter(p -> p.category != null).map(p -> top(p.category)).collect(Collectors.toSet());
            pool.sort(Comparator.comparingInt(p -> p.category != null && tops.contains(top(p.category)) ? 0 : 1));
        } else {
            pool.sort(Comparator.comparing((Shop.Product p) -> p.startDate).reversed());
        }
        List<Object> items = pool.stream().limit(8).map(p -> (Object) shop.product(p.options.get(0), null)).collect(Collectors.toList());
        return map("title", Shop.str(widget, "title"), "products", items);
    }

    private static Shop.Category top(Shop.Category c) {
        while (c.parent != null) c = c.parent;
        return c;
    }

    // ---- pages ---------------------------------------------------------------------------------

    /** DataDto of a page spec; a "products" block pages through its product list. */
    Map<String, Object> page(JsonObject spec, int page, String filters, String sort, boolean loggedIn, String firstName,
                             boolean hasOrders) {
        List<Object> items = new ArrayList<>();
        Map<String, Object> search = null;
        for (JsonElement e : spec.getAsJsonArray("items")) {
            JsonObject block = e.getAsJsonObject();
            String type = Shop.str(block, "type");
            if (type.equals("products")) {
                Shop.Category c = shop.categoryById.get(Shop.str(block, "category"));
                search = search(Shop.str(block, "query"), c, filters, sort, page);
                if (page <= 1) items.add(map("@type", "productListFilterHeader"));
                @SuppressWarnings("unchecked") List<Object> found = (List<Object>) search.get("items");
                items.addAll(found);
            } else if (page <= 1) {
                items.addAll(blocks(block, loggedIn, firstName, hasOrders));
            }
        }
        return map("id", Shop.str(spec, "id"), "categoryId", Shop.str(spec, "category"), "items", items,
                "title", Shop.str(spec, "title"), "search", search);
    }

    private List<Object> blocks(JsonObject b, boolean loggedIn, String firstName, boolean hasOrders) {
        String type = Shop.str(b, "type");
        switch (type) {
            case "feedTitle":
                // a user's title names them through the placeholder, which the app fills in
                return List.of(map("@type", "feedTitle", "title", loggedIn ? "Hallo {firstName}!" : Shop.str(b, "title"),
                        "placeholder", loggedIn ? "{firstName}" : null, "showAsGuest", !loggedIn));
            case "orderHistory":
                return hasOrders ? List.of(map("@type", "orderHistory")) : List.of();
            case "feedFooter":
            case "feedEmptyState":
                return List.of(map("@type", type));
            case "newProducts": {
                List<Object> list = new ArrayList<>();
                shop.products.stream().filter(shop::isNew).sorted(Comparator.comparing((Shop.Product p) -> p.startDate).reversed())
                        .forEach(p -> list.add(shop.product(p.options.get(0), null)));
                return list.isEmpty() ? List.of(map("@type", "feedEmptyState")) : list;
            }
            case "comingSoon": {
                List<Object> list = new ArrayList<>();
                shop.products.stream().filter(shop::isFuture).sorted(Comparator.comparing(p -> p.startDate))
                        .forEach(p -> list.add(comingSoon(p.options.get(0))));
                return list.isEmpty() ? List.of(map("@type", "feedEmptyState")) : list;
            }
            case "product": {
                Shop.Option o = shop.option(Shop.str(b, "option"));
                return o == null ? List.of() : List.of(shop.product(o, null));
            }
            case "grid": {
                List<Object> teasers = new ArrayList<>();
                for (JsonElement id : b.getAsJsonArray("options")) {
                    Shop.Option o = shop.option(id.getAsString());
                    if (o != null) teasers.add(shop.product(o, null));
                }
                return List.of(map("@type", "teaserGrid", "teaser", teasers));
            }
            case "slider": {
                List<Object> teasers = new ArrayList<>();
                for (JsonElement e : b.getAsJsonArray("items")) teasers.addAll(blocks(e.getAsJsonObject(), loggedIn, firstName, hasOrders));
                return List.of(map("@type", "teaserSlider", "teaser", teasers));
            }
            case "stage":
            case "wave": {
                String hex = Shop.str(b, "colour");
                return List.of(map("@type", type.equals("stage") ? "stageTeaser" : "waveTeaser",
                        "background", media(hex, Shop.str(b, "headline")), "backgroundColor", Shop.colour(hex),
                        "anchor", Shop.str(b, "anchor"), "content", content(b)));
            }
            case "headline":
                return List.of(map("@type", "headlineTextTeaser", "content", content(b)));
            case "richText":
                return List.of(map("@type", "richTextTeaser", "copy", Shop.str(b, "copy"), "copyTracking", List.of()));
            case "button":
                return List.of(map("@type", "buttonTeaser", "button", button(Shop.str(b, "label"), Shop.str(b, "link"))));
            case "info":
                return List.of(info(Shop.str(b, "text"), Shop.str(b, "colour")));
            case "faq":
                return List.of(map("@type", "faqItem", "question", Shop.str(b, "question"),
                        "answerList", List.of(map("type", "richtext", "richtext", Shop.str(b, "answer"))), "answerTracking", List.of()));
            case "legal":
                return List.of(map("@type", "legalText", "starCount", b.get("stars").getAsInt(), "copy", Shop.str(b, "copy"),
                        "copyTracking", List.of()));
            case "reco":
                return List.of(map("@type", "recoTeaser", "placement", Shop.str(b, "placement"), "widgetId", Shop.str(b, "widgetId")));
            case "categorySlider": {
                List<Object> cats = new ArrayList<>();
                for (JsonElement id : b.getAsJsonArray("categories")) {
                    Shop.Category c = shop.categoryById.get(id.getAsString());
                    if (c == null) continue;
                    cats.add(map("overline", c.overline, "headline", c.name, "image", Shop.teaserImage(c.wave, c.name),
                            "date", Shop.iso(shop.loadedAt), "categoryId", c.id, "pageId", c.pageId, "waveColor", Shop.colour(c.wave)));
                }
                return List.of(map("@type", "categorySlider", "categories", cats));
            }
            default:
                throw new IllegalStateException("unknown block type in shop.json: " + type);
        }
    }

    /** A wave teaser for a product not out yet, with its reminder (notify data). */
    private Map<String, Object> comingSoon(Shop.Option o) {
        Shop.Product p = o.product;
        String anchor = "soon-" + o.id;
        String when = "Ab " + p.startDate.format(DateTimeFormatter.ofPattern("dd.MM.")) + " erhältlich";
        Map<String, Object> notify = map("linkType", "ANCHOR", "linkTarget", anchor, "title", p.name, "subtitle", when,
                "triggerDate", Shop.iso(p.startDate), "image", shop.images(o).get(0));
        Map<String, Object> action = action(p.name, "ef-product:" + o.id);
        return map("@type", "waveTeaser", "anchor", anchor, "background", productMedia(o), "backgroundColor", Shop.colour(o.hex),
                "notifyData", notify, "content", map("overline", "Demnächst", "headline", p.name, "copy", when, "copyTracking", List.of(),
                        "buttons", List.of(map("label", "Erinnere mich", "action", action, "notifyData", notify, "showArrow", false)),
                        "teaserAction", map("action", action, "notifyData", notify)));
    }

    private Map<String, Object> productMedia(Shop.Option o) {
        Map<String, Object> m = new LinkedHashMap<>(Shop.image(Shop.IMAGE_HOST + "/product/" + o.id + "/1.png", 3, 4, o.product.name));
        m.put("fallback", null);
        return m;
    }

    private static Map<String, Object> media(String hex, String alt) {
        return Shop.teaserImage(hex, alt);
    }

    static Map<String, Object> action(String text, String trigger) {
        return map("@type", "link", "text", text, "trigger", trigger, "trackingInfo", map("trackingData", map()),
                "options", map("familyCardReq", false));
    }

    private static Map<String, Object> button(String label, String link) {
        return map("label", label, "action", action(label, link), "backgroundColor", Shop.colour("#1a1a1a"),
                "textColor", Shop.colour("#ffffff"), "showArrow", true);
    }

    private static Map<String, Object> content(JsonObject b) {
        String link = Shop.str(b, "link");
        List<Object> buttons = new ArrayList<>();
        if (b.has("buttonLabel")) buttons.add(button(Shop.str(b, "buttonLabel"), link));
        return map("overline", Shop.str(b, "overline"), "headline", Shop.str(b, "headline"), "copy", Shop.str(b, "copy"),
                "copyTracking", List.of(), "buttons", buttons,
                "teaserAction", link == null ? null : map("action", action(Shop.str(b, "headline"), link)));
    }

    /** InfoTeaserDto (also the "infoTeaser" item). */
    static Map<String, Object> info(String text, String hex) {
        return map("@type", "infoTeaser", "backgroundColor", Shop.colour(hex),
                "infoText", map("text", text, "config", map("color", Shop.colour("#1a1a1a"))),
                "isExpandable", false, "isExpanded", false);
    }

}
