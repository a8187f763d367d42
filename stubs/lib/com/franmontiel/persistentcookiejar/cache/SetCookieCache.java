// Stand-in for com.franmontiel.persistentcookiejar.cache.SetCookieCache (PersistentCookieJar, not
// served here): cookies in memory, one per name, domain and path.
package com.franmontiel.persistentcookiejar.cache;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache implements CookieCache {

    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    @Override
    public void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            String identity = cookie.domain() + cookie.path() + "|" + cookie.name();
            cookies.remove(identity);
            cookies.put(identity, cookie);
        }
    }

    @Override
    public void clear() {
        cookies.clear();
    }

    @NonNull
    @Override
    public Iterator<Cookie> iterator() {
        return cookies.values().iterator();
    }
}
