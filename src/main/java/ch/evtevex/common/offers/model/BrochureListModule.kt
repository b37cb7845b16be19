package ch.evtevex.common.offers.model

import ch.evtevex.common.offersfront.model.OffersFront

/**
 * Offers front module showing one brochure list; the loader fills and reloads it.
 */
data class BrochureListModule(
    val name: String,
    val brochureList: BrochureList,
    val listType: BrochureListType,
    val loader: OffersFront.ModuleLoader
) : OffersFront.Module() {

    override val contentLoader: OffersFront.ModuleLoader
        get() = loader

    enum class BrochureListType {
        FAVOURITES,
        GRID
    }
}
