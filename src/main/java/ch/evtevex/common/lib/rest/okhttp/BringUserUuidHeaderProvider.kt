/*
 * Builds outgoing HTTP headers from UserSettings, reading the identifier again on each
 * provideHeaders call, so a changed identifier applies to later requests.
 */
package ch.evtevex.common.lib.rest.okhttp

import ch.evtevex.bring.networking.okhttp.headers.HeaderProvider
import ch.evtevex.common.lib.preferences.UserSettings

import javax.inject.Inject

class BringUserUuidHeaderProvider @Inject internal constructor(private val userSettings: UserSettings) : HeaderProvider {

    override fun provideHeaders(): Map<String, String> {
        val userIdentifier = userSettings.userIdentifier
        // Empty or whitespace-only identifiers add no header at all.
        return if (userIdentifier.isNotBlank()) mapOf(HEADER_USER_UUID to userIdentifier) else emptyMap()
    }

    companion object {
        private const val HEADER_USER_UUID = "X-BRING-USER-UUID"
    }
}
