/*
 * Bundles one permission name with the four callbacks the multi-permission manager runs for it:
 * granted or denied after a check or system result, rationale or needed before a request.
 */
package ch.evtevex.android_platform.permissions

import android.Manifest

data class PermissionRequest(
   val permission: String,
   val onPermissionNeeded: () -> Unit,
   val onPermissionGranted: () -> Unit,
   val onPermissionDenied: () -> Unit,
   val showPermissionRationale: () -> Unit
) {

   /**
    * Defaults the permission to POST_NOTIFICATIONS and onPermissionNeeded to a no-op, so callers
    * supply only outcome and rationale handlers.
    */
   constructor(
      onPermissionGranted: () -> Unit,
      onPermissionDenied: () -> Unit,
      showPermissionRationale: () -> Unit
   ) : this(
      permission = Manifest.permission.POST_NOTIFICATIONS,
      onPermissionNeeded = PermissionRequestNoOp,
      onPermissionGranted = onPermissionGranted,
      onPermissionDenied = onPermissionDenied,
      showPermissionRationale = showPermissionRationale
   )
}
