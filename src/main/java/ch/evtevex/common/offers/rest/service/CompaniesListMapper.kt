package ch.evtevex.common.offers.rest.service

import ch.belbelio.android.service.BelbelioOffersService
import ch.evtevex.common.offers.model.OffersCompany
import ch.evtevex.common.offers.rest.retrofit.response.CompanyListResponse

/**
 * Maps the companies response to offers companies, skipping entries without company identifier
 */
internal class CompaniesListMapper(private val service: BaseOffersService) : (CompanyListResponse) -> List<OffersCompany> {
    /**
     * The output can be shorter than the input. A missing title becomes an empty string, and a
     * missing providerId takes the service's providerId, which needs the service to be a
     * BelbelioOffersService.
     */
    override fun invoke(companiesResponse: CompanyListResponse): List<OffersCompany> {
        return companiesResponse.companies.mapNotNull {
            if (it.companyIdentifier != null) {
                OffersCompany(
                        it.companyIdentifier!!,
                        it.storeIdentifier,
                        it.title ?: "",
                        it.logoUrl,
                        it.providerId ?: service.getProviderId()
                )
            } else {
                null
            }
        }
    }
}
