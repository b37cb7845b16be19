package ch.belbelio.android.tracking.dagger

import ch.belbelio.android.tracking.service.BelbelioTrackingRetrofitService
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
class BelbelioTrackingModule_ProvidesBelbelioRetrofitTrackingServiceFactory(
    val bringEndpointsProvider: Provider<BringEndpoints>,
    val okHttpBringSecureAPIProvider: Provider<OkHttpClient>,
    val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>,
    val retrofitBaseProvider: Provider<Retrofit>,
) : Factory<BelbelioTrackingRetrofitService> {
  public override fun `get`(): BelbelioTrackingRetrofitService {
    val bringEndpoints = bringEndpointsProvider.get()
    val okHttpBringSecureAPI = okHttpBringSecureAPIProvider.get()
    val loggingInterceptor = loggingInterceptorProvider.get()
    val retrofitBase = retrofitBaseProvider.get()
    val client = okHttpBringSecureAPI.newBuilder().addInterceptor(loggingInterceptor).build()
    val trackingApi = bringEndpoints.trackingApi
    val builder = retrofitBase.newBuilder()
    // Keep the base retrofit URL when no tracking endpoint is configured
    if (trackingApi != null) {
      builder.baseUrl(trackingApi)
    }
    return builder.client(client).build().create(BelbelioTrackingRetrofitService::class.java)
  }
}
