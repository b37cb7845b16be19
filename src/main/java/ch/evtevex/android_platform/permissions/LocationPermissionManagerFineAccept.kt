/*
 * Wraps a manager as a no-argument callback that reports FINE as granted through
 * onRequestSelection.
 */
package ch.evtevex.android_platform.permissions

class LocationPermissionManagerFineAccept(val manager: LocationPermissionManager) : () -> Unit {

    override fun invoke() {
        manager.onRequestSelection(grantedOrDenied = true, type = LocationPermissionManager.PermissionType.FINE)
    }
}
