/*
 * Creates view holders for the onboarding favourites list, choosing a layout from the integer view
 * type, which is read as a ViewType ordinal. Header and loading-spinner rows become plain state
 * holders with no extra content. Company rows get a holder that shares the adapter's click relay
 * and Picasso instance, so a tap on a company reaches whoever subscribes to that relay.
 */
package ch.belbelio.android.onboarding.ui.favourites

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import ch.belbelio.android.R
import ch.belbelio.android.ui.favourites.BelbelioCompanyBadgeViewHolder
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.common.offers.ui.events.OffersEvent

import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

class BelbelioFavouritesSelectionAdapter(
	val favouriteCompanyClicked: PublishRelay<OffersEvent.CompanyFavourite>,
	val picasso: Picasso,
) : BringBaseRecyclerViewAdapter() {

	/**
	 * An integer outside ViewType's ordinal range throws ArrayIndexOutOfBoundsException, so every
	 * cell's view type must be a ViewType ordinal, as FavouritesLoadedReducer sets with
	 * HEADER.ordinal and COMPANY.ordinal.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewTypeValue: Int): RecyclerView.ViewHolder = when (ViewType.values()[viewTypeValue]) {
		ViewType.LOADING_SPINNER -> {
			val view = LayoutInflater.from(parent.context).inflate(R.layout.view_onboarding_loading_spinner, parent, false)
			// Fails at inflation and names the missing child by its resource name; the cast below
			// also needs the layout root to be a LinearLayoutCompat, or it throws
			// ClassCastException.
			if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.progressIndicator) == null) {
				throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progressIndicator))
			}
			BringSimpleStateViewHolder(view as LinearLayoutCompat, null, null)
		}
		ViewType.COMPANY -> {
			val view = LayoutInflater.from(parent.context).inflate(R.layout.view_onboarding_favourites_company, parent, false)
			// first required child view that is missing from the layout, if any
			val missingId = when {
				// Checks run top to bottom, so only the first missing ID is reported: if both the
				// card and the title are absent, only companyCardView is named.
				ViewBindings.findChildViewById<CardView>(view, R.id.companyCardView) == null -> R.id.companyCardView
				ViewBindings.findChildViewById<ImageView>(view, R.id.ivCompanyFavourite) == null -> R.id.ivCompanyFavourite
				ViewBindings.findChildViewById<ImageView>(view, R.id.ivFavouriteStatus) == null -> R.id.ivFavouriteStatus
				ViewBindings.findChildViewById<TextView>(view, R.id.tvCompanyFavourite) == null -> R.id.tvCompanyFavourite
				else -> null
			}
			if (missingId != null) {
				throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
			}
			BelbelioCompanyBadgeViewHolder(view as ConstraintLayout, favouriteCompanyClicked, picasso)
		}
		ViewType.HEADER -> {
			val view = LayoutInflater.from(parent.context).inflate(R.layout.view_onboarding_favourites_selection_header, parent, false)
				?: throw NullPointerException("rootView")
			BringSimpleStateViewHolder(view as LinearLayoutCompat, null, null)
		}
	}
}
