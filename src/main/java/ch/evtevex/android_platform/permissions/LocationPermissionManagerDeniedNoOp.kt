package ch.evtevex.android_platform.permissions

/**
 * Denial callback used when none is passed to the manager, which does nothing.
 */
object LocationPermissionManagerDeniedNoOp : () -> Unit {

    override fun invoke() {
        // Do nothing
    }
}
