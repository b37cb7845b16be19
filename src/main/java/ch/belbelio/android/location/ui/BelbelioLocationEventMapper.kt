/*
 * Maps each picker event to a stream of reducers, reading the stored offers location first so
 * later steps can compare against it. Locate-me asks for a device fix and hands the outcome to
 * BelbelioLocateMeResultMapper. A typed zip code or a picked history item goes straight to the
 * backend. Its result goes through BelbelioLocationUpdatedResultMapper, whose two flags are the
 * only difference between these branches.
 */
package ch.belbelio.android.location.ui

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class BelbelioLocationEventMapper(private val interactor: BelbelioLocationInteractor) :
   Function<BelbelioLocationEvent, Observable<out BelbelioLocationReducer>> {

   override fun apply(locationEvent: BelbelioLocationEvent): Observable<out BelbelioLocationReducer> =
      interactor.run {
         // Read once per event. It is null when nothing is stored yet, and in that case the result
         // mapper writes no history entry.
         val offersLocation = locationSettings.getOffersLocation()
         when (locationEvent) {
            BelbelioLocationEvent.LocateMe -> {
               // Timeout in milliseconds for obtaining the current device location
               locationManager.getCurrentLocation(15000L)
                  .flatMapObservable(BelbelioLocateMeResultMapper(interactor, offersLocation))
            }

            is BelbelioLocationEvent.ZipEntered -> {
               // A zip equal to the stored one skips the backend call entirely. With nothing
               // stored, the comparison is against null and fails, so the update always runs.
               if (locationEvent.zipCode == offersLocation?.zipCode) {
                  Observable.just(NoopReducer)
               } else {
                  locationManager.updateOffersLocationOnBackend(
                     brn = userSettings.userIdentifier,
                     zipCode = locationEvent.zipCode
                  )
                     .map(
                        BelbelioLocationUpdatedResultMapper(
                           interactor = interactor,
                           oldOffersLocation = offersLocation,
                           useCurrentDeviceLocationForOffers = false,
                           isLocationFromHistory = false
                        )
                     )
                     .toObservable()
               }
            }

            is BelbelioLocationEvent.HistoryLocationItem -> {
               // Unlike the zip branch, a history pick is sent even if it equals the stored zip.
               // The true history flag only changes the tracking label.
               locationManager.updateOffersLocationOnBackend(
                  brn = userSettings.userIdentifier,
                  zipCode = locationEvent.offersLocation.zipCode
               )
                  .map(
                     BelbelioLocationUpdatedResultMapper(
                        interactor = interactor,
                        oldOffersLocation = offersLocation,
                        useCurrentDeviceLocationForOffers = false,
                        isLocationFromHistory = true
                     )
                  )
                  .toObservable()
            }
         }
      }
}
