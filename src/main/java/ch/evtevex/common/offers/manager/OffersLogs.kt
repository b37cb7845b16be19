package ch.evtevex.common.offers.manager

import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.model.Store

/**
 * How offers tracking names a brochure, a brochure page and a store in its log lines.
 */
fun Brochure.brochureLog(): String = "brochure $identifier ($companyName, $title)"

fun Brochure.pageLog(page: Int): String = "${brochureLog()} page $page"

fun Store.storeLog(): String = "store $storeIdentifier (company $companyIdentifier, $title)"
