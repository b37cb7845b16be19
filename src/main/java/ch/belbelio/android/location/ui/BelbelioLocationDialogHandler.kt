package ch.belbelio.android.location.ui

import ch.belbelio.android.base.BelbelioBaseFragment

class BelbelioLocationDialogHandler(
    fragment: BelbelioLocationFragment,
) {
    /**
     * The fragment is stored as the base type, so only BelbelioBaseFragment members are reachable.
     */
    val fragment: BelbelioBaseFragment = fragment
}
