/*
 * Renders one brochure page thumbnail in the overview grid. It sizes the image view from the
 * display size, the column count and the page image's proportions. It loads the picture with
 * Picasso at exactly that size and marks the card as selected or not. Card clicks send the page
 * number of the most recently rendered cell into the shared relay.
 */
package ch.belbelio.android.ui.brochure.overview

import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import ch.belbelio.android.R
import ch.belbelio.android.offers.databinding.ViewBrochureOverviewCellBinding
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.utils.extensions.dip2px
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import timber.log.Timber

internal class BelbelioBrochureOverviewViewHolder(
    private val binding: ViewBrochureOverviewCellBinding,
    private val picasso: Picasso,
    onPageSelected: PublishRelay<Int>,
    private val columnCount: Int,
) : BringBaseViewHolder(binding) {

    /**
     * Null until the first render; the click stream reads it to get the page number.
     */
    private var cell: BelbelioBrochureOverviewCell? = null

    init {
        // Subscribed once per holder through addDisposable rather than on each render. Clicks are
        // mapped to the current cell's pageNumber and pushed into onPageSelected.
        addDisposable(binding.cardView.clicks()
            .mapCellIfNotNull({ cell },
                BelbelioBrochureOverviewCell::pageNumber)
            .subscribe(onPageSelected))
    }

    override fun render(cell: BringRecyclerViewCell, payloads: Bundle?) {
        // Throws ClassCastException if the adapter binds any other cell type to this holder.
        cell as BelbelioBrochureOverviewCell

        with(binding) {
            tvPageNumber.text = cell.pageNumber.toString()

            val brochurePage = cell.brochurePage
            val brochureImage = brochurePage.brochureImage

            // Uses the full display size, not the list's size; height greater than width is the
            // portrait test.
            val height = Resources.getSystem().displayMetrics.heightPixels
            val width = Resources.getSystem().displayMetrics.widthPixels

            val view: ImageView = binding.ivBrochureImage

            // Covers the screen margin on both sides plus the item padding on both sides of every
            // column.
            val paddingToSubtract
                = 2 * view.context.resources.getDimension(R.dimen.belbelio_overview_screen_margin) + 2 * view.context.resources.getDimension(
                R.dimen.belbelio_overview_item_padding) * columnCount

            // Portrait: fit the page into one column's width; landscape: fit it into the screen height.
            val (intendedWidth, intendedHeight) = if (height > width){
                // For example, width 1080, padding 120 and 3 columns give iw 320. A 800x1200 image
                // then gives a percentage of 40 and ih 480.
                val iw = ((width - paddingToSubtract) / columnCount).toInt()
                val percentageOfItemPadding = (iw * 100) / brochureImage.width
                val ih = (brochureImage.height * percentageOfItemPadding) / 100
                iw to ih
            }else{
                // Subtracts the padding and a further 24dp so the page fits the screen height. For
                // example, 1080 - 120 - 72 (24dp at 3x) gives ih 888. A 1200-high image then gives
                // a percentage of 74, so an 800-wide page gets iw 592.
                val ih = (height - paddingToSubtract - 24.dip2px()).toInt()
                val percentageOfItemPadding = (ih * 100) / brochureImage.height
                val iw = (brochureImage.width * percentageOfItemPadding) / 100
                iw to ih
            }

            val url = brochurePage.brochureImage.url

            // The view gets the same size that is passed to resize below, so the bitmap matches
            // it.
            ivBrochureImage.layoutParams.width = intendedWidth
            ivBrochureImage.layoutParams.height = intendedHeight

            picasso.load(url)
                .resize(intendedWidth,
                    intendedHeight)
                .into(ivBrochureImage,
                    object : Callback {
                        override fun onSuccess() {
                            // The image is shown and the progress view hidden only on success; an
                            // error is just logged.
                            binding.ivBrochureImage.visibility = View.VISIBLE
                            binding.progress.visibility = View.INVISIBLE
                        }

                        override fun onError(e: Exception) {
                            Timber.e(e,
                                "failed to load image from $url")
                        }
                    })

            cardView.isSelected = cell.isSelected
            tvPageNumber.isSelected = cell.isSelected
            // A recycled holder may keep the bold typeface from an earlier selected page. The
            // normal branch therefore builds a non-bold typeface first instead of reusing the
            // current one.
            if (cell.isSelected) tvPageNumber.setTypeface(tvPageNumber.typeface, Typeface.BOLD)
            else tvPageNumber.setTypeface(Typeface.create(tvPageNumber.typeface, Typeface.NORMAL), Typeface.NORMAL)
        }
        // Stored last, so clicks map to the page that is now shown.
        this.cell = cell
    }
}
