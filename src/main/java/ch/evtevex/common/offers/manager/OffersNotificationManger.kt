package ch.evtevex.common.offers.manager

import ch.evtevex.common.lib.preferences.OffersSettings
import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.model.OffersConfiguration
import ch.evtevex.common.offers.rest.service.OffersService
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import org.joda.time.DateTime
import java.util.Optional
import timber.log.Timber

class OffersNotificationManger(private val notificationService: OffersService,
                               private val offersSettings: OffersSettings,
                               private val notificationCheckInterval: Int) {

  // last value for subject is replayed for each new subscription
  private val syncNotificationSubject = BehaviorRelay.create<List<String>>()

  /**
   * Fetches the brochures the badge counts and publishes their identifiers.
   */
  fun checkForNewBrochures(configuration: Optional<OffersConfiguration>, location: Optional<GeoLocation>,
                           zipCode: Optional<String>, caller: String): Single<List<Brochure>> {
    return notificationService.getBrochuresForBadgeIndicator(configuration, location, zipCode)
            .doOnSuccess(CheckForNewBrochuresConsumer(this, caller))
  }

  /**
   * Fetches the brochures the badge counts, then emits the number of them not seen yet each time
   * the synced or the last seen brochures change.
   */
  fun observeForNotificationChanges(configuration: Optional<OffersConfiguration>, location: Optional<GeoLocation>,
                                    zipCode: Optional<String>): Observable<Int> {
    return notificationService.getBrochuresForBadgeIndicator(configuration, location, zipCode)
            .map(checkForUpdatesMapper)
            .doOnSuccess(checkForUpdatesConsumer(this))
            .toObservable()
            .flatMap(ObserveNotificationChangesMapper(this))
  }

  /**
   * Stores the brochures the badge counts now as seen, which brings the count to 0.
   */
  fun markNotificationAsSeen(configuration: Optional<OffersConfiguration>, location: Optional<GeoLocation>,
                             zipCode: Optional<String>): Disposable {
    return notificationService.getBrochuresForBadgeIndicator(configuration, location, zipCode)
            .map(markSeenIdentifiersMapper)
            .subscribe(Consumer { seen ->
              MarkSeenSaveConsumer(this).accept(seen)
              MarkSeenLogConsumer.accept(seen)
            }, MarkSeenErrorConsumer)
  }

  //publish the identifiers of the fetched brochures
  private class CheckForNewBrochuresConsumer internal constructor(private val offersNotificationManger: OffersNotificationManger,
                                                                  val caller:String) : Consumer<List<Brochure>> {
    @Throws(Exception::class)
    override fun accept(brochures: List<Brochure>) {
      // Replaces the relay's value with the new identifiers, which makes every merged subscriber
      // recompute the delta.
      offersNotificationManger.syncNotificationSubject.accept(brochures.map { it.identifier })
      Timber.d("Fetch brochures for notification ${offersNotificationManger.syncNotificationSubject.value} called by $caller")
    }
  }

  //map the brochure to String
  private object checkForUpdatesMapper : Function<List<Brochure>, List<String>> {
    @Throws(Exception::class)
    override fun apply(brochures: List<Brochure>): List<String> {
      return brochures.map { it.identifier }
    }
  }

  //update the newly fetched identifiers
  private class checkForUpdatesConsumer internal constructor(private val offersNotificationManger: OffersNotificationManger) : Consumer<List<String>> {
    @Throws(Exception::class)
    override fun accept(strings: List<String>) {
      Timber.i("SyncNotification changed -----")
      // Same relay update as the fetch consumer, but from already-mapped identifiers.
      offersNotificationManger.syncNotificationSubject.accept(strings)
    }
  }

  private class ListenForChangesMapper internal constructor(private val offersNotificationManger: OffersNotificationManger) : Function<List<String>, ObservableSource<List<String>>> {
    /**
     * Returns the synced brochure identifiers
     * that are not among the last seen ones.
     */
    @Throws(Exception::class)
    override fun apply(t: List<String>): ObservableSource<List<String>> {
      // Reads the relay's current value rather than the argument, because the trigger may be a
      // last-seen list; before any sync the relay is empty and the delta is empty.
      val syncedBrochures = offersNotificationManger.syncNotificationSubject.value?.toSet() ?: setOf()
      val lastSeenBrochures = offersNotificationManger.offersSettings.lastSeenBrochures.toSet()
      // Duplicates collapse in the sets; for synced [a, b, c] and last seen [b], the delta is [a,
      // c].
      val delta = syncedBrochures.subtract(lastSeenBrochures).toList()

      Timber.d("Newly synced brochures: $syncedBrochures")
      Timber.d("last seen brochures: $lastSeenBrochures")
      Timber.d("delta: $delta")
      return Observable.just(delta)
    }
  }

  private class ListenForChangesCountMapper internal constructor(private val offersNotificationManger: OffersNotificationManger) : Function<List<String>, Int> {
    @Throws(Exception::class)
    override fun apply(delta: List<String>): Int {
      // Until the first sync is flagged done, this always emits 0, so brochures already present on
      // the first run are never reported as new.
      return if (offersNotificationManger.offersSettings.isInitialNotificationSyncDone) {
        // count will be greater than 0, if new brochures are available
        Timber.i("Brochure count " + delta.size)
        delta.size
      } else {
        // on the first run, add the delta to the seen brochures and report no new brochures
        Timber.i("Is first run returning 0 brochure count")
        // The seen list is stored before the flag is set, so later runs compare against it.
        offersNotificationManger.offersSettings.saveCurrentSeenBrochures(
                (offersNotificationManger.offersSettings.lastSeenBrochures.toSet() + delta).toList())
        offersNotificationManger.offersSettings.setInitialNotificationSyncDone()
        0
      }
    }
  }

  private object ListenForChangesLogger : Consumer<Int> {
    @Throws(Exception::class)
    override fun accept(brochureCount: Int) {
      // The count is a list size, so it is never negative; 0 means nothing new.
      if (brochureCount > 0) {
        Timber.i("New brochures")
      } else {
        Timber.i("No New brochures")
      }
    }
  }

  //map each brochures to string
  private object markSeenIdentifiersMapper : Function<List<Brochure>, List<String>> {
    @Throws(Exception::class)
    override fun apply(brochures: List<Brochure>): List<String> {
      return brochures.map { it.identifier }
    }
  }

  //save the current seen brochures
  private class MarkSeenSaveConsumer internal constructor(private val offersNotificationManger: OffersNotificationManger) : Consumer<List<String>> {
    @Throws(Exception::class)
    override fun accept(strings: List<String>) {
      Timber.i("Saving the current seen brochure status ---- ")
      offersNotificationManger.offersSettings.saveCurrentSeenBrochures(strings)
      val currentDateTime = DateTime.now()
      // The sync time is taken after the seen list is saved, so it marks when that list was
      // stored.
      offersNotificationManger.offersSettings.lastNotificationSyncTime = currentDateTime
      Timber.d("new last seen brochures: $strings")
    }
  }

  //logging new last seen brochure ids.
  private object MarkSeenLogConsumer : Consumer<List<String>> {
    @Throws(Exception::class)
    override fun accept(lastSeenBrochureIds: List<String>) {
      Timber.i("last seen brochures: $lastSeenBrochureIds")
    }
  }

  //log error
  private object MarkSeenErrorConsumer : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
      Timber.e(throwable, "failed to save seen brochures")
    }
  }

  private class ObserveNotificationChangesMapper internal constructor(private val offersNotificationManger: OffersNotificationManger) : Function<List<String>, ObservableSource<Int>> {

    /*
    * emits the count of new brochures whenever the synced
    * or the last seen brochures change
    */
    @Throws(Exception::class)
    override fun apply(it: List<String>): ObservableSource<Int> {
      val lastSeenItem = offersNotificationManger.offersSettings.lastSeenBrochuresObservable
      // Either a new sync or a change to the last-seen list recomputes the count from both current
      // values. Each inner source emits once and completes, so the unbounded concurrency only
      // keeps a quick burst from queueing.
      return Observable.merge(offersNotificationManger.syncNotificationSubject, lastSeenItem)
              .flatMap(ListenForChangesMapper(offersNotificationManger), Integer.MAX_VALUE)
              .map(ListenForChangesCountMapper(offersNotificationManger))
              .doOnNext(ListenForChangesLogger)
    }
  }

}
