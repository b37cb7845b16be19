/*
 * Provides the Retrofit deeplink-generator service. It derives a new Retrofit from the injected
 * base one, points it at the user API endpoint when one is set, and makes calls through a copy of
 * the secure OkHttp client with the logging interceptor added.
 */
package ch.belbelio.android.deeplinkgenerator

import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class BelbelioDeeplinkGeneratorModule_ProvidesBelbelioDeeplinkGeneratorServiceFactory(
        private val endpointsProvider: Provider<BringEndpoints>,
        private val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>,
        private val okHttpBringSecureAPIProvider: Provider<OkHttpClient>,
        private val retrofitBaseProvider: Provider<Retrofit>
): Factory<BelbelioRetrofitDeeplinkGeneratorService> {
    override fun get(): BelbelioRetrofitDeeplinkGeneratorService {
        val endpoints = endpointsProvider.get()
        val loggingInterceptor = loggingInterceptorProvider.get()
        val okhttp = okHttpBringSecureAPIProvider.get()
        val retrofit = retrofitBaseProvider.get()

        return retrofit.newBuilder()
            .apply {
                // When userApi is null, the base Retrofit's url is kept.
                endpoints.userApi?.let {
                    baseUrl(it)
                }
                // newBuilder leaves the shared client unmodified, so only this service's client
                // gets the logging interceptor.
                callFactory(okhttp.newBuilder().also {
                    it.addInterceptor(loggingInterceptor)
                }.build())
            }
            .build()
            .create(BelbelioRetrofitDeeplinkGeneratorService::class.java)
    }
}
