// Stand-in for com.franmontiel.persistentcookiejar.cache.SetCookieCache (PersistentCookieJar, not
// served here): the jar's cookies in memory, a newer cookie taking the place of the one with the
// same name, domain and path.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache {

    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public void add(Cookie cookie) {
        cookies.put(cookie.name() + ";" + cookie.domain() + ";" + cookie.path(), cookie);
    }

    /** The cookies held; expired ones are dropped first. */
    public Collection<Cookie> unexpired() {
        long now = System.currentTimeMillis();
        cookies.values().removeIf(cookie -> cookie.expiresAt() < now);
        return cookies.values();
    }

    public void clear() {
        cookies.clear();
    }
}
