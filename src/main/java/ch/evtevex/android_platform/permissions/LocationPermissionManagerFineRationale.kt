/*
 * Wraps a manager as a no-argument callback that asks it to show the FINE rationale.
 */
package ch.evtevex.android_platform.permissions

class LocationPermissionManagerFineRationale(val manager: LocationPermissionManager) : () -> Unit {

    override fun invoke() {
        manager.showPermissionRationale(LocationPermissionManager.PermissionType.FINE)
    }
}
