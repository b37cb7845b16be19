package ch.belbelio.android.base.dagger

import ch.evtevex.bring.utils.extensions.dip2px

import dagger.internal.Factory

import javax.annotation.Generated
import javax.inject.Provider

import kotlin.Pair

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
public class BelbelioBaseModule_ProvidesBelbelioBrochureWidthFactory(
    val columnCountProvider: BelbelioBaseModule_ProvidesBelbelioColumnCountFactory
) : Factory<Int> {

    val deviceDimensionProvider: Provider<Pair<Int, Int>> = BelbelioBaseModule_ProvidesBelbelioDeviceDimensionFactory.InstanceHolder.INSTANCE

    override fun get(): Int {
        val deviceDimension = deviceDimensionProvider.get()
        val columnCount = columnCountProvider.get()
        val paddings = 16.dip2px() * (columnCount + 1)
        return (deviceDimension.first - paddings) / columnCount
    }
}
