// Stand-in for com.franmontiel.persistentcookiejar.PersistentCookieJar (PersistentCookieJar, not
// served here): OkHttp's cookie jar, its cookies held in memory and the persistent ones (those with
// an expiry date) also stored, so that they outlive the process; session cookies end with it.
package com.franmontiel.persistentcookiejar;

import androidx.annotation.NonNull;

import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class PersistentCookieJar implements ClearableCookieJar {

    private final SetCookieCache cache;
    private final SharedPrefsCookiePersistor persistor;

    public PersistentCookieJar(SetCookieCache cache, SharedPrefsCookiePersistor persistor) {
        this.cache = cache;
        this.persistor = persistor;
        for (Cookie cookie : persistor.load()) cache.add(cookie);
    }

    @Override
    public synchronized void saveFromResponse(@NonNull HttpUrl url, @NonNull List<Cookie> cookies) {
        for (Cookie cookie : cookies) cache.add(cookie);
        List<Cookie> persistent = new ArrayList<>();
        for (Cookie cookie : cache.unexpired()) if (cookie.persistent()) persistent.add(cookie);
        persistor.save(persistent);
    }

    @NonNull
    @Override
    public synchronized List<Cookie> loadForRequest(@NonNull HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        for (Cookie cookie : cache.unexpired()) if (cookie.matches(url)) matching.add(cookie);
        return matching;
    }

    @Override
    public synchronized void clear() {
        cache.clear();
        persistor.save(List.of());
    }
}
