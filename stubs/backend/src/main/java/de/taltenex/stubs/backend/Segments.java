/*
 * Backend stand-in for Commanders Act's segmentation API at https://api.commander1.com/
 * (CommandersActApi): api/dms/segmentation/segments?site&token&tcid (the segment ids of a visitor:
 * the ones assigned to that tcid in shop.json, else the site's default segments) and
 * api/dms/segmentation/segments/list?site&token (every segment's id and label).
 */
package de.taltenex.stubs.backend;

import static de.taltenex.stubs.backend.Http.map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Segments {

    private final Shop shop;

    Segments(Shop shop) {
        this.shop = shop;
    }

    Http.Response handle(Http.Request r) {
        JsonObject seg = shop.data.getAsJsonObject("segments");
        String path = String.join("/", r.segments());
        if (!r.method.equals("GET")) throw new Http.Failure(405, "GET only");
        if (!Shop.str(seg, "site").equals(r.param("site")) || !Shop.str(seg, "token").equals(r.param("token"))) {
            throw new Http.Failure(403, "unknown site or token");
        }
        if (path.equals("api/dms/segmentation/segments")) {
            String tcid = r.param("tcid");
            if (tcid == null || tcid.isBlank()) throw new Http.Failure(400, "tcid missing");
            JsonObject assigned = seg.getAsJsonObject("visitors");
            List<String> ids = new ArrayList<>();
            (assigned.has(tcid) ? assigned.getAsJsonArray(tcid) : seg.getAsJsonArray("default")).forEach(e -> ids.add(e.getAsString()));
            return Http.ok(ids);
        }
        if (path.equals("api/dms/segmentation/segments/list")) {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : seg.getAsJsonArray("list")) list.add(map("id", Shop.str(e, "id"), "label", Shop.str(e, "label")));
            return Http.ok(list);
        }
        throw new Http.Failure(404, "unknown path");
    }
}
