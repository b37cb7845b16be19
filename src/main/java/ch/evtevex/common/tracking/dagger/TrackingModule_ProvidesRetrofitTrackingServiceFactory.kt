package ch.evtevex.common.tracking.dagger

import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.common.tracking.retrofit.RetrofitTrackingService

import com.google.gson.Gson

import dagger.internal.Factory

import javax.annotation.Generated
import javax.inject.Provider

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev",
)
@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "RedundantSuppression",
)
class TrackingModule_ProvidesRetrofitTrackingServiceFactory(
  @JvmField val bringEndpointsProvider: Provider<BringEndpoints>,
  @JvmField val okHttpBringSecureAPIProvider: Provider<OkHttpClient>,
  @JvmField val bringApiGsonProvider: Provider<Gson>,
  @JvmField val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>,
) : Factory<RetrofitTrackingService> {
  override fun `get`(): RetrofitTrackingService {
    val bringEndpoints = bringEndpointsProvider.get()
    val okHttpBringSecureAPI = okHttpBringSecureAPIProvider.get()
    val bringApiGson = bringApiGsonProvider.get()
    val loggingInterceptor = loggingInterceptorProvider.get()

    // Base instance with the shared adapters; the tracking API URL replaces its base URL when configured
    val baseRetrofit = Retrofit.Builder()
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .addConverterFactory(ScalarsConverterFactory.create())
        .baseUrl("https://api-testing.vendor.example/rest/")
        .build()

    val trackingClient = okHttpBringSecureAPI.newBuilder()
        .addInterceptor(loggingInterceptor)
        .build()
    val gsonConverterFactory = GsonConverterFactory.create(bringApiGson)
    val trackingApi = bringEndpoints.trackingApi

    val builder = baseRetrofit.newBuilder()
    if (trackingApi != null) {
      builder.baseUrl(trackingApi)
    }
    return builder
        .client(trackingClient)
        .addConverterFactory(gsonConverterFactory)
        .build()
        .create(RetrofitTrackingService::class.java)
  }
}
