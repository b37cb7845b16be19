package ch.evtevex.common.lib.dagger

import ch.evtevex.bring.networking.okhttp.headers.HeaderProvider
import ch.evtevex.common.lib.rest.okhttp.BringUserUuidHeaderProvider

import dagger.internal.Factory

import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
class CommonLibModule_ProvidesHeaderProviderFactory(
    private val headerProvider: Provider<BringUserUuidHeaderProvider>
) : Factory<HeaderProvider> {
    override fun get(): HeaderProvider {
        return headerProvider.get()
    }
}
