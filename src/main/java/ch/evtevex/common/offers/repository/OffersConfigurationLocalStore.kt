/*
 * Keeps the offers configuration in memory and publishes it to subscribers after each sync.
 * syncConfiguration hands a cache key and refreshFromBackend to CachedJsonStorage.refresh;
 * refreshFromBackend maps the service's NetworkResult to a RefreshResult and records on syncStatus
 * whether the backend call succeeded. A successful result is stored in offersConfiguration and
 * emitted on offersConfigStream, and an error puts a default OffersConfiguration in both places.
 * Nothing runs until the Single returned by syncConfiguration is subscribed.
 */
package ch.evtevex.common.offers.repository

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.common.offers.model.OffersConfiguration
import ch.evtevex.common.offers.rest.service.OffersConfigurationService
import ch.evtevex.common.persistence.files.CachedJsonStorage

import com.jakewharton.rxrelay3.BehaviorRelay

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class OffersConfigurationLocalStore @Inject constructor(val offersService: OffersConfigurationService,
                                                        val cachedJsonStorage: CachedJsonStorage) {
	var offersConfiguration: OffersConfiguration? = null
	/**
	 * BehaviorRelay replays the latest configuration to each new subscriber, and has no value
	 * until the first sync finishes with either success or error.
	 */
	val offersConfigStream = BehaviorRelay.create<OffersConfiguration>()
	/**
	 * Holds the outcome of the latest backend call, not of the whole refresh, so it can read
	 * NotPerformed while a cached configuration is still delivered.
	 */
	val syncStatus = BehaviorRelay.create<SyncResult>()

	/**
	 * Refreshes the configuration from the backend (the cached one when that fails) and publishes
	 * it; on an error the empty configuration is published before the error is passed on.
	 */
	fun syncConfiguration(): Single<OffersConfiguration> {
		return cachedJsonStorage.refresh(
			key = CacheKeys.OFFERS_CONFIG_KEY,
			updateFrom = ::refreshFromBackend
		)
			.doOnSuccess(StoreConfiguration(this))
			.doOnError(ClearConfiguration(this))
	}

	private fun refreshFromBackend(): Single<CachedJsonStorage.RefreshResult<OffersConfiguration>> {
		return offersService.fetchOffersConfiguration()
			.map(RefreshFromBackend(this))
	}

	private class RefreshFromBackend(private val store: OffersConfigurationLocalStore) : Function<NetworkResult<OffersConfiguration>, CachedJsonStorage.RefreshResult<OffersConfiguration>> {
		/**
		 * Any result other than NetworkResult.Success, such as an HTTP or network failure, becomes
		 * a RefreshResult.Failure with a message instead of an error signal.
		 */
		override fun apply(networkResponse: NetworkResult<OffersConfiguration>): CachedJsonStorage.RefreshResult<OffersConfiguration> = when (networkResponse) {
			is NetworkResult.Success -> {
				// Set before the result is returned, so syncStatus is updated before the
				// configuration reaches StoreConfiguration.
				store.syncStatus.accept(
					SyncResult.Success)
				CachedJsonStorage.RefreshResult.Success(
					networkResponse.data)
			}
			else                     -> {
				store.syncStatus.accept(
					SyncResult.NotPerformed)
				CachedJsonStorage.RefreshResult.Failure(
					"failed to refresh offers config")
			}
		}
	}

	private class StoreConfiguration(
		private val store: OffersConfigurationLocalStore
	) : Consumer<OffersConfiguration> {
		override fun accept(it: OffersConfiguration) {
			store.offersConfiguration = it
			store.offersConfigStream.accept(it)
			// Logs the whole configuration at info level after it has been stored and emitted.
			Timber.i("offers/rest/v1/providers Response $it")
		}
	}

	// Falls back to an empty configuration when syncing fails.
	private class ClearConfiguration(private val store: OffersConfigurationLocalStore) : Consumer<Throwable> {
		override fun accept(it: Throwable) {
			store.offersConfiguration = OffersConfiguration()
			store.offersConfigStream.accept(OffersConfiguration())
			Timber.e("Error syncing offers configuration")
		}
	}
}
