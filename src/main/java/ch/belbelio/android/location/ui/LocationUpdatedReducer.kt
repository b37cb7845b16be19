/*
 * Rebuilds the whole cell list from persisted settings, ignoring previousState. It reads the
 * history from a JSON preference and the current location from BelbelioLocationSettings. The order
 * is: an optional history block, an optional current block, and the picker, which is always last.
 */
package ch.belbelio.android.location.ui

import ch.belbelio.android.R
import ch.belbelio.android.location.model.BelbelioOffersLocation
import ch.belbelio.android.location.preferences.BelbelioLocationSettings
import ch.belbelio.android.persistence.preferences.BelbelioPreferenceKey
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import java.io.IOException

internal class LocationUpdatedReducer(private val locationSettings: BelbelioLocationSettings) : BelbelioLocationReducer {
    /**
     * Example: two history entries plus a current location give seven cells: title, two history
     * cells, separator, current title, current cell, picker. With no history and no current
     * location, only the picker remains. The declared IOException is not caught here.
     */
    @Throws(IOException::class)
    override fun reduce(previousState: BelbelioLocationViewState): BelbelioLocationViewState {
        // History entries come first, then the current location, then the picker
        val cells = locationHistory
            .map { BelbelioLocationCell(it, true) }
            .takeIf {
                // The "last" title heads the history cells and the separator follows them; both
                // are left out when the history is empty.
                it.isNotEmpty()
            }?.let {
                listOf<BringRecyclerViewCell>(
                    BelbelioLocationTitleCell(
                        image = R.drawable.ic_belbelio_location_history_title,
                        title = R.string.BELBELIO_PROFILE_LOCATION_HEADLINE_LAST,
                    )
                ) + it + listOf<BringRecyclerViewCell>(
                    BelbelioLocationSeparatorCell,
                )
            }.orEmpty() + locationSettings.getOffersLocation()?.let {
            // The current location is shown with endIconVisible false, which disables clicking it
            // in the view holder.
            listOf<BringRecyclerViewCell>(
                BelbelioLocationTitleCell(
                    image = R.drawable.ic_belbelio_current_location,
                    title = R.string.BELBELIO_PROFILE_LOCATION_HEADLINE_CURRENT
                ),
                BelbelioLocationCell(
                    it,
                    false
                )
            )
        }.orEmpty() + listOf(
            BelbelioLocationPickerCell,
        )

        return BelbelioLocationViewState(cells)
    }

    /**
     * Re-read and re-parsed on every access. A missing preference, or a parse that yields null,
     * becomes an empty list.
     */
    private val locationHistory: List<BelbelioOffersLocation>
        get() = locationSettings.preferences
            .readStringPreference(BelbelioPreferenceKey.OFFERS_LOCATION_HISTORY)
            ?.let { BelbelioOffersLocation.offersLocationListAdapter.fromJson(it) }
            .orEmpty()
}
