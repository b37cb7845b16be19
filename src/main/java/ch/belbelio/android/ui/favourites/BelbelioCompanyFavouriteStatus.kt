package ch.belbelio.android.ui.favourites

/**
 * Favourite state of a company badge. FAVOURITE and NON_FAVOURITE (ordinals 0 and 1) are
 * selectable; UPDATING shows the progress indicator while a change is saved.
 */
enum class BelbelioCompanyFavouriteStatus {
    FAVOURITE,
    NON_FAVOURITE,
    UPDATING;

    companion object {
        fun getCompanyFavouriteStatus(
            identifier: String,
            favouriteCompanies: Collection<String>,
            updatingCompanies: Collection<String>,
        ): BelbelioCompanyFavouriteStatus = when {
            updatingCompanies.contains(identifier) -> UPDATING
            favouriteCompanies.contains(identifier) -> FAVOURITE
            else -> NON_FAVOURITE
        }
    }
}
