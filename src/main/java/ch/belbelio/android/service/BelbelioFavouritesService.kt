/*
 * Gives the favourites REST layer its Retrofit service and the current user's identifier.
 */
package ch.belbelio.android.service

import ch.evtevex.common.lib.preferences.UserSettings
import ch.evtevex.common.offers.rest.retrofit.RetrofitFavouritesService
import ch.evtevex.common.offers.rest.service.BaseFavouritesService

import javax.inject.Inject

class BelbelioFavouritesService @Inject constructor(
    val retrofitService: RetrofitFavouritesService,
    settings: UserSettings
) : BaseFavouritesService() {

    /**
     * Being lazy, this reads settings once on first access, so later changes to the identifier are
     * not seen.
     */
    val userIdentifier: String? by lazy { settings.userIdentifier }
}
