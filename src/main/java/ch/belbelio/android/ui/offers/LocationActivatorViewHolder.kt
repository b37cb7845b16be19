/*
 * Renders a location-activator cell's title and message. Taps on its permission button are
 * forwarded to the relay passed in at construction.
 */
package ch.belbelio.android.ui.offers

import android.os.Bundle
import ch.belbelio.android.base.viewholder.StaggeredGridBaseViewHolder
import ch.belbelio.android.offers.databinding.ViewBelbelioLocationActivatorBinding
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay

class LocationActivatorViewHolder(
    val binding: ViewBelbelioLocationActivatorBinding,
    openLocationSettingsClicked: PublishRelay<Unit>,
) : StaggeredGridBaseViewHolder(binding) {

    init {
        // The click subscription is made once per holder, not on each render, and is handed to the
        // base class through addDisposable.
        addDisposable(
            binding.btLocationPermission.clicks()
                .subscribe(openLocationSettingsClicked)
        )
    }

    override fun render(cell: BringRecyclerViewCell, payload: Bundle?) {
        // Render requires a BelbelioLocationActivatorCell; any other cell type throws
        // ClassCastException here.
        cell as BelbelioLocationActivatorCell
        binding.tvTitle.text = cell.title
        binding.tvMessage.text = cell.message
    }
}
