/*
 * Builds the network pieces for the CIM backend: two Retrofit instances, each on a copy of the
 * shared OkHttpClient with a CimInterceptor added, the service interfaces created from them, the
 * base URIs they point at, and a JobManager wired to the app's JobCreator. Base URIs flow from
 * AppSettings or Settings into the Retrofit builders, and each Retrofit then flows into its
 * service method.
 */
package com.brivitro.android.modules;

import android.content.Context;
import android.net.Uri;

import com.evernote.android.job.JobManager;
import com.github.aurae.retrofit2.LoganSquareConverterFactory;
import com.brivitro.android.R;
import com.brivitro.android.components.CimBackendScope;
import com.brivitro.android.http.CimInterceptor;
import com.brivitro.android.misc.AppSettings;
import com.brivitro.android.misc.JobCreator;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.rest.CimNotificationsService;
import com.brivitro.android.rest.CimService;

import java.net.CookieManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class CimBackendModule {
    @CimBackendScope
    static Retrofit cimRetrofit(OkHttpClient client, Settings settings, CookieManager webkitCookieManager, String baseUri) {

        // newBuilder derives a separate client, so the interceptor applies only to calls through
        // this Retrofit and the injected client keeps its own interceptor list.
        client = client.newBuilder()
                .addInterceptor(new CimInterceptor(webkitCookieManager, settings))
                .build();

        return new Retrofit.Builder()
                .baseUrl(baseUri)
                .addConverterFactory(LoganSquareConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client) // okhttp3 client
                .build();
    }

    @CimBackendScope
    static CimService cimService(@CimBackendScope Retrofit retrofit) {
        return retrofit.create(CimService.class);
    }

    static String cimBaseUri(AppSettings appSettings) {
        return appSettings.getBaseUrl();
    }

    static Retrofit cimNotificationsRetrofit(OkHttpClient client, CookieManager webkitCookieManager, Settings settings, AppSettings appSettings, String baseUri) {
        // Runs on every call, so building this Retrofit also writes default cookies for the
        // notifications host into AppSettings.
        appSettings.setDefaultCookiesForHost(baseUri);
        client = client.newBuilder()
                .addInterceptor(new CimInterceptor(webkitCookieManager, settings))
                .build();

        return new Retrofit.Builder()
                .baseUrl(baseUri)
                .client(client)
                .addConverterFactory(LoganSquareConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    static String cimNotificationsBaseUri(Context context, Settings settings, String cimUri) {
        String baseUri = settings.getString("NOTIFICATIONS_URL");
        if (baseUri != null) {
            if (baseUri.charAt(baseUri.length() - 1) != '/') {
                baseUri += '/';
            }
            return baseUri;
        }

        baseUri = Settings.backendUri(context, R.string.api_cim_notifications_base_uri, "legacy/cim-notifications/");
        Uri preferredUri = Uri.parse(cimUri).buildUpon().path("/notifications/").build();
        Uri defaultUri = Uri.parse(Settings.backendUri(context, R.string.api_cim_base_uri, "legacy/cim/"));

        // If the CIM URI names a different host than the built-in default CIM URI, the
        // notifications path on that host is used; otherwise the built-in notifications URI is
        // returned.
        return !preferredUri.getHost().equals(defaultUri.getHost()) ? preferredUri.toString() : baseUri;
    }

    @CimBackendScope
    static CimNotificationsService cimNotificationsService(Retrofit retrofit) {
        return retrofit.create(CimNotificationsService.class);
    }

    @CimBackendScope
    static JobManager jobManager(Context appContext, JobCreator jobCreator) {
        // The JobCreator is registered right after creation, so jobs run through this manager can
        // be built by it.
        JobManager jobManager = JobManager.create(appContext);
        jobManager.addJobCreator(jobCreator);
        return jobManager;
    }
}
