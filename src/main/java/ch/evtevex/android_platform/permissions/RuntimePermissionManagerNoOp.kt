/*
 * A callback that does nothing, the fragment form's rationale handler.
 */
package ch.evtevex.android_platform.permissions

object RuntimePermissionManagerNoOp : () -> Unit {
   override fun invoke() {
      // Do nothing
   }
}
