/*
 * Logs at debug level through Timber before and after the rest of the chain runs. If proceed
 * throws, only the request line is logged.
 */
package com.brivitro.android.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import timber.log.Timber;

/**
 * Logs each request's method and URL and the response's code and time taken.
 */
public class LogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Timber.d("--> %s %s", request.method(), request.url());
        Response response = chain.proceed(request);
        // The nanoTime difference divided by 1,000,000 gives whole milliseconds, truncated, so
        // 2,900,000 ns logs as 2 ms.
        Timber.d("<-- %d %s (%d ms)", response.code(), request.url(), (System.nanoTime() - start) / 1000000);
        return response;
    }
}
