/*
 * Wraps the set of read brochure identifiers in a reducer that updates their read status.
 */
package ch.belbelio.android.ui.favourites

import io.reactivex.rxjava3.functions.Function

internal object BrochureReadStatusMapper : Function<Set<String>, Any> {
   override fun apply(it: Set<String>) = BelbelioUpdateBrochureReadStatus(it)
}
