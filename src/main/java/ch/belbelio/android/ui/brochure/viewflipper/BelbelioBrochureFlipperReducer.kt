/*
 * Shared base for reducers that rebuild the toolbar from a SuccessState. It formats the brochure's
 * validity range and chooses what the toolbar shows for each selected fragment.
 */
package ch.belbelio.android.ui.brochure.viewflipper

import ch.belbelio.android.ui.brochure.viewflipper.BelbelioBrochureFlipperViewState.SuccessState
import ch.evtevex.bring.base.mvi.BringMviReducer

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

interface BelbelioBrochureFlipperReducer : BringMviReducer<BelbelioBrochureFlipperViewState> {

	// Builds the toolbar content for the currently selected fragment
	fun getNewToolbarData(state: SuccessState): BelbelioToolbarData {
		val dateTimeFormatter = DateTimeFormat.forPattern("dd.MM")
		val brochure = state.brochure

		// Both bounds are epoch milliseconds shown as day.month. For example, 03.05 and 09.05 give
		// "03.05 - 09.05", no validTo gives "03.05", and no validFrom gives an empty string even
		// if validTo exists.
		val dates = brochure.validFrom?.toLong()?.let { validFrom ->
			val from = DateTime(validFrom).toString(dateTimeFormatter)
			val to = brochure.validTo?.toLong()?.let(::DateTime)
				?.toString(dateTimeFormatter)
			if (to == null) from else "$from - $to"
		}.orEmpty()

		// This is a when expression without else, so it must list every enum value, and a new
		// value won't compile until it is placed in a branch.
		return when (state.selectedBrochureFragment) {
			BelbelioSelectedBrochureFragment.BROCHURE_VIEWER,
			BelbelioSelectedBrochureFragment.BROCHURE_OVERVIEW,
			BelbelioSelectedBrochureFragment.ALTERNATIVE_VIEWER, ->
				BelbelioToolbarData(
					brochureTitle = brochure.title,
					brochureDates = dates,
					isBrochureViewEnabled = true,
					isFavouriteButtonEnabled = !state.brochureFavouriteToggleInProgress,
					isBrochureFavourite = state.brochureFavourite,
				)
			BelbelioSelectedBrochureFragment.BROCHURE_SUGGESTIONS,
			BelbelioSelectedBrochureFragment.STORE_DETAILS,
			BelbelioSelectedBrochureFragment.HISTORY,
			BelbelioSelectedBrochureFragment.FAVOURITES,
			->
				BelbelioToolbarData(
					brochureTitle = "",
					brochureDates = "",
					isBrochureViewEnabled = false,
					isFavouriteButtonEnabled = false,
					isBrochureFavourite = state.brochureFavourite,
				)
		}
	}
}
