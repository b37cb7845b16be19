/*
 * Converts a dp value to pixels using the system display density, treating null as zero; for
 * example, 3 at density 1.5 gives 5.
 */
package ch.evtevex.bring.utils.extensions

import android.content.res.Resources
import kotlin.math.roundToInt

fun Int?.dip2px() : Int {
    val metrics = Resources.getSystem().displayMetrics
    return ((this ?: 0) * metrics.density).roundToInt()
}
