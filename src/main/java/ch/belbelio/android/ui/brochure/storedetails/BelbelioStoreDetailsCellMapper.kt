/*
 * Builds the store details screen state from a store, its brochures, and the user's favourite and
 * read sets. The getter rebuilds the item list on each access. The list holds a map cell, a
 * details cell, an opening cell with optional per-day hours, a spacer, and then a header and
 * brochure cells when any brochures exist. All constructor inputs are passed back into the state
 * along with the list.
 */
package ch.belbelio.android.ui.brochure.storedetails

import ch.belbelio.android.R
import ch.evtevex.bring.base.AndroidResourcePreferredText
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell
import ch.evtevex.bring.base.recyclerview.cells.SafeTextCell
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.offers.model.Store
import ch.evtevex.common.offers.model.Store.Companion.toDateTime
import ch.evtevex.common.offers.model.BrochureList
import ch.evtevex.common.offers.ui.BrochureCell

import java.text.DateFormatSymbols

import org.joda.time.DateTime

class BelbelioStoreDetailsCellMapper(
	val storeDetails: Store,
	val brochureList: BrochureList,
	val favouriteCompanyIds: Set<String>,
	val readBrochures: Set<String>,
	val displayTimingInfo: Boolean,
	val skipDiff: Boolean,
) {
	val newViewState: BelbelioStoreDetailsViewState.StoreDetails
		get() {
			// The store is marked favourite when its company id is in the favourite set, and each
			// brochure gets the same test below.
			val iconStatus =
				if (favouriteCompanyIds.contains(storeDetails.companyIdentifier)) FavouriteIconStatus.FAVOURITE else FavouriteIconStatus.NON_FAVOURITE
			val items = mutableListOf<BringRecyclerViewCell>(
				BelbelioStoreMapCell(storeDetails.latitude, storeDetails.longitude),
				BelbelioStoreDetailsCell(
					storeDetails.storeIdentifier,
					storeDetails.companyIdentifier,
					storeDetails.providerId,
					storeDetails.logoUrl,
					storeDetails.address,
					iconStatus,
				),
			)

			// Weekdays run from Monday (1) to Sunday (7), DateFormatSymbols starts with Sunday (1)
			val timings = buildMap {
				for (weekday in 1..7) {
					// For example, weekday 1 reads index 2, which is Monday, and weekday 7 wraps
					// to index 1, which is Sunday. Names come from the default locale.
					val dayName: String = DateFormatSymbols().weekdays[if (weekday == 7) 1 else weekday + 1]
					// A day with no entry or no slots maps to an empty string, and several slots
					// are joined one per line as "from - to".
					val times = storeDetails.openingHours.find { it.weekday == weekday }?.times.orEmpty()
					put(dayName, times.joinToString("\n") { "${it.from} - ${it.to}" })
				}
			}

			// Today's localized name, compared by string against the map keys to flag today's row.
			val todaysDay = DateTime().dayOfWeek().asText

			val timingCells = buildList {
				val filteredTimings = timings.filterValues { it.isNotNullOrBlank() }

				// The whole timing block is left out when no day has a non-blank entry.
				if (filteredTimings.isNotEmpty()) {
					// The store is open when now lies strictly between a slot's start and end on
					// today's Joda weekday, which runs from Monday 1 to Sunday 7 like the stored
					// weekdays. Slots missing either bound are ignored.
					val computeIsStoreOpen = {
						val today = DateTime()

						storeDetails.openingHours.find { it.weekday == today.dayOfWeek }?.times.orEmpty().any {
							val from = it.from
							val to = it.to
							from != null
								&& to != null
								&& today.isAfter(from.toDateTime())
								&& today.isBefore(to.toDateTime())
						}
					}

					// Returns the end of the first slot that contains now, or the given default,
					// so a closed store gets an empty closing time.
					val computeClosingTimeToday = { defaultValue: String ->
						val today = DateTime()

						storeDetails.openingHours.find { it.weekday == today.dayOfWeek }?.times.orEmpty().firstOrNull {
							val from = it.from
							val to = it.to
							from != null
								&& to != null
								&& today.isAfter(from.toDateTime())
								&& today.isBefore(to.toDateTime())
						}?.to ?: defaultValue
					}

					val isOpen = computeIsStoreOpen()

					// The down arrow shows while the per-day hours are collapsed.
					add(
						BelbelioStoreOpenCell(
							openUntil = computeClosingTimeToday(""),
							isStoreOpen = isOpen,
							showDownArrow = !displayTimingInfo,
						),
					)

					if (displayTimingInfo) {
						// The expanded view lists all seven days in Monday-first insertion order,
						// blank days included, followed by a static cell.
						addAll(
							timings.map { BelbelioStoreTimingCell(it.key, it.value, it.key == todaysDay) },
						)
						add(BringStaticCell(5))
					}
				}
			}

			items += timingCells

			items.add(BringStaticCell(2))

			// The header is added only above a non-empty brochure list.
			if (brochureList.brochures.isNotEmpty()) {
				items.add(
					SafeTextCell(
						AndroidResourcePreferredText(
							R.string.BELBELIO_PROVIDERPAGE_HEADLINE_BROCHURES,
						),
					),
				)
			}
			// Each brochure is marked favourite by its own company id and read by its identifier,
			// with no loading indicator.
			items += brochureList.brochures.map {
				BrochureCell(
					brochure = it,
					favourite = favouriteCompanyIds.contains(it.companyIdentifier),
					read = readBrochures.contains(it.identifier),
					showLoadingFavouriteStatus = false,
					type = BelbelioStoreDetailsViewTypes.STORE_BROCHURE,
				)
			}
			// The state receives a copy, so later edits to items do not reach it.
			return BelbelioStoreDetailsViewState.StoreDetails(
				storeDetails,
				brochureList,
				favouriteCompanyIds,
				readBrochures,
				displayTimingInfo,
				skipDiff,
				items.toList(),
			)
		}
}
