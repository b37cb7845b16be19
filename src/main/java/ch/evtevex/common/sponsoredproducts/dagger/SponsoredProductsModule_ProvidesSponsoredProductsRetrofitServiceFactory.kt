package ch.evtevex.common.sponsoredproducts.dagger

import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.common.sponsoredproducts.rest.retrofit.SponsoredProductsRetrofitService
import dagger.internal.Factory
import java.util.concurrent.TimeUnit
import javax.annotation.Generated
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Generated(
        value = ["dagger.internal.codegen.ComponentProcessor"],
        comments = "https://dagger.dev"
)
class SponsoredProductsModule_ProvidesSponsoredProductsRetrofitServiceFactory(
        val endpointsProvider: Provider<BringEndpoints>,
        val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>,
        val okHttpBringSecureAPIProvider: Provider<OkHttpClient>,
        val retrofitProvider: Provider<Retrofit>,
) : Factory<SponsoredProductsRetrofitService> {
    override fun `get`(): SponsoredProductsRetrofitService {
        val endpoints = endpointsProvider.get()
        val loggingInterceptor = loggingInterceptorProvider.get()
        val okHttpBringSecureAPI = okHttpBringSecureAPIProvider.get()
        val retrofit = retrofitProvider.get()
        val timeoutClient = okHttpBringSecureAPI.newBuilder()
                .connectTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .writeTimeout(20L, TimeUnit.SECONDS)
                .build()
        val adApi = endpoints.adApi
        val client = timeoutClient.newBuilder()
                .addInterceptor(loggingInterceptor)
                .build()
        val builder = retrofit.newBuilder()
        // keep the base url of the shared retrofit instance when no ad api is configured
        if (adApi != null) {
            builder.baseUrl(adApi)
        }
        builder.client(client)
        return builder.build().create(SponsoredProductsRetrofitService::class.java)
    }
}
