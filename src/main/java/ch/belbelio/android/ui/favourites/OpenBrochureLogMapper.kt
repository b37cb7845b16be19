/*
 * Turns an opened brochure into a log text containing its identifier, and exposes the given
 * UnicastSubject read-only as the event observable.
 */
package ch.belbelio.android.ui.favourites

import ch.evtevex.common.offers.model.Brochure
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.subjects.UnicastSubject

internal class OpenBrochureLogMapper(
   subject: UnicastSubject<Brochure>
) : Function<Brochure, Any> {
   val event: Observable<Brochure> = subject

   override fun apply(it: Brochure) = "Open brochure called on brochure id: ${it.identifier}"
}
