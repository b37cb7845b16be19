/*
 * Turns brochure and store interactions into BrivitroTrackingData events for the batched handler,
 * tagging each with the hashed user id and the client. Impressions and clickouts are sent right
 * away. Page and store opens are only held in maps keyed by brochure id and page, or by store id.
 * The matching duration call removes the held event, sends it, then sends a duration event linked
 * to it through relatedTrackUuid. An open must therefore come before its duration call, and a
 * duration call with nothing pending is logged and dropped.
 */
package ch.evtevex.common.offers.tracking

import ch.belbelio.android.tracking.BelbelioBrivitroTracker
import ch.evtevex.bring.utils.extensions.toLongIdOrDefault
import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.manager.brochureLog
import ch.evtevex.common.offers.manager.OffersThirdPartyTrackingManager
import ch.evtevex.common.offers.manager.pageLog
import ch.evtevex.common.offers.manager.storeLog
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.model.Store
import ch.evtevex.common.offers.tracking.model.BrivitroTrackingData
import ch.evtevex.common.offers.tracking.model.BrivitroTrackingType
import org.joda.time.DateTime
import org.joda.time.Interval
import timber.log.Timber
import kotlin.math.max

/**
 * Every track call casts this to BelbelioBrivitroTracker to read the hashed user id, so a
 * subclass must also implement it or tracking throws ClassCastException.
 */
abstract class BrivitroTrackingManager constructor(
	private val brivitroBatchedTrackingHandler: BrivitroBatchedTrackingContract,
	private val client: String
) : OffersThirdPartyTrackingManager {

	/**
	 * Brochure ids whose impression has been sent; a list, so each contains check is a linear
	 * scan.
	 */
	private val trackedBrochureImpressions: MutableList<Long> = mutableListOf()
	/**
	 * Page view events not yet sent, keyed by brochure id and page; each is sent only when its
	 * duration call removes it.
	 */
	private val trackedBrochurePages: MutableMap<Pair<Long, Int>, BrivitroTrackingData> = mutableMapOf()
	/**
	 * Store click events waiting for their duration call, keyed by store id.
	 */
	private val trackedStores: MutableMap<Long, BrivitroTrackingData> = mutableMapOf()

	/**
	 * Lets impressions and page views be tracked again; pending store clicks are left in place.
	 */
	override fun reset() {
		trackedBrochureImpressions.clear()
		trackedBrochurePages.clear()
	}

	/**
	 * Sent at most once per brochure id until reset.
	 */
	override fun trackBrochureImpression(brochure: Brochure, location: GeoLocation) {
		if (trackedBrochureImpressions.contains(brochure.identifier.toLongIdOrDefault())) {
			Timber.d("${brochure.brochureLog()}: brochure impression tracking already performed")
			return
		}
		trackedBrochureImpressions.add(brochure.identifier.toLongIdOrDefault())

		Timber.d("${brochure.brochureLog()}: brochure impression!")
		brivitroBatchedTrackingHandler.track(
			BrivitroTrackingData(
				type = BrivitroTrackingType.BROCHURE_IMPRESSION,
				objectId = brochure.identifier.toLongIdOrDefault(),
				location = location,
				userUuid = (this as BelbelioBrivitroTracker).trackingHashedUserUuid,
				client = client
			)
		)
	}

	/**
	 * Removing the entry first means a second duration call for the same page finds nothing and
	 * sends nothing until the page is opened again.
	 */
	override fun trackBrochurePageDuration(brochure: Brochure, page: Int, location: GeoLocation) {
		val trackKey: Pair<Long, Int> = Pair(brochure.identifier.toLongIdOrDefault(), page)

		val pageTrackEvent = trackedBrochurePages.remove(trackKey)

		if (pageTrackEvent == null) {
			Timber.w("${brochure.pageLog(page)}: no page show tracking to finish")
			return
		}

		// Reported duration is at least one second
		val duration = max(
			a = 1,
			b = Interval(pageTrackEvent.createdAt, DateTime.now()).toDuration().toStandardSeconds().seconds
		)

		Timber.d("${brochure.pageLog(page)}: finish page show (duration= ${duration}s)!")

		// The held view goes out before its duration event, which carries the view's trackUuid as
		// relatedTrackUuid.
		brivitroBatchedTrackingHandler.apply {
			track(pageTrackEvent)
			track(
				BrivitroTrackingData(
					type = BrivitroTrackingType.BROCHUREPAGE_DURATION,
					objectId = brochure.identifier.toLongIdOrDefault(),
					brochurePage = page,
					duration = duration,
					relatedTrackUuid = pageTrackEvent.trackUuid,
					location = location,
					userUuid = (this@BrivitroTrackingManager as BelbelioBrivitroTracker).trackingHashedUserUuid,
					client = client
				)
			)
		}
	}

	/**
	 * Only records the view, whose createdAt serves as the open time; nothing is sent here. A
	 * repeat open while one is pending keeps the first time.
	 */
	override fun trackBrochurePageOpen(brochure: Brochure, page: Int, location: GeoLocation) {
		val trackKey: Pair<Long, Int> = Pair(brochure.identifier.toLongIdOrDefault(), page)

		if (trackedBrochurePages.containsKey(trackKey)) {
			Timber.d("${brochure.pageLog(page)}: page show tracking already performed")
			return
		}

		Timber.d("${brochure.pageLog(page)}: page show!")
		trackedBrochurePages[trackKey] =
			BrivitroTrackingData(
				type = BrivitroTrackingType.BROCHUREPAGE_VIEW,
				objectId = brochure.identifier.toLongIdOrDefault(),
				brochurePage = page,
				location = location,
				userUuid = (this as BelbelioBrivitroTracker).trackingHashedUserUuid,
				client = client
			)
	}

	/**
	 * Clickouts are sent immediately and never de-duplicated.
	 */
	override fun trackOpenBrochureClickout(brochure: Brochure, page: Int, clickout: String, location: GeoLocation) {
		brivitroBatchedTrackingHandler.track(
			BrivitroTrackingData(
				type = BrivitroTrackingType.BROCHUREPAGE_CLICKOUT,
				objectId = brochure.identifier.toLongIdOrDefault(),
				brochurePage = page,
				location = location,
				target = clickout,
				userUuid = (this as BelbelioBrivitroTracker).trackingHashedUserUuid,
				client = client
			)
		)
	}

	/**
	 * Same pairing as for brochure pages: the held store click is removed, sent, then followed by
	 * a duration event linked to it.
	 */
	override fun trackStoreDuration(store: Store, location: GeoLocation) {
		val trackKey = store.storeIdentifier.toLongIdOrDefault()

		val storeTrackEvent = trackedStores.remove(trackKey)
		if (storeTrackEvent == null) {
			Timber.w("${store.storeLog()}: no store open tracking!")
			return
		}

		// Whole seconds from open to now, truncated and at least 1: opened 2.7 s ago gives 2, and
		// 0.4 s gives 0, raised to 1.
		val duration = max(
			a = 1,
			b = Interval(storeTrackEvent.createdAt, DateTime.now()).toDuration().toStandardSeconds().seconds
		)

		brivitroBatchedTrackingHandler.apply {
			track(storeTrackEvent)
			track(
				BrivitroTrackingData(
					type = BrivitroTrackingType.STORE_DURATION,
					objectId = store.storeIdentifier.toLongIdOrDefault(),
					duration = duration,
					relatedTrackUuid = storeTrackEvent.trackUuid,
					location = location,
					userUuid = (this@BrivitroTrackingManager as BelbelioBrivitroTracker).trackingHashedUserUuid,
					client = client
				)
			)
		}
	}

	/**
	 * Holds the click until trackStoreDuration; a repeat open while one is pending is ignored, so
	 * the first open time counts.
	 */
	override fun trackStoreOpen(store: Store, location: GeoLocation) {
		val trackKey = store.storeIdentifier.toLongIdOrDefault()

		if (trackedStores.containsKey(trackKey)) {
			Timber.d("${store.storeLog()}: store show tracking already performed")
			return
		}

		Timber.d("${store.storeLog()}: store show!")
		trackedStores[trackKey] = BrivitroTrackingData(
			type = BrivitroTrackingType.STORE_CLICK,
			objectId = store.storeIdentifier.toLongIdOrDefault(),
			location = location,
			userUuid = (this as BelbelioBrivitroTracker).trackingHashedUserUuid,
			client = client
		)
	}
}
