package ch.evtevex.bring.networking.retrofit

import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import com.squareup.moshi.Moshi
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Generated(value = ["dagger.internal.codegen.ComponentProcessor"], comments = "https://dagger.dev")
public class RetrofitModule_ProvidesRetrofitBringNonSecureAPIMoshiFactory(
  @JvmField public val moshiProvider: Provider<Moshi>,
  @JvmField public val retrofitProvider: Provider<Retrofit>,
  @JvmField public val bringApiEndpointsProvider: Provider<BringEndpoints>,
  @JvmField public val okHttpBringNonSecureAPIProvider: Provider<OkHttpClient>,
  @JvmField public val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>,
) : Factory<Retrofit> {
  public override fun `get`(): Retrofit {
    val moshi = moshiProvider.get()
    val retrofit = retrofitProvider.get()
    val bringApiEndpoints = bringApiEndpointsProvider.get()
    val okHttpBringNonSecureAPI = okHttpBringNonSecureAPIProvider.get()
    val loggingInterceptor = loggingInterceptorProvider.get()
    val converterFactory = MoshiConverterFactory.create(moshi)
    val coreApi: String? = bringApiEndpoints.coreApi
    val interceptors = arrayOf<Interceptor>(loggingInterceptor)
    val clientBuilder = okHttpBringNonSecureAPI.newBuilder()
    interceptors.forEach { clientBuilder.addInterceptor(it) }
    val client = clientBuilder.build()
    val retrofitBuilder = retrofit.newBuilder()
    // Only override the base URL when the endpoints provide one
    if (coreApi != null) {
      retrofitBuilder.baseUrl(coreApi)
    }
    retrofitBuilder.client(client)
    retrofitBuilder.addConverterFactory(converterFactory)
    return retrofitBuilder.build()
  }
}
