/*
 * Each get call returns a new sponsored product details subcomponent factory over
 * component.belbelioAppComponentImpl, typed as Any for callers to cast.
 */
package ch.belbelio.android.dagger

import javax.inject.Provider

class BelbelioSponsoredProductDetailsFragmentSubcomponentFactoryProvider(val component: DaggerBelbelioAppComponent.BelbelioAppComponentImpl) : Provider<Any> {
    override fun get(): Any {
        return DaggerBelbelioAppComponent.BelbelioSponsoredProductDetailsFragmentSubcomponentFactory(component.belbelioAppComponentImpl)
    }
}
