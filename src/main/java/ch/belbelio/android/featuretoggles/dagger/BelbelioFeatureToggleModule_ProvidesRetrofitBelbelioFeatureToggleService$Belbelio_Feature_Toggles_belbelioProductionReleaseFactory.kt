package ch.belbelio.android.featuretoggles.dagger

import ch.belbelio.android.featuretoggles.retrofit.service.BelbelioRetrofitFeatureToggleService
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
class `BelbelioFeatureToggleModule_ProvidesRetrofitBelbelioFeatureToggleService$Belbelio_Feature_Toggles_belbelioProductionReleaseFactory`(
  @JvmField val endpointsProvider: Provider<BringEndpoints>,
  @JvmField val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>,
  @JvmField val okHttpBringSecureAPIProvider: Provider<OkHttpClient>,
  @JvmField val retrofitBaseProvider: Provider<Retrofit>
) : Factory<BelbelioRetrofitFeatureToggleService> {
  override fun get(): BelbelioRetrofitFeatureToggleService {
    val endpoints = endpointsProvider.get()
    val loggingInterceptor = loggingInterceptorProvider.get()
    val okHttpBringSecureAPI = okHttpBringSecureAPIProvider.get()
    val retrofitBase = retrofitBaseProvider.get()
    val userApi: String? = endpoints.userApi
    // Secure client extended with the logging interceptor
    val client = okHttpBringSecureAPI.newBuilder()
        .addInterceptor(loggingInterceptor)
        .build()
    val builder = retrofitBase.newBuilder()
    if (userApi != null) {
      builder.baseUrl(userApi)
    }
    builder.client(client)
    return builder.build().create(BelbelioRetrofitFeatureToggleService::class.java)
  }
}
