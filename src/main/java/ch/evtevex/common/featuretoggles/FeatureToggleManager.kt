/*
 * Syncs feature toggle assignments through the local store and sends each new assignment's state
 * tracking events once. It records sent assignments in tracking settings, so later syncs skip
 * them. Sync outcomes are pushed to a relay that starts as not performed. Two reads query the
 * assignment table directly through the store's DAO: one looks up an assignment by feature and
 * toggle id, and the other lists features with developer overwrites.
 */
package ch.evtevex.common.featuretoggles

import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.networking.sync.Syncable
import ch.evtevex.common.featuretoggles.model.FeatureToggleAssignment
import ch.evtevex.common.featuretoggles.persistence.LocalFeatureToggleStore
import ch.evtevex.common.featuretoggles.service.FeatureToggleService
import ch.evtevex.common.lib.preferences.AppSettings
import ch.evtevex.common.lib.preferences.TrackingSettings
import ch.evtevex.common.lib.preferences.UserSettings
import ch.evtevex.common.tracking.manger.TrackingManager
import ch.evtevex.common.tracking.model.TrackingPlaceholderReplacements

import com.jakewharton.rxrelay3.BehaviorRelay

import io.reactivex.rxjava3.core.Single

import timber.log.Timber

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Manages feature toggles and feature toggle assignments.
 */
@Singleton
class FeatureToggleManager @Inject constructor(
    val featureToggleStore: LocalFeatureToggleStore,
    val featureToggleService: FeatureToggleService,
    val userSettings: UserSettings,
    private val trackingSettings: TrackingSettings,
    private val trackingManager: TrackingManager,
    val appSettings: AppSettings,
) : Syncable {

    /**
     * Replays the latest outcome to new subscribers and holds NotPerformed until the first sync
     * ends, whether it succeeds or fails.
     */
    val syncStatus: BehaviorRelay<SyncResult> = BehaviorRelay.createDefault(SyncResult.NotPerformed)

    /**
     * Built on first use, so the installation UUID is read once and reused for every later
     * replacement.
     */
    private val placeholderValues: Lazy<TrackingPlaceholderReplacements> = lazy {
        val map = mapOf("installUuid" to appSettings.installationUuid)
        TrackingPlaceholderReplacements(map)
    }

    override val syncedEntityName: String = "FeatureToggles"

    /**
     * Never reports pending changes, so assignments update only when sync is called.
     */
    override fun checkForChanges(): Single<SyncResult> = Single.just(SyncResult.NotPerformed)

    override fun sync(): Single<SyncResult> {
        // Errors from the store or the tracking step come back as a Failure value and are also
        // pushed to syncStatus, so the returned Single does not emit an error.
        return featureToggleStore
            .sync(userSettings.getUserIdentifier(), appSettings.installationUuid)
            .doOnSuccess { assignments ->
                val trackedFeatureToggleAssignments = trackingSettings.trackedFeatureToggleAssignments
                // Every assignment is logged, including ones whose tracking was already sent.
                assignments.forEach { assignment ->
                    Timber.d("Feature toggle state assignment tracking [feature = ${assignment.featureId}, variant = ${assignment.toggleStateId}]")

                    // Tracking for an identification that was already recorded is skipped.
                    if (!trackedFeatureToggleAssignments.contains(assignment.identification)) {
                        // Placeholders such as installUuid are substituted in category, action,
                        // label and value before enqueueing.
                        assignment.stateAssignmentTracking.forEach { tracking ->
                            trackingManager.enqueueSampleDBBringTracking(
                                placeholderValues.value.replacePlaceholders(tracking.getCategory()),
                                placeholderValues.value.replacePlaceholders(tracking.getAction()),
                                placeholderValues.value.replacePlaceholders(tracking.getLabel()),
                                placeholderValues.value.replacePlaceholders(tracking.getValue()))
                        }

                        // Recorded only after all its events are enqueued, so a throw while
                        // enqueueing leaves the identification unrecorded and yields Failure.
                        trackingSettings.addTrackedFeatureToggleAssignment(assignment.identification)
                    }
                }
            }
            .map<SyncResult> {
                // The assignments are discarded here, and only the outcome is published and
                // returned.
                SyncResult.Success.also { syncStatus.accept(it) }
            }
            .onErrorReturn { SyncResult.Failure(it).also { syncStatus.accept(it) } }
    }

    fun getAssignedFeatureToggleStateWithToggleId(featureId: String, toggleId: String): FeatureToggleAssignment? {
        val featureToggleAssignmentDao = featureToggleStore.featureToggleAssignmentDao
        // Both ids are bound as query arguments rather than concatenated into the SQL.
        val cursor = featureToggleAssignmentDao.database.rawQuery(
            "SELECT toggleId, featureId, featureScope, toggleStateId, toggleStateName, tracking, assignment, payload FROM FEATURE_TOGGLE_ASSIGNMENTS WHERE featureId=? AND toggleId=?",
            arrayOf(featureId, toggleId))
        return featureToggleAssignmentDao.mapFeatureToggleAssignment(cursor)
    }

    /**
     * Runs a fresh query on every access, and distinct lists a feature with several overwritten
     * toggles only once.
     */
    val featuresWithDeveloperOverwrite: List<String> get() {
        val featureToggleAssignmentDao = featureToggleStore.featureToggleAssignmentDao
        val cursor = featureToggleAssignmentDao.database.rawQuery(
            "SELECT toggleId, featureId, featureScope, toggleStateId, toggleStateName, tracking, assignment, payload FROM FEATURE_TOGGLE_ASSIGNMENTS WHERE featureScope='DEVELOPER_OVERWRITE'",
            null)
        return featureToggleAssignmentDao.featureToggleAssignmentMapper.mapAll(cursor).map { it.featureId }.distinct()
    }
}
