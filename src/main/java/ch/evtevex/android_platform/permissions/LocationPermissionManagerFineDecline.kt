/*
 * Wraps a manager as a no-argument callback that reports FINE as denied through
 * onRequestSelection.
 */
package ch.evtevex.android_platform.permissions

class LocationPermissionManagerFineDecline(val manager: LocationPermissionManager) : () -> Unit {

    override fun invoke() {
        manager.onRequestSelection(grantedOrDenied = false, type = LocationPermissionManager.PermissionType.FINE)
    }
}
