/*
 * Builds a Picasso.Builder whose downloader is a copy of the app's OkHttp client with its own
 * image cache, an https-upgrading interceptor and a logging interceptor. Requests for user
 * portraits are redirected to avatar files stored locally. The builder is returned without calling
 * build(), so the caller finishes and creates the Picasso instance.
 */
package ch.evtevex.bring.networking

import android.content.Context
import android.net.Uri
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.common.lib.BringLibFlavorModule_ProvidesBringAPIEndpointFactory
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import java.io.File
import okhttp3.Cache
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import timber.log.Timber

object PicassoModule {
    fun providesPicassoBuilder(
        context: Context,
        okHttpClient: OkHttpClient,
        okhttpCacheDisabled: Boolean,
        httpLoggingEnabled: Boolean,
        picassoDebuggingEnabled: Boolean,
        picassoCache: Cache
    ): Picasso.Builder {
        val picassoBuilder = Picasso.Builder(context.applicationContext)
        val httpLoggingInterceptor = BringHttpLoggingInterceptor()
        httpLoggingInterceptor.level = if (httpLoggingEnabled) BringHttpLoggingInterceptor.Level.HEADERS else BringHttpLoggingInterceptor.Level.NONE
        // This is null when the backend URL cannot be parsed; then no host matches, and every
        // plain http image URL is upgraded.
        val backendHost = BringLibFlavorModule_ProvidesBringAPIEndpointFactory.backendBaseUrl(context).toHttpUrlOrNull()?.host
        // newBuilder gives a client that shares the base client's connection pool and dispatcher,
        // while the cache and interceptors set here leave the original client unchanged.
        val picassoClient = okHttpClient.newBuilder()
            .cache(if (okhttpCacheDisabled) null else picassoCache)
            .addInterceptor { chain ->
                var request = chain.request()
                val requestUrl = request.url
                // Plain http image URLs are sent as https, except those of the backend the
                // settings name (it keeps its own scheme). The logging interceptor is added after
                // this one, so it logs the rewritten URL.
                if (!requestUrl.isHttps && requestUrl.host != backendHost) {
                    request = request.newBuilder().url(requestUrl.newBuilder().scheme("https").build()).build()
                }
                chain.proceed(request)
            }
            .addInterceptor(httpLoggingInterceptor)
            .build()

        // Picasso's own logging stays off; failed loads are still reported through Timber by the
        // listener.
        picassoBuilder.downloader(OkHttp3Downloader(picassoClient))
            .loggingEnabled(false)
            .indicatorsEnabled(picassoDebuggingEnabled)
            .listener { _, uri, exception ->
                Timber.e(exception, "picasso failed to load image from $uri")
            }
        val filePath = context.filesDir.absolutePath
        // A request whose stable key starts with user_portrait is served from the files directory
        // instead, e.g. a URI ending in /42 becomes the file 42_avatar.jpg there; every other
        // request passes through unchanged.
        picassoBuilder.requestTransformer { request ->
            if (request.stableKey != null && request.stableKey!!.startsWith("user_portrait")) {
                val file = File(filePath, request.uri.lastPathSegment + "_avatar.jpg")
                request.buildUpon().setUri(Uri.fromFile(file)).build()
            } else {
                request
            }
        }
        return picassoBuilder
    }
}
