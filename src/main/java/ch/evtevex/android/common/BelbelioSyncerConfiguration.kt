/*
 * Holds the Syncable sets for core, feature, check-for-changes, daily and onboarding syncing; each
 * set defaults to empty.
 */
package ch.evtevex.android.common

import ch.evtevex.bring.networking.sync.Syncable

data class BelbelioSyncerConfiguration(
		val coreSyncers: Set<Syncable> = emptySet(),
		val featureSyncers: Set<Syncable> = emptySet(),
		val checkForChangesSyncers: Set<Syncable> = emptySet(),
		val dailySyncers: Set<Syncable> = emptySet(),
		val onboardingSyncers: Set<Syncable> = emptySet()
)
