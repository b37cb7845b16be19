/*
 * Handles one favourite toggle: rebuilds the stored list of selected companies with the company
 * added or removed, writes it back as JSON under the new selected-companies key, and returns a
 * FavouritesToggleReducer carrying the event.
 */
package ch.belbelio.android.onboarding.ui.favourites

import ch.belbelio.android.lib.model.BelbelioCompany
import ch.belbelio.android.persistence.preferences.BelbelioPreferenceKey
import ch.evtevex.common.offers.ui.events.OffersEvent

internal class ToggleCompanyFavouriteFunction(
    private val interactor: BelbelioFavouritesSelectionInteractor
) : io.reactivex.rxjava3.functions.Function<OffersEvent.CompanyFavourite, Any> {
    override fun apply(cf: OffersEvent.CompanyFavourite): Any {
        // When the event has no provider, it falls back to the manager's provider, then to an
        // empty string.
        val company = BelbelioCompany(
            providerId = cf.providerId ?: interactor.offersManager.provider ?: "",
            companyIdentifier = cf.companyIdentifier,
            storeIdentifier = cf.storeIdentifier
        )
        val onboardingSettings = interactor.onboardingSettings
        if (cf.isAddFavouriteEvent) {
            onboardingSettings.preferences.writeStringPreference(
                BelbelioPreferenceKey.ONBOARDING_SELECTED_COMPANIES_NEW,
                onboardingSettings.companyAdapter.toJson(onboardingSettings.selectedCompanies + company)
            )
        } else {
            // Converting to a set drops repeated entries and removes the company by its equals;
            // the rest keep their first-seen order.
            onboardingSettings.preferences.writeStringPreference(
                BelbelioPreferenceKey.ONBOARDING_SELECTED_COMPANIES_NEW,
                onboardingSettings.companyAdapter.toJson(
                    onboardingSettings.selectedCompanies.toSet().minus(company).toList()
                )
            )
        }

        return FavouritesToggleReducer(cf)
    }
}
