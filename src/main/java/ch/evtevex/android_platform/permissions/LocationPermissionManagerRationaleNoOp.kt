package ch.evtevex.android_platform.permissions

/**
 * Rationale callback used when none is passed to the manager, which does nothing.
 */
object LocationPermissionManagerRationaleNoOp : () -> Unit {

    override fun invoke() {
        // Do nothing
    }
}
