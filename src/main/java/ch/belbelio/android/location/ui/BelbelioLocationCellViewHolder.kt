/*
 * Renders a BelbelioLocationCell as "zip city" text and turns row taps into HistoryLocationItem
 * events on the shared relay. The click subscription is made once per holder in init. It reads the
 * cell field at tap time, so a recycled holder always reports the cell last passed to render.
 */
package ch.belbelio.android.location.ui

import android.os.Bundle
import androidx.core.view.isVisible
import ch.belbelio.android.location.databinding.ViewBelbelioLocationCellBinding
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay

internal data class BelbelioLocationCellViewHolder(
    val binding: ViewBelbelioLocationCellBinding,
    val onItemClicked: PublishRelay<BelbelioLocationEvent>
) : BringBaseViewHolder(binding) {

    private var cell: BelbelioLocationCell? = null

    init {
        // addDisposable ties the subscription to the holder's disposables.
        addDisposable(
            binding.rootView.clicks()
                .mapCellIfNotNull({ cell }) {
                    // The !! relies on the lambda only running when cell was already set by
                    // render.
                    BelbelioLocationEvent.HistoryLocationItem(cell!!.offersLocation)
                }
                .subscribe(onItemClicked)
        )
    }

    override fun render(cell: BringRecyclerViewCell, payload: Bundle?) {
        // A non-location cell here throws ClassCastException.
        this.cell = cell as BelbelioLocationCell
        binding.tvLocation.text = "${cell.offersLocation.zipCode} ${cell.offersLocation.cityName}"
        binding.ivIcon.isVisible = cell.endIconVisible
        // Rows with a hidden icon are disabled, and a disabled view fires no click, so only
        // history rows (endIconVisible true) emit events.
        binding.rootView.isEnabled = cell.endIconVisible
    }
}
