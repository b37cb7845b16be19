/*
 * Requests several Android runtime permissions through one Activity Result launcher and routes
 * each outcome to the matching PermissionRequest callbacks. The launcher is registered in the
 * constructor, from either an activity or a fragment, and its callback walks the request list,
 * firing granted or denied for each permission found in the result map. requestPermissionsIfNeeded
 * first sorts each request into granted, rationale or needed, then launches one batched request
 * only for the needed ones. Because registerForActivityResult rejects registration once the host
 * has reached STARTED, instances must be created during the host's setup.
 */
package ch.evtevex.android_platform.permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import timber.log.Timber

open class RuntimeMultiPermissionsManager {

   /**
    * Fixed at construction; its order is the order callbacks run in, both in the result handler
    * and in requestPermissionsIfNeeded.
    */
   protected val permissionRequests: List<PermissionRequest>
   /**
    * Registered once per instance; every launch reports back through the callback set up in the
    * constructor.
    */
   private val requestPermissionLauncher: ActivityResultLauncher<Array<String>>
   /**
    * Lazy so the fragment constructor does not call requireActivity before the fragment is
    * attached; the activity constructor merely wraps an existing instance.
    */
   private val activity: Lazy<AppCompatActivity>

   constructor(
      activity: AppCompatActivity,
      permissionRequests: List<PermissionRequest>
   ) {
      this.activity = lazy { activity }
      this.permissionRequests = permissionRequests
      // The result maps permission name to granted flag; for example {CAMERA: false} against
      // requests for CAMERA and POST_NOTIFICATIONS runs only CAMERA's denied callback.
      this.requestPermissionLauncher =
         activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranted ->
            permissionRequests.forEach { permission ->
               val permissionGranted = isGranted[permission.permission]
               // Requests absent from the result, such as those left out of a partial launch or
               // all of them on an empty result, get no callback.
               if (permissionGranted != null) {
                  if (permissionGranted) {
                     Timber.i("Permission ${permission.permission} granted")
                     permission.onPermissionGranted()
                  } else {
                     Timber.i("Permission ${permission.permission} denied")
                     permission.onPermissionDenied()
                  }
               }
            }
         }
   }

   constructor(
      fragment: Fragment,
      permissionRequests: List<PermissionRequest>
   ) {
      // Resolved only on first read of activity.value, so the fragment must be attached to an
      // AppCompatActivity by then.
      this.activity = lazy { fragment.requireActivity() as AppCompatActivity }
      this.permissionRequests = permissionRequests
      // Same routing as the activity constructor, but registered against the fragment.
      this.requestPermissionLauncher =
         fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranted ->
            permissionRequests.forEach { permission ->
               val permissionGranted = isGranted[permission.permission]
               if (permissionGranted != null) {
                  if (permissionGranted) {
                     Timber.i("Permission ${permission.permission} granted")
                     permission.onPermissionGranted()
                  } else {
                     Timber.i("Permission ${permission.permission} denied")
                     permission.onPermissionDenied()
                  }
               }
            }
         }
   }

   /**
    * Launches one system request for the given permissions, by default every permission in the
    * list, even ones already granted. The outcome arrives through the registered callback.
    */
   fun requestPermissions(permissions: List<String> = permissionRequests.map { it.permission }) {
      // Converted because the RequestMultiplePermissions contract takes an Array<String>.
      val permissionArray = permissions.toTypedArray()
      Timber.i("Request Permission for: ${permissionArray.contentToString()}")
      requestPermissionLauncher.launch(permissionArray)
   }

   /**
    * In list order, a granted request runs onPermissionGranted at once, a rationale case runs
    * showPermissionRationale and is not requested, and anything else runs onPermissionNeeded and
    * joins one batched launch.
    */
   fun requestPermissionsIfNeeded() {
      val neededPermissions = mutableListOf<String>()
      permissionRequests.forEach { permissionRequest ->
         when {
            activity.value.isPermissionGranted(permissionRequest.permission) -> {
               permissionRequest.onPermissionGranted()
            }

            // Reached only when not granted; the request is not launched here, so the caller must
            // call requestPermissions after showing the rationale.
            shouldShowRequestPermissionRationale(activity.value, permissionRequest.permission) -> {
               permissionRequest.showPermissionRationale()
            }

            else -> {
               // Directly ask for the permission
               permissionRequest.onPermissionNeeded()
               neededPermissions.add(permissionRequest.permission)
            }
         }
      }
      // With nothing needed, no dialog is shown and the result callback does not run.
      if (neededPermissions.isNotEmpty()) {
         requestPermissions(neededPermissions)
      }
   }

   companion object {

      /**
       * Extension on Context so an Activity can call it directly; logs the raw checkSelfPermission
       * code and the boolean before comparing it to PERMISSION_GRANTED.
       */
      fun Context.isPermissionGranted(permission: String): Boolean {
         val permissionState = ContextCompat.checkSelfPermission(this, permission)
         Timber.i("Permission status of $permission is $permissionState")
         Timber.i("Permission status granted ${permissionState == PackageManager.PERMISSION_GRANTED}")
         return permissionState == PackageManager.PERMISSION_GRANTED
      }

      /**
       * Gets whether you should show UI with rationale for requesting a permission.
       * @param activity The activity requesting the permission.
       * @param permission A permission your app wants to request.
       * @return Whether you can show permission rationale UI.
       */
      fun shouldShowRequestPermissionRationale(activity: Activity, permission: String): Boolean {
         // Delegates to ActivityCompat and logs the answer unchanged.
         val shouldShowRequestPermissionRationale =
            ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
         Timber.i("Should show permission rationale for $permission is $shouldShowRequestPermissionRationale")

         return shouldShowRequestPermissionRationale
      }
   }
}
