/*
 * Turns the outcome of a device location request into a stream of reducers. A missing fix shows an
 * error dialog and emits one NoopReducer. A valid fix is sent to the backend as the new offers
 * location, and the answer is mapped by BelbelioLocationUpdatedResultMapper.
 */
package ch.belbelio.android.location.ui

import ch.belbelio.android.base.dialog.genericdialog.BelbelioDialogType
import ch.belbelio.android.location.model.BelbelioLocationResult
import ch.belbelio.android.location.model.BelbelioOffersLocation
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class BelbelioLocateMeResultMapper(
   private val interactor: BelbelioLocationInteractor,
   private val oldOffersLocation: BelbelioOffersLocation?
) : Function<BelbelioLocationResult, Observable<out BelbelioLocationReducer>> {

   override fun apply(locationResult: BelbelioLocationResult): Observable<out BelbelioLocationReducer> {
      return when (locationResult) {
         // No backend call is made here; the dialog is a side effect, and the stream still emits
         // one item.
         BelbelioLocationResult.NoLocation -> {
            interactor.dialogHandler.fragment.showAutoCancellableDialog(BelbelioDialogType.StandardError)
            Observable.just(NoopReducer)
         }

         is BelbelioLocationResult.ValidLocation -> {
            // The fix is stored for the user's identifier. Passing true makes the result mapper
            // record that offers follow the device, and start tracking.
            interactor.locationManager.updateOffersLocationOnBackend(
               interactor.userSettings.userIdentifier,
               locationResult.location
            )
               .map(
                  BelbelioLocationUpdatedResultMapper(
                     interactor = interactor,
                     oldOffersLocation = oldOffersLocation,
                     useCurrentDeviceLocationForOffers = true,
                     isLocationFromHistory = false
                  )
               )
               .toObservable()
         }
      }
   }
}
