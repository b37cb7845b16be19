package ch.belbelio.android.dagger

import android.content.Context
import ch.belbelio.android.R
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider

@Generated(comments = "https://dagger.dev", value = ["dagger.internal.codegen.ComponentProcessor"])
class BelbelioBrivitroModule_ProvidesBelbelioCompanyPickerWidthFactory(contextProvider: Provider<Context>) : Factory<Float> {
    val contextProvider: Provider<Context>

    init {
        this.contextProvider = contextProvider
    }

    override fun get(): Float {
        return this.contextProvider.get().resources.getDimension(R.dimen.company_badge_onboarding_size)
    }
}
