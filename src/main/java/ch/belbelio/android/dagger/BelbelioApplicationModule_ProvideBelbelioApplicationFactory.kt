package ch.belbelio.android.dagger

import android.app.Application
import ch.belbelio.android.BelbelioApplication
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider

@Generated(comments = "https://dagger.dev", value = ["dagger.internal.codegen.ComponentProcessor"])
class BelbelioApplicationModule_ProvideBelbelioApplicationFactory(applicationProvider: Provider<Application>) : Factory<BelbelioApplication> {
    val applicationProvider: Provider<Application>

    init {
        this.applicationProvider = applicationProvider
    }

    override fun get(): BelbelioApplication {
        return this.applicationProvider.get() as BelbelioApplication
    }
}
