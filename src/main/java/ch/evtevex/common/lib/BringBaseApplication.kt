/*
 * Declares a single read-only Android Context property for implementers to supply.
 */
package ch.evtevex.common.lib

import android.content.Context

interface BringBaseApplication {

    val context: Context
}
