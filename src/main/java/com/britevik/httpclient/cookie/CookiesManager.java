/*
 * Implements OkHttp's CookieJar with one in-memory list shared by all clients, guarded by the
 * instance lock. A stored cookie is replaced by a newer one with the same name, domain and path.
 * Expired cookies are removed lazily, when cookies are looked up for a URL.
 */
package com.britevik.httpclient.cookie;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * The client's cookie store: keeps what the server sets (the session cookie) and sends it back
 * with every later request to the same host.
 */
public class CookiesManager implements CookieJar {

    private static final CookiesManager INSTANCE = new CookiesManager();

    private final List<Cookie> store = new ArrayList<>();

    public static CookiesManager getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            Iterator<Cookie> it = store.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                // A new "sid" for the same domain and path replaces the old one. The same name
                // under another path is kept alongside it.
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            // A cookie that arrives already expired is still stored, then dropped by the next
            // getCookies(url).
            store.add(cookie);
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        // This is not synchronized itself, but getCookies takes the lock.
        return getCookies(url);
    }

    public synchronized List<Cookie> getCookies(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        Iterator<Cookie> it = store.iterator();
        while (it.hasNext()) {
            Cookie cookie = it.next();
            // Pruning happens while filtering, under the same lock as saving.
            if (cookie.expiresAt() < now) {
                it.remove();
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    public synchronized List<Cookie> getCookies() {
        // Returns a copy, so callers can iterate without holding the lock. It may still include
        // expired cookies not yet pruned.
        return new ArrayList<>(store);
    }

    public synchronized void clearCookies() {
        store.clear();
    }
}
