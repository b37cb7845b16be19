/*
 * Returns the first present Optional in the list, or an empty Optional when the list is empty or
 * none is present.
 */
package ch.evtevex.common.offers.rest.service

import ch.evtevex.common.offers.model.Brochure
import java.util.Optional

object FirstAvailableBrochureSelector : io.reactivex.rxjava3.functions.Function<List<Optional<Brochure>>, Optional<Brochure>> {
    override fun apply(listOfOptionalBrochures: List<Optional<Brochure>>): Optional<Brochure> {
        return listOfOptionalBrochures
                .firstOrNull { it.isPresent }
                ?: Optional.empty()
    }
}
