/*
 * List cell contract adding a title, which the badge holder shows as text.
 */
package ch.evtevex.common.offers.ui

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

interface CompanyCell : BringRecyclerViewCell {
	val title: String
}
