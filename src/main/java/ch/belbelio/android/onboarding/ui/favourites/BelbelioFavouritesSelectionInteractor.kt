/*
 * Turns the favourites-selection screen's intents into streams of reducers for its view state. The
 * initial load shows a progress dialog and syncs the offers configuration only when the last sync
 * did not succeed. The company list itself is fetched by loadCompanyList, which
 * observeForOffersConfigSync runs for each synced configuration and which reload runs directly
 * once synced. Toggles rewrite the selected companies in onboarding settings, and save pushes
 * those selections to the offers backend before advancing the onboarding state machine. Helper
 * classes take this interactor and read its public fields, emitting Any that toReducers casts
 * back.
 */
package ch.belbelio.android.onboarding.ui.favourites

import ch.belbelio.android.lib.preferences.BelbelioOnboardingSettings
import ch.belbelio.android.model.BelbelioOnboardingConfiguration
import ch.belbelio.android.onboarding.BelbelioOnboardingStateMachine
import ch.belbelio.android.onboarding.ui.BelbelioOnboardingDialogHandler
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.manager.OffersManager
import com.squareup.moshi.Moshi
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.common.offers.ui.events.OffersEvent
import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject
import timber.log.Timber
import javax.inject.Inject
import kotlin.jvm.optionals.getOrNull

/**
 * Dependencies are public so the package's helper functions, which receive this interactor, can
 * reach them.
 */
class BelbelioFavouritesSelectionInteractor @Inject constructor(
    val offersManager: OffersManager,
    val dialogHandler: BelbelioOnboardingDialogHandler,
    val onboardingSettings: BelbelioOnboardingSettings,
    val onboardingFsm: BelbelioOnboardingStateMachine,
    val moshi: Moshi
) {
    /**
     * Emits exactly one reducer: FavouritesLoadedReducer on success, InternetErrorReducer for a
     * network exception, and GenericErrorReducer for any other failure or when no data path is
     * configured. The progress dialog is dismissed when the stream completes.
     */
    internal fun loadCompanyList(): Observable<Any> {
        // The onboarding section of the offers config is a raw map, re-read here as JSON
        val path = offersManager.offersConfigurationManager.offersProviderConfig
            .getOrNull()
            ?.onboarding
            ?.let {
                // Path stays null if the provider config is absent, the onboarding map is null,
                // fromJson returns null or favoritesSelection is missing, and the else branch
                // runs.
                moshi.adapter(BelbelioOnboardingConfiguration::class.java)
                    .fromJson((JSONObject(it as Map<*, *>).toString()))
            }
            ?.favoritesSelection
            ?.dataPath
        return (if (path != null) {
            offersManager.getCompaniesForPath(path)
                .flatMapObservable<Any> { result ->
                    when (result) {
                        is NetworkResult.Success -> {
                            val companies = result.data
                            // Only identifiers of already stored selections are passed, so the
                            // loaded list can mark companies chosen earlier.
                            val selectedCompanies =
                                onboardingSettings.selectedCompanies.map { it.companyIdentifier }
                            Observable.just(
                                FavouritesLoadedReducer(
                                    companies,
                                    selectedCompanies
                                )
                            )
                        }
                        is NetworkResult.Failure.NetworkException -> {
                            Observable.just(InternetErrorReducer)
                        }
                        else -> {
                            Observable.just(GenericErrorReducer)
                        }
                    }
                }
        } else {
            Timber.e("No valid path for fetching company favourites")
            Observable.just<Any>(GenericErrorReducer)
        }).doOnComplete { dialogHandler.dismissProgressDialog() }
    }

    /**
     * Emits only NoopReducer: it shows progress and starts a config sync when the last one did not
     * succeed.
     */
    fun loadFavourites(intent: Observable<Boolean>): Observable<BringMviReducer<BelbelioFavouritesSelectionViewState>> =
        intent
            .doOnNext(LoadFavouritesProgressConsumer(this))
            .flatMap(SyncOffersConfigIfNeeded(this))
            .toReducers()

    /**
     * Unlike loadFavourites, this fetches the company list right away when the last sync
     * succeeded; otherwise it only syncs.
     */
    fun reloadFavourites(intent: Observable<Boolean>): Observable<BringMviReducer<BelbelioFavouritesSelectionViewState>> =
        intent
            .doOnNext(ReloadFavouritesProgressConsumer(this))
            .flatMap(ReloadFavouritesUpstream(this))
            .toReducers()

    /**
     * Each synced offers configuration reloads the company list.
     */
    fun observeForOffersConfigSync(): Observable<BringMviReducer<BelbelioFavouritesSelectionViewState>> =
        offersManager.offersConfigurationManager.observeForOffersConfigurationSync()
            .flatMap(LoadCompanyListAfterSync(this))
            .toReducers()

    /**
     * Synchronous: each event updates the stored selection before its FavouritesToggleReducer is
     * emitted.
     */
    fun toggleCompanyFavourite(intent: Observable<OffersEvent.CompanyFavourite>): Observable<BringMviReducer<BelbelioFavouritesSelectionViewState>> =
        intent
            .map(ToggleCompanyFavouriteFunction(this))
            .toReducers()

    /**
     * Emits NoopReducer only; the outcome shows as an error dialog or as a state-machine CONTINUE.
     */
    fun saveFavourites(intent: Observable<Boolean>): Observable<BringMviReducer<BelbelioFavouritesSelectionViewState>> =
        intent
            .doOnNext(SaveFavouritesProgressConsumer(this))
            .flatMap(SaveFavouritesFunction(this))
            .toReducers()

    /**
     * The helper functions emit their reducers typed as Any.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Observable<Any>.toReducers(): Observable<BringMviReducer<BelbelioFavouritesSelectionViewState>> =
        map { it as BringMviReducer<BelbelioFavouritesSelectionViewState> }
}
