/*
 * Adds headers to each outgoing OkHttp request before passing it down the chain. Authorization is
 * always overwritten with Basic credentials. Accept and Accept-Language are filled in only when
 * the request leaves them empty, and an Active-Features header is appended when the runtime
 * toggles supply one.
 */
package com.brivitro.android.http;

import android.text.TextUtils;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.Preconditions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Utils;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ApiInterceptor implements Interceptor {

    private static final String HEADER_AUTHORIZATION = "Authorization";
    private static final String HEADER_ACCEPT = "Accept";
    private static final String HEADER_ACCEPT_LANGUAGE = "Accept-Language";
    private static final String HEADER_ACTIVE_FEATURES = "Active-Features";

    private static final String MIME_XML = "application/xml";

    private final ApiCredentials credentials;
    private final Settings settings;
    private final RuntimeToggles runtimeToggles;

    public ApiInterceptor(ApiCredentials credentials, Settings settings, RuntimeToggles runtimeToggles) {
        // Only credentials goes through checkNotNull, but settings and runtimeToggles must also be
        // non-null because intercept calls them on every request.
        this.credentials = Preconditions.checkNotNull(credentials);
        this.settings = settings;
        this.runtimeToggles = runtimeToggles;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        // header() replaces any Authorization value the request already carries, so a
        // caller-supplied one is never sent.
        builder.header(HEADER_AUTHORIZATION, Credentials.basic(credentials.getKey(),
                credentials.getSecret()));

        // An Accept value set by the caller, for example JSON, is kept, and XML is only the
        // fallback.
        if (TextUtils.isEmpty(request.header(HEADER_ACCEPT))) {
            builder.header(HEADER_ACCEPT, MIME_XML);
        }

        if (TextUtils.isEmpty(request.header(HEADER_ACCEPT_LANGUAGE))) {
            builder.header(HEADER_ACCEPT_LANGUAGE, Utils.languageTag(settings.getCurrentLocale()));
        }

        // addHeader keeps any Active-Features value already on the request, so both values are
        // sent.
        final String activeFeaturesHeader = runtimeToggles.getActiveFeaturesHeader();
        if (activeFeaturesHeader != null) {
            //noinspection ConstantConditions
            builder.addHeader(HEADER_ACTIVE_FEATURES, activeFeaturesHeader);
        }

        request = builder.build();
        return chain.proceed(request);
    }
}
