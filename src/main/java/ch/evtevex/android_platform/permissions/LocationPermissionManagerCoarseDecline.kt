/*
 * Wraps a manager as a no-argument callback that reports COARSE as denied through
 * onRequestSelection.
 */
package ch.evtevex.android_platform.permissions

class LocationPermissionManagerCoarseDecline(val manager: LocationPermissionManager) : () -> Unit {

    override fun invoke() {
        manager.onRequestSelection(grantedOrDenied = false, type = LocationPermissionManager.PermissionType.COARSE)
    }
}
