package ch.belbelio.android.dagger

import javax.inject.Provider

/**
 * Returns a new factory per call, built from component.belbelioAppComponentImpl.
 */
class BelbelioBrochureOverviewFragmentSubcomponentFactoryProvider(val component: DaggerBelbelioAppComponent.BelbelioAppComponentImpl) : Provider<Any> {
    override fun get(): Any {
        return BelbelioBrochureOverviewFragmentSubcomponentFactory(component.belbelioAppComponentImpl)
    }
}
