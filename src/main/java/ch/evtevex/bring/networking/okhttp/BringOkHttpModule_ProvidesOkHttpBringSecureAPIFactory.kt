package ch.evtevex.bring.networking.okhttp

import ch.evtevex.bring.networking.okhttp.interceptors.BringHeadersInterceptor
import ch.evtevex.bring.networking.retrofit.BringTokenAuthenticator
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Client with the headers interceptor, the optional interceptors and the token authenticator.
 */
@Generated(value = ["dagger.internal.codegen.ComponentProcessor"], comments = "https://dagger.dev")
public class BringOkHttpModule_ProvidesOkHttpBringSecureAPIFactory(
  @JvmField public val okHttpPlainProvider: Provider<OkHttpClient>,
  @JvmField public val optionalInterceptorsProvider: Provider<Set<Interceptor>>,
  @JvmField public val bringHeadersInterceptorProvider: Provider<BringHeadersInterceptor>,
  @JvmField public val authenticatorProvider: Provider<BringTokenAuthenticator>,
) : Factory<OkHttpClient> {
  override fun `get`(): OkHttpClient {
    val okHttpPlain = okHttpPlainProvider.get()
    val optionalInterceptors = optionalInterceptorsProvider.get()
    val bringHeadersInterceptor = bringHeadersInterceptorProvider.get()
    val authenticator = authenticatorProvider.get()
    val builder = okHttpPlain.newBuilder()
    builder.addInterceptor(bringHeadersInterceptor)
    for (interceptor in optionalInterceptors) {
      builder.addInterceptor(interceptor)
    }
    builder.authenticator(authenticator)
    return builder.build()
  }
}
