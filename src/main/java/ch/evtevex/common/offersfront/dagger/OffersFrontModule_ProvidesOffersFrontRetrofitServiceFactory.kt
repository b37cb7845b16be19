package ch.evtevex.common.offersfront.dagger

import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.common.offersfront.services.OffersFrontRetrofitService

import dagger.internal.Factory

import javax.annotation.Generated
import javax.inject.Provider

import okhttp3.Cache
import okhttp3.OkHttpClient

import retrofit2.Retrofit

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
class OffersFrontModule_ProvidesOffersFrontRetrofitServiceFactory(
        private val module: OffersFrontModule,
        private val bringEndpointsProvider: Provider<BringEndpoints>,
        private val okHttpBringSecureAPIProvider: Provider<OkHttpClient>,
        private val offersFrontOkHttpCacheProvider: Provider<Cache?>,
        private val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>,
        private val retrofitBaseProvider: Provider<Retrofit>
) : Factory<OffersFrontRetrofitService> {
    override fun get(): OffersFrontRetrofitService {
        val bringEndpoints = bringEndpointsProvider.get()
        val okHttpBringSecureAPI = okHttpBringSecureAPIProvider.get()
        val offersFrontOkHttpCache = offersFrontOkHttpCacheProvider.get()
        val loggingInterceptor = loggingInterceptorProvider.get()
        val retrofitBase = retrofitBaseProvider.get()
        val client = okHttpBringSecureAPI.newBuilder()
                .cache(offersFrontOkHttpCache)
                .addInterceptor(loggingInterceptor)
                .build()
        val builder = retrofitBase.newBuilder()
        // Without an offers API endpoint the base URL of retrofitBase is kept
        bringEndpoints.offersApi?.let { builder.baseUrl(it) }
        return builder
                .callFactory(client)
                .build()
                .create(OffersFrontRetrofitService::class.java)
    }
}
