/*
 * Each get returns a new deep-link receiver factory built without arguments, so component is not
 * read.
 */
package ch.belbelio.android.dagger

import javax.inject.Provider

class BelbelioDeepLinkReceiverSubcomponentFactoryProvider(val component: DaggerBelbelioAppComponent.BelbelioAppComponentImpl) : Provider<Any> {
    override fun get(): Any {
        return DaggerBelbelioAppComponent.BelbelioDeepLinkReceiverSubcomponentFactory()
    }
}
