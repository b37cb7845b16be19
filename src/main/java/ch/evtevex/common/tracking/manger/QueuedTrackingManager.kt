/*
 * Persists tracking events in a disk-backed tape queue and uploads them in batches. Enqueuing adds
 * a SAMPLE event on the tracking scheduler and then schedules TrackingWorker after the batch
 * interval. triggerTracking, the BaseTrackingTrigger entry point, takes a snapshot of the queue
 * and skips events that are already in flight. It sends the rest in one request and then removes
 * them from the queue or keeps them, depending on the outcome. A lock serialises all access to the
 * queue, and a concurrent in-flight list stops overlapping runs from sending the same event twice.
 */
package ch.evtevex.common.tracking.manger

import android.annotation.SuppressLint
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.work.BringWorkManager
import ch.evtevex.common.tracking.model.TrackingEvent
import ch.evtevex.common.tracking.model.TrackingMetricType
import ch.evtevex.common.tracking.retrofit.TrackingEventRequest
import ch.evtevex.common.tracking.retrofit.TrackingRequest
import ch.evtevex.common.tracking.service.TrackingService
import ch.evtevex.common.tracking.worker.TrackingWorker
import com.squareup.tape2.ObjectQueue
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import java.net.SocketTimeoutException
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import timber.log.Timber

/**
 * batchSendIntervalInSeconds is the delay before the worker scheduled by an enqueue runs.
 */
class QueuedTrackingManager(
        private val trackingEventQueue: ObjectQueue<TrackingEvent>,
        private val trackingScheduler: Scheduler,
        private val workManager: BringWorkManager,
        private val trackingService: TrackingService,
        private val crashReporting: BringCrashReporting,
        private val batchSendIntervalInSeconds: Long
) : TrackingManager {

    // events already handed to a running request; they are skipped by further runs until that request ends
    private val trackingEventsSentToServerForProcessing: ConcurrentLinkedQueue<TrackingEvent> = ConcurrentLinkedQueue()

    /**
     * Guards every read and rewrite of trackingEventQueue, because enqueues, snapshots and the
     * pruning after a response may run on different threads.
     */
    private val lock = Any()

    override fun enqueueSampleDBBringTracking(category: String, action: String, label: String, value: String) {

        // The timestamp is taken when this method is called, not when the event is written or
        // sent.
        val trackingEvent = TrackingEvent(DateTime.now(), TrackingMetricType.SAMPLE, category, action, label, value)

        // The queue write runs on trackingScheduler, so the caller does not wait for the disk
        // write.
        Single.fromCallable {
            synchronized(lock) {
                trackingEventQueue.add(trackingEvent)
            }
            trackingEvent
        }
                .subscribeOn(trackingScheduler)
                .subscribe(
                        {
                            Timber.i("enqueued tracking --> queue depth ${trackingEventQueue.size()}: event $it ")
                            // Scheduled after every successful add under one fixed work name;
                            // BringWorkManager decides how repeated schedules combine.
                            workManager.scheduleDelayedWork(
                                    "bring-job-bring-tracking-job",
                                    batchSendIntervalInSeconds,
                                    TimeUnit.SECONDS,
                                    TrackingWorker::class.java
                            )
                        },
                        {
                            // If the write fails, the event is lost and no worker is scheduled;
                            // the failure is only reported.
                            crashReporting.logAndReport(it, "failed to enqueued tracking --> queue depth ${trackingEventQueue.size()}: event $trackingEvent")
                        }
                )

    }

    @SuppressLint("CheckResult")
    override fun triggerTracking() {

        Single.fromCallable {
            // The snapshot is taken under the lock, and the later steps work on this copy, so
            // events enqueued afterwards wait for a later run.
            val asList = synchronized(lock) {
                trackingEventQueue.toList()
            }
            Timber.i("${asList.size} tracking events to In the queue: $asList")

            val trackingEventsToSend = mutableListOf<TrackingEvent>()
            // Membership is decided by equality, so an event equal to one already in flight is
            // also held back. Example: queue [A,B,C] with A in flight yields [B,C].
            trackingEventsToSend.addAll(asList.filter { !trackingEventsSentToServerForProcessing.contains(it) })

            Timber.i("${trackingEventsToSend.size} tracking events to send: $trackingEventsToSend")

            // These events are marked as in flight before the request starts, so a run overlapping
            // this one filters them out.
            trackingEventsSentToServerForProcessing.addAll(trackingEventsToSend)

            trackingEventsToSend
        }
                .subscribeOn(trackingScheduler)
                .filter(List<TrackingEvent>::isNotEmpty)
                .flatMapSingle { trackingEvents ->

                    val records: List<TrackingEventRequest> = trackingEvents.map { trackingEvent ->

                        val timestamp = trackingEvent.timestamp.toString(ISODateTimeFormat.dateTime())
                        // The when is used as an expression, so a new TrackingMetricType value
                        // fails compilation until it gets a wire name here.
                        val type = when (trackingEvent.metricType) {
                            TrackingMetricType.SAMPLE -> "sample"
                            TrackingMetricType.SUM -> "sum"
                        }

                        TrackingEventRequest(timestamp, type, trackingEvent.category, trackingEvent.action, trackingEvent.label, trackingEvent.value)
                    }

                    // All events of the run go into a single request.
                    val trackingRequest = TrackingRequest(records)
                    trackingService.restService.trackEvent(trackingRequest)
                            .mapNetworkResponse { }
                            .doOnSuccess { Timber.i("tracking request finished: $it") }
                            .doOnSuccess {
                                // The outcome decides the batch's fate: success, socket timeout
                                // and other failures remove it from the queue, and only other
                                // network exceptions keep it for a retry. Every branch releases
                                // the in-flight marks. when takes the first branch that matches,
                                // so the NetworkException case stays ahead of the general Failure
                                // branch.
                                when (it) {
                                    is NetworkResult.Success -> {
                                        Timber.i("successfully executed tracking --> clearing queue")
                                        // The queue is rebuilt rather than popped because the sent
                                        // events need not sit at its head. Example: with A still
                                        // in flight and D added meanwhile, [A,B,C,D] after sending
                                        // [B,C] becomes [A,D]. removeAll drops every entry equal
                                        // to a sent event, duplicates included.
                                        synchronized(lock) {
                                            val copy = trackingEventQueue.asList().toMutableList()
                                            trackingEventQueue.clear()
                                            copy.removeAll(trackingEvents)
                                            copy.forEach(trackingEventQueue::add)
                                        }
                                        // The marks are released only after the rewrite, so a
                                        // concurrent snapshot cannot pick up the pruned events and
                                        // send them again.
                                        trackingEventsSentToServerForProcessing.removeAll(trackingEvents.toSet())
                                    }

                                    is NetworkResult.Failure.NetworkException -> {
                                        // A timed-out batch is dropped like a successful one
                                        // rather than retried.
                                        val isSocketTimeoutException = it.exception is SocketTimeoutException
                                        if (isSocketTimeoutException) {
                                            crashReporting.logAndReport(it.throwable, "tracking failed due to socket timeout exception --> clearing queue")
                                            synchronized(lock) {
                                                val copy = trackingEventQueue.asList().toMutableList()
                                                trackingEventQueue.clear()
                                                copy.removeAll(trackingEvents)
                                                copy.forEach(trackingEventQueue::add)
                                            }
                                            trackingEventsSentToServerForProcessing.removeAll(trackingEvents.toSet())
                                        } else {
                                            crashReporting.logAndReport(it.throwable, "tracking failed due to network exception --> not clearing queue")
                                            // the events stay queued, so a later run has to be able to send them again
                                            trackingEventsSentToServerForProcessing.removeAll(trackingEvents.toSet())
                                        }
                                    }

                                    is NetworkResult.Failure -> {
                                        // Reached for any Failure that the branches above do not
                                        // match.
                                        crashReporting.logAndReport(it.throwable, "tracking failed due to other failure --> clearing queue")
                                        synchronized(lock) {
                                            val copy = trackingEventQueue.asList().toMutableList()
                                            trackingEventQueue.clear()
                                            copy.removeAll(trackingEvents)
                                            copy.forEach(trackingEventQueue::add)
                                        }
                                        trackingEventsSentToServerForProcessing.removeAll(trackingEvents.toSet())
                                    }
                                }
                            }
                            .doOnError {

                                // Errors raised by the request Single itself, not wrapped in a
                                // NetworkResult, also drop the batch. The error then continues to
                                // the subscribe error handler, so it is reported twice.
                                synchronized(lock) {
                                    val copy = trackingEventQueue.asList().toMutableList()
                                    trackingEventQueue.clear()
                                    copy.removeAll(trackingEvents)
                                    copy.forEach(trackingEventQueue::add)
                                }
                                trackingEventsSentToServerForProcessing.removeAll(trackingEvents.toSet())

                                crashReporting.logAndReport(it, "failure in tracking run --> queue depth ${trackingEventQueue.size()}")
                            }
                }
                .subscribe({

                    // Only logs; the queue was already handled in doOnSuccess.
                    if (it is NetworkResult.Success) {
                        Timber.i("finished tracking run --> queue depth ${trackingEventQueue.size()}")
                    } else {
                        Timber.e("failure during tracking run --> queue depth ${trackingEventQueue.size()}")
                    }

                },
                        {
                            crashReporting.logAndReport(it, "failure in tracking run --> queue depth ${trackingEventQueue.size()}")
                        })
    }
}
