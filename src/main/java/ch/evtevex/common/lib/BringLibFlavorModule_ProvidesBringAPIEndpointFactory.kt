package ch.evtevex.common.lib

import android.content.Context
import ch.belbelio.android.R
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
public class BringLibFlavorModule_ProvidesBringAPIEndpointFactory(
  @JvmField public val contextProvider: Provider<Context>,
) : Factory<BringEndpoints> {
  /**
   * The backend base URL comes from the system property [BACKEND_URL_PROPERTY] when it is set, else
   * from the string resource belbelio_backend_base_url.
   */
  public override fun `get`(): BringEndpoints = providesBringAPIEndpoint(backendBaseUrl(contextProvider.get()))

  public companion object {
    public const val BACKEND_URL_PROPERTY: String = "belbelio.backend.url"

    /** The backend base URL the settings name: the system property, else the string resource. */
    @JvmStatic
    public fun backendBaseUrl(context: Context): String {
      val propertyUrl = System.getProperty(BACKEND_URL_PROPERTY)
      return if (propertyUrl.isNullOrBlank()) context.getString(R.string.belbelio_backend_base_url) else propertyUrl
    }

    /** Every API lives under its own path prefix of the one backend base URL. */
    @JvmStatic
    public fun providesBringAPIEndpoint(baseUrl: String): BringEndpoints {
      val base = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
      return BringEndpoints(
        name = "Belbelio",
        coreApi = base + "core/",
        predictionApi = base + "prediction/",
        trackingApi = base + "tracking/",
        partnerApi = base + "partner/",
        offersApi = base + "offers/",
        adApi = base + "ad/",
        discountsApi = base + "discounts/",
        userApi = base + "user/",
        pushApi = base + "push/",
      ).adjustPathIfRequired()
    }
  }
}
