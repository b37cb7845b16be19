/*
 * Each get call returns a new onboarding activity subcomponent factory over
 * component.belbelioAppComponentImpl, typed as Any.
 */
package ch.belbelio.android.dagger

import javax.inject.Provider

class BelbelioOnboardingActivitySubcomponentFactoryProvider(val component: DaggerBelbelioAppComponent.BelbelioAppComponentImpl) : Provider<Any> {
    override fun get(): Any {
        return DaggerBelbelioAppComponent.BelbelioOnboardingActivitySubcomponentFactory(component.belbelioAppComponentImpl)
    }
}
