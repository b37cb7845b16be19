package ch.evtevex.common.lib.dagger

import ch.evtevex.common.lib.preferences.AppSettings

import dagger.internal.Factory

import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
class CommonLibModule_ProvidesBringRestLoggingEnabledFactory(
    private val appSettingProvider: Provider<AppSettings>
) : Factory<Boolean> {
    override fun get(): Boolean {
        val appSetting = appSettingProvider.get()
        return appSetting.preferenceHelper.preferences.getBoolean("dev-file-logging-enabled", false)
    }
}
