package ch.belbelio.android.tracking.dagger

import ch.belbelio.android.R
import ch.belbelio.android.lib.dagger.BelbelioLibModule_ProvidesUserSettingsFactory
import ch.belbelio.android.tracking.model.BelbelioProductionAppsFlyerWrapper
import ch.evtevex.common.lib.BringBaseApplication

import com.appsflyer.AppsFlyerLib

import dagger.internal.Factory

import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
class BelbelioAppsFlyerModule_ProvidesBelbelioProdAppsFlyerWrapperFactory(
    private val applicationProvider: Provider<BringBaseApplication>,
    private val gcmSenderIdProvider: Provider<String>,
    private val userSettingsProvider: BelbelioLibModule_ProvidesUserSettingsFactory
) : Factory<BelbelioProductionAppsFlyerWrapper> {
    override fun get(): BelbelioProductionAppsFlyerWrapper {
        val application = applicationProvider.get()
        val gcmSenderId = gcmSenderIdProvider.get()
        val userSettings = userSettingsProvider.get()
        val appsFlyerLib = AppsFlyerLib.getInstance()
        val appsFlyerKey = application.context.getString(R.string.APPS_FLYER_KEY)
        return BelbelioProductionAppsFlyerWrapper(
            application,
            appsFlyerLib,
            userSettings,
            appsFlyerKey,
            gcmSenderId
        )
    }
}
