/*
 * Turns a loaded offers front, plus the sets of favourite, updating and read identifiers, into the
 * favourites screen state. The possibly reordered front is built lazily, once per reducer
 * instance. reduce then maps that front either to a single offline or error cell, or to cells for
 * each module. Finally it decides whether to keep the previous cells, show the empty cell or
 * publish the new list.
 */
package ch.belbelio.android.ui.favourites

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.common.offers.model.BrochureListModule
import ch.evtevex.common.offers.model.CompanyFavourite
import ch.evtevex.common.offers.model.CompanyFavouriteSelector
import ch.evtevex.common.offers.ui.BrochureCell
import ch.evtevex.common.offersfront.model.OffersFront

data class BelbelioFavouritesFrontLoadedReducer(
    val favouritesFrontActual: OffersFront,
    val favouriteCompanies: List<CompanyFavourite>,
    val updatingCompanies: Set<String>,
    val readBrochures: Set<String>,
) : BringMviReducer<BelbelioFavouritesViewState>, BelbelioFavouritesReducer {

  // prevent repeated mappings of the list's content
  val favouriteCompanyIds = favouriteCompanies.mapNotNull { it.companyIdentifier }.toSet()
  val updatingCompanyIds = updatingCompanies.toSet()

  // with five or more favourites the company selector is moved behind the other modules
  val favouritesFront: OffersFront by lazy {
    // The count is of distinct non-null company identifiers. For example, modules [selector,
    // brochures] with five favourites become [brochures, selector], and only the first selector is
    // kept while any further selectors are dropped.
    if (favouriteCompanyIds.size < 5) favouritesFrontActual
    else {
      val companySelector = favouritesFrontActual.modules.filterIsInstance<CompanyFavouriteSelector>().firstOrNull()
      val withoutSelectors = favouritesFrontActual.modules.filterNot { it is CompanyFavouriteSelector }
      val modules = if (companySelector != null) withoutSelectors + companySelector else withoutSelectors
      favouritesFrontActual.copy(modules = modules)
    }
  }

  override fun reduce(previousState: BelbelioFavouritesViewState): BelbelioFavouritesViewState {
    val cells = mutableListOf<BringRecyclerViewCell>().apply {
      when {
        // The network error is checked before the generic error, so a front reporting both shows
        // only the offline cell.
        favouritesFront.hasNetworkError() -> {
          add(BelbelioFavouritesOfflineCell)
        }

        favouritesFront.hasGenericError() -> {
          add(BelbelioFavouritesErrorCell)
        }

        else -> {
          // Each module's cells are appended in module order, and module types other than the two
          // handled here add nothing.
          favouritesFront.modules.forEach { module ->
            when (module) {
              is CompanyFavouriteSelector -> {
                // An empty company list adds no title either; filterNotNull drops the title when
                // getTitleTextCell yields null, leaving just the company list.
                if (module.companies.isEmpty()) emptyList<BringRecyclerViewCell>()
                else arrayOf(
                    getTitleTextCell(module.name),
                    BelbelioCompanyListCell(module.companies.map { company ->
                      // the last argument is the view type ordinal
                      BelbelioCompanyCell(
                          company.identifier,
                          company.title,
                          company.providerId,
                          BelbelioCompanyFavouriteStatus.getCompanyFavouriteStatus(
                              company.identifier,
                              favouriteCompanyIds,
                              updatingCompanyIds,
                          ),
                          company.storeIdentifier,
                          company.logo,
                          3,
                      )
                    }),
                ).filterNotNull()
              }

              is BrochureListModule -> {
                // An empty brochure list adds the empty cell with no title; otherwise each
                // brochure is marked favourite by its company and read by its own identifier.
                if (module.brochureList.brochures.isEmpty()) listOf(BelbelioFavouritesEmptyCell)
                else listOf(getTitleTextCell(module.name)) +
                    module.brochureList.brochures.map { brochure ->
                      BrochureCell(
                          brochure = brochure,
                          favourite = favouriteCompanyIds.contains(brochure.companyIdentifier),
                          read = readBrochures.contains(brochure.identifier),
                          showLoadingFavouriteStatus = false,
                          type = BelbelioFavouriteViewType.FAVOURITE_BROCHURE,
                      )
                    }
              }

              else -> emptyList<BringRecyclerViewCell>()
            }.also { addAll(it) }
          }
        }
      }
    }
    // While the last module is still loading, the list never counts as empty and the previous
    // cells stay in place; error cells always make the list non-empty.
    val isEmpty = when {
      !favouritesFront.lastModuleLoaded -> false
      else -> cells.isEmpty()
    }
    val newCells = when {
      !favouritesFront.lastModuleLoaded -> previousState.cells
      isEmpty -> listOf(BelbelioFavouritesEmptyCell)
      else -> cells.toList()
    }

    // The state carries the reordered front rather than the raw one, and shows loading until the
    // last module has arrived.
    return BelbelioFavouritesViewState(
        cells = newCells,
        favouriteCompanies = favouriteCompanyIds,
        updatingCompanies = updatingCompanyIds,
        favouritesFront = favouritesFront,
        showLoading = !favouritesFront.lastModuleLoaded,
    )
  }

}
