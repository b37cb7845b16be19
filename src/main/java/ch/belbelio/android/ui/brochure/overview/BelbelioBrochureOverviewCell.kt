/*
 * One brochure page in the overview list, carrying its 1-based number, its selection flag and its
 * layout type. The list diff treats cells with the same pageNumber as the same item and rebinds
 * when the page or the selection changes.
 */
package ch.belbelio.android.ui.brochure.overview

import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.common.offers.model.BrochurePage

data class BelbelioBrochureOverviewCell(
    val brochurePage: BrochurePage,
    val pageNumber: Int,
    val isSelected: Boolean,
    val enumType: BelbelioBrochureViewerType
) : BringRecyclerViewCell {
    override fun getItemId(): Long = RecyclerView.NO_ID

    /**
     * Must stay the ordinal, since the adapter indexes BelbelioBrochureViewerType.values() with
     * it.
     */
    override val viewType: Int get() = enumType.ordinal

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        // Any other cell type gives null, which never equals an Int, so it is never the same item.
        return (other as? BelbelioBrochureOverviewCell)?.pageNumber == this.pageNumber
    }

    override fun getChangePayload(other: BringRecyclerViewCell): Bundle? = null

    /**
     * enumType is not compared, so a type change alone does not count as a content change; a
     * non-page cell gives null and compares unequal.
     */
    override fun contentsTheSame(cell: BringRecyclerViewCell): Boolean {
        val innerCell = cell as? BelbelioBrochureOverviewCell
        return innerCell?.brochurePage == this.brochurePage
            && innerCell?.isSelected == this.isSelected
    }
}
