/*
 * Each get call returns a new sponsored product overview subcomponent factory over
 * component.belbelioAppComponentImpl, typed as Any for callers to cast.
 */
package ch.belbelio.android.dagger

import javax.inject.Provider

class BelbelioSponsoredProductOverviewFragmentSubcomponentFactoryProvider(val component: DaggerBelbelioAppComponent.BelbelioAppComponentImpl) : Provider<Any> {
    override fun get(): Any {
        return DaggerBelbelioAppComponent.BelbelioSponsoredProductOverviewFragmentSubcomponentFactory(component.belbelioAppComponentImpl)
    }
}
