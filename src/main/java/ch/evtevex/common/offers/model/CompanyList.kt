package ch.evtevex.common.offers.model

/**
 * The companies a companies path returns.
 */
typealias CompanyList = List<OffersCompany>
