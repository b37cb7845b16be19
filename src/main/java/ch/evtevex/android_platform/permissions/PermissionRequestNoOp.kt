/*
 * A shared callback that does nothing, the default onPermissionNeeded handler.
 */
package ch.evtevex.android_platform.permissions

object PermissionRequestNoOp : () -> Unit {
   override fun invoke() {
      // Do nothing
   }
}
