/*
 * Binds the opening-status cell to one button that spans the full grid width and reports its
 * clicks. render stores the cell, sets the button's selected state and label from isStoreOpen, and
 * picks the end arrow from showDownArrow. Clicks go through the stored cell to the relay passed
 * in, carrying that cell's showDownArrow value.
 */
package ch.belbelio.android.ui.brochure.storedetails

import android.os.Bundle
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ch.belbelio.android.R
import ch.belbelio.android.offers.databinding.ViewBelbelioStoreOpenStatusBinding
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay

internal class BelbelioStoreOpenViewHolder(
    private val viewBinding: ViewBelbelioStoreOpenStatusBinding,
    showTimingButtonClick: PublishRelay<Boolean>
) : BringBaseViewHolder(viewBinding) {

    /**
     * Set by render, and the click handler reads it, so a click acts on the most recently bound
     * cell.
     */
    private var cell: BelbelioStoreOpenCell? = null

    init {
        (viewBinding.root.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true

        addDisposable(
            viewBinding.btStoreTimings.clicks().mapCellIfNotNull({ cell }) {
                showTimingButtonClick.accept(it.showDownArrow)
            }.subscribe()
        )
    }

    override fun render(cell: BringRecyclerViewCell, payload: Bundle?) {
        val openCell = cell as BelbelioStoreOpenCell
        this.cell = openCell
        // An open store gets a selected button whose format string receives openUntil, and a
        // closed one gets a label with no arguments.
        if (openCell.isStoreOpen) {
            viewBinding.btStoreTimings.isSelected = true
            viewBinding.btStoreTimings.text = getString(R.string.BELBELIO_PROVIDERPAGE_OPENINGHOURS_1, openCell.openUntil)
        } else {
            viewBinding.btStoreTimings.isSelected = false
            viewBinding.btStoreTimings.text = getString(R.string.BELBELIO_PROVIDERPAGE_OPENINGHOURS_2)
        }

        // The start drawable is the clock icon, and the end one is down when showDownArrow is true
        // and up otherwise; the zeros mean no top or bottom drawable.
        viewBinding.btStoreTimings.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_belbelio_time,
            0,
            if (openCell.showDownArrow) R.drawable.ic_belbelio_down else R.drawable.ic_belbelio_up,
            0
        )
    }
}
