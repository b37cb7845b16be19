/*
 * Wraps a manager as a no-argument callback that asks it to show the COARSE rationale.
 */
package ch.evtevex.android_platform.permissions

class LocationPermissionManagerCoarseRationale(val manager: LocationPermissionManager) : () -> Unit {

    override fun invoke() {
        manager.showPermissionRationale(LocationPermissionManager.PermissionType.COARSE)
    }
}
