package ch.evtevex.android_platform.permissions

/**
 * onPermissionNeeded hook of the coarse location request, which does nothing.
 */
object LocationPermissionManagerCoarseNeededNoOp : () -> Unit {

    override fun invoke() {
        // Do nothing
    }
}
