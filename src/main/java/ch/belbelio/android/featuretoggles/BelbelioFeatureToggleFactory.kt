/*
 * Republishes stored feature toggle assignments into relays after each successful sync.
 * Subscribing in init hooks into the manager's sync stream. For each supported feature id it
 * queries the assignment table, maps the row and pushes a typed toggle with its payload and
 * converted tracking into the matching BehaviorRelay. The relays start with no value, so
 * subscribers get nothing until a successful sync has run, and after that they get the latest
 * value at once.
 */
package ch.belbelio.android.featuretoggles

import android.database.Cursor
import ch.belbelio.android.featuretoggles.model.BelbelioAppRatingFeatureToggle
import ch.belbelio.android.featuretoggles.model.BelbelioShowSponsoredProductToggle
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.common.featuretoggles.FeatureToggleManager
import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking
import ch.evtevex.common.tracking.model.ConfigurableTracking
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

class BelbelioFeatureToggleFactory @Inject constructor(
    private val featureToggleManager: FeatureToggleManager
) {

    /**
     * Each id here needs a matching branch in the map step below, or its row is read and then
     * dropped.
     */
    private val supportedFeatureToggleList =
        listOf("appRating", "belbelioShowSPAndroid")

    val belbelioAppRatingFeatureToggle: BehaviorRelay<BelbelioAppRatingFeatureToggle> =
        BehaviorRelay.create()
    val showSponsoredProductToggle: BehaviorRelay<BelbelioShowSponsoredProductToggle> =
        BehaviorRelay.create()

    init {
        // After each successful sync, publish the stored assignment of every supported toggle
        CompositeDisposable().add(
            featureToggleManager.syncStatus.share()
                .filter { it is SyncResult.Success }
                .map {
                    // All the work happens as a side effect inside map, and subscribe() with no
                    // consumer only drives the chain. With no scheduler given, it runs on the
                    // thread that emits the sync status.
                    supportedFeatureToggleList.forEach { featureToggleId ->
                        val featureToggleAssignmentDao =
                            featureToggleManager.featureToggleStore.featureToggleAssignmentDao
                        val cursor: Cursor = featureToggleAssignmentDao.database.rawQuery(
                            "SELECT toggleId, featureId, featureScope, toggleStateId, toggleStateName, tracking, assignment, payload FROM FEATURE_TOGGLE_ASSIGNMENTS WHERE featureId=?",
                            arrayOf(featureToggleId)
                        )
                        // assignment is nullable; when it is null the toggle is still published,
                        // with a null payload and null tracking.
                        val assignment = featureToggleAssignmentDao.mapFeatureToggleAssignment(cursor)
                        if (featureToggleId == "appRating") {
                            belbelioAppRatingFeatureToggle.accept(
                                BelbelioAppRatingFeatureToggle(
                                    assignment?.payload,
                                    mapTrackingData(assignment?.tracking)
                                )
                            )
                        } else if (featureToggleId == "belbelioShowSPAndroid") {
                            showSponsoredProductToggle.accept(
                                BelbelioShowSponsoredProductToggle(
                                    assignment?.payload,
                                    mapTrackingData(assignment?.tracking)
                                )
                            )
                        }
                    }
                }
                .subscribe()
        )
    }

    /**
     * Keeps the keys and converts each list element by element, so {"open": [t]} becomes {"open":
     * [FeatureToggleTracking built from t's category, action, label and value]}. A null map stays
     * null.
     */
    private fun mapTrackingData(tracking: Map<String, List<ConfigurableTracking>>?): Map<String, List<FeatureToggleTracking>>? =
        tracking?.mapValues { entry ->
            entry.value.map {
                FeatureToggleTracking(it.getCategory(), it.getAction(), it.getLabel(), it.getValue())
            }
        }
}
