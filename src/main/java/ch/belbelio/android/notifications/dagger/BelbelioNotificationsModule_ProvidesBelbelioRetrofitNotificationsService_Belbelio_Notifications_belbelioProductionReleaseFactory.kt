package ch.belbelio.android.notifications.dagger

import ch.belbelio.android.notifications.rest.BelbelioRetrofitNotificationsService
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
class `BelbelioNotificationsModule_ProvidesBelbelioRetrofitNotificationsService$Belbelio_Notifications_belbelioProductionReleaseFactory`(
    @JvmField val endpointsProvider: Provider<BringEndpoints>,
    @JvmField val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>,
    @JvmField val okHttpBringSecureAPIProvider: Provider<OkHttpClient>,
    @JvmField val retrofitBaseProvider: Provider<Retrofit>,
) : Factory<Any> {

    override fun get(): Any {
        val endpoints = endpointsProvider.get()
        val httpLoggingInterceptor = loggingInterceptorProvider.get()
        val okHttpBringSecureAPI = okHttpBringSecureAPIProvider.get()
        val retrofitBase = retrofitBaseProvider.get()
        val pushApi = endpoints.pushApi
        val newOkHttpBringSecureAPI = okHttpBringSecureAPI.newBuilder().addInterceptor(httpLoggingInterceptor).build()
        val builder = retrofitBase.newBuilder()
        // Only override the base url when a push api endpoint is configured
        if (pushApi != null) {
            builder.baseUrl(pushApi)
        }
        val retrofit = builder
            .callFactory(newOkHttpBringSecureAPI)
            .build()
        return retrofit.create(BelbelioRetrofitNotificationsService::class.java)
    }
}
