/*
 * Buffers offer-tracking events in a persistent queue and uploads them in batches through a
 * Retrofit service. track appends an event on the tracking scheduler, then schedules the worker:
 * at once when enough unsent events have piled up, otherwise after a short delay. triggerTracking
 * snapshots the queue, skips events already in flight, marks the rest as in flight, converts them
 * to requests and posts them with the current country. Depending on the response, sent events are
 * either removed from the persistent queue or released from the in-flight set so a later run picks
 * them up again. Additions, snapshots and rewrites of the persistent queue share one lock.
 */
package ch.evtevex.common.offers.tracking

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.work.BringWorkManager
import ch.evtevex.common.location.LocationProvider
import ch.evtevex.common.location.model.GeoLocationProvider
import ch.evtevex.common.offers.tracking.model.BrivitroTrackingData
import ch.evtevex.common.offers.tracking.model.BrivitroTrackingRequest
import ch.evtevex.common.tracking.worker.BaseTrackingWork
import com.squareup.tape2.ObjectQueue
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.schedulers.ExecutorScheduler
import org.joda.time.format.ISODateTimeFormat
import timber.log.Timber
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit

/**
 * Every Rx subscription here is fire-and-forget and the returned Disposables are not kept, hence
 * the lint suppression.
 */
@SuppressLint("CheckResult")
class BrivitroBatchedTrackingHandler(
	private val trackingEventQueue: ObjectQueue<BrivitroTrackingData>,
	private val trackingScheduler: ExecutorScheduler,
	private val trackingRetrofitService: RetrofitBrivitroTrackingService,
	private val trackingWorkManager: BringWorkManager,
	private val locationProvider: LocationProvider,
) : BrivitroBatchedTrackingContract {

	/**
	 * Formats createdAt as ISO-8601 with seconds and zone offset but no milliseconds.
	 */
	private val iso8601Format = ISODateTimeFormat.dateTimeNoMillis()

	/**
	 * Events claimed by a send that has not finished yet; triggerTracking skips these so
	 * overlapping runs don't post the same event twice. Membership is decided by equals.
	 */
	private val trackingEventsSentToServerForProcessing: ConcurrentLinkedQueue<BrivitroTrackingData> =
		ConcurrentLinkedQueue()

	/**
	 * Guards the persistent queue, which is written from the tracking scheduler and rebuilt in
	 * clearQueues.
	 */
	private val lock = Any()

	/**
	 * Removes delivered or dropped events from both collections. The persistent queue is copied,
	 * cleared and refilled without the given events, so events added after the run took its
	 * snapshot survive; removeAll drops every element equal to one in the list, duplicates
	 * included.
	 */
	private fun clearQueues(trackingDataList: List<BrivitroTrackingData>) {
		Timber.i("Trying to clear the queue -- Thread is locked!")
		synchronized(lock) {
			trackingEventQueue.asList().toMutableList().let {
				trackingEventQueue.clear()
				it.removeAll(trackingDataList)
				it.forEach(trackingEventQueue::add)
			}
		}
		// Done outside the lock because the in-flight collection is a concurrent queue.
		trackingEventsSentToServerForProcessing.removeAll(trackingDataList.toSet())
	}

	/**
	 * Only releases the events from the in-flight set; they stay in the persistent queue for
	 * whichever run comes next, and nothing here schedules one.
	 */
	private fun retrySendAfterAWhile(trackingDataList: List<BrivitroTrackingData>) {
		// just remove them so they are considered again on the next run
		trackingEventsSentToServerForProcessing.removeAll(trackingDataList.toSet())
	}

	/**
	 * Storing happens on the tracking scheduler, so the call returns before the event is in the
	 * queue; a failed add is only logged.
	 */
	override fun track(data: BrivitroTrackingData) {
		val queueData = Single
			.fromCallable<BrivitroTrackingData> {

				Timber.i("Track called on data " + data)

				synchronized(lock) {
					Timber.i("Adding data to queue $data")
					trackingEventQueue.add(data)
				}
				data
			}
			.subscribeOn(trackingScheduler)

		queueData
			.subscribe(
				{ event ->
					Timber.i("enqueued tracking --> queue depth ${trackingEventQueue.size()}: event $event ")
					// Counts events not yet in flight: 50 queued with 5 in flight gives 45, above
					// 40, so a network-constrained job is scheduled at once; 30 queued with none
					// in flight takes the 10-second delay instead.
					if (trackingEventQueue.size() - trackingEventsSentToServerForProcessing.size > 40) {
						val taskData = emptyMap<String, Any>()
						// run immediately once a network connection is available
						val workRequest = OneTimeWorkRequest.Builder(BrivitroTrackingWorker::class.java)
							.setInputData(Data.Builder().putAll(taskData).build())
							.setConstraints(
								Constraints.Builder()
									.setRequiredNetworkType(NetworkType.CONNECTED)
									.build(),
							)
							.build()
						trackingWorkManager.scheduleUniqueWork("bring-job-bring-offers-tracking-job", workRequest)
					} else {
						trackingWorkManager.scheduleDelayedWork(
							tag = "bring-job-bring-offers-tracking-job",
							delay = 10,
							timeUnit = TimeUnit.SECONDS,
							clazz = BrivitroTrackingWorker::class.java,
						)
					}
					Timber.i("scheduled tracker job")
				},
				{ throwable ->
					Timber.e(throwable, "failed to enqueued tracking --> queue depth ${trackingEventQueue.size()}: event $data")
				},
			)
	}

	override fun triggerTracking() {
		Single
			.fromCallable {

				lateinit var trackingDataList: List<BrivitroTrackingData>

				// The snapshot is taken under the lock so a concurrent add or rebuild can't change
				// the queue mid-copy.
				synchronized(lock) {
					trackingDataList = trackingEventQueue.toList()
				}

				Timber.i("${trackingDataList.size} tracking events to In the queue: $trackingDataList")

				val tracksToSendList = mutableListOf<BrivitroTrackingData>()
				// Keeps only events no run has claimed; with 10 queued and 4 in flight, 6 are
				// sent.
				for (track in trackingDataList) {
					if (!trackingEventsSentToServerForProcessing.contains(track)) {
						tracksToSendList.add(track)
					}
				}

				Timber.i("${tracksToSendList.size} tracking events to send: $tracksToSendList")
				// Claiming them before the request means a run started meanwhile won't resend them
				// until they are released or cleared.
				trackingEventsSentToServerForProcessing.addAll(tracksToSendList)
				Timber.i("tracking events to send: $tracksToSendList")

				// An empty list makes the filter below complete without any request, so the
				// success log in subscribe is not reached.
				tracksToSendList
			}
			.subscribeOn(trackingScheduler)
			.filter(List<BrivitroTrackingData>::isNotEmpty)
			.flatMapSingle { dataList: List<BrivitroTrackingData> ->
				val trackingRequestList = dataList.map { data: BrivitroTrackingData ->
					BrivitroTrackingRequest.TrackingLocation(
						latitude = data.location.latitude,
						longitude = data.location.longitude,
						strategy = when (data.location.provider) {
							// Each known provider maps to the strategy of the same name; any other
							// value falls to FALLBACK.
							GeoLocationProvider.DEVICE -> BrivitroTrackingRequest.Strategy.DEVICE
							GeoLocationProvider.IP_ADDRESS -> BrivitroTrackingRequest.Strategy.IP_ADDRESS
							GeoLocationProvider.USER_INPUT -> BrivitroTrackingRequest.Strategy.USER_INPUT
							else -> BrivitroTrackingRequest.Strategy.FALLBACK
						},
					).let { trackingLocation ->
						BrivitroTrackingRequest(
							type = data.type.name,
							objectId = data.objectId,
							brochurePage = data.brochurePage,
							duration = data.duration,
							target = data.target,
							createdAt = data.createdAt.toString(iso8601Format),
							trackUuid = data.trackUuid,
							relatedTrackUuid = data.relatedTrackUuid,
							location = trackingLocation,
							client = data.client,
							userUuid = data.userUuid,
						)
					}
				}

				// Country is read at send time rather than stored with each event.
				trackingRetrofitService.track(trackingRequestList, country = locationProvider.getCountry())
					.mapNetworkResponse({ it: String -> it }, "")
					.doOnSuccess { networkResult ->
						when (networkResult) {
							is NetworkResult.Success -> {
								clearQueues(dataList)
								Timber.i("executed tracking --> clearing queue")
							}
							is NetworkResult.Failure.HttpError<*> -> {
								// 401 and 5xx keep the events for another attempt; any other code,
								// such as 400 or 404, discards them for good.
								when (networkResult.code) {
									401 -> {
										retrySendAfterAWhile(dataList)
									}
									in 500..599 -> {
										retrySendAfterAWhile(dataList)
									}
									// drop them for all others
									else -> clearQueues(dataList)
								}
								Timber.e("tracking failed --> HTTP Error")
							}
							is NetworkResult.Failure.NetworkException, is NetworkResult.Failure.GenericException -> {
								// retain the data for next run
								retrySendAfterAWhile(dataList)
								Timber.e("tracking failed --> Retaining the data in the queue")
							}
						}
					}
					.doOnError {
						// A stream error, as opposed to a failure result, also keeps the events
						// queued.
						retrySendAfterAWhile(dataList)
						Timber.e("tracking failed --> Retaining the data in the queue")
					}
			}
			.subscribe(
				{ result: NetworkResult<*> ->
					Timber.i("finished tracking run --> queue depth ${trackingEventQueue.size()}")
				},
				{ t: Throwable ->
					Timber.e(t, "failure in tracking run --> queue depth ${trackingEventQueue.size()}")
				},
			)
	}

	/**
	 * Job class scheduled by track; it takes this contract as its trigger and passes it to the
	 * base worker.
	 */
	class BrivitroTrackingWorker(
		appContext: Context,
		params: WorkerParameters,
		trackingTrigger: BrivitroBatchedTrackingContract,
	) : BaseTrackingWork<BrivitroBatchedTrackingContract>(appContext, params, trackingTrigger)
}
