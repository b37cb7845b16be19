package ch.belbelio.android.sponsoredproducts.dagger

import android.content.Context
import ch.evtevex.bring.networking.gson.BringGsonModule_ProvidesApiGsonFactory
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.google.gson.Gson
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider

@Generated(
  value = ["dagger.internal.codegen.ComponentProcessor"],
  comments = "https://dagger.dev",
)
@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "RedundantVisibilityModifier",
)
public class BelbelioSponsoredProductsModule_ProvidesBelbelioDefaultTrackingConfigurationFactory(
  public val contextProvider: Provider<Context>,
  gsonProvider: BringGsonModule_ProvidesApiGsonFactory
) : Factory<TrackingConfigurationResponse?> {
  public val gsonProvider: Provider<Gson> = gsonProvider

  public override fun `get`(): TrackingConfigurationResponse? {
    // Both dependencies are resolved, but the default configuration uses neither of them.
    val context: Context = contextProvider.get()
    val gson: Gson = gsonProvider.get()
    return TrackingConfigurationResponse()
  }
}
