/*
 * Module loader that maps a response module to an error placeholder, choosing the internet error
 * variant only for InternetError responses; reloading hands back the given module.
 */
package ch.evtevex.common.offersfront.dagger.loader

import ch.evtevex.common.offersfront.model.OffersFront
import ch.evtevex.common.offersfront.response.OffersFrontResponse

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.util.Optional

/**
 * Loads an error module, an internet error module for internet error responses.
 */
class ErrorContentLoader : OffersFront.ModuleLoader {
    override fun loadContent(module: OffersFrontResponse.Module): Observable<Optional<OffersFront.Module>> {
        // Every other response type falls to the generic Error module; both variants receive this
        // loader.
        val errorModule: OffersFront.Module = when (module) {
            is OffersFrontResponse.Module.InternetError -> OffersFront.Module.InternetError(this)
            else -> OffersFront.Module.Error(this)
        }
        // Unlike the empty loader, this emits a present Optional once, then completes.
        return Observable.just(Optional.of(errorModule))
    }

    override fun reloadContent(content: OffersFront.Module): Single<OffersFront.Module> {
        return Single.just(content)
    }
}
