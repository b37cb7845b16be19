/*
 * Holds the offers objects for whichever provider the latest synced configuration names, and
 * routes location-aware brochure, company, favourite, tracking and read-state requests through
 * them. On construction it subscribes to configuration syncs, swaps the service, tracking manager,
 * local store and notification manager, prefetches recommended brochures into the store and
 * mirrors the sync status. Most request methods first resolve a location from the local store,
 * then call the current service with it and the store's user zip code. While the store is null,
 * they answer with an empty value or a failure instead.
 */
package ch.evtevex.common.offers.manager

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.common.lib.preferences.OffersSettings
import ch.evtevex.common.lib.preferences.UserSettings
import ch.evtevex.common.location.LocationManager
import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.model.BrochureList
import ch.evtevex.common.offers.model.CompanyFavourite
import ch.evtevex.common.offers.model.CompanyList
import ch.evtevex.common.offers.model.Store
import ch.evtevex.common.offers.repository.LocalOffersStore
import ch.evtevex.common.offers.repository.OffersPreferences
import ch.evtevex.common.offers.rest.service.OffersFavouritesService
import ch.evtevex.common.offers.rest.service.OffersService
import ch.evtevex.common.offers.rest.service.OffersServiceFactory
import ch.evtevex.common.offers.ui.events.OffersEvent

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.Optional

import org.joda.time.DateTime

import timber.log.Timber

import javax.inject.Inject
import javax.inject.Singleton

/**
 * A single injected instance is shared, so every caller sees the mutable provider fields below,
 * and those fields change whenever a new configuration syncs.
 */
@Singleton
class OffersManager @Inject constructor(
        val locationManager: LocationManager,
        val offersSettings: OffersSettings,
        val offersConfigurationManager: OffersConfigurationManager,
        val offersServiceFactory: OffersServiceFactory,
        val offersFavouriteService: OffersFavouritesService,
        val offersPreferences: OffersPreferences,
        val notificationCheckInterval: Int,
        val userSetting: UserSettings
) {

    // --- Available after synced
    var offersService: OffersService = OffersService.Noop
    /**
     * Null until a configuration with a provider id syncs, and reset to null when one without
     * arrives; most methods below test it to decide whether a location can be fetched.
     */
    var localOffersStore: LocalOffersStore? = null
    var offersThirdPartyTrackingManager: OffersThirdPartyTrackingManager = OffersThirdPartyTrackingManager.Noop
    /**
     * Only the init subscription may replace this; NotificationChangesPredicate and
     * NotificationChangesFetcher read it to skip notification work while it is null.
     */
    var offersNotificationManager: OffersNotificationManger? = null
        private set
    // ---

    var syncStatus: SyncResult = SyncResult.NotPerformed
        /**
         * Stays NotPerformed until the first provider-backed emission reaches the flatMap in init,
         * which then copies every status the local configuration store emits.
         */
        private set

    /**
     * Maps an empty provider id to null, so "" yields null while any non-empty id is returned as
     * is.
     */
    val provider: String?
        get() {
            val providerId = offersService.getProviderId()
            return if (providerId.isEmpty()) {
                null
            } else {
                providerId
            }
        }

    init {
        // Every configuration sync first replaces the provider-bound objects, then prefetches
        // recommendations, then tracks the sync status; an error anywhere ends the chain and is
        // only logged.
        CompositeDisposable().add(offersConfigurationManager.observeForOffersConfigurationSync()
                .map { offersConfig ->
                    if (offersConfig.providerId == null) {
                        // Without a provider id, every provider-bound object falls back to its
                        // no-op or null form, so the request methods below return empty values or
                        // failures.
                        offersService = OffersService.Noop
                        offersThirdPartyTrackingManager = OffersThirdPartyTrackingManager.Noop
                        offersNotificationManager = null
                        localOffersStore = null
                    } else {
                        // The service is assigned first because the store and notification manager
                        // built next take the new service as a constructor argument.
                        offersService = offersServiceFactory.getOffersPartnerService(offersConfig.providerId)
                        offersThirdPartyTrackingManager =
                                offersServiceFactory.getOffersTrackingHandler(offersConfig.providerId)
                        localOffersStore = LocalOffersStore(offersService, offersFavouriteService, offersPreferences, locationManager, userSetting)
                        offersNotificationManager = OffersNotificationManger(offersService, offersSettings, notificationCheckInterval)
                    }

                    // Passes offersConfig to next observable
                    offersConfig
                }
                .switchMap({ offersConfig ->
                    if (offersConfig.providerId == null) {
                        // Empty means nothing reaches the flatMap below, so syncStatus keeps its
                        // previous value for provider-less configurations.
                        Observable.empty()
                    } else {
                        // The factory can hand back the no-op service; in that case one failure is
                        // emitted instead of requesting recommendations.
                        if (offersService is OffersService.Noop) {
                            Observable.just(NetworkResult.Failure.GenericException(Throwable("Error state reached")))
                        } else {
                            // switchMap drops the previous provider's recommendation stream when a
                            // newer configuration arrives.
                            fetchOffersLocation()
                                    .flatMapObservable { geoLocation ->
                                        offersService.getRecommendedBrochures(geoLocation, localOffersStore?.locationManager?.userZipCode ?: Optional.empty())
                                    }
                                    .doOnNext { result ->
                                        val brochures = if (result is NetworkResult.Success && result.data.isPresent) {
                                            result.data.get().brochures
                                        } else {
                                            listOf()
                                        }
                                        // Failures and empty data both store an empty list here,
                                        // replacing any brochures set by an earlier result.
                                        localOffersStore?.autoOpenBrochures = brochures
                                    }
                        }
                    }
                })
                .flatMap({
                    // Each upstream result subscribes to the local configuration store's sync
                    // status with no concurrency limit, and each status it emits is copied into
                    // syncStatus.
                    offersConfigurationManager.offersConfigurationLocalStore.syncStatus
                            .share()
                            .doOnNext { syncStatus -> this.syncStatus = syncStatus }
                }, Int.MAX_VALUE)
                .subscribe({}, { Timber.e(it, "Switching the offers provider failed") }))
    }

    /**
     * Runs function with the device location when one is known, otherwise with the store's offers
     * location; nothing runs when neither exists or the store is null. The call is fire and
     * forget: the subscription is not kept, and any error is logged and replaced by an empty
     * value.
     */
    fun doWithCurrentOrOffersLocation(function: (GeoLocation) -> Unit) {
        (localOffersStore?.run {
            // Inside run, locationManager and fetchOffersLocation resolve to the store's members,
            // not this class's.
            val currentLocation = locationManager.currentDeviceLocation
            if (currentLocation.isPresent) {
                Single.just(currentLocation)
            } else {
                fetchOffersLocation()
            }
        } ?: Single.just(Optional.empty()))
                .doOnSuccess({
                    // An empty location silently skips the callback, so tracking calls made before
                    // a provider syncs are dropped.
                    if (it.isPresent) {
                        function.invoke(it.get())
                    }
                })
                .doOnError {
                    Timber.e(it, "An error occurred while trying to execute something with the current location")
                }
                .onErrorReturnItem(Optional.empty())
                .subscribe()
    }

    /**
     * Each tracking method hands its event to the current tracking manager once a location is
     * found; that is the no-op manager until a provider syncs.
     */
    fun trackStoreOpenToThirdPartyTrackingServer(store: Store) = doWithCurrentOrOffersLocation({

        offersThirdPartyTrackingManager.trackStoreOpen(store, it)
    })

    fun trackStoreDurationToThirdPartyTrackingServer(store: Store) = doWithCurrentOrOffersLocation({
        offersThirdPartyTrackingManager.trackStoreDuration(store, it)
    })

    fun trackBrochureImpressionToThirdPartyServer(brochure: Brochure) = doWithCurrentOrOffersLocation({
        offersThirdPartyTrackingManager.trackBrochureImpression(brochure, it)
    })

    fun trackBrochureClickToThirdPartyTrackingServer(brochure: Brochure) = doWithCurrentOrOffersLocation({
        offersThirdPartyTrackingManager.trackBrochureClick(brochure, it)
    })

    fun trackBrochurePageOpenToThirdPartyServer(brochure: Brochure, page: Int) = doWithCurrentOrOffersLocation({
        offersThirdPartyTrackingManager.trackBrochurePageOpen(brochure, page, it)
    })

    fun trackBrochurePageDurationToThirdPartyServer(brochure: Brochure, page: Int) = doWithCurrentOrOffersLocation({
        offersThirdPartyTrackingManager.trackBrochurePageDuration(brochure, page, it)
    })

    fun trackOpenBrochureClickOutToThirdPartyServer(brochure: Brochure, page: Int, clickoutUrl: String) = doWithCurrentOrOffersLocation({
        offersThirdPartyTrackingManager.trackOpenBrochureClickout(brochure, page, clickoutUrl, it)
    })

    /**
     * Other request methods call this first; with no store it yields an empty location rather than
     * an error.
     */
    fun fetchOffersLocation(): Single<Optional<GeoLocation>> {
        return localOffersStore?.fetchOffersLocation() ?: Single.just(Optional.empty())
    }

    /**
     * Unlike the methods built on fetchOffersLocation, this method and fetchBrochureForId report a
     * failure while the store is null instead of calling the service without a location.
     */
    fun getBrochureSuggestions(): Observable<NetworkResult<Optional<BrochureList>>> {
        return localOffersStore
                ?.fetchOffersLocation()
                ?.toObservable()
                ?.flatMap({ location -> offersService.getRecommendedBrochures(location, localOffersStore?.locationManager?.userZipCode ?: Optional.empty()) }, Int.MAX_VALUE)
                ?: Observable.just(NetworkResult.Failure.GenericException(IllegalStateException("Waiting for sync")))
    }

    fun fetchBrochureForId(brochureIdentifier: String, providerId: String): Single<out NetworkResult<Optional<Brochure>>> {
        return localOffersStore?.fetchOffersLocation()?.flatMap { geoLocation ->
            offersService.getBrochureForId(brochureIdentifier,
                    providerId,
                    geoLocation,
                    localOffersStore?.locationManager?.userZipCode ?: Optional.empty()
            )
        } ?: Single.just(NetworkResult.Failure.GenericException(IllegalStateException("Waiting for sync")))
    }

    /**
     * These four methods wrap the service call in a Function class that adds the user zip code;
     * with no store, they still call the current service with an empty location and zip code.
     */
    fun getBrochuresForStore(storeIdentifier: String, providerId: String): Single<NetworkResult<Optional<BrochureList>>> {
        return fetchOffersLocation().flatMap(BrochuresForStoreFunction(storeIdentifier, providerId, this))
    }

    fun getBrochureForHeroBanner(brochureIdentifiers: List<String>): Single<Optional<Brochure>> {
        return fetchOffersLocation().flatMap(BrochureForHeroBannerFunction(brochureIdentifiers, this))
    }

    fun getFavouriteBrochuresFromPath(path: String): Single<BrochureList> {
        return fetchOffersLocation().flatMap(FavouriteBrochuresFromPathFunction(path, this))
    }

    fun getCompaniesForPath(path: String): Single<NetworkResult<CompanyList>> {
        return fetchOffersLocation().flatMap(CompaniesForPathFunction(path, this))
    }

    /**
     * Emits the number of new brochures of the current provider each time the synced or the last
     * seen brochures change; 0 on errors.
     */
    fun observeForNotificationChanges(): Observable<Int> {
        // The filter drops configurations while no notification manager exists. Each new
        // configuration cancels the previous inner stream, and errors are handled inside it, so
        // one failure does not end the outer stream.
        return offersConfigurationManager.observeForOffersConfigurationSync()
                .filter(NotificationChangesPredicate(this))
                .switchMap { offersConfig ->
                    Observable.just(offersConfig)
                            .switchMap(NotificationChangesLocationMapper(this))
                            .switchMap(NotificationChangesFetcher(this))
                            .onErrorReturn(NotificationChangesErrorMapper())
                }
    }

    /**
     * Adding passes the store identifier, while deleting uses only the company and provider; with
     * no store, one failure is returned.
     */
    fun updateFavouriteStatus(companyIdentifier: String, storeIdentifier: String?, provider: String?, isAddToFavourite: Boolean): Single<NetworkResult<Boolean>> {
        return localOffersStore?.run {
            if (isAddToFavourite) {
                addsFavourite(companyIdentifier, storeIdentifier, provider)
            } else {
                deleteFavourite(companyIdentifier, provider)
            }
        } ?: Single.just(NetworkResult.Failure.GenericException(Throwable("OffersStore not initialised")))
    }

    /**
     * Both favourite readers answer with an empty list while the store is null; the property below
     * reads the store's local copy without a request.
     */
    fun getCompanyFavourites(): Single<List<CompanyFavourite>> {
        return localOffersStore?.getCompanyFavourites()
                ?: Single.just(listOf())
    }

    val localFavourites: List<CompanyFavourite>
        get() = localOffersStore?.localFavourites ?: listOf()

    /**
     * Company, store and provider are taken from the brochure itself, so the event's brochure
     * decides which favourite is updated.
     */
    fun saveFavouriteStatus(favouriteEvent: OffersEvent.BrochureFavourite): Single<NetworkResult<Boolean>> {
        val brochure = favouriteEvent.brochure
        val companyIdentifier = brochure.companyIdentifier
        val add = favouriteEvent.isAddToFavourite
        return updateFavouriteStatus(companyIdentifier, brochure.storeIdentifier, brochure.providerId, add)
    }

    /**
     * Read state is stored as a JSON map from brochure identifier to the epoch millisecond it was
     * marked read. Only the keys are returned, and a missing value or a null parse result gives an
     * empty set.
     */
    fun getReadBrochures(): Set<String> {
        return offersPreferences
                .run {
                    sharedPreferences.getString("read-brochures", null)
                            ?.let(stringLongMapAdapter::fromJson)
                            .orEmpty()
                            .keys
                }
    }

    fun markBrochureAsRead(brochureIdentifier: String) {
        // Entries marked more than one month ago are pruned on every write; for example, one
        // marked 45 days ago is dropped and one marked 10 days ago is kept.
        val aMonthAgo = DateTime.now().minusMonths(1)
        offersPreferences
                .run {
                    val existing = sharedPreferences.getString("read-brochures", null)
                            ?.let(stringLongMapAdapter::fromJson)
                            .orEmpty()
                    // An entry is kept only if its stored millis fall after the cutoff, so an
                    // entry exactly at the cutoff is dropped too.
                    val retained = existing.filter { entry -> aMonthAgo.isBefore(DateTime(entry.value)) }
                    // Adding to the map replaces any existing entry for the same identifier, so
                    // reading a brochure again refreshes its timestamp.
                    val added = retained + (brochureIdentifier to System.currentTimeMillis())

                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background.
                    sharedPreferences
                            .edit()
                            .putString("read-brochures", added.let(stringLongMapAdapter::toJson))
                            .apply()

                    // Relay observers receive the pruned key set, so brochures that aged out also
                    // leave the observed read set.
                    readBrochuresRelay.accept(added.keys)
                }
        // Also records this brochure in offers settings, apart from the read map.
        offersSettings.saveCurrentSeenBrochure(brochureIdentifier)
    }
}
