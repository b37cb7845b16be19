/*
 * Runs a group of stub syncers through buildSyncGroupForBringSyncables and blocks for the group's
 * single result. It checks which mixes of Success, NotPerformed, Failure and a thrown error come
 * out as Success and which come out as Failure.
 */
package ch.evtevex.bring.networking.sync

import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A sync group succeeds when no syncer fails (not performed counts as success) and fails, without
 * signalling an error, when any syncer fails or errors.
 */
class SyncGroupResultTest {

    /**
     * The stub's sync replays the given Single and counts each subscription in runs. A test can
     * then see how often the group subscribed to each syncer. checkForChanges reports
     * NotPerformed.
     */
    private class Syncer(override val syncedEntityName: String, private val result: Single<SyncResult>) : Syncable {
        var runs = 0
        override fun checkForChanges(): Single<out SyncResult> = Single.just(SyncResult.NotPerformed)
        override fun sync(): Single<SyncResult> = result.doOnSubscribe { runs++ }
    }

    @Test
    fun successAndNotPerformedGiveSuccess() {
        val syncers = linkedSetOf(Syncer("a", Single.just(SyncResult.Success)), Syncer("b", Single.just(SyncResult.NotPerformed)))
        assertSame(SyncResult.Success, buildSyncGroupForBringSyncables("Test", syncers, 0).blockingGet())
        // runs counts subscriptions, so a value of 1 for both means the group subscribed to each
        // syncer exactly once, with neither skipped nor repeated.
        assertTrue(syncers.all { it.runs == 1 })
    }

    @Test
    fun aFailureOrAnErrorGivesFailure() {
        val failing = linkedSetOf(Syncer("a", Single.just(SyncResult.Success)), Syncer("b", Single.just(SyncResult.Failure(RuntimeException("b")))))
        assertTrue(buildSyncGroupForBringSyncables("Test", failing, 0).blockingGet() is SyncResult.Failure)

        // Here the first syncer's Single signals an error instead of emitting a Failure.
        // blockingGet would rethrow a propagated error, so the is-check can only pass if the group
        // turned the error into a Failure value.
        val erroring = linkedSetOf(Syncer("a", Single.error(IllegalStateException("a"))), Syncer("b", Single.just(SyncResult.Success)))
        assertTrue(buildSyncGroupForBringSyncables("Test", erroring, 0).blockingGet() is SyncResult.Failure)
    }

    @Test
    fun emptyGroupSucceeds() {
        assertSame(SyncResult.Success, buildSyncGroupForBringSyncables("Test", emptySet(), 0).blockingGet())
    }
}
