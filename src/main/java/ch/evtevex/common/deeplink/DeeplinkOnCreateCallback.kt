package ch.evtevex.common.deeplink

import android.net.Uri

/**
 * Receives the deeplink a OneLink resolved to, or null when it carried none.
 */
typealias DeeplinkOnCreateCallback = (Uri?) -> Unit
