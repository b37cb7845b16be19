package ch.belbelio.android.dagger

import android.content.Context
import dagger.internal.Factory
import java.io.File
import javax.annotation.Generated
import javax.inject.Provider

@Generated(comments = "https://dagger.dev", value = ["dagger.internal.codegen.ComponentProcessor"])
class BelbelioApplicationModule_ProvidesInternalCacheDirFactory(contextProvider: Provider<Context>) : Factory<File> {
    val contextProvider: Provider<Context>

    init {
        this.contextProvider = contextProvider
    }

    override fun get(): File {
        return this.contextProvider.get().cacheDir
    }
}
