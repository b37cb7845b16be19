package ch.evtevex.android_platform.permissions

/**
 * Callback that does nothing, for any slot that needs a () -> Unit.
 */
object LocationPermissionManagerNoOp7 : () -> Unit {

    override fun invoke() {
        // Do nothing
    }
}
