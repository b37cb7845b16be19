/*
 * Bundles the settings, location manager, dialog handler and tracking manager that the location
 * helpers reach into. Its three entry points each build a fresh helper around this instance: one
 * shows progress for an event, one turns an event into reducers, and one dismisses progress for a
 * reducer.
 */
package ch.belbelio.android.location.ui

import ch.belbelio.android.lib.preferences.BelbelioUserSettings
import ch.belbelio.android.location.BelbelioLocationManager
import ch.belbelio.android.location.preferences.BelbelioLocationSettings
import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.evtevex.common.lib.preferences.UserSettings
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class BelbelioLocationInteractor @Inject constructor(
   val locationSettings: BelbelioLocationSettings,
   userSettings: BelbelioUserSettings,
   val locationManager: BelbelioLocationManager,
   val dialogHandler: BelbelioLocationDialogHandler,
   val trackingManager: BelbelioTrackingManager
) {
   val userSettings: UserSettings = userSettings

   fun handleLocationEvent(locationEvent: BelbelioLocationEvent) =
      BelbelioLocationEventShowProgressConsumer(this).accept(locationEvent)

   fun processLocationEvent(locationEvent: BelbelioLocationEvent): Observable<out BelbelioLocationReducer> =
      BelbelioLocationEventMapper(this).apply(locationEvent)

   fun handleLocationEventResult(reducer: BelbelioLocationReducer) =
      BelbelioLocationEventDismissProgressConsumer(this).accept(reducer)
}
