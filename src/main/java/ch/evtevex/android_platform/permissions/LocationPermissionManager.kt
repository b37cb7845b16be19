package ch.evtevex.android_platform.permissions

import android.Manifest
import android.content.Context
import androidx.fragment.app.Fragment
import ch.evtevex.android_platform.permissions.RuntimeMultiPermissionsManager.Companion.isPermissionGranted

/**
 * Asks for coarse and fine location together and reports one outcome per request: granted when
 * every location permission was granted, denied when any of them was denied. Must be built while
 * the fragment is created (it registers an activity-result launcher).
 */
class LocationPermissionManager(
    fragment: Fragment,
    private val onServicePermissionGranted: () -> Unit,
    onAnyServicePermissionDenied: (() -> Unit)? = null,
    onShowPermissionRationale: (() -> Unit)? = null,
) {

    enum class PermissionType(val permission: String) {
        COARSE(Manifest.permission.ACCESS_COARSE_LOCATION),
        FINE(Manifest.permission.ACCESS_FINE_LOCATION),
    }

    private val onAnyServicePermissionDenied: () -> Unit = onAnyServicePermissionDenied ?: LocationPermissionManagerDeniedNoOp
    private val onShowPermissionRationale: () -> Unit = onShowPermissionRationale ?: LocationPermissionManagerRationaleNoOp

    /**
     * The answers of the current request round, by permission type.
     */
    private val selections = mutableMapOf<PermissionType, Boolean>()
    /**
     * The types that asked for a rationale since it was last shown.
     */
    private val rationaleTypes = mutableSetOf<PermissionType>()

    val runtimeMultiPermissionsManager = RuntimeMultiPermissionsManager(
        fragment = fragment,
        permissionRequests = listOf(
            PermissionRequest(
                permission = PermissionType.COARSE.permission,
                onPermissionNeeded = LocationPermissionManagerCoarseNeededNoOp,
                onPermissionGranted = LocationPermissionManagerCoarseAccept(this),
                onPermissionDenied = LocationPermissionManagerCoarseDecline(this),
                showPermissionRationale = LocationPermissionManagerCoarseRationale(this),
            ),
            PermissionRequest(
                permission = PermissionType.FINE.permission,
                onPermissionNeeded = LocationPermissionManagerFineNeededNoOp,
                onPermissionGranted = LocationPermissionManagerFineAccept(this),
                onPermissionDenied = LocationPermissionManagerFineDecline(this),
                showPermissionRationale = LocationPermissionManagerFineRationale(this),
            ),
        )
    )

    /**
     * Records the answer for one permission; once both are in, the round's outcome is reported.
     */
    fun onRequestSelection(grantedOrDenied: Boolean, type: PermissionType) {
        selections[type] = grantedOrDenied
        if (selections.size == PermissionType.values().size) {
            val allGranted = selections.values.all { it }
            selections.clear()
            if (allGranted) onServicePermissionGranted() else onAnyServicePermissionDenied()
        }
    }

    /**
     * Both permissions may ask for a rationale in the same round; it is shown once per round (a
     * type asking again starts a new round).
     */
    fun showPermissionRationale(type: PermissionType) {
        if (rationaleTypes.isEmpty() || type in rationaleTypes) {
            rationaleTypes.clear()
            onShowPermissionRationale()
        }
        rationaleTypes.add(type)
    }

    companion object {
        /**
         * True when coarse or fine location is granted.
         */
        @JvmStatic
        fun isLocationAccessGranted(context: Context): Boolean =
            PermissionType.values().any { context.isPermissionGranted(it.permission) }
    }
}
