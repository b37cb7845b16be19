package ch.belbelio.android.location.dagger

import ch.evtevex.bring.networking.okhttp.headers.HeaderProvider
import ch.evtevex.common.location.rest.headers.AcceptLanguageHeaderProvider
import ch.evtevex.common.location.rest.headers.LocationHeaderProvider
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev",
)
class BelbelioLocationModule_ProvidesHeaderProviderFactory(
  val acceptLanguageHeaderProvider: Provider<AcceptLanguageHeaderProvider>,
  val locationHeaderProvider: Provider<LocationHeaderProvider>,
) : Factory<Set<HeaderProvider>> {
  override fun get(): Set<HeaderProvider> {
    val acceptLanguage = acceptLanguageHeaderProvider.get()
    val location = locationHeaderProvider.get()
    return setOf<HeaderProvider>(acceptLanguage, location)
  }
}
