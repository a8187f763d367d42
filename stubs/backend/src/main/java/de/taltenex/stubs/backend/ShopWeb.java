/*
 * Backend stand-in for the web shop https://www.{de,at,nl}.shop.example/ as the legacy RestApi
 * (RestService over UrlUtils.getBaseUrl) reaches it. Only the calls of the live checkout chain
 * (CheckoutAuthActivity -> AuthenticationOptionsFragment) are served:
 *   POST wcs/resources/store/{storeId}/person/   registration; the new customer can log in at once
 *   POST OrderBilling?storeId=&orderId=          guest e-mail check: 302 to the checkout page when
 *                                                the e-mail (cookie ef_guest_email) has an account
 *   GET  OrderBilling                            the checkout page the check ends on
 * Errors come in the legacy shape {"errors":[{"errorKey","errorMessage"}]}.
 */
package de.taltenex.stubs.backend;

import static de.taltenex.stubs.backend.Http.map;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

final class ShopWeb {

    private final Shop shop;

    ShopWeb(Shop shop) {
        this.shop = shop;
    }

    private static Http.Response error(int status, String key, String message) {
        return Http.json(status, map("errors", List.of(map("errorKey", key, "errorMessage", message))));
    }

    Http.Response handle(Http.Request r) {
        String[] s = r.segments();
        if (r.method.equals("POST") && s.length == 5 && s[0].equals("wcs") && s[4].equals("person")) return register(r);
        if (s.length == 1 && s[0].equals("OrderBilling")) {
            if (r.method.equals("GET")) {
                return new Http.Response(200, "text/html; charset=utf-8",
                        "<html><body><h1>Kasse</h1></body></html>".getBytes(StandardCharsets.UTF_8));
            }
            if (r.method.equals("POST")) return guestCheck(r);
        }
        return error(404, "_ERR_NOT_FOUND", "Unbekannter Pfad: " + r.path);
    }

    private Http.Response register(Http.Request r) {
        JsonElement body = r.json();
        if (!body.isJsonObject()) return error(400, "_ERR_MISSING_CMD_PARAMETER", "Angaben fehlen.");
        String email = Shop.str(body, "logonId");
        String password = Shop.str(body, "logonPassword");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return error(400, "_ERR_LOGONID_FORMAT", "Bitte geben Sie eine gültige E-Mail-Adresse ein.");
        }
        if (password == null || password.length() < 8) return error(400, "_ERR_PASSWORD_TOO_SHORT", "Das Passwort ist zu kurz.");
        if (!password.equals(Shop.str(body, "logonPasswordVerify"))) {
            return error(400, "_ERR_PASSWORDS_NOT_SAME", "Die Passwörter stimmen nicht überein.");
        }
        String key = email.trim().toLowerCase(Locale.ROOT);
        if (shop.users.containsKey(key)) return error(400, "_ERR_LOGONID_ALREDY_EXIST", "Diese E-Mail-Adresse ist bereits registriert.");
        Shop.User u = new Shop.User();
        u.email = email.trim();
        u.password = password;
        u.customerNumber = shop.nextId("5");
        shop.users.put(key, u);
        return Http.ok(map("userId", u.customerNumber, "logonId", u.email));
    }

    private Http.Response guestCheck(Http.Request r) {
        String email = null;
        String cookies = r.header("Cookie");
        if (cookies != null) {
            for (String c : cookies.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("ef_guest_email")) email = Http.decode(kv[1]);
            }
        }
        Shop.User u = email == null ? null : shop.users.get(email.trim().toLowerCase(Locale.ROOT));
        if (u != null && !u.deactivated) {
            return Http.redirect("/OrderBilling" + (r.rawQuery == null ? "" : "?" + r.rawQuery));
        }
        return Http.empty();
    }
}
