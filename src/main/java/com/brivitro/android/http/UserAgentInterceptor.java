package com.brivitro.android.http;

import android.os.Build;

import com.brivitro.android.BuildConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends the app's name and version, the Android release and the device model as User-Agent.
 */
public class UserAgentInterceptor implements Interceptor {

    private static final String HEADER_USER_AGENT = "User-Agent";

    private final String userAgent = "BelbelioAndroid/" + BuildConfig.VERSION_NAME
            + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header(HEADER_USER_AGENT, userAgent).build());
    }
}
