package ch.evtevex.common.offers.dagger

import android.content.Context
import ch.belbelio.android.R
import ch.belbelio.android.dagger.BelbelioBrivitroModule_ProvidesBrivitroOkHttpClientFactory
import ch.evtevex.bring.networking.moshi.buildWithBaseAdapters
import ch.evtevex.common.lib.BringLibFlavorModule_ProvidesBringAPIEndpointFactory
import ch.evtevex.common.offers.tracking.RetrofitBrivitroTrackingService
import com.squareup.moshi.Moshi
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
class BrivitroModule_ProvidesRetrofitBrivitroTackingServiceFactory(
    @JvmField val retrofitForPartnerAPIsProvider: Provider<@JvmSuppressWildcards Retrofit>,
    @JvmField val contextProvider: Provider<Context>,
    brivitroOkhttpClientProvider: BelbelioBrivitroModule_ProvidesBrivitroOkHttpClientFactory
) : Factory<RetrofitBrivitroTrackingService> {
  @JvmField val brivitroOkhttpClientProvider: Provider<OkHttpClient> = brivitroOkhttpClientProvider

  override fun get(): RetrofitBrivitroTrackingService {
    val retrofitForPartnerAPIs = retrofitForPartnerAPIsProvider.get()
    val context = contextProvider.get()
    val brivitroOkhttpClient = brivitroOkhttpClientProvider.get()
    val moshi = Moshi.Builder().buildWithBaseAdapters()
    val converterFactory = MoshiConverterFactory.create(moshi)
    return retrofitForPartnerAPIs.newBuilder()
        .baseUrl(BringLibFlavorModule_ProvidesBringAPIEndpointFactory.backendBaseUrl(context).toHttpUrl().resolve(context.getString(R.string.BRIVITRO_TRACKING_API_BASE_URL))!!)
        .client(brivitroOkhttpClient)
        .addConverterFactory(converterFactory)
        .build()
        .create(RetrofitBrivitroTrackingService::class.java)
  }
}
