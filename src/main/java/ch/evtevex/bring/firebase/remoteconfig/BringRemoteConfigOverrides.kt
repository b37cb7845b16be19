/*
 * Holds mutable string key-value overrides that take precedence over fetched remote config values.
 */
package ch.evtevex.bring.firebase.remoteconfig

data class BringRemoteConfigOverrides(val overrides: MutableMap<String, String> = mutableMapOf())
