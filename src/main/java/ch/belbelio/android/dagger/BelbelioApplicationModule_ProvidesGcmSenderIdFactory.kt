package ch.belbelio.android.dagger

import android.content.Context
import ch.belbelio.android.R
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider

@Generated(comments = "https://dagger.dev", value = ["dagger.internal.codegen.ComponentProcessor"])
class BelbelioApplicationModule_ProvidesGcmSenderIdFactory(contextProvider: Provider<Context>) : Factory<String> {
    val contextProvider: Provider<Context>

    init {
        this.contextProvider = contextProvider
    }

    override fun get(): String {
        return this.contextProvider.get().getString(R.string.gcm_defaultSenderId)
    }
}
