/*
 * Defines the recycler view cells shown for sponsored products: a single product, a product
 * flavour, a grouped offers-page block and a tip. Each subclass fixes its viewType and splits
 * diffing into identity (areItemsTheSame) and content equality (contentsTheSame). The sealed base
 * gives every cell a null change payload and the same item id.
 */
package ch.belbelio.android.ui.sponsoredProduct.common

import android.os.Bundle
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct

sealed class BelbelioSponsoredProductCells : BringRecyclerViewCell {

    /**
     * No cell supplies a partial-change payload; every subclass inherits this null.
     */
    override fun getChangePayload(other: BringRecyclerViewCell): Bundle? {
        return null
    }

    /**
     * All cells report -1L, so ids cannot tell cells apart; only areItemsTheSame distinguishes
     * them.
     */
    override fun getItemId(): Long {
        return -1L
    }

    class SponsoredProductCell(val sponsoredProduct: SponsoredProduct) : BelbelioSponsoredProductCells() {

        override val viewType: Int
        get() = 0

        override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
            // Identity follows itemId, while contentsTheSame compares only the specification, so a
            // product with the same itemId but a new specification counts as the same item with
            // changed content.
            return other is SponsoredProductCell && sponsoredProduct.itemId == other.sponsoredProduct.itemId
        }

        override fun contentsTheSame(cell: BringRecyclerViewCell): Boolean {
            return cell is SponsoredProductCell && sponsoredProduct.specification == cell.sponsoredProduct.specification
        }
    }

    class SponsoredProductFlavorCell(
        val sponsoredProductFlavour: SponsoredProduct.ProductFlavourConfig.ProductFlavour,
        val campaign: String?,
    ) : BelbelioSponsoredProductCells() {

        override val viewType: Int
        get() = 1

        override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
            // Flavour identity is keyed on packshotImg; campaign takes part in neither check.
            return other is SponsoredProductFlavorCell && sponsoredProductFlavour.packshotImg == other.sponsoredProductFlavour.packshotImg
        }

        override fun contentsTheSame(cell: BringRecyclerViewCell): Boolean {
            return cell is SponsoredProductFlavorCell && sponsoredProductFlavour.specification == cell.sponsoredProductFlavour.specification
        }
    }

    class SponsoredProductsOffersPageCell(
        val title: String,
        val sponsoredProductCountOnMainView: Int,
        val sponsoredProduct: Set<SponsoredProduct>,
    ) : BelbelioSponsoredProductCells() {
        override val viewType: Int
        get() = 13

        override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
            // Size plus containsAll is set equality, so {a, b} and {b, a} count as the same item;
            // title and count are left to contentsTheSame.
            return other is SponsoredProductsOffersPageCell && sponsoredProduct.size == other.sponsoredProduct.size && sponsoredProduct.containsAll(other.sponsoredProduct)
        }

        override fun contentsTheSame(cell: BringRecyclerViewCell): Boolean {
            return cell is SponsoredProductsOffersPageCell && sponsoredProductCountOnMainView == cell.sponsoredProductCountOnMainView && title == cell.title
        }
    }

    /**
     * Carries no data, so any two tip cells count as the same item with the same content.
     */
    class SponsoredProductTipCell : BelbelioSponsoredProductCells() {
        override val viewType: Int
        get() = 2

        override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
            return other is SponsoredProductTipCell
        }

        override fun contentsTheSame(cell: BringRecyclerViewCell): Boolean {
            return cell is SponsoredProductTipCell
        }
    }
}
