package ch.belbelio.android.location.dagger

import ch.belbelio.android.location.rest.retrofit.BelbelioLocationRetrofitService
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev",
)
class BelbelioLocationModule_ProvidesLocationRetrofitServiceFactory(
  val bringEndpointsProvider: Provider<BringEndpoints>,
  val okHttpBringSecureAPIProvider: Provider<OkHttpClient>,
  val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>,
  val retrofitBaseProvider: Provider<Retrofit>,
) : Factory<BelbelioLocationRetrofitService> {
  override fun get(): BelbelioLocationRetrofitService {
    val bringEndpoints = bringEndpointsProvider.get()
    val okHttpBringSecureAPI = okHttpBringSecureAPIProvider.get()
    return providesLocationRetrofitService(loggingInterceptorProvider.get(), bringEndpoints,
        okHttpBringSecureAPI, retrofitBaseProvider.get())
  }

  companion object {
    @JvmStatic
    fun providesLocationRetrofitService(loggingInterceptor: BringHttpLoggingInterceptor,
        bringEndpoints: BringEndpoints, okHttpBringSecureAPI: OkHttpClient,
        retrofitBase: Retrofit): BelbelioLocationRetrofitService {
      val client = okHttpBringSecureAPI.newBuilder()
          .addInterceptor(loggingInterceptor)
          .build()
      val offersApi = bringEndpoints.offersApi
      val retrofitBuilder = retrofitBase.newBuilder()
      // Keep the base URL of the shared Retrofit instance when no offers endpoint is configured
      if (offersApi != null) {
        retrofitBuilder.baseUrl(offersApi)
      }
      retrofitBuilder.client(client)
      return retrofitBuilder.build().create(BelbelioLocationRetrofitService::class.java)
    }
  }
}
