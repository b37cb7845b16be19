/*
 * Replaces any error in the store details chain with the generic error reducer, which then ends
 * that stream.
 */
package ch.belbelio.android.ui.brochure.storedetails

import io.reactivex.rxjava3.functions.Function

internal object LoadStoreDetailsErrorMapper : Function<Throwable, Any> {

    override fun apply(it: Throwable): Any {
        return BelbelioStoreDetailsGenericErrorReducer
    }
}
