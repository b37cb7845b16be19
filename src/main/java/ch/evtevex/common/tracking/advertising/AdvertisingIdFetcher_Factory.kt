package ch.evtevex.common.tracking.advertising

import android.content.Context
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider

@Generated(
		value = ["dagger.internal.codegen.ComponentProcessor"],
		comments = "https://dagger.dev"
)
class AdvertisingIdFetcher_Factory(
		private val contextProvider: Provider<Context>
) : Factory<AdvertisingIdFetcher> {

	override fun `get`(): AdvertisingIdFetcher = AdvertisingIdFetcher(contextProvider.get())
}
