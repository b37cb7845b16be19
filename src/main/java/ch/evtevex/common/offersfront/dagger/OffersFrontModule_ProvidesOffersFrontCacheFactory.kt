package ch.evtevex.common.offersfront.dagger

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
class OffersFrontModule_ProvidesOffersFrontCacheFactory(
        private val module: OffersFrontModule,
        private val contextProvider: Provider<Context>
) : Factory<Cache?> {
    private val okHttpCacheDisabledProvider: Provider<Boolean> = BelbelioApplicationFlavourModule_ProvidesHttpCacheDisabledFactory.InstanceHolder.INSTANCE
    override fun get(): Cache? {
        val context = contextProvider.get()
        val okHttpCacheDisabled = okHttpCacheDisabledProvider.get()
        return if (okHttpCacheDisabled) {
            null
        } else {
            // 25 MiB disk cache for the offers front requests
            Cache(File(context.cacheDir, "okhttp-offersfront"), 26214400)
        }
    }
}
