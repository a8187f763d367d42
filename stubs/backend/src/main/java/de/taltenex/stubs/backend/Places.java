/*
 * Backend stand-in for Google Places at https://maps.googleapis.com/maps/api/ (GooglePlacesApi):
 * place/autocomplete/json?input=&components=country:..|..&key= (places whose name or a word of it
 * starts with the input, in the allowed countries) and place/details/json?place_id=&key= (the
 * place's location), over the places in shop.json, in Google's answer shapes.
 */
package de.taltenex.stubs.backend;

import static de.taltenex.stubs.backend.Http.map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class Places {

    private final Shop shop;

    Places(Shop shop) {
        this.shop = shop;
    }

    Http.Response handle(Http.Request r) {
        String path = String.join("/", r.segments());
        if (!r.method.equals("GET")) throw new Http.Failure(405, "GET only");
        // Any non-blank key is accepted here, whereas Google also answers REQUEST_DENIED for a key
        // it does not know.
        if (r.param("key") == null || r.param("key").isBlank()) {
            return Http.ok(map("status", "REQUEST_DENIED", "error_message", "You must use an API key.", "predictions", List.of()));
        }
        if (path.equals("maps/api/place/autocomplete/json")) return autocomplete(r);
        if (path.equals("maps/api/place/details/json")) return details(r);
        throw new Http.Failure(404, "unknown path");
    }

    private Http.Response autocomplete(Http.Request r) {
        String input = r.param("input");
        if (input == null) return Http.ok(map("status", "INVALID_REQUEST", "predictions", List.of()));
        String pre = input.trim().toLowerCase(Locale.ROOT);
        Set<String> countries = new HashSet<>();
        String components = r.param("components");
        if (components != null) {
            for (String c : components.split("\\|")) if (c.startsWith("country:")) countries.add(c.substring(8).toLowerCase(Locale.ROOT));
        }
        List<Object> predictions = new ArrayList<>();
        for (JsonElement e : shop.data.getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            if (!countries.isEmpty() && !countries.contains(Shop.str(p, "country"))) continue;
            String name = Shop.str(p, "name");
            boolean hit = pre.isEmpty() ? false : name.toLowerCase(Locale.ROOT).startsWith(pre);
            for (String word : name.split("[\\s-]+")) hit |= !pre.isEmpty() && word.toLowerCase(Locale.ROOT).startsWith(pre);
            if (!hit) continue;
            predictions.add(map("description", name + ", " + Shop.str(p, "secondary"), "place_id", Shop.str(p, "id"),
                    "structured_formatting", map("main_text", name, "secondary_text", Shop.str(p, "secondary")),
                    "types", p.get("types")));
            if (predictions.size() == 5) break;
        }
        return Http.ok(map("predictions", predictions, "status", predictions.isEmpty() ? "ZERO_RESULTS" : "OK"));
    }

    private Http.Response details(Http.Request r) {
        String id = r.param("place_id");
        for (JsonElement e : shop.data.getAsJsonArray("places")) {
            if (Shop.str(e, "id").equals(id)) {
                JsonObject p = e.getAsJsonObject();
                // Only place_id, name and geometry.location come back, and a fields parameter is
                // ignored, whereas Google's details answer carries many more fields, such as
                // formatted_address.
                return Http.ok(map("result", map("place_id", id, "name", Shop.str(p, "name"),
                        "geometry", map("location", map("lat", p.get("lat"), "lng", p.get("lng")))), "status", "OK"));
            }
        }
        return Http.ok(map("status", "NOT_FOUND"));
    }
}
