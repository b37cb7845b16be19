package ch.evtevex.android.common.sync

import ch.belbelio.android.lib.preferences.BelbelioAppSettings
import ch.evtevex.android.common.BelbelioSyncerConfiguration
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance, so all sync functions read the same syncer sets and settings.
 */
@Singleton
class BelbelioSyncManager @Inject constructor(
		val syncerConfiguration: BelbelioSyncerConfiguration,
		val appSettings: BelbelioAppSettings
)
