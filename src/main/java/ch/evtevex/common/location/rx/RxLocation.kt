/*
 * Groups the location and settings wrappers, both built on the application context rather than the
 * passed-in context.
 */
package ch.evtevex.common.location.rx

import android.content.Context

class RxLocation constructor(context: Context) {
    val fusedLocation: FusedLocation = FusedLocation(context.applicationContext)
    val locationSettings: LocationSettings = LocationSettings(context.applicationContext)
}
