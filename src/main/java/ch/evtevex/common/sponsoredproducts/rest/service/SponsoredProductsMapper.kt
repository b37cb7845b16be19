/*
 * Defines the step that turns a possibly null backend response into SponsoredProducts, which
 * SponsoredProductService then filters by validity.
 */
package ch.evtevex.common.sponsoredproducts.rest.service

import ch.evtevex.common.sponsoredproducts.models.SponsoredProducts
import ch.evtevex.common.sponsoredproducts.rest.retrofit.response.SponsoredProductsResponse

interface SponsoredProductsMapper {
    /**
     * Implementations must handle a null response.
     */
    fun map(sponsoredProductsResponse: SponsoredProductsResponse?): SponsoredProducts
}
