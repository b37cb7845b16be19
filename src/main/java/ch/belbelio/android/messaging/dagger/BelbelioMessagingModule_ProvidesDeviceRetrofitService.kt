package ch.belbelio.android.messaging.dagger

import ch.belbelio.android.messaging.rest.RetrofitBelbelioDeviceService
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
@Suppress(
	"KotlinInternal",
	"KotlinInternalInJava",
	"cast",
	"deprecation",
	"nullness:initialization.field.uninitialized"
)
public class `BelbelioMessagingModule_ProvidesDeviceRetrofitService$Belbelio_Messaging_belbelioProductionReleaseFactory`(
	private val endpointsProvider: Provider<BringEndpoints>,
	private val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>,
	private val okHttpBringSecureAPIProvider: Provider<OkHttpClient>,
	private val retrofitBaseProvider: Provider<Retrofit>,
) : Factory<RetrofitBelbelioDeviceService> {
	public override fun `get`(): RetrofitBelbelioDeviceService {
		val endpoints: BringEndpoints = endpointsProvider.get()
		val loggingInterceptor: BringHttpLoggingInterceptor = loggingInterceptorProvider.get()
		val okHttpBringSecureAPI: OkHttpClient = okHttpBringSecureAPIProvider.get()
		val retrofitBase: Retrofit = retrofitBaseProvider.get()
		return providesDeviceRetrofitService(loggingInterceptor, endpoints, okHttpBringSecureAPI,
				retrofitBase)
	}

	public companion object {
		@JvmStatic
		internal fun providesDeviceRetrofitService(
			loggingInterceptor: BringHttpLoggingInterceptor,
			endpoints: BringEndpoints,
			okHttpBringSecureAPI: OkHttpClient,
			retrofitBase: Retrofit,
		): RetrofitBelbelioDeviceService {
			val pushApi = endpoints.pushApi
			val client = okHttpBringSecureAPI.newBuilder()
				.addInterceptor(loggingInterceptor)
				.build()
			val builder = retrofitBase.newBuilder()
			// Keep the base URL of the shared Retrofit instance when no push endpoint is configured
			if (pushApi != null) {
				builder.baseUrl(pushApi)
			}
			builder.client(client)
			return builder.build().create(RetrofitBelbelioDeviceService::class.java)
		}
	}
}
