/*
 * Joins a StoreTime's bounds with a hyphen, so from 08:00 and to 18:30 give 08:00-18:30.
 */
package ch.evtevex.common.offers.model

object WeekdayTimingFormatter : (StoreTime) -> String {

	override fun invoke(time: StoreTime): String = "${time.from}-${time.to}"
}
