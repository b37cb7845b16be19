/*
 * Renders one opening-hours row across the full grid width in the museo sans rounded 500 font. The
 * row is bold when it matches the current weekday and normal otherwise.
 */
package ch.belbelio.android.ui.brochure.storedetails

import android.graphics.Typeface
import android.os.Bundle
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ch.belbelio.android.R
import ch.belbelio.android.offers.databinding.ViewBelbelioStoreTimingRowBinding
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import androidx.core.content.res.ResourcesCompat

internal class BelbelioStoreTimingsViewHolder(
    private val viewBinding: ViewBelbelioStoreTimingRowBinding
) : BringBaseViewHolder(viewBinding) {

    init {
        (viewBinding.root.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
    }

    override fun render(cell: BringRecyclerViewCell, payload: Bundle?) {
        val storeTimingCell = cell as BelbelioStoreTimingCell
        // The font is looked up on each render.
        val museoSansRounded500 = ResourcesCompat.getFont(viewBinding.tvTiming.context, R.font.museo_sans_rounded_500)
        // Both branches set the style explicitly, so a recycled holder never keeps bold text from
        // a previous row.
        if (storeTimingCell.matchesCurrentWeekday) {
            viewBinding.tvTiming.setTypeface(museoSansRounded500, Typeface.BOLD)
            viewBinding.tvDayOfWeek.setTypeface(museoSansRounded500, Typeface.BOLD)
        } else {
            viewBinding.tvTiming.setTypeface(museoSansRounded500, Typeface.NORMAL)
            viewBinding.tvDayOfWeek.setTypeface(museoSansRounded500, Typeface.NORMAL)
        }

        viewBinding.tvDayOfWeek.text = storeTimingCell.weekday
        // Only a timing of length zero shows the closed text, and any non-empty text passes
        // through, even if it is all blanks.
        viewBinding.tvTiming.text = storeTimingCell.timing.ifEmpty {
            getString(R.string.BELBELIO_PROVIDERPAGE_OPENINGHOURS_2) // to be shown when no store timings are available
        }
    }
}
