package com.brivitro.android.http;

import android.text.TextUtils;

import com.brivitro.android.misc.Settings;

import java.io.IOException;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Identifies the user to the CIM backend: before each request the user's uuid is put as the
 * cookie "uuid" for the request's host into the shared cookie store, which the client's cookie
 * jar then sends (and which the web views share).
 */
public class CimInterceptor implements Interceptor {

    static final String COOKIE_UUID = "uuid";

    private final CookieManager cookieManager;
    private final Settings settings;

    public CimInterceptor(CookieManager cookieManager, Settings settings) {
        this.cookieManager = cookieManager;
        this.settings = settings;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String uuid = settings.getUserUuid();
        if (!TextUtils.isEmpty(uuid)) {
            URI uri = request.url().uri();
            HttpCookie cookie = new HttpCookie(COOKIE_UUID, uuid);
            cookie.setDomain(uri.getHost());
            cookie.setPath("/");
            cookie.setVersion(0);
            cookieManager.getCookieStore().add(uri, cookie);
        }
        return chain.proceed(request);
    }
}
