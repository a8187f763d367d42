/*
 * Backend stand-in: the request and response plumbing shared by the stand-ins for the app's https
 * hosts (no remote counterpart of its own). Query values are percent-decoded without turning '+'
 * into a space, as OkHttp writes them (the router's Base64 url keeps its '+').
 */
package de.taltenex.stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Http {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One request as the handlers read it. */
    static final class Request {
        final String method;
        final String host;
        final String path;
        final String rawQuery;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, List<String>> headers;
        final String body;

        /** headers: a case-insensitive map; target: the request line's path and query, as sent. */
        Request(String method, String target, Map<String, List<String>> headers, byte[] body) {
            this.method = method.toUpperCase();
            this.headers = headers;
            String h = header("Host");
            host = h == null ? "" : h.replaceAll(":\\d+$", "").toLowerCase();
            int q = target.indexOf('?');
            path = q < 0 ? target : target.substring(0, q);
            rawQuery = q < 0 ? null : target.substring(q + 1);
            this.body = new String(body, StandardCharsets.UTF_8);
            parseQuery(rawQuery);
        }

        /**
         * "a=1&b=2" pairs; a name without "=" whose decoded text holds "=" or "&" (a filter string
         * sent through Retrofit's @QueryName) is read as pairs itself.
         */
        private void parseQuery(String query) {
            if (query == null || query.isEmpty()) return;
            for (String part : query.split("&")) {
                if (part.isEmpty()) continue;
                int eq = part.indexOf('=');
                if (eq < 0) {
                    String decoded = decode(part);
                    if (decoded.contains("=") || decoded.contains("&")) parseQuery(decoded);
                    else add(decoded, "");
                } else {
                    add(decode(part.substring(0, eq)), decode(part.substring(eq + 1)));
                }
            }
        }

        private void add(String name, String value) {
            params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }

        String param(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        List<String> params(String name) {
            return params.getOrDefault(name, List.of());
        }

        String header(String name) {
            List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        /** Every bearer token the request carries, in order. */
        List<String> bearerTokens() {
            List<String> tokens = new ArrayList<>();
            for (String value : headers.getOrDefault("Authorization", List.of())) {
                for (String one : value.split(",")) {
                    String v = one.trim();
                    if (v.regionMatches(true, 0, "Bearer ", 0, 7)) tokens.add(v.substring(7).trim());
                }
            }
            return tokens;
        }

        JsonElement json() {
            if (body.isBlank()) return JsonNull.INSTANCE;
            try {
                return JsonParser.parseString(body);
            } catch (RuntimeException e) {
                throw new Failure(400, "Ungültiger Inhalt.");
            }
        }

        /** Path split into segments after the given prefix ("" when equal). */
        String[] segments() {
            String p = path.startsWith("/") ? path.substring(1) : path;
            if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
            String[] raw = p.isEmpty() ? new String[0] : p.split("/");
            for (int i = 0; i < raw.length; i++) raw[i] = decode(raw[i]);
            return raw;
        }
    }

    /** A computed answer: status, content type and bytes. */
    static final class Response {
        final int status;
        final String contentType;
        final byte[] bytes;

        Response(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** Thrown by a handler to answer with an error status. */
    static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static Response json(int status, Object value) {
        return new Response(status, "application/json; charset=utf-8",
                GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    static Response ok(Object value) {
        return json(200, value);
    }

    /** 200 with no body, for calls the app reads as Response<Unit> or Unit. */
    static Response empty() {
        return new Response(200, null, new byte[0]);
    }

    /** Percent-decoding that leaves '+' as it is. */
    static String decode(String s) {
        if (s.indexOf('%') < 0) return s;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length() && isHex(s.charAt(i + 1)) && isHex(s.charAt(i + 2))) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                out.write(b, 0, b.length);
            }
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static boolean isHex(char c) {
        return Character.digit(c, 16) >= 0;
    }

    /** Insertion-ordered map from alternating keys and values. */
    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private Http() {
    }
}
