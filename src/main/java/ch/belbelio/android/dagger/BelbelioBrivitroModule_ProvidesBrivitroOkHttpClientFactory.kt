package ch.belbelio.android.dagger

import ch.belbelio.android.rest.BelbelioBrivitroHeadersInterceptor
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider
import okhttp3.Cache
import okhttp3.OkHttpClient

@Generated(comments = "https://dagger.dev", value = ["dagger.internal.codegen.ComponentProcessor"])
class BelbelioBrivitroModule_ProvidesBrivitroOkHttpClientFactory(
    okHttpBasicProvider: Provider<OkHttpClient>, offersOkHttpCacheProvider: Provider<Cache?>,
    loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>,
    belbelioBrivitroHeadersInterceptorProvider: Provider<BelbelioBrivitroHeadersInterceptor>
) : Factory<OkHttpClient> {
    val okHttpBasicProvider: Provider<OkHttpClient>

    val offersOkHttpCacheProvider: Provider<Cache?>

    val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>

    val belbelioBrivitroHeadersInterceptorProvider: Provider<BelbelioBrivitroHeadersInterceptor>

    init {
        this.okHttpBasicProvider = okHttpBasicProvider
        this.offersOkHttpCacheProvider = offersOkHttpCacheProvider
        this.loggingInterceptorProvider = loggingInterceptorProvider
        this.belbelioBrivitroHeadersInterceptorProvider = belbelioBrivitroHeadersInterceptorProvider
    }

    override fun get(): OkHttpClient {
        val okHttpBasic: OkHttpClient = this.okHttpBasicProvider.get()
        val offersOkHttpCache: Cache? = this.offersOkHttpCacheProvider.get()
        val loggingInterceptor: BringHttpLoggingInterceptor = this.loggingInterceptorProvider.get()
        val belbelioBrivitroHeadersInterceptor: BelbelioBrivitroHeadersInterceptor =
            this.belbelioBrivitroHeadersInterceptorProvider.get()
        return okHttpBasic.newBuilder()
            .cache(offersOkHttpCache)
            .addInterceptor(belbelioBrivitroHeadersInterceptor)
            .addInterceptor(loggingInterceptor)
            .build()
    }
}
