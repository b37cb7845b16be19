/*
 * Inflates one RecyclerView row type per BelbelioLocationViewType and hands out the relays that
 * rows report on. Picker rows get both the location-event relay and the locate-me relay. History
 * and current-location rows get only the location-event relay. Title and separator rows get
 * neither.
 */
package ch.belbelio.android.location.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.belbelio.android.location.databinding.ViewBelbelioLocationCellBinding
import ch.belbelio.android.location.databinding.ViewBelbelioLocationPickerCellBinding
import ch.belbelio.android.location.databinding.ViewBelbelioLocationSeparatorCellBinding
import ch.belbelio.android.location.databinding.ViewBelbelioLocationTitleCellBinding
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.viewholders.BringSimpleStateViewHolder
import com.jakewharton.rxrelay3.PublishRelay
import kotlin.Unit

internal class BelbelioLocationAdapter(
    private val locationEvents: PublishRelay<BelbelioLocationEvent>,
    private val locateMe: PublishRelay<Unit>
) : BringBaseRecyclerViewAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is the enum ordinal that each cell reports, so values()[viewType] maps it
        // back. An int outside the enum's range throws ArrayIndexOutOfBoundsException, and the
        // exhaustive when needs a branch for every constant. Each branch inflates with
        // attachToRoot false because RecyclerView attaches the row itself.
        return when (BelbelioLocationViewType.values()[viewType]) {
            BelbelioLocationViewType.LOCATION_TITLE -> {
                BelbelioLocationTitleViewHolder(
                    ViewBelbelioLocationTitleCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            // The picker is the only row given locateMe, next to the shared event relay.
            BelbelioLocationViewType.LOCATION_PICKER -> {
                BelbelioLocationPickerViewHolder(
                    ViewBelbelioLocationPickerCellBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    locationEvents,
                    locateMe,
                )
            }
            BelbelioLocationViewType.LOCATION_CELL -> {
                BelbelioLocationCellViewHolder(
                    ViewBelbelioLocationCellBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    locationEvents
                )
            }
            // The separator has no own holder class; its root view goes to the generic
            // BringSimpleStateViewHolder with both other arguments null.
            BelbelioLocationViewType.LOCATION_SEPARATOR -> {
                BringSimpleStateViewHolder(
                    ViewBelbelioLocationSeparatorCellBinding.inflate(LayoutInflater.from(parent.context), parent, false).root,
                    null,
                    null
                )
            }
        }
    }
}
