/*
 * Maps each reset intent to the same singleton reducer object.
 */
package ch.belbelio.android.ui.brochure.storedetails

import io.reactivex.rxjava3.functions.Function

internal object ResetSkipDiffMapper : Function<Unit, Any> {

    override fun apply(t: Unit): Any {
        return ResetSkipDiffReducer
    }
}
