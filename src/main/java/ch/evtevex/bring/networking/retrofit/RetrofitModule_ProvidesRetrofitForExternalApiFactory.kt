package ch.evtevex.bring.networking.retrofit

import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import dagger.internal.Factory
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.annotation.Generated
import javax.inject.Provider
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Generated(value = ["dagger.internal.codegen.ComponentProcessor"], comments = "https://dagger.dev")
public class RetrofitModule_ProvidesRetrofitForExternalApiFactory(
  @JvmField public val okHttpClientProvider: Provider<OkHttpClient>,
  @JvmField public val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>,
) : Factory<Retrofit> {
  public override fun `get`(): Retrofit {
    val okHttpClient = okHttpClientProvider.get()
    val loggingInterceptor = loggingInterceptorProvider.get()
    val retrofitBuilder = Retrofit.Builder()
    val interceptors = arrayOf<Interceptor>(loggingInterceptor)
    val clientBuilder = okHttpClient.newBuilder()
    interceptors.forEach { clientBuilder.addInterceptor(it) }
    retrofitBuilder.client(clientBuilder.build())
    retrofitBuilder.addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
    retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create())
    retrofitBuilder.baseUrl("https://api-testing.grocery-app.example/rest/")
    return retrofitBuilder.build()
  }
}
