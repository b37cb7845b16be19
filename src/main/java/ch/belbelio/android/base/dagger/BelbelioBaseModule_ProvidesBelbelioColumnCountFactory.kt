package ch.belbelio.android.base.dagger

import android.content.Context

import ch.belbelio.android.R

import dagger.internal.Factory

import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
public class BelbelioBaseModule_ProvidesBelbelioColumnCountFactory(val contextProvider: Provider<Context>) :
    Factory<Int> {

    override fun get(): Int {
        val context = contextProvider.get()
        return context.resources.getInteger(R.integer.belbelio_column_count)
    }
}
