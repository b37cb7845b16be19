/*
 * Turns streams of feature-toggle screen events into streams of MVI reducers for a
 * BelbelioFeatureToggleViewState. Each public method flatMaps its trigger through a private
 * Function class, which works through FeatureToggleManager, its store, or the
 * FEATURE_TOGGLE_ASSIGNMENTS table directly, and emits a reducer typed as Any. toReducers then
 * casts that reducer back. Loading fetches configurations from the service and pairs each with its
 * current assignment. Variant clicks, reset-one and reset-all change stored assignments and then
 * re-read them. Every flatMap allows Int.MAX_VALUE concurrent inner streams, so overlapping
 * triggers run in parallel and their reducers can arrive in any order.
 */
package ch.belbelio.android.settings.ui.featuretoggle

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.common.featuretoggles.FeatureToggleManager
import ch.evtevex.common.featuretoggles.model.FeatureToggleAssignment
import ch.evtevex.common.featuretoggles.model.FeatureToggleScope
import ch.evtevex.common.featuretoggles.rest.response.FeatureToggleConfigurationResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.Optional
import javax.inject.Inject

class BelbelioFeatureToggleInteractor @Inject constructor(
    val featureToggleManager: FeatureToggleManager
) {

    /**
     * On success, sorts the configurations by id and maps each one to its assigned state, which
     * may be null. associateWith keeps the sorted order as the map's iteration order.
     */
    private class LoadResultMapper(private val interactor: BelbelioFeatureToggleInteractor) : Function<NetworkResult<List<FeatureToggleConfigurationResponse>>, Any> {
        override fun apply(loadResult: NetworkResult<List<FeatureToggleConfigurationResponse>>): Any {
            if (loadResult is NetworkResult.Success) {
                val sortedFeatureToggleList = loadResult.data.sortedWith(SortedById())
                val assignments = sortedFeatureToggleList.associateWith { interactor.featureToggleManager.getAssignedFeatureToggleStateWithToggleId(it.featureId, it.id) }
                return BelbelioFeatureToggleContentReducer(
                    featureToggleConfiguration = assignments,
                    featureToggleWithDevOverride = interactor.featureToggleManager.featuresWithDeveloperOverwrite
                )
            } else if (loadResult is NetworkResult.Failure.NetworkException) {
                // Only NetworkException gets the network-error reducer. Every other non-success
                // result falls through to the generic error reducer.
                return BelbelioFeatureToggleNetworkErrorReducer
            }
            return BelbelioFeatureToggleGenericErrorReducer
        }
    }

    /**
     * Used with onErrorReturn, so a thrown error becomes one generic error reducer and the inner
     * stream completes. The outer flatMap never sees the error, which keeps the load trigger
     * subscription alive for later loads.
     */
    private object ErrorMapper : Function<Throwable, Any> {
        override fun apply(throwable: Throwable): Any {
            return BelbelioFeatureToggleGenericErrorReducer
        }
    }

    /**
     * Wraps the list that the store sync returns, together with the developer-override set read at
     * the moment this runs.
     */
    private class AssignmentsReducer(private val interactor: BelbelioFeatureToggleInteractor) : Function<List<FeatureToggleAssignment>, Any> {
        override fun apply(featureToggleAssignmentList: List<FeatureToggleAssignment>): Any {
            return BelbelioFeatureToggleUpdateAssignmentReducer(
                featureToggleAssignmentList,
                interactor.featureToggleManager.featuresWithDeveloperOverwrite
            )
        }
    }

    /**
     * The Optional's content is ignored. Its arrival only signals that the store reset has
     * finished, so the table is read after the reset and not before.
     */
    private class ReloadAssignments(private val interactor: BelbelioFeatureToggleInteractor) : Function<Optional<*>, Any> {
        override fun apply(o: Optional<*>): Any {
            // Re-reads all stored assignments from the local database
            val featureToggleAssignmentDao = interactor.featureToggleManager.featureToggleStore.featureToggleAssignmentDao
            val cursor = featureToggleAssignmentDao.database.rawQuery(
                "SELECT toggleId, featureId, featureScope, toggleStateId, toggleStateName, tracking, assignment, payload FROM FEATURE_TOGGLE_ASSIGNMENTS",
                null
            )
            val featureToggleAssignmentList = featureToggleAssignmentDao.featureToggleAssignmentMapper.mapAll(cursor)
            return BelbelioFeatureToggleUpdateAssignmentReducer(
                featureToggleAssignmentList,
                interactor.featureToggleManager.featuresWithDeveloperOverwrite
            )
        }
    }

    /**
     * The Boolean is ignored, so every trigger, true or false, starts a fresh load. The user
     * identifier is read anew on each trigger.
     */
    private class LoadAllMapper(private val interactor: BelbelioFeatureToggleInteractor) : Function<Boolean, Observable<Any>> {
        override fun apply(isToggleEnabled: Boolean): Observable<Any> {
            val featureToggleManager = interactor.featureToggleManager
            val userIdentifier = featureToggleManager.userSettings.userIdentifier
            return featureToggleManager.featureToggleService.loadAllFeatureToggleConfigurationWithError(userIdentifier)
                .toObservable()
                .map(LoadResultMapper(interactor))
                .onErrorReturn(ErrorMapper)
        }
    }

    /**
     * true means an overwrite was just written, so a sync runs and the table is re-read. false
     * emits the no-op reducer, and nothing is synced.
     */
    private class SyncOrNoop(private val interactor: BelbelioFeatureToggleInteractor) : Function<Boolean, Observable<Any>> {
        override fun apply(shouldSync: Boolean): Observable<Any> {
            return if (shouldSync) {
                interactor.featureToggleManager.sync()
                    .toObservable()
                    .map(MapAssignments(interactor))
            } else {
                Observable.just<Any>(BelbelioFeatureToggleNoopReducer)
            }
        }
    }

    /**
     * The SyncResult is not inspected, so the table is re-read and an update reducer is emitted
     * whatever the sync reports.
     */
    private class MapAssignments(private val interactor: BelbelioFeatureToggleInteractor) : Function<SyncResult, Any> {
        override fun apply(it: SyncResult): Any {
            // Re-reads all stored assignments from the local database
            val featureToggleAssignmentDao = interactor.featureToggleManager.featureToggleStore.featureToggleAssignmentDao
            val cursor = featureToggleAssignmentDao.database.rawQuery(
                "SELECT toggleId, featureId, featureScope, toggleStateId, toggleStateName, tracking, assignment, payload FROM FEATURE_TOGGLE_ASSIGNMENTS",
                null
            )
            val featureToggleAssignmentList = featureToggleAssignmentDao.featureToggleAssignmentMapper.mapAll(cursor)
            return BelbelioFeatureToggleUpdateAssignmentReducer(
                featureToggleAssignmentList,
                interactor.featureToggleManager.featuresWithDeveloperOverwrite
            )
        }
    }

    /**
     * The unit trigger carries no data. Every emission wipes the stored assignments and then
     * re-syncs them.
     */
    private class ResetAllMapper(private val interactor: BelbelioFeatureToggleInteractor) : Function<Unit, Observable<Any>> {
        override fun apply(o: Unit): Observable<Any> {
            val featureToggleManager = interactor.featureToggleManager
            val userIdentifier = featureToggleManager.userSettings.userIdentifier
            val installationUuid = featureToggleManager.appSettings.installationUuid
            val featureToggleStore = featureToggleManager.featureToggleStore
            // This runs at once inside apply, on the thread that emits the trigger, before the
            // sync below is subscribed. The delete is not undone if the sync later fails.
            featureToggleStore.featureToggleAssignmentDao.database.delete("FEATURE_TOGGLE_ASSIGNMENTS", "", arrayOf<String>())
            return featureToggleStore.sync(userIdentifier, installationUuid)
                .toObservable()
                .map(AssignmentsReducer(interactor))
        }
    }

    /**
     * Asks the store to drop the overwrite for the event's feature and toggle ids, then reloads
     * the whole table once that completes.
     */
    private class ResetOneMapper(private val interactor: BelbelioFeatureToggleInteractor) : Function<BelbelioFeatureToggleEvents.ResetFeatureToggleAssignment, Observable<Any>> {
        override fun apply(event: BelbelioFeatureToggleEvents.ResetFeatureToggleAssignment): Observable<Any> {
            val featureToggleManager = interactor.featureToggleManager
            val userIdentifier = featureToggleManager.userSettings.userIdentifier
            val installationUuid = featureToggleManager.appSettings.installationUuid
            return featureToggleManager.featureToggleStore
                .resetFeatureToggleAssignmentOverwrite(event.featureToggleFeatureId, event.featureToggleId, userIdentifier, installationUuid)
                .toObservable()
                .map(ReloadAssignments(interactor))
        }
    }

    /**
     * Writes a developer overwrite only when the clicked variant differs from the current
     * assignment. For example, if the state id is already 3 and variant 3 is clicked, nothing is
     * written and the no-op reducer is emitted. If variant 5 is clicked, or there is no
     * assignment, the overwrite is stored and a sync follows.
     */
    private class VariantClickMapper(private val interactor: BelbelioFeatureToggleInteractor) : Function<BelbelioFeatureToggleEvents.FeatureToggleVariantClicked, Observable<Any>> {
        override fun apply(event: BelbelioFeatureToggleEvents.FeatureToggleVariantClicked): Observable<Any> {
            val userType =
                interactor.featureToggleManager.getAssignedFeatureToggleStateWithToggleId(
                    event.featureToggleFeatureId,
                    event.featureToggleId
                )

            val shouldOverwrite =
                if (userType == null || userType.toggleStateId != event.variant.id) {
                    val assignment = FeatureToggleAssignment(
                        event.featureToggleId,
                        event.featureToggleFeatureId,
                        FeatureToggleScope.DEVELOPER_OVERWRITE,
                        event.variant.id,
                        event.variant.name,
                        event.variant.tracking,
                        event.variant.stateAssignmentTracking,
                        event.variant.payload
                    )
                    // Replace any existing assignment of this feature with the developer overwrite
                    val featureToggleAssignmentDao = interactor.featureToggleManager.featureToggleStore.featureToggleAssignmentDao
                    // The delete must come before create. Otherwise the feature's earlier rows
                    // would remain next to the new overwrite. The filter is featureId only, so
                    // rows for other toggle ids of the same feature are removed as well.
                    featureToggleAssignmentDao.database.delete("FEATURE_TOGGLE_ASSIGNMENTS", "featureId=?", arrayOf(assignment.featureId))
                    featureToggleAssignmentDao.create(assignment)
                    true
                } else {
                    false
                }

            // Wrapping the flag in just lets the synchronous database write above share one
            // reactive path with the optional sync.
            return Observable.just(shouldOverwrite)
                .flatMap(SyncOrNoop(interactor), Int.MAX_VALUE)
        }
    }

    /**
     * Orders configurations ascending by id for a stable list order on screen.
     */
    private class SortedById : Comparator<FeatureToggleConfigurationResponse> {
        override fun compare(
            lhs: FeatureToggleConfigurationResponse,
            rhs: FeatureToggleConfigurationResponse
        ): Int {
            return compareValues(lhs.id, rhs.id)
        }
    }

    /**
     * Each emission of loadTrigger yields exactly one reducer: content, network error, or generic
     * error.
     */
    fun loadFeatureToggleSettings(loadTrigger: Observable<Boolean>): Observable<BringMviReducer<BelbelioFeatureToggleViewState>> {
        return loadTrigger
            .flatMap(LoadAllMapper(this), Int.MAX_VALUE)
            .toReducers()
    }

    /**
     * Each click yields one reducer: either the no-op reducer or an assignment update after sync.
     */
    fun onVariantChanged(variantClicked: Observable<BelbelioFeatureToggleEvents.FeatureToggleVariantClicked>): Observable<BringMviReducer<BelbelioFeatureToggleViewState>> {
        return variantClicked
            .flatMap(VariantClickMapper(this), Int.MAX_VALUE)
            .toReducers()
    }

    /**
     * Errors from the store sync are not caught here, so they reach the returned stream.
     */
    fun resetAllFeatureToggleAssignments(resetAll: Observable<Unit>): Observable<BringMviReducer<BelbelioFeatureToggleViewState>> {
        return resetAll
            .flatMap(ResetAllMapper(this), Int.MAX_VALUE)
            .toReducers()
    }

    /**
     * Each reset event yields an update reducer built from a full re-read of the table.
     */
    fun resetFeatureToggleAssignment(resetAssignment: Observable<BelbelioFeatureToggleEvents.ResetFeatureToggleAssignment>): Observable<BringMviReducer<BelbelioFeatureToggleViewState>> {
        return resetAssignment
            .flatMap(ResetOneMapper(this), Int.MAX_VALUE)
            .toReducers()
    }

    /**
     * The mappers above emit their reducers typed as Any.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Observable<Any>.toReducers(): Observable<BringMviReducer<BelbelioFeatureToggleViewState>> =
        map { it as BringMviReducer<BelbelioFeatureToggleViewState> }
}
