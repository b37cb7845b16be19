/*
 * Module loader that turns any response module into no content and hands already loaded content
 * back unchanged.
 */
package ch.evtevex.common.offersfront.dagger.loader

import ch.evtevex.common.offersfront.model.OffersFront
import ch.evtevex.common.offersfront.response.OffersFrontResponse

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.util.Optional

/**
 * Loads an empty module.
 */
class EmptyContentLoader : OffersFront.ModuleLoader {
    override fun loadContent(module: OffersFrontResponse.Module): Observable<Optional<OffersFront.Module>> {
        // One empty Optional, then completion; the response module is never read.
        return Observable.just(Optional.empty())
    }

    override fun reloadContent(content: OffersFront.Module): Single<OffersFront.Module> {
        // Reloading returns the same instance, so nothing is fetched again.
        return Single.just(content)
    }
}
