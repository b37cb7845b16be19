package ch.belbelio.android.tracking.dagger

import ch.belbelio.android.tracking.service.BelbelioNotificationTrackingRetrofitService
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
class BelbelioTrackingModule_ProvidesBelbelioNotificationRetrofitTrackingServiceFactory(
    val bringEndpointsProvider: Provider<BringEndpoints>,
    val okHttpBringSecureAPIProvider: Provider<OkHttpClient>,
    val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>,
    val retrofitBaseProvider: Provider<Retrofit>,
) : Factory<BelbelioNotificationTrackingRetrofitService> {
  public override fun `get`(): BelbelioNotificationTrackingRetrofitService {
    val bringEndpoints = bringEndpointsProvider.get()
    val okHttpBringSecureAPI = okHttpBringSecureAPIProvider.get()
    val loggingInterceptor = loggingInterceptorProvider.get()
    val retrofitBase = retrofitBaseProvider.get()
    val client = okHttpBringSecureAPI.newBuilder().addInterceptor(loggingInterceptor).build()
    val pushApi = bringEndpoints.pushApi
    val builder = retrofitBase.newBuilder()
    // Keep the base retrofit URL when no push endpoint is configured
    if (pushApi != null) {
      builder.baseUrl(pushApi)
    }
    return builder.client(client).build().create(BelbelioNotificationTrackingRetrofitService::class.java)
  }
}
