package ch.evtevex.common.offers.dagger

import android.content.Context
import ch.belbelio.android.dagger.BelbelioApplicationFlavourModule_ProvidesHttpCacheDisabledFactory
import dagger.internal.Factory
import java.io.File
import javax.annotation.Generated
import javax.inject.Provider
import okhttp3.Cache

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
class OffersModule_ProvidesOffersCacheFactory(
    @JvmField val contextProvider: Provider<Context>
) : Factory<Cache?> {
  @JvmField val okHttpCacheDisabledProvider: Provider<Boolean> = BelbelioApplicationFlavourModule_ProvidesHttpCacheDisabledFactory.InstanceHolder.INSTANCE

  override fun get(): Cache? {
    val context = contextProvider.get()
    val okHttpCacheDisabled = okHttpCacheDisabledProvider.get()
    if (okHttpCacheDisabled) {
      return null
    }
    // 50 MiB disk cache
    return Cache(File(context.cacheDir, "okhttp-offers"), 52428800)
  }
}
