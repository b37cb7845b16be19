package ch.belbelio.android.location.ui

import ch.belbelio.android.base.BelbelioBaseFragment

internal class BelbelioLocationDialogHandler(
    fragment: BelbelioLocationFragment,
) {
    /**
     * The fragment is stored as the base type, so only BelbelioBaseFragment members are reachable.
     */
    internal val fragment: BelbelioBaseFragment = fragment
}
