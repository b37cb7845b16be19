/*
 * Passes each emitted flag unchanged as the showTiming value of a new timing reducer.
 */
package ch.belbelio.android.ui.brochure.storedetails

import io.reactivex.rxjava3.functions.Function

internal object ToggleStoreTimingInfoMapper : Function<Boolean, Any> {

    override fun apply(it: Boolean): Any {
        return ShowStoreTimingsReducer(
            showTiming = it,
        )
    }
}
