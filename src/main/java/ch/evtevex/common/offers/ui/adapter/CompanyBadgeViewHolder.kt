/*
 * Binds a company badge row from a CompanyCell. A null or empty payload triggers a full bind of
 * title, logo and favourite status, while any other payload only refreshes the favourite status.
 */
package ch.evtevex.common.offers.ui.adapter

import android.os.Build
import android.os.Bundle
import android.view.View

import ch.belbelio.android.ui.favourites.BelbelioCompanyBadgeViewHolder
import ch.belbelio.android.ui.favourites.BelbelioCompanyCell
import ch.belbelio.android.ui.favourites.BelbelioCompanyFavouriteStatus
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.offers.ui.CompanyCell

import com.squareup.picasso.Picasso

abstract class CompanyBadgeViewHolder(view: View, val picasso: Picasso) : BringBaseViewHolder(view) {

	var cellItem: CompanyCell? = null

	val alwaysShowCompanyName = true

	override fun render(cell: BringRecyclerViewCell, bundle: Bundle?) {
		cellItem = cell as CompanyCell
		// Both casts assume this holder is a BelbelioCompanyBadgeViewHolder bound to a
		// BelbelioCompanyCell; anything else throws.
		val holder = this as BelbelioCompanyBadgeViewHolder
		if (bundle == null || bundle.isEmpty) {
			// Stops any logo load still pending for a recycled view, so an earlier cell's image
			// cannot land on this one.
			picasso.cancelRequest(holder.ivCompanyFavourite)
	
			val companyCell = holder.cellItem as BelbelioCompanyCell
	
			val cellTitle = cell.title
			holder.tvCompanyFavourite.text = cellTitle
	
			val companyLogoUrl = companyCell.logoUrl
			if (companyLogoUrl.isNotNullOrBlank()) {
				picasso.load(companyLogoUrl).into(holder.ivCompanyFavourite)
				// alwaysShowCompanyName is true, so the name stays visible even when a logo is
				// loaded.
				holder.tvCompanyFavourite.visibility = if (!alwaysShowCompanyName) View.GONE else View.VISIBLE
			} else {
				// no logo found
				holder.ivCompanyFavourite.setImageDrawable(null)
				holder.tvCompanyFavourite.visibility = View.VISIBLE
			}
			holder.updateFavouriteStatusView((holder.cellItem as BelbelioCompanyCell).favouriteStatus)
		} else {
			// Missing, wrongly typed or unreadable payload entries all fall back to NON_FAVOURITE.
			var favouriteStatus: BelbelioCompanyFavouriteStatus = BelbelioCompanyFavouriteStatus.NON_FAVOURITE
			try {
				// API 33 added the typed getSerializable overload, and older versions use the
				// untyped call with a safe cast.
				val status = if (Build.VERSION.SDK_INT >= 33) {
					bundle.getSerializable("favourite", BelbelioCompanyFavouriteStatus::class.java)
				} else {
					@Suppress("DEPRECATION")
					bundle.getSerializable("favourite") as? BelbelioCompanyFavouriteStatus
				}
				if (status != null) favouriteStatus = status
			} catch (e: Exception) {
				// unreadable payload keeps the non-favourite status
			}
			holder.updateFavouriteStatusView(favouriteStatus)
		}
	}
}
