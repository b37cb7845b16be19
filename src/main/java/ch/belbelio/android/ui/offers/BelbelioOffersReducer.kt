/*
 * Turns an offers front into the flat list of recycler cells the offers screen shows, as a default
 * method that every reducer of BelbelioOffersViewState inherits. With a search text it keeps only
 * the brochures of brochure lists that match it. Otherwise it walks the modules in order and emits
 * location, hero and titled brochure sections, plus an optional sponsored products block. Other
 * reducers call it with fields of the previous state and the values they change, so the cells
 * always follow from those inputs.
 */
package ch.belbelio.android.ui.offers

import ch.belbelio.android.model.SponsoredProductsOffersFrontModule
import ch.belbelio.android.ui.sponsoredProduct.common.BelbelioSponsoredProductCells
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.BringBasicHorizontalListCell
import ch.evtevex.bring.base.recyclerview.cells.TextCell
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.offers.model.BrochureListModule
import ch.evtevex.common.offers.model.LocationActivator
import ch.evtevex.common.offers.model.Slide
import ch.evtevex.common.offers.ui.BrochureCell
import ch.evtevex.common.offers.ui.HeroBrochureCell
import ch.evtevex.common.offers.ui.HeroGenericCell
import ch.evtevex.common.offersfront.model.OffersFront

interface BelbelioOffersReducer : BringMviReducer<BelbelioOffersViewState> {
    fun generateCells(
        offersFront: OffersFront,
        favouriteCompanyIds: Set<String>,
        readBrochures: Set<String>,
        searchText: String?,
        displayLocationActivator: Boolean,
        showSponsoredProducts: Boolean,
    ): List<BringRecyclerViewCell> {
        val modules = offersFront.modules
        // Any non-empty text, even spaces only, selects the filter branch; null or empty text
        // selects the full layout.
        return if (!searchText.isNullOrEmpty()) {
            // Search results carry no titles, hero, location, sponsored or empty cells: only the
            // matching brochures, in module order.
            modules.flatMap { module ->
                when (module) {
                    is BrochureListModule -> with(module.brochureList) {
                        if (brochures.isEmpty()) {
                            emptyList()
                        } else {
                            brochures.mapNotNull { brochure ->
                                val isFavourite = favouriteCompanyIds.contains(brochure.companyIdentifier)
                                // Read state is keyed by brochure identifier, while favourite
                                // status comes from the company identifier.
                                val isRead = readBrochures.contains(brochure.identifier)
                                // Case-insensitive substring match on company name or title, where
                                // a null company name falls back to the title alone; a search for
                                // "ab" matches the title "xABy".
                                if (brochure.companyName?.contains(searchText, true) == true ||
                                    brochure.title.contains(searchText, true)
                                ) {
                                    // Typed BROCHURE_FILTERED rather than BROCHURE, so the view
                                    // can tell search hits from the regular list.
                                    BrochureCell(
                                        brochure = brochure,
                                        favourite = isFavourite,
                                        read = isRead,
                                        showLoadingFavouriteStatus = false,
                                        type = BelbelioOffersViewType.BROCHURE_FILTERED,
                                    )
                                } else {
                                    null
                                }
                            }
                        }
                    }

                    else -> emptyList()
                }
            }
        } else {
            // Null when sponsored products are switched off or no sponsored module has products;
            // only the first non-empty module is used.
            val sponsoredProductsModule = modules
                .takeIf { showSponsoredProducts }
                ?.filterIsInstance<SponsoredProductsOffersFrontModule>()
                ?.find { it.sponsoredProducts.isNotEmpty() }

            // Modules keep their order; module types not matched below yield no cells.
            modules.flatMap { module ->
                when (module) {
                    is LocationActivator ->
                        if (displayLocationActivator) {
                            // A missing title or text is shown as an empty string rather than
                            // dropping the cell.
                            listOf(
                                BelbelioLocationActivatorCell(
                                    title = module.title ?: "",
                                    message = module.text ?: "",
                                ),
                            )
                        } else emptyList()

                    is BrochureListModule -> with(module.brochureList) {
                        // An empty list adds nothing, not even its title or the navigate-to-top
                        // cell.
                        if (brochures.isEmpty()) {
                            emptyList<BringRecyclerViewCell>()
                        } else {
                            // Holds the title, then the brochures with any inline sponsored block;
                            // BelbelioNavigateToTopCell is appended after this built list.
                            buildList<BringRecyclerViewCell> {
                                // Section header; a null or blank module name becomes an empty
                                // title.
                                add(
                                    TextCell(
                                        enum = BelbelioOffersViewType.TITLE,
                                        title = module.name.takeIf { it.isNotNullOrBlank() } ?: "",
                                    ),
                                )
                                addAll(
                                    brochures.mapIndexed { index, brochure ->
                                        val isFavourite = favouriteCompanyIds.contains(brochure.companyIdentifier)
                                        val isRead = readBrochures.contains(brochure.identifier)

                                        // positionAfterBrochure counts from 1: a value of 3
                                        // matches index 2 and places the block after the third
                                        // brochure, while zero or a negative value matches no
                                        // index. The same module is checked against every brochure
                                        // list, so each list that meets the position gets its own
                                        // copy.
                                        val sponsoredProductModule = sponsoredProductsModule
                                            ?.takeIf { (it.positionAfterBrochure - 1) == index }

                                        // The flag records whether the block landed inside this
                                        // list, for the end-of-list check below.
                                        return@mapIndexed Pair(
                                            buildList<BringRecyclerViewCell> {
                                                add(
                                                    BrochureCell(
                                                        brochure = brochure,
                                                        favourite = isFavourite,
                                                        read = isRead,
                                                        showLoadingFavouriteStatus = false,
                                                        type = BelbelioOffersViewType.BROCHURE,
                                                    ),
                                                )

                                                sponsoredProductModule
                                                    ?.let {
                                                        // Added right after the brochure whose index
                                                        // matched.
                                                        add(
                                                            BelbelioSponsoredProductCells.SponsoredProductsOffersPageCell(
                                                                title = it.name,
                                                                sponsoredProductCountOnMainView = it.totalSponsoredProductsOnMain,
                                                                sponsoredProduct = it.sponsoredProducts,
                                                            ),
                                                        )
                                                    }
                                            },
                                            sponsoredProductModule != null,
                                        )
                                    }
                                        .let { flatListWithSponsoredProducts ->
                                            // A position beyond the last brochure puts the sponsored products at the end
                                            val onOffersFrontSponsoredProductCell = sponsoredProductsModule
                                                ?.takeIf {
                                                    // Appends at the end only when no brochure took the
                                                    // block and the position exceeds the count: with 5
                                                    // brochures, position 7 puts the block after the
                                                    // fifth, while position 5 was already placed inline.
                                                    flatListWithSponsoredProducts.count { it.second } == 0 &&
                                                        it.positionAfterBrochure > flatListWithSponsoredProducts.size
                                                }
                                                ?.let {
                                                    BelbelioSponsoredProductCells.SponsoredProductsOffersPageCell(
                                                        title = it.name,
                                                        sponsoredProductCountOnMainView = it.totalSponsoredProductsOnMain,
                                                        sponsoredProduct = it.sponsoredProducts,
                                                    )
                                                }

                                            // Flattens each brochure with its optional block, then
                                            // adds the trailing block if there is one.
                                            flatListWithSponsoredProducts
                                                .flatMap { it.first }
                                                .plus(listOfNotNull(onOffersFrontSponsoredProductCell))
                                        },
                                )
                            }.plus(BelbelioNavigateToTopCell)
                        }
                    }

                    is Slide -> module.slides.mapNotNull<Slide.HeroContent, BringRecyclerViewCell> { content ->
                        when (content) {
                            is Slide.HeroBrochure -> HeroBrochureCell(content)
                            is Slide.HeroGeneric -> HeroGenericCell(content)
                            else -> null
                        }
                    }.let { heroCells ->
                        if (heroCells.isEmpty()) {
                            // Slide content other than HeroBrochure and HeroGeneric is dropped,
                            // and if none remains, no hero list or spacer is shown.
                            emptyList<BringRecyclerViewCell>()
                        } else {
                            // All hero cells go into one horizontal list with the fixed identifier
                            // "hero", followed by a spacing cell.
                            listOf(
                                BringBasicHorizontalListCell(
                                    identfier = "hero",
                                    items = ArrayList(heroCells),
                                    viewType = BelbelioOffersViewType.HERO_LIST,
                                ),
                                BelbelioSpacingCell,
                            )
                        }
                    }

                    else -> emptyList()
                }
            }.let { cellList ->
                if (offersFront.lastModuleLoaded && cellList.none { it is BrochureCell }) {
                    // Once the last module has loaded and no brochure cell exists, the empty-state
                    // cell goes first, ahead of any location or hero cells. Before that, a list
                    // without brochures gets nothing extra.
                    listOf<BringRecyclerViewCell>(BelbelioOffersEmptyCell.INSTANCE) + cellList
                } else {
                    cellList
                }
            }
        }
    }
}
