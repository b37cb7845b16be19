/*
 * Bundles the company id, an optional store id and the provider id.
 */
package ch.evtevex.common.offers.rest.retrofit.request

data class CompanyFavouriteRequest(val companyId: String, val storeId: String?, val providerId: String)
