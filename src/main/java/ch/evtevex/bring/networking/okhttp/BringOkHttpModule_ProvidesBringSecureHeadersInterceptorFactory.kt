package ch.evtevex.bring.networking.okhttp

import android.content.Context
import ch.belbelio.android.dagger.`BelbelioApplicationModule_ProvidesAndroidApplicationType$belbelio_belbelioProductionReleaseFactory`
import ch.belbelio.android.dagger.BelbelioApplicationModule_ProvidesAppBuildVersionFactory
import ch.evtevex.bring.networking.okhttp.headers.AndroidApplicationType
import ch.evtevex.bring.networking.okhttp.headers.HeaderProvider
import ch.evtevex.bring.networking.okhttp.interceptors.BringHeadersInterceptor
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider

@Generated(value = ["dagger.internal.codegen.ComponentProcessor"], comments = "https://dagger.dev")
public class BringOkHttpModule_ProvidesBringSecureHeadersInterceptorFactory(
  @JvmField public val contextProvider: Provider<Context>,
  @JvmField public val clientInstanceIdProvider: Provider<String>,
  @JvmField public val headerProvidersProvider: Provider<Set<HeaderProvider>>,
  @JvmField public val secureHeaderProvidersProvider: Provider<Set<HeaderProvider>>,
) : Factory<BringHeadersInterceptor> {
  @JvmField
  public val buildVersionProvider: Provider<Int> =
      BelbelioApplicationModule_ProvidesAppBuildVersionFactory.InstanceHolder.INSTANCE

  @JvmField
  public val androidApplicationTypeProvider: Provider<AndroidApplicationType> =
      `BelbelioApplicationModule_ProvidesAndroidApplicationType$belbelio_belbelioProductionReleaseFactory`.InstanceHolder.INSTANCE

  override fun `get`(): BringHeadersInterceptor {
    val context = contextProvider.get()
    val buildVersion = buildVersionProvider.get()
    val applicationType = androidApplicationTypeProvider.get()
    val clientInstanceId = clientInstanceIdProvider.get()
    val headerProviders = headerProvidersProvider.get()
    val secureHeaderProviders = secureHeaderProvidersProvider.get()
    return BringOkHttpModule.getHeadersInterceptor(buildVersion, context, applicationType, clientInstanceId,
        headerProviders + secureHeaderProviders)
  }
}
