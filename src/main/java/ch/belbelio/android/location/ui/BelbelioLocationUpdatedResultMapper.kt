/*
 * Turns the backend's answer to an offers-location update into a reducer and carries out the side
 * effects of a successful change. A network exception, or any other result that is not a success,
 * only shows the matching error dialog and yields NoopReducer. On success it stores whether offers
 * follow the device and starts location tracking if so. It also records the replaced location in a
 * capped history, tracks the change, shows a success dialog and returns a LocationUpdatedReducer
 * over the location settings.
 */
package ch.belbelio.android.location.ui

import ch.belbelio.android.base.dialog.genericdialog.BelbelioDialogType
import ch.belbelio.android.location.model.BelbelioOffersLocation
import ch.belbelio.android.persistence.preferences.BelbelioPreferenceKey
import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Function

internal class BelbelioLocationUpdatedResultMapper(
   private val oldOffersLocation: BelbelioOffersLocation?,
   private val interactor: BelbelioLocationInteractor,
   private val useCurrentDeviceLocationForOffers: Boolean,
   private val isLocationFromHistory: Boolean
) : Function<NetworkResult<BelbelioOffersLocation>, BelbelioLocationReducer> {

   override fun apply(networkResult: NetworkResult<BelbelioOffersLocation>): BelbelioLocationReducer =
      interactor.run {
         when (networkResult) {
            is NetworkResult.Failure.NetworkException -> {
               dialogHandler.fragment.showAutoCancellableDialog(BelbelioDialogType.StandardInternetError)
               NoopReducer
            }

            is NetworkResult.Success -> {
               val newOffersLocation = networkResult.data

               locationSettings.apply {
                  // Written on every success, so a manual or history choice turns device-following
                  // off again.
                  preferences.writeBooleanPreference(
                     BelbelioPreferenceKey.USE_CURRENT_LOCATION_FOR_OFFERS,
                     useCurrentDeviceLocationForOffers
                  )

                  if (useCurrentDeviceLocationForOffers) {
                     locationManager.locationProvider.startLocationTracking()
                  }

                  // History changes only when a previous location existed and the zip really
                  // changed; saving the same zip again leaves it alone.
                  if (oldOffersLocation != null && oldOffersLocation.zipCode != newOffersLocation.zipCode) {
                     // A missing preference and JSON that parses to null both become an empty
                     // list.
                     var oldLocations =
                        preferences.readStringPreference(BelbelioPreferenceKey.OFFERS_LOCATION_HISTORY)
                           ?.let { BelbelioOffersLocation.offersLocationListAdapter.fromJson(it) }
                           .orEmpty()

                     // Keep at most five previous locations, the latest one first and without duplicates
                     oldLocations = (listOf(oldOffersLocation) + oldLocations
                        .filterNot { it.zipCode == oldOffersLocation.zipCode || it.zipCode == newOffersLocation.zipCode })
                        .take(5)

                     // Example: old 8000, new 3000, stored [3000, 4000, 8000] gives [8000, 4000],
                     // so the new zip never appears in its own history.
                     preferences.writeStringPreference(
                        BelbelioPreferenceKey.OFFERS_LOCATION_HISTORY,
                        BelbelioOffersLocation.offersLocationListAdapter.toJson(oldLocations)
                     )
                  }
               }

               // The label depends only on the history flag, so locate-me results are tracked as
               // manual changes.
               trackingManager.behaviourTracker.trackLocation(
                  if (isLocationFromHistory) "ProfileChangeOffersLocationHistory" else "ProfileChangeOffersLocationManually",
                  newOffersLocation.latitude,
                  newOffersLocation.longitude
               )

               dialogHandler.fragment.showAutoCancellableDialog(BelbelioDialogType.StandardSuccess)

               LocationUpdatedReducer(locationSettings = locationSettings)
            }

            else -> {
               // Any result that is neither a success nor a network exception gets the generic
               // error dialog.
               dialogHandler.fragment.showAutoCancellableDialog(BelbelioDialogType.StandardError)
               NoopReducer
            }
         }
      }
}
