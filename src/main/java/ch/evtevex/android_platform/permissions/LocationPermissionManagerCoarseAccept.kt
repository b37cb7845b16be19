/*
 * Wraps a manager as a no-argument callback that reports COARSE as granted through
 * onRequestSelection.
 */
package ch.evtevex.android_platform.permissions

class LocationPermissionManagerCoarseAccept(val manager: LocationPermissionManager) : () -> Unit {

    override fun invoke() {
        manager.onRequestSelection(grantedOrDenied = true, type = LocationPermissionManager.PermissionType.COARSE)
    }
}
