// Stand-in for com.franmontiel.persistentcookiejar.cache.CookieCache (PersistentCookieJar, not
// served here): the cookies a jar holds in memory.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

public interface CookieCache extends Iterable<Cookie> {

    /** Adds the cookies, each replacing a held cookie of the same name, domain and path. */
    void addAll(Collection<Cookie> cookies);

    void clear();
}
