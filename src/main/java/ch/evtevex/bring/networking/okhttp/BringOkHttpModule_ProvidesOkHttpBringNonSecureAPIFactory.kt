package ch.evtevex.bring.networking.okhttp

import ch.evtevex.bring.networking.okhttp.interceptors.BringHeadersInterceptor
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Client with the optional interceptors and the headers interceptor, but without the token authenticator.
 */
@Generated(value = ["dagger.internal.codegen.ComponentProcessor"], comments = "https://dagger.dev")
public class BringOkHttpModule_ProvidesOkHttpBringNonSecureAPIFactory(
  @JvmField public val okHttpPlainProvider: Provider<OkHttpClient>,
  @JvmField public val optionalInterceptorsProvider: Provider<Set<Interceptor>>,
  @JvmField public val bringHeadersInterceptorProvider: Provider<BringHeadersInterceptor>,
) : Factory<OkHttpClient> {
  override fun `get`(): OkHttpClient {
    val okHttpPlain = okHttpPlainProvider.get()
    val optionalInterceptors = optionalInterceptorsProvider.get()
    val bringHeadersInterceptor = bringHeadersInterceptorProvider.get()
    val builder = okHttpPlain.newBuilder()
    for (interceptor in optionalInterceptors) {
      builder.addInterceptor(interceptor)
    }
    builder.addInterceptor(bringHeadersInterceptor)
    return builder.build()
  }
}
