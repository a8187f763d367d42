// Stand-in for com.franmontiel.persistentcookiejar.ClearableCookieJar (PersistentCookieJar, not
// served here): an OkHttp cookie jar that can be emptied.
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {

    /** Removes every cookie, kept and stored. */
    void clear();
}
