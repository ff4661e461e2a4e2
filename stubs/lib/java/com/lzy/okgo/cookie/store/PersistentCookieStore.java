package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Stands in for OkGo's PersistentCookieStore: the cookies servers set, kept per host in the app's
 * SharedPreferences (OkGo.init gives the context) so that they outlive the process; expired ones are dropped.
 */
public class PersistentCookieStore implements CookieJar {
    private final SharedPreferences prefs = OkGo.getContext().getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) editor.putString(url.host() + "|" + cookie.name(), cookie.toString());
        editor.apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (!entry.getKey().startsWith(url.host() + "|")) continue;
            Cookie cookie = Cookie.parse(url, (String) entry.getValue());
            if (cookie == null || cookie.expiresAt() < System.currentTimeMillis()) editor.remove(entry.getKey());
            else if (cookie.matches(url)) cookies.add(cookie);
        }
        editor.apply();
        return cookies;
    }
}
