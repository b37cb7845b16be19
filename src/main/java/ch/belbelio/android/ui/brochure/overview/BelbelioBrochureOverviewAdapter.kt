/*
 * Turns each view type into a view holder for a two-column overview of brochure pages. The view
 * type is an ordinal of BelbelioBrochureViewerType, and it is mapped back to the enum here. All
 * three page types share one cell layout and a holder that gets picasso, onPageSelected and
 * columnCount. The loading and error types get a BringSimpleStateViewHolder built from their own
 * layout, and only the error layouts wire btReload to onReloadClicked.
 */
package ch.belbelio.android.ui.brochure.overview

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.belbelio.android.R
import ch.belbelio.android.offers.databinding.ViewBrochureOverviewCellBinding
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.viewholders.BringSimpleStateViewHolder

import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

class BelbelioBrochureOverviewAdapter(
    val context: Context,
    val picasso: Picasso,
    val onReloadClicked: PublishRelay<Boolean>,
    val onPageSelected: PublishRelay<Int>
) : BringBaseRecyclerViewAdapter() {

    /**
     * Passed to every page view holder; the grid's span count is not set here.
     */
    val columnCount = 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only valid because cells report enumType.ordinal as their view type; an ordinal outside
        // the enum throws, and adding an enum constant forces a new branch in this exhaustive
        // when.
        return when (BelbelioBrochureViewerType.values()[viewType]) {
            BelbelioBrochureViewerType.BROCHURE_FIRST_PAGE,
            BelbelioBrochureViewerType.BROCHURE_OTHER_PAGES,
            BelbelioBrochureViewerType.BROCHURE_LAST_PAGE -> {
                val binding = ViewBrochureOverviewCellBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                BelbelioBrochureOverviewViewHolder(
                    binding = binding,
                    picasso = picasso,
                    onPageSelected = onPageSelected,
                    columnCount = columnCount
                )
            }

            BelbelioBrochureViewerType.LOADING -> {
                // Gets no button id and no relay, unlike the error branches, so nothing on this
                // screen is tied to onReloadClicked.
                BringSimpleStateViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.view_belbelio_loading, parent, false),
                    null,
                    null
                )
            }

            BelbelioBrochureViewerType.GENERIC_ERROR -> {
                // Both error screens push to the same onReloadClicked relay, so a subscriber
                // cannot tell which error started the reload.
                BringSimpleStateViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.view_belbelio_generic_error, parent, false),
                    R.id.btReload,
                    onReloadClicked
                )
            }
            BelbelioBrochureViewerType.INTERNET_ERROR -> {
                BringSimpleStateViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.view_belbelio_internet_error, parent, false),
                    R.id.btReload,
                    onReloadClicked
                )
            }
        }
    }
}
