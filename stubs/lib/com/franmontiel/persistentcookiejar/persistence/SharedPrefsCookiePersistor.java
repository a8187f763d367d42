// Stand-in for com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
// (PersistentCookieJar, not served here): keeps the jar's cookies in the context's
// SharedPreferences, each as its Set-Cookie header after a URL of its domain and path, so that a new
// process has them.
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SharedPrefsCookiePersistor {

    private final SharedPreferences prefs;

    public SharedPrefsCookiePersistor(Context context) {
        prefs = context.getSharedPreferences("cookies", Context.MODE_PRIVATE);
    }

    /** The stored cookies that have not expired. */
    public List<Cookie> load() {
        List<Cookie> cookies = new ArrayList<>();
        for (String entry : prefs.getStringSet("cookies", Set.of())) {
            String[] urlAndHeader = entry.split(" ", 2);
            HttpUrl url = HttpUrl.parse(urlAndHeader[0]);
            Cookie cookie = url == null ? null : Cookie.parse(url, urlAndHeader[1]);
            if (cookie != null && cookie.expiresAt() >= System.currentTimeMillis()) cookies.add(cookie);
        }
        return cookies;
    }

    /** Stores these cookies in place of those stored before. */
    public void save(Iterable<Cookie> cookies) {
        Set<String> entries = new HashSet<>();
        for (Cookie cookie : cookies) entries.add("https://" + cookie.domain() + cookie.path() + " " + cookie);
        prefs.edit().putStringSet("cookies", entries).apply();
    }
}
