package ch.belbelio.android.tracking.dagger

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import ch.belbelio.android.R
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.utils.getPackageInfoCompat
import ch.evtevex.common.tracking.advertising.AdvertisingIdFetcher
import ch.evtevex.common.tracking.tracker.ExternalTrackersManager

import dagger.internal.Factory
import dagger.internal.SetFactory

import javax.annotation.Generated
import javax.inject.Provider

import okhttp3.Interceptor
import okhttp3.OkHttpClient

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
class BelbelioTrackingManagerModule_ProvidesExternalTrackerUrlsManagerFactory(
    private val contextProvider: Provider<Context>,
    private val okHttpClientProvider: Provider<OkHttpClient>,
    private val optionalInterceptorsProvider: SetFactory<Interceptor>,
    private val advertisingIdFetcherProvider: Provider<AdvertisingIdFetcher>
) : Factory<ExternalTrackersManager> {
    override fun get(): ExternalTrackersManager {
        val context = contextProvider.get()
        val okHttpClient = okHttpClientProvider.get()
        val optionalInterceptors = optionalInterceptorsProvider.get()
        val advertisingIdFetcher = advertisingIdFetcherProvider.get()

        var appVersion = "unknown_version"
        try {
            val versionName = context.packageManager.getPackageInfoCompat(context.packageName, 0).versionName
            if (!versionName.isNullOrBlank()) {
                appVersion = versionName
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // keep the fallback version
        }
        val userAgent = "belbelio/$appVersion"

        val loggingInterceptor = BringHttpLoggingInterceptor().apply {
            level = BringHttpLoggingInterceptor.Level.HEADERS
        }
        val trackingClient = okHttpClient.newBuilder()
            .addInterceptor(loggingInterceptor)
            .followRedirects(true)
            .followSslRedirects(true)
            .cache(null)
            .apply { optionalInterceptors.forEach { addInterceptor(it) } }
            .build()

        return ExternalTrackersManager(
            advertisingIdFetcher,
            trackingClient,
            context.resources.getBoolean(R.bool.is_tablet),
            appVersion,
            Build.VERSION.SDK_INT.toString(),
            userAgent
        )
    }
}
