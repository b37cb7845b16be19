/*
 * Represents an offers screen as a list of modules plus a lastModuleLoaded flag. Failures are
 * stored as Error and InternetError modules inside that list, so the two error checks simply scan
 * it. ModuleLoader turns response modules into modules and reloads existing ones.
 */
package ch.evtevex.common.offersfront.model

import ch.evtevex.common.offersfront.response.OffersFrontResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Optional

data class OffersFront(
    val modules: List<OffersFront.Module>,
    val lastModuleLoaded: Boolean
) {

    /**
     * Returns true as soon as one Error module is found; an empty list gives false.
     */
    fun hasGenericError(): Boolean {
        return modules.any { it is OffersFront.Module.Error }
    }

    fun hasNetworkError(): Boolean {
        return modules.any { it is OffersFront.Module.InternetError }
    }

    interface ModuleLoader {

        @Throws(IllegalAccessException::class)
        fun loadContent(module: OffersFrontResponse.Module): Observable<Optional<OffersFront.Module>>

        fun reloadContent(module: OffersFront.Module): Single<OffersFront.Module>
    }

    abstract class Module {
        /**
         * Both error subtypes default this to null.
         */
        abstract val contentLoader: ModuleLoader?

        data class Error constructor(
            override val contentLoader: OffersFront.ModuleLoader? = null
        ) : Module()

        data class InternetError constructor(
            override val contentLoader: OffersFront.ModuleLoader? = null
        ) : Module()
    }

    companion object {

        @JvmField
        val EMPTY = OffersFront(
            modules = emptyList(),
            lastModuleLoaded = false
        )
    }
}
