/*
 * Each get call returns a new deep-link activity subcomponent factory over
 * component.belbelioAppComponentImpl, typed as Any.
 */
package ch.belbelio.android.dagger

import javax.inject.Provider

class BelbelioDeeplinkActivitySubcomponentFactoryProvider(val component: DaggerBelbelioAppComponent.BelbelioAppComponentImpl) : Provider<Any> {
    override fun get(): Any {
        return DaggerBelbelioAppComponent.BelbelioDeeplinkActivitySubcomponentFactory(component.belbelioAppComponentImpl)
    }
}
