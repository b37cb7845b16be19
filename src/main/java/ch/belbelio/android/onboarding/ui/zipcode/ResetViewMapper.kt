/*
 * Maps each reset event to the shared InitialViewReducer; the Unit value is ignored.
 */
package ch.belbelio.android.onboarding.ui.zipcode

import io.reactivex.rxjava3.functions.Function

object ResetViewMapper : Function<Unit, BelbelioZipCodeReducer> {
    override fun apply(it: Unit): BelbelioZipCodeReducer {
        return InitialViewReducer
    }
}
