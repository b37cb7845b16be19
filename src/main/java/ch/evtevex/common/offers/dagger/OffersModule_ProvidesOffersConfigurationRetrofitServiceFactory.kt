package ch.evtevex.common.offers.dagger

import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.common.offers.rest.retrofit.OffersConfigurationRetrofitService
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
class OffersModule_ProvidesOffersConfigurationRetrofitServiceFactory(
    @JvmField val bringEndpointsProvider: Provider<BringEndpoints>,
    @JvmField val okHttpBringSecureAPIProvider: Provider<OkHttpClient>,
    @JvmField val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>,
    @JvmField val retrofitBaseProvider: Provider<Retrofit>
) : Factory<OffersConfigurationRetrofitService> {
  override fun get(): OffersConfigurationRetrofitService {
    val bringEndpoints = bringEndpointsProvider.get()
    val okHttpBringSecureAPI = okHttpBringSecureAPIProvider.get()
    val loggingInterceptor = loggingInterceptorProvider.get()
    val retrofitBase = retrofitBaseProvider.get()
    val offersApi = bringEndpoints.offersApi
    val client = okHttpBringSecureAPI.newBuilder()
        .addInterceptor(loggingInterceptor)
        .build()
    val builder = retrofitBase.newBuilder()
    if (offersApi != null) {
      builder.baseUrl(offersApi)
    }
    builder.client(client)
    return builder.build().create(OffersConfigurationRetrofitService::class.java)
  }
}
