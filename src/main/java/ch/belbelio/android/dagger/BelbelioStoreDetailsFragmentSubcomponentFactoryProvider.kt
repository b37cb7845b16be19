/*
 * Each get call returns a new store details subcomponent factory over
 * component.belbelioAppComponentImpl, typed as Any for callers.
 */
package ch.belbelio.android.dagger

import javax.inject.Provider

class BelbelioStoreDetailsFragmentSubcomponentFactoryProvider(val component: DaggerBelbelioAppComponent.BelbelioAppComponentImpl) : Provider<Any> {
    override fun get(): Any {
        return DaggerBelbelioAppComponent.BelbelioStoreDetailsFragmentSubcomponentFactory(component.belbelioAppComponentImpl)
    }
}
