/*
 * Turns offers-front and favourites-front responses into OffersFront models and publishes them to
 * two BehaviorSubject caches. A load calls the service, logs the response, then hands it to a
 * mapper. The mapper walks the response modules in order, loading each through the loader
 * registered for its class, and emits one growing OffersFront state per step. A trailing Last
 * sentinel marks the final state with lastModuleLoaded true. reloadFavouriteBrochuresList works on
 * an already built front: it reloads modules that carry a contentLoader, one at a time, and pushes
 * the rebuilt front to whichever cache it is given.
 */
package ch.evtevex.common.offersfront.repository

import ch.evtevex.common.offersfront.dagger.loader.EmptyContentLoader
import ch.evtevex.common.offersfront.model.OffersFront
import ch.evtevex.common.offersfront.response.FavouritesFrontResponse
import ch.evtevex.common.offersfront.response.OffersFrontResponse
import ch.evtevex.common.offersfront.services.OffersFrontService
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Optional
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class OffersFrontLocalStore @Inject constructor(
    val offersFrontService: OffersFrontService,
    private val contentLoaderMap: Map<Class<out OffersFrontResponse.Module>, @JvmSuppressWildcards OffersFront.ModuleLoader>
) {

    /**
     * Written only by OffersFrontResponseMapper; subscribers immediately receive the latest state,
     * starting with OffersFront.EMPTY from the scan seed.
     */
    val offersFrontCache: BehaviorSubject<OffersFront> = BehaviorSubject.create()
    /**
     * Written by FavouritesFrontCacheUpdater on each favourites state, or by
     * reloadFavouriteBrochuresList when this subject is passed as its cache.
     */
    val favouritesFrontCache: BehaviorSubject<OffersFront> = BehaviorSubject.create()

    /**
     * Each response becomes a stream of partial fronts rather than a single value, so callers see
     * modules appear progressively.
     */
    internal fun loadOffersFront(providerId: String): Observable<OffersFront> {
        return offersFrontService.loadOffersFront(providerId)
            .doOnNext(OffersFrontLogger.INSTANCE)
            .flatMap(OffersFrontResponseMapper(this))
    }

    internal fun loadFavouritesFront(providerId: String): Observable<OffersFront> {
        return offersFrontService.loadFavouritesFront(providerId)
            .doOnNext(FavouritesFrontLogger.INSTANCE)
            .flatMap(FavouritesFrontResponseMapper(this))
            .doOnNext(FavouritesFrontCacheUpdater(this))
    }

    /**
     * Modules without a contentLoader are filtered out and so are missing from the result, not
     * kept unchanged. concatMapSingle reloads one module at a time and keeps their order, and the
     * cache is updated once, after every reload has finished.
     */
    fun reloadFavouriteBrochuresList(offersFront: OffersFront, cache: BehaviorSubject<OffersFront>): Single<OffersFront> {
        return Observable.fromIterable(offersFront.modules)
            .filter(ModuleHasContentLoader)
            .concatMapSingle(ModuleReloader)
            .toList()
            .map(ReloadedModulesMapper(offersFront))
            .doOnSuccess(CacheUpdater(cache))
    }

    /**
     * copy keeps every other field of the original front and replaces only the module list.
     */
    class ReloadedModulesMapper(private val offersFront: OffersFront) : Function<List<OffersFront.Module>, OffersFront> {
        override fun apply(reloadedModules: List<OffersFront.Module>): OffersFront {
            return offersFront.copy(modules = reloadedModules)
        }
    }

    class CacheUpdater(private val cache: BehaviorSubject<OffersFront>) : Consumer<OffersFront> {
        override fun accept(reloadedOffersFront: OffersFront) {
            cache.onNext(reloadedOffersFront)
        }
    }

    /*
    * Convert OffersFrontResponse to OffersFront
    */
    class OffersFrontResponseMapper(private val store: OffersFrontLocalStore) : Function<OffersFrontResponse, Observable<OffersFront>> {

        /**
         * For modules [A, B] the stream is A, B, Last, and scan emits EMPTY, then the states after
         * A, B and Last. Only the Last state has lastModuleLoaded true. A failed load yields an
         * empty Optional but still carries its flag, so the final state is marked even when Last
         * fails. distinctUntilChanged drops steps that leave the front equal to the previous one.
         */
        override fun apply(offersFrontResponse: OffersFrontResponse): Observable<OffersFront> {
            return Observable.fromIterable(
                offersFrontResponse.modules + OffersFrontResponse.Module.Last
            )
                .concatMap { module ->
                    val isLastModule = (module is OffersFrontResponse.Module.Last)

                    // The lookup uses the module's exact runtime class, so a loader registered for
                    // a supertype is not found. A new EmptyContentLoader is built for every
                    // lookup.
                    store.contentLoaderMap.getOrDefault(
                        module::class.java,
                        EmptyContentLoader()
                    )
                        .loadContent(module)
                        .map { it to isLastModule }
                        .doOnError { Timber.e(it, "Could not load module ${module::class.java.simpleName} ") }
                        .onErrorReturnItem(Optional.empty<OffersFront.Module>() to isLastModule)
                }
                .scan(OffersFront.EMPTY) { previousOffersFront, (offersFrontModuleCandidate, isLast) ->
                    offersFrontModuleCandidate.map { validOffersFrontModule ->
                        // Modules already present are not added a second time
                        val modules = (previousOffersFront.modules + validOffersFrontModule).distinct()
                        // If distinct() removed the new module because an equal one was already
                        // present, only the flag changes and copy keeps the previous front's other
                        // fields. Otherwise a new front is built from just the modules and the
                        // flag.
                        if (modules.size == previousOffersFront.modules.size) {
                            previousOffersFront.copy(lastModuleLoaded = isLast)
                        } else {
                            OffersFront(
                                modules = modules,
                                lastModuleLoaded = isLast
                            )
                        }
                    }.orElse(
                        previousOffersFront.copy(
                            lastModuleLoaded = isLast
                        )
                    )
                }
                .distinctUntilChanged()
                .doOnNext { store.offersFrontCache.onNext(it) }
        }
    }

    /**
     * Relies on ModuleHasContentLoader having filtered first, because contentLoader is
     * dereferenced with !!.
     */
    object ModuleReloader : Function<OffersFront.Module, Single<OffersFront.Module>> {

        override fun apply(moduleContent: OffersFront.Module): Single<OffersFront.Module> {
            // A failed reload falls back to the unchanged module, so one failure cannot fail the
            // toList in reloadFavouriteBrochuresList.
            return moduleContent.contentLoader!!
                .reloadContent(moduleContent)
                .doOnSuccess { Timber.d("Reload module ${moduleContent::class.java.simpleName}") }
                .doOnError { Timber.e(it, "Could not load offers for module ${moduleContent::class.java.simpleName}") }
                .onErrorReturnItem(moduleContent)
        }

    }

    object ModuleHasContentLoader : Predicate<OffersFront.Module> {
        override fun test(offersFrontModule: OffersFront.Module): Boolean {
            return offersFrontModule.contentLoader != null
        }
    }

    /**
     * Stateless, so the private constructor forces use of the single shared INSTANCE.
     */
    class OffersFrontLogger private constructor() : Consumer<OffersFrontResponse> {

        override fun accept(offersFrontResponse: OffersFrontResponse) {
            Timber.d("OffersFrontResponse Loaded ")
        }

        companion object {
            val INSTANCE = OffersFrontLogger()
        }
    }


    /**
     * Unlike OffersFrontResponseMapper, duplicate modules are kept and every step builds a fresh
     * OffersFront. Steps that change nothing are not dropped, and caching is left to
     * loadFavouritesFront.
     */
    class FavouritesFrontResponseMapper(private val store: OffersFrontLocalStore) : Function<FavouritesFrontResponse, Observable<OffersFront>> {
        override fun apply(favouritesFrontResponse: FavouritesFrontResponse): Observable<OffersFront> {
            return Observable.fromIterable(
                favouritesFrontResponse.modules + OffersFrontResponse.Module.Last
            )
                .concatMap { module: OffersFrontResponse.Module ->
                    val isLastModule = (module == OffersFrontResponse.Module.Last)

                    // Same exact-class lookup as the offers mapper, so each favourites module
                    // needs its own concrete class registered.
                    store.contentLoaderMap.getOrDefault(
                        module::class.java,
                        EmptyContentLoader()
                    )
                        .loadContent(module)
                        .map { it to isLastModule }
                        .doOnError { Timber.e(it, "Could not load module ${module::class.java.simpleName} ") }
                        .onErrorReturnItem(Optional.empty<OffersFront.Module>() to isLastModule)
                }
                .scan(OffersFront.EMPTY) { previousOffersFront, (offersFrontModuleCandidate, isLast) ->
                    offersFrontModuleCandidate.map { validOffersFrontModule ->
                        OffersFront(
                            modules = previousOffersFront.modules + validOffersFrontModule,
                            lastModuleLoaded = isLast
                        )
                    }.orElse(
                        previousOffersFront.copy(
                            lastModuleLoaded = isLast
                        )
                    )
                }
        }
    }


    class FavouritesFrontLogger private constructor() : Consumer<FavouritesFrontResponse> {

        override fun accept(response: FavouritesFrontResponse) {
            Timber.d("FavouriteFront Loaded")
        }

        companion object {
            val INSTANCE = FavouritesFrontLogger()
        }
    }

    /**
     * Every scan emission reaches the cache, including the initial OffersFront.EMPTY and any
     * repeated states.
     */
    class FavouritesFrontCacheUpdater(private val offersFrontLocalStore: OffersFrontLocalStore) : Consumer<OffersFront> {
        override fun accept(offersFront: OffersFront) {
            offersFrontLocalStore.favouritesFrontCache.onNext(offersFront)
        }
    }
}
