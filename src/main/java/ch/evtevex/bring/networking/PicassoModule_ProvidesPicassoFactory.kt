package ch.evtevex.bring.networking

import android.content.Context
import ch.belbelio.android.dagger.BelbelioApplicationFlavourModule_ProvidesHttpCacheDisabledFactory
import ch.belbelio.android.dagger.BelbelioApplicationFlavourModule_ProvidesPicassoDebuggingEnabledFactory
import com.squareup.picasso.Picasso
import dagger.internal.Factory
import java.io.File
import javax.annotation.Generated
import javax.inject.Provider
import okhttp3.Cache
import okhttp3.OkHttpClient

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
class PicassoModule_ProvidesPicassoFactory(
  val contextProvider: Provider<Context>,
  val okHttpClientProvider: Provider<OkHttpClient>,
  val httpLoggingEnabledProvider: Provider<Boolean>
) : Factory<Picasso> {
  val okHttpCacheDisabledProvider: Provider<Boolean> =
    BelbelioApplicationFlavourModule_ProvidesHttpCacheDisabledFactory.InstanceHolder.INSTANCE
  val picassoDebuggingEnabledProvider: Provider<Boolean> =
    BelbelioApplicationFlavourModule_ProvidesPicassoDebuggingEnabledFactory.InstanceHolder.INSTANCE

  override fun get(): Picasso {
    val context = contextProvider.get()
    val okHttpClient = okHttpClientProvider.get()
    val okhttpCacheDisabled = okHttpCacheDisabledProvider.get()
    val httpLoggingEnabled = httpLoggingEnabledProvider.get()
    val picassoDebuggingEnabled = picassoDebuggingEnabledProvider.get()
    val picassoCache = Cache(
      directory = File(context.applicationContext.cacheDir, "okhttp-picasso-main"),
      maxSize = 1024 * 1024 * 25.toLong()
    )
    return PicassoModule.providesPicassoBuilder(
      context = context.applicationContext,
      okHttpClient = okHttpClient,
      okhttpCacheDisabled = okhttpCacheDisabled,
      httpLoggingEnabled = httpLoggingEnabled,
      picassoDebuggingEnabled = picassoDebuggingEnabled,
      picassoCache = picassoCache
    ).build()
  }
}
