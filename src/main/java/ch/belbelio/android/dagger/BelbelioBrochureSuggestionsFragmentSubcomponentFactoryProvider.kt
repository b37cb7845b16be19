/*
 * Each get call returns a new suggestions injector factory over the component's
 * belbelioAppComponentImpl, and callers cast the Any result.
 */
package ch.belbelio.android.dagger

import javax.inject.Provider

class BelbelioBrochureSuggestionsFragmentSubcomponentFactoryProvider(val component: DaggerBelbelioAppComponent.BelbelioAppComponentImpl) : Provider<Any> {
    override fun get(): Any {
        return BelbelioBrochureSuggestionsFragmentSubcomponentFactory(component.belbelioAppComponentImpl)
    }
}
