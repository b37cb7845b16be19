package ch.belbelio.android.dagger

import android.content.Context
import android.content.SharedPreferences
import ch.evtevex.common.persistence.preferences.PreferenceHelper
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider

@Generated(comments = "https://dagger.dev", value = ["dagger.internal.codegen.ComponentProcessor"])
class BelbelioApplicationModule_ProvidesUserDataPreferencesFactory(contextProvider: Provider<Context>) : Factory<PreferenceHelper> {
    val contextProvider: Provider<Context>

    init {
        this.contextProvider = contextProvider
    }

    override fun get(): PreferenceHelper {
        val sharedPreferences: SharedPreferences =
            this.contextProvider.get().getSharedPreferences("belbelio-user-data", Context.MODE_PRIVATE)
        return PreferenceHelper(sharedPreferences)
    }
}
