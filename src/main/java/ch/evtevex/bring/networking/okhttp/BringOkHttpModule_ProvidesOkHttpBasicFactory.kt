package ch.evtevex.bring.networking.okhttp

import android.content.Context
import ch.belbelio.android.dagger.BelbelioApplicationFlavourModule_ProvidesHttpCacheDisabledFactory
import dagger.internal.Factory
import java.io.File
import java.util.concurrent.TimeUnit
import javax.annotation.Generated
import javax.inject.Provider
import okhttp3.Cache
import okhttp3.OkHttpClient
import timber.log.Timber

/**
 * cached, timeouts, no interceptors
 */
@Generated(value = ["dagger.internal.codegen.ComponentProcessor"], comments = "https://dagger.dev")
public class BringOkHttpModule_ProvidesOkHttpBasicFactory(
  @JvmField public val contextProvider: Provider<Context>,
  @JvmField public val okHttpTimeoutsProvider: Provider<BringOkHttpTimeouts>,
) : Factory<OkHttpClient> {
  @JvmField
  public val okHttpCacheDisabledProvider: Provider<Boolean> =
      BelbelioApplicationFlavourModule_ProvidesHttpCacheDisabledFactory.InstanceHolder.INSTANCE

  override fun `get`(): OkHttpClient {
    val context = contextProvider.get()
    val okHttpCacheDisabled = okHttpCacheDisabledProvider.get()
    val okHttpTimeouts = okHttpTimeoutsProvider.get()
    val cache = Cache(File(context.cacheDir, "okhttp-main"), BringOkHttpModule.HTTP_CACHE_SIZE)
    val builder = OkHttpClient.Builder()
    builder.cache(if (okHttpCacheDisabled) null else cache)
    builder.followRedirects(true)
    builder.connectTimeout(okHttpTimeouts.connectTimeout, TimeUnit.SECONDS)
    builder.readTimeout(okHttpTimeouts.readTimeout, TimeUnit.SECONDS)
    builder.writeTimeout(okHttpTimeouts.writeTimeout, TimeUnit.SECONDS)
    Timber.i("okhttp cache disabled? $okHttpCacheDisabled")
    return builder.build()
  }
}
