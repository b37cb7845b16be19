package ch.evtevex.android_platform.permissions

/**
 * onPermissionNeeded hook of the fine location request, which does nothing.
 */
object LocationPermissionManagerFineNeededNoOp : () -> Unit {

    override fun invoke() {
        // Do nothing
    }
}
