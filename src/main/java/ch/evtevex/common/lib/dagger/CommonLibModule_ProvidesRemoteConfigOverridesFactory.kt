package ch.evtevex.common.lib.dagger

import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfigOverrides
import ch.evtevex.common.lib.preferences.AppSettings
import ch.evtevex.common.persistence.preferences.PreferenceHelper

import dagger.internal.Factory

import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
class CommonLibModule_ProvidesRemoteConfigOverridesFactory(
    private val appSettingsProvider: Provider<AppSettings>
) : Factory<BringRemoteConfigOverrides> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): BringRemoteConfigOverrides {
        val appSettings = appSettingsProvider.get()
        var overrides: Map<String, Any> = emptyMap()
        // Any failure while reading or parsing the stored overrides falls back to an empty map
        try {
            val json = appSettings.preferenceHelper.preferences.getString("dev-remote-config-overrides", "")
            if (json != "") {
                overrides = if (json != null) {
                    try {
                        (PreferenceHelper.GSON.fromJson(json, Map::class.java) as Map<String, Any>?) ?: overrides
                    } catch (e: Throwable) {
                        overrides
                    }
                } else {
                    overrides
                }
            }
        } catch (e: Throwable) {
        }
        return BringRemoteConfigOverrides(overrides.mapValues { it.value.toString() }.toMutableMap())
    }
}
