package ch.evtevex.common.offers.dagger

import android.content.Context
import ch.belbelio.android.dagger.BelbelioApplicationFlavourModule_ProvidesHttpCacheDisabledFactory
import ch.belbelio.android.dagger.BelbelioApplicationFlavourModule_ProvidesPicassoDebuggingEnabledFactory
import ch.evtevex.bring.networking.PicassoModule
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
class OffersModule_ProvidesOffersPicassoFactory(
    @JvmField val contextProvider: Provider<Context>,
    @JvmField val okHttpClientProvider: Provider<OkHttpClient>,
    @JvmField val httpLoggingEnabledProvider: Provider<Boolean>
) : Factory<Picasso> {
  @JvmField val okHttpCacheDisabledProvider: Provider<Boolean> = BelbelioApplicationFlavourModule_ProvidesHttpCacheDisabledFactory.InstanceHolder.INSTANCE

  @JvmField val picassoDebuggingEnabledProvider: Provider<Boolean> = BelbelioApplicationFlavourModule_ProvidesPicassoDebuggingEnabledFactory.InstanceHolder.INSTANCE

  override fun get(): Picasso {
    val context = contextProvider.get()
    val okHttpClient = okHttpClientProvider.get()
    val okHttpCacheDisabled = okHttpCacheDisabledProvider.get()
    val httpLoggingEnabled = httpLoggingEnabledProvider.get()
    val picassoDebuggingEnabled = picassoDebuggingEnabledProvider.get()
    // 50 MiB disk cache for offer images
    val cache = Cache(File(context.applicationContext.cacheDir, "okhttp-picasso-offers"), 52428800)
    return PicassoModule.providesPicassoBuilder(
        context.applicationContext,
        okHttpClient,
        okHttpCacheDisabled,
        httpLoggingEnabled,
        picassoDebuggingEnabled,
        cache
    ).build()
  }
}
