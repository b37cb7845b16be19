/*
 * Narrows the multi-permission manager to a single POST_NOTIFICATIONS request, built from either a
 * fragment or an activity. The fragment form passes a no-op rationale handler, so a rationale case
 * there shows nothing and requests nothing; the activity form takes the caller's handler. Both
 * forms keep a context and the permission string alongside.
 */
package ch.evtevex.android_platform.permissions

import android.Manifest
import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

class RuntimePermissionManager : RuntimeMultiPermissionsManager {

   constructor(
      fragment: Fragment,
      onPermissionGranted: () -> Unit,
      onPermissionDenied: () -> Unit
   ) : super(
      fragment = fragment,
      permissionRequests = listOf(
         PermissionRequest(
            onPermissionGranted = onPermissionGranted,
            onPermissionDenied = onPermissionDenied,
            showPermissionRationale = RuntimePermissionManagerNoOp
         )
      )
   ) {
      // Nullable because fragment.context is null while the fragment is not attached.
      context = fragment.context
   }

   constructor(
      activity: AppCompatActivity,
      onPermissionGranted: () -> Unit,
      onPermissionDenied: () -> Unit,
      showPermissionRationale: () -> Unit
   ) : super(
      activity = activity,
      permissionRequests = listOf(
         PermissionRequest(
            onPermissionGranted = onPermissionGranted,
            onPermissionDenied = onPermissionDenied,
            showPermissionRationale = showPermissionRationale
         )
      )
   ) {
      context = activity
   }

   val context: Context?
   val permission = Manifest.permission.POST_NOTIFICATIONS

}
