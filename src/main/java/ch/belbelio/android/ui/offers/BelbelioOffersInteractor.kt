/*
 * Turns the offers screen's intent streams and app-state streams into reducer objects and runs its
 * navigation and tracking side effects. Each public method wraps an inner Function or Consumer:
 * reducer streams are cast to BelbelioOffersReducer by asReducers, and side-effect streams run a
 * consumer in doOnNext and then emit a log string. Front loading goes through the private
 * loadOffersFront, which only emits no-op, empty or offline reducers, so front content reaches the
 * screen through observerOffersFront and the offersFrontCache it reads. The progress dialog opens
 * when the load intent is subscribed and closes when a load stream completes or fails. The
 * location-activator counters are shared preference state that several reducers read and update.
 */
package ch.belbelio.android.ui.offers

import android.content.Context
import androidx.navigation.ActionOnlyNavDirections
import ch.belbelio.android.R
import ch.belbelio.android.lib.preferences.BelbelioAppSettings
import ch.belbelio.android.lib.preferences.BelbelioOffersSettings
import ch.belbelio.android.location.BelbelioLocationManager
import ch.belbelio.android.location.model.BelbelioOffersLocation
import ch.belbelio.android.location.preferences.BelbelioLocationSettings
import ch.belbelio.android.persistence.preferences.BelbelioPreferenceKey
import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.belbelio.android.ui.sponsoredProduct.events.BelbelioSponsoredProductOverviewEvent
import ch.evtevex.android_platform.permissions.LocationPermissionManager
import ch.evtevex.bring.base.StringPreferredText
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.deeplink.helpers.convertToInternalDeeplink
import ch.evtevex.common.offers.manager.OffersManager
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.model.CompanyFavourite
import ch.evtevex.common.offers.model.LocationActivator
import ch.evtevex.common.offers.model.OffersConfiguration
import ch.evtevex.common.offers.ui.events.OffersEvent
import ch.evtevex.common.offersfront.manager.OffersFrontManager
import ch.evtevex.common.offersfront.model.OffersFront
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Injected with every manager and settings object it touches, so the inner classes can reach them
 * through the outer instance instead of holding their own references.
 */
class BelbelioOffersInteractor @Inject constructor(
        private val offersManager: OffersManager,
        private val navigator: BelbelioOffersNavigator,
        private val offersFrontManager: OffersFrontManager,
        private val trackingManager: BelbelioTrackingManager,
        private val locationSettings: BelbelioLocationSettings,
        private val locationManager: BelbelioLocationManager,
        private val offersSettings: BelbelioOffersSettings,
        private val appSettings: BelbelioAppSettings,
        private val appContext: Context,
) {

    // The displayed count grows at most once per app launch; the activator is hidden once it exceeds maxNumberOfShows.
    private fun checkIfLocationActivatorShouldBeDisplayed(offersFront: OffersFront): Boolean {
        // Only the first LocationActivator module is checked, and a granted location permission
        // hides it before any counter is read or written.
        offersFront.modules.firstOrNull { it is LocationActivator }?.let { module ->
            if (LocationPermissionManager.isLocationAccessGranted(appContext)) return false

            // Reads here use raw string keys, while writes go through BelbelioPreferenceKey. Both
            // must address the same stored entry, or the once-per-launch guard and the display
            // count never advance.
            val lastDisplayedCount: Int =
                    offersSettings.preferences.preferences.getInt("belbelio-location-activator-checked-for-app-launch-count", 0)
            // Example: launch count 5 with 4 stored, so the guard stores 5 and raises the
            // displayed count from 2 to 3; a second call in the same launch sees 5 > 5 as false
            // and leaves the count at 3.
            val currentAppLaunchCount = appSettings.appLaunchCount
            val locationActivator = module as LocationActivator

            // The launch count is written first, so a re-entrant call within the same launch
            // cannot raise the displayed count twice.
            if (currentAppLaunchCount > lastDisplayedCount) {
                offersSettings.preferences.writeIntPreference(
                        BelbelioPreferenceKey.LOCATION_ACTIVATOR_CHECKED_FOR_APP_LAUNCH_COUNT,
                        currentAppLaunchCount
                )

                val increasedLocationActivatorDisplayedCount = offersSettings.preferences.preferences.getInt(
                        "belbelio-location-activator-displayed-count", 0
                ) + 1
                offersSettings.preferences.writeIntPreference(
                        BelbelioPreferenceKey.LOCATION_ACTIVATOR_DISPLAYED_COUNT,
                        increasedLocationActivatorDisplayedCount
                )
            }

            // With maxNumberOfShows 3, displayed counts 1 to 3 show the activator and 4 hides it;
            // a null limit keeps showing it for as long as permission is missing.
            val maxNumberOfShows = locationActivator.maxNumberOfShows
            if (maxNumberOfShows != null) {
                return offersSettings.preferences.preferences.getInt("belbelio-location-activator-displayed-count", 0) <= maxNumberOfShows
            }

            return true

        } ?: run {
            // The counters reset only once the whole front has loaded without an activator, since
            // a partial front may still receive one in a later module; after a reset, the next
            // launch count above 0 starts the count again from 1.
            if (offersFront.lastModuleLoaded) {
                offersSettings.preferences.writeIntPreference(
                        BelbelioPreferenceKey.LOCATION_ACTIVATOR_CHECKED_FOR_APP_LAUNCH_COUNT,
                        0
                )
                offersSettings.preferences.writeIntPreference(
                        BelbelioPreferenceKey.LOCATION_ACTIVATOR_DISPLAYED_COUNT,
                        0
                )
            }

            // With no activator module, nothing is shown, whether or not the counters were reset.
            return false
        }
    }

    // --- Reducer streams (names as the presenter calls them)

    fun refresh(intent: Observable<Boolean>): Observable<BelbelioOffersReducer> =
            intent.switchMap { RefreshFunction().apply(it) ?: Observable.empty() }.asReducers()

    /**
     * Each emitted Boolean becomes one reducer that sets whether sponsored products are shown.
     */
    fun updateShowSponsoredProduct(intent: Observable<Boolean>): Observable<BelbelioOffersReducer> =
            intent.map(UpdateShowSponsoredProductFunction()).asReducers()

    /**
     * Every cache emission produces one reducer: offline, generic error, or a full initial load
     * built from the cached front, stored favourites, read brochures, location text and activator
     * status.
     */
    fun observerOffersFront(): Observable<BelbelioOffersReducer> =
            offersFrontManager.offersFrontLocalStore.offersFrontCache
                    .map { ObserverOffersFrontFunction().apply(it) ?: BelbelioOffersNoopReducer }
                    .asReducers()

    /**
     * switchMap drops the load started for an earlier configuration when a newer one arrives, so
     * only the latest provider's result is reduced.
     */
    fun observeOffersConfigSync(): Observable<BelbelioOffersReducer> =
            offersManager.offersConfigurationManager.observeForOffersConfigurationSync()
                    .switchMap { ObserveOffersConfigSyncFunction().apply(it) ?: Observable.empty() }
                    .asReducers()

    /**
     * The relay's favourites are turned into a list of company identifiers, and each change
     * rebuilds an update reducer from the current cache and the stored favourites.
     */
    fun observeChangesToCompanyFavourites(): Observable<BelbelioOffersReducer> =
            offersManager.offersPreferences.companyFavouritesRelay
                    .map { favourites -> favourites.map<CompanyFavourite, String?> { it.companyIdentifier }.toMutableList() }
                    .map { ObserveChangesToCompanyFavouritesFunction().apply(it) ?: BelbelioOffersNoopReducer }
                    .asReducers()

    /**
     * A changed offers location triggers a reload, and switchMap drops a reload still running for
     * an earlier location.
     */
    fun observeOffersLocationChanged(): Observable<BelbelioOffersReducer> =
            locationSettings.offersLocationChanged
                    .switchMap { ObserveOffersLocationChangedFunction().apply(it) ?: Observable.empty() }
                    .asReducers()

    /**
     * Each intent rebuilds the update reducer from whatever front is cached at that moment,
     * without loading anything.
     */
    fun updateOffersFront(intent: Observable<Boolean>): Observable<BelbelioOffersReducer> =
            intent.map { UpdateOffersFrontFunction().apply(it) ?: BelbelioOffersNoopReducer }.asReducers()

    /**
     * flatMap rather than switchMap lets toggles on different brochures all run to completion,
     * each emitting its own loading reducers.
     */
    fun toggleBrochureFavourite(intent: Observable<OffersEvent.BrochureFavourite>): Observable<BelbelioOffersReducer> =
            intent.flatMap(ToggleBrochureFavouriteFunction()).asReducers()

    /**
     * An empty search string resets the search instead of filtering with it.
     */
    fun filterBrochures(intent: Observable<String>): Observable<BelbelioOffersReducer> =
            intent.map { FilterBrochuresFunction().apply(it) ?: BelbelioOffersNoopReducer }.asReducers()

    fun resetFilteredBrochures(intent: Observable<Unit>): Observable<BelbelioOffersReducer> =
            intent.map(ResetFilteredBrochuresFunction()).asReducers()

    /**
     * Each emission produces the reducer that resets the skip-diff state.
     */
    fun resetSkipDiff(intent: Observable<Unit>): Observable<BelbelioOffersReducer> =
            intent.map(ResetSkipDiffFunction()).asReducers()

    // --- Side effects: each runs its consumer and emits a log line

    fun loadOffersFront(intent: Observable<Boolean>): Observable<String> =
            intent.doOnSubscribe(ShowProgressConsumer()).map { LoadCalledFunction().apply(it).orEmpty() }

    /**
     * The brochure is marked as read and opened before the log line is emitted.
     */
    fun openBrochure(intent: Observable<Brochure>): Observable<String> =
            intent.sideEffect(OpenBrochureConsumer(), OpenBrochureLogFunction())

    fun openBrochureOnHeroBannerClick(intent: Observable<OffersEvent.OpenBrochureFromHeroBanner>): Observable<String> =
            intent.sideEffect(OpenBrochureOnHeroBannerClickConsumer(), OpenBrochureOnHeroBannerLogFunction())

    fun openDeeplink(intent: Observable<OffersEvent.OpenDeeplinkFromHeroBanner>): Observable<String> =
            intent.sideEffect(OpenDeeplinkConsumer(), OpenDeeplinkLogFunction())

    fun openOffersLocationSettings(intent: Observable<Unit>): Observable<String> =
            intent.sideEffect(OpenOffersLocationSettingsConsumer(), OpenOffersLocationSettingsLogFunction())

    fun openSponsoredProductDetails(
            intent: Observable<BelbelioSponsoredProductOverviewEvent.OpenSponsoredProductDetails>
    ): Observable<String> =
            intent.sideEffect(OpenSponsoredProductDetailsConsumer(), OpenSponsoredProductDetailsLogFunction())

    fun openSponsoredProductOverview(
            intent: Observable<BelbelioSponsoredProductOverviewEvent.OpenSponsoredProductOverview>
    ): Observable<String> =
            intent.sideEffect(OpenSponsoredProductOverviewConsumer(), OpenSponsoredProductOverviewLogFunction())

    /**
     * The cast is unchecked at compile time, so every inner function must return a
     * BelbelioOffersReducer object or the stream fails with a ClassCastException.
     */
    private fun Observable<*>.asReducers(): Observable<BelbelioOffersReducer> =
            map { it as BelbelioOffersReducer }

    /**
     * The consumer runs before the log mapping, so navigation happens even if the log string is
     * never consumed; a null log becomes an empty string.
     */
    private fun <T : Any> Observable<T>.sideEffect(consumer: Consumer<T>, log: Function<T, String>): Observable<String> =
            doOnNext(consumer).map { log.apply(it).orEmpty() }

    /**
     * Chooses the location label in priority order: the current-location headline, then the city
     * name, then the zip code as text.
     */
    private fun getOffersLocationText(): StringPreferredText =
        when {
            // The headline is used only when the current-location preference is on and the device
            // actually has a location; with the preference on but no fix, it falls through to the
            // stored city or zip code.
            locationManager.locationSettings.preferences.preferences.getBoolean("belbelio-use-current-location-for-offers", false) &&
                    locationManager.locationProvider.currentDeviceLocation.isPresent ->
                StringPreferredText(resId = R.string.BELBELIO_PROFILE_LOCATION_HEADLINE_CURRENT)

            // A city of "" or blanks falls through to the zip code, which yields a null text when
            // no offers location is stored.
            locationSettings.getOffersLocation()?.cityName.isNotNullOrBlank() ->
                StringPreferredText(text = locationSettings.getOffersLocation()?.cityName)

            else ->
                StringPreferredText(text = locationSettings.getOffersLocation()?.zipCode?.toString())
        }

    /**
     * Without a provider, the stream emits the empty reducer at once and contacts no manager.
     */
    private fun loadOffersFront(providerId: String?): Observable<Any> =
            if (providerId == null) {
                Observable.just(BelbelioEmptyOffersReducer)
            } else {
                // Every emission below maps to BelbelioOffersNoopReducer, so this stream carries
                // no front data to the reducer. Its visible results are the progress dialog
                // dismissal and the offline state on error.
                offersManager.getCompanyFavourites()
                        .toObservable()
                        .flatMap<OffersFront>({ offersFrontManager.loadOffersFront(providerId) }, Int.MAX_VALUE)
                        .flatMap<OffersFront>({ offersFront: OffersFront ->
                            if (offersFront.lastModuleLoaded &&
                                    offersFrontManager.offersFrontLocalStore.favouritesFrontCache.value == null) {
                                // The favourites front is requested only after the main front has
                                // fully loaded and only while its cache is still empty, so
                                // repeated loads do not fetch it again.
                                offersFrontManager.loadFavouritesFront(providerId)
                            } else {
                                // The placeholder front keeps one emission flowing for each
                                // main-front emission, so the chain still reaches the mapping and
                                // completion.
                                Observable.just(OffersFront(emptyList(), false))
                            }
                        }, Int.MAX_VALUE)
                        .map<Any> { BelbelioOffersNoopReducer }
                        .doOnError {
                            // Errors are logged and the dialog is closed here because
                            // onErrorReturnItem below swallows the error, so doOnComplete is the
                            // only other place the dialog closes.
                            Timber.e(it, "Could not load offers front")
                            navigator.dismissProgressDialog()
                        }
                        .doOnComplete { navigator.dismissProgressDialog() }
                        .onErrorReturnItem(BelbelioOffersOfflineReducer)
            }

    /**
     * A network error is checked before a generic error, so a front that reports both is shown as
     * offline.
     */
    private inner class ObserverOffersFrontFunction : Function<OffersFront, Any> {
        override fun apply(offersFront: OffersFront): Any =
                when {
                    offersFront.hasNetworkError() ->
                        BelbelioOffersOfflineReducer
                    offersFront.hasGenericError() ->
                        BelbelioGenericErrorReducer
                    else ->
                        BelbelioInitialLoadReducer(
                                offersFront = offersFront,
                                favouriteCompanies = offersManager.localFavourites,
                                readBrochures = offersManager.getReadBrochures(),
                                offersLocationText = getOffersLocationText(),
                                displayLocationActivator = checkIfLocationActivatorShouldBeDisplayed(offersFront)
                        )
                }
    }

    /**
     * Called for each refresh intent; the pull flag does not change which path is taken.
     */
    private inner class RefreshFunction : Function<Boolean, Observable<Any>> {
        override fun apply(pull: Boolean): Observable<Any> {
            val syncStatus = offersManager.syncStatus
            // Any sync status other than Success, including one never performed, starts a
            // configuration sync whose result only yields a no-op reducer, so this path loads no
            // front itself.
            return if (syncStatus != SyncResult.Success) {
                offersManager.offersConfigurationManager
                        .sync()
                        .toObservable()
                        .flatMap<Any>(ReSyncConfigFunction(), Int.MAX_VALUE)
            } else {
                // On a successful sync, the front is reloaded with the current provider, and
                // third-party tracking is reset for each emitted reducer.
                loadOffersFront(offersManager.provider)
                        .doOnNext {
                            offersManager.offersThirdPartyTrackingManager.reset()
                        }
            }
        }

    }

    /**
     * Runs as the doOnSubscribe hook, once for each subscription to the load intent rather than
     * once per emission.
     */
    private inner class ShowProgressConsumer : Consumer<Disposable> {
        override fun accept(disposable: Disposable) {
            // The progress dialog opens on subscription. loadOffersFront dismisses it on
            // completion and on error.
            navigator.activity.showProgressDialog()
        }
    }

    /**
     * Returns the same log line whether the Boolean is true or false.
     */
    private inner class LoadCalledFunction : Function<Boolean, String> {
        override fun apply(p0: Boolean): String {
            return "Load called"
        }
    }

    /**
     * Navigates by a fixed action id, so the current destination must define that action or the
     * NavController rejects it.
     */
    private inner class OpenOffersLocationSettingsConsumer : Consumer<Unit> {
        override fun accept(t: Unit) {
            navigator.activity.navController
                    .navigate(ActionOnlyNavDirections((R.id.action_OffersFragment_to_LocationFragment)))
        }
    }

    /**
     * The banner click is tracked before the deeplink is converted and opened, so a failing
     * navigation still records the click.
     */
    private inner class OpenDeeplinkConsumer : Consumer<OffersEvent.OpenDeeplinkFromHeroBanner> {
        override fun accept(openDeeplink: OffersEvent.OpenDeeplinkFromHeroBanner) {
            trackingManager.trackHeroBannerClick(
                    openDeeplink.campaign,
                    openDeeplink.tracking
            )
            val uri = convertToInternalDeeplink(openDeeplink.deeplink)
            navigator.openDeeplink(uri)
        }
    }

    private inner class OpenBrochureOnHeroBannerClickConsumer : Consumer<OffersEvent.OpenBrochureFromHeroBanner> {
        override fun accept(openBrochure: OffersEvent.OpenBrochureFromHeroBanner) {
            trackingManager.trackHeroBannerClick(
                    openBrochure.campaign,
                    openBrochure.tracking
            )

            // A banner without a brochure still counts as a banner click but shows a generic error
            // and skips brochure tracking and the viewer.
            val brochure = openBrochure.brochure ?: run {
                navigator.showGenericErrorMessage()
                return
            }

            // Brochure tracking happens only once a brochure is known to exist.
            trackingManager.trackBrochureClickOnOffersPage(brochure)
            navigator.openBrochureViewer(brochure)
        }
    }

    /**
     * The event's content does not affect navigation; every event moves to the same overview
     * destination.
     */
    private inner class OpenSponsoredProductOverviewConsumer :
            Consumer<BelbelioSponsoredProductOverviewEvent.OpenSponsoredProductOverview> {
        override fun accept(openSponsoredProductOverview: BelbelioSponsoredProductOverviewEvent.OpenSponsoredProductOverview) {
            navigator.activity.navController.navigate(
                    ActionOnlyNavDirections(R.id.action_OffersFragment_to_SponsoredProductOverviewDetailsFragment)
            )
        }
    }

    /**
     * Passes the event's sponsored product to the navigator unchanged.
     */
    private inner class OpenSponsoredProductDetailsConsumer :
            Consumer<BelbelioSponsoredProductOverviewEvent.OpenSponsoredProductDetails> {
        override fun accept(openSponsoredProductDetails: BelbelioSponsoredProductOverviewEvent.OpenSponsoredProductDetails) {
            navigator.openSponsoredProductDetails(openSponsoredProductDetails.sponsoredProduct)
        }
    }

    private inner class OpenBrochureConsumer : Consumer<Brochure> {
        override fun accept(brochure: Brochure) {
            // Marking as read comes first, so reducers built later from getReadBrochures already
            // list this brochure.
            offersManager.markBrochureAsRead(brochure.identifier)
            navigator.openBrochureViewer(brochure)
        }
    }

    /**
     * Emits a loading-true reducer first, shows any error message on the main thread, then
     * switches to the io scheduler for the final reducer.
     */
    private inner class ToggleBrochureFavouriteFunction : Function<OffersEvent.BrochureFavourite, Observable<*>> {
        override fun apply(favourite: OffersEvent.BrochureFavourite): Observable<*> {

            // A failed save ends with loading set to false for that brochure, while a success
            // emits only a no-op reducer here.
            return offersManager.saveFavouriteStatus(favourite)
                    .toObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { networkResult ->
                        when (networkResult) {
                            is NetworkResult.Failure.NetworkException -> navigator.showInternetErrorMessage()
                            is NetworkResult.Failure.GenericException -> navigator.showGenericErrorMessage()
                            else -> {}
                        }
                    }
                    .observeOn(Schedulers.io())
                    .map<Any>({ networkResult ->
                        when (networkResult) {
                            is NetworkResult.Success -> BelbelioOffersNoopReducer
                            else -> BelbelioOffersFavouriteLoadingReducer(favourite.brochure.identifier, false)
                        }
                    })
                    .startWithItem(BelbelioOffersFavouriteLoadingReducer(favourite.brochure.identifier, true))
        }

    }

    /**
     * The Boolean does not affect the result; with an empty cache the front is null and the
     * activator is reported as hidden.
     */
    private inner class UpdateOffersFrontFunction : Function<Boolean, Any> {
        override fun apply(pull: Boolean): Any {
            val offersFront = offersFrontManager.offersFrontLocalStore.offersFrontCache.value
            return BelbelioUpdateOffersFrontReducer(
                    offersFront = offersFront,
                    favouriteCompanies = offersManager.localFavourites,
                    updatedReadBrochures = offersManager.getReadBrochures(),
                    offersLocationText = getOffersLocationText(),
                    updatedDisplayLocationActivatorStatus = offersFront?.let { checkIfLocationActivatorShouldBeDisplayed(it) } ?: false
            )
        }
    }

    /**
     * Ignores its input and always returns the reset-diff marker.
     */
    private inner class ResetSkipDiffFunction : Function<Unit, Any> {
        override fun apply(t: Unit): Any = BelbelioResetDiffUtil
    }

    /**
     * Example: "" yields the reset reducer, while "a" yields a filter reducer for "a".
     */
    private inner class FilterBrochuresFunction : Function<String, Any> {
        override fun apply(searchValue: String): Any {
            return if (searchValue.isEmpty()) {
                BelbelioResetSearchReducer
            } else {
                BelbelioFilterBrochuresReducer(searchValue)
            }
        }
    }

    /**
     * Clears the search in the same way an empty filter string does.
     */
    private inner class ResetFilteredBrochuresFunction : Function<Unit, Any> {
        override fun apply(t: Unit): Any = BelbelioResetSearchReducer
    }

    /**
     * Fixed log line for opening the location settings.
     */
    private inner class OpenOffersLocationSettingsLogFunction : Function<Unit, String> {
        override fun apply(t: Unit): String = "Open offers location settings"
    }

    private inner class OpenDeeplinkLogFunction : Function<OffersEvent.OpenDeeplinkFromHeroBanner, String> {
        override fun apply(openDeeplink: OffersEvent.OpenDeeplinkFromHeroBanner): String {
            // The raw deeplink is logged, not the internal form that is opened.
            return "Open Deeplink called: " + openDeeplink.deeplink
        }
    }

    private inner class OpenBrochureOnHeroBannerLogFunction : Function<OffersEvent.OpenBrochureFromHeroBanner, String> {
        override fun apply(openBrochure: OffersEvent.OpenBrochureFromHeroBanner): String {
            // String concatenation with a null identifier logs the word null rather than failing.
            return "Open brochure called: " + openBrochure.brochure?.identifier
        }
    }

    private inner class OpenSponsoredProductOverviewLogFunction :
            Function<BelbelioSponsoredProductOverviewEvent.OpenSponsoredProductOverview, String> {
        override fun apply(openSponsoredProductOverview: BelbelioSponsoredProductOverviewEvent.OpenSponsoredProductOverview): String {
            // Fixed log line, independent of the event.
            return "Open SponsoredProduct Overview"
        }
    }

    private inner class OpenSponsoredProductDetailsLogFunction :
            Function<BelbelioSponsoredProductOverviewEvent.OpenSponsoredProductDetails, String> {
        override fun apply(openSponsoredProductDetails: BelbelioSponsoredProductOverviewEvent.OpenSponsoredProductDetails): String {
            // Logs the sponsored product's itemId so the opened item can be traced.
            return "Open SponsoredProduct called on id: " + openSponsoredProductDetails.sponsoredProduct.itemId
        }
    }

    private inner class OpenBrochureLogFunction : Function<Brochure, String> {
        override fun apply(brochure: Brochure): String {
            // Logs the identifier of the brochure being opened.
            return "Open brochure called on brochure id: " + brochure.identifier
        }
    }

    private inner class ObserveOffersConfigSyncFunction : Function<OffersConfiguration, Observable<Any>> {
        override fun apply(configuration: OffersConfiguration): Observable<Any> {
            val providerId = configuration.providerId
            // The offline state is emitted only when the configuration has no provider and no sync
            // was ever performed. Otherwise the front loads with offersManager.provider, not
            // configuration.providerId.
            return if (providerId == null && offersManager.syncStatus is SyncResult.NotPerformed) {
                // No load runs on this path, so the dialog is closed here, and the offline reducer
                // is emitted.
                Observable.just<Any>(BelbelioOffersOfflineReducer)
                        .doOnNext { navigator.dismissProgressDialog() }
            } else {
                loadOffersFront(offersManager.provider)
            }
        }
    }

    /**
     * The identifier list only triggers the rebuild; the reducer reads favourites from
     * offersManager.localFavourites instead.
     */
    private inner class ObserveChangesToCompanyFavouritesFunction : Function<MutableList<String?>, Any> {
        override fun apply(favourites: MutableList<String?>): Any {
            val offersFront = offersFrontManager.offersFrontLocalStore.offersFrontCache.value
            return BelbelioUpdateOffersFrontReducer(
                    favouriteCompanies = offersManager.localFavourites,
                    offersFront = offersFront,
                    updatedReadBrochures = offersManager.getReadBrochures(),
                    offersLocationText = getOffersLocationText(),
                    updatedDisplayLocationActivatorStatus = offersFront?.let { checkIfLocationActivatorShouldBeDisplayed(it) } ?: false
            )
        }
    }

    /**
     * The new location value is not read; the reload uses offersManager.provider.
     */
    private inner class ObserveOffersLocationChangedFunction : Function<BelbelioOffersLocation, Observable<Any>> {
        override fun apply(t: BelbelioOffersLocation): Observable<Any> {
            return loadOffersFront(offersManager.provider)
        }
    }

    /**
     * Every sync result, whether success or failure, maps to a single no-op reducer.
     */
    private inner class ReSyncConfigFunction : Function<SyncResult, Observable<Any>> {
        override fun apply(syncResult: SyncResult): Observable<Any> {
            return Observable.just(BelbelioOffersNoopReducer)
        }
    }

    /**
     * Wraps the flag unchanged in the sponsored-products reducer.
     */
    private inner class UpdateShowSponsoredProductFunction : Function<Boolean, Any> {
        override fun apply(showSponsoredProducts: Boolean): Any {
            return BelbelioOffersShowSponsoredProductsReducer(showSponsoredProducts)
        }
    }
}
