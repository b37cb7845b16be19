/*
 * Checks the offers reducers, the company favourite status and the store details mapper in
 * isolation, without any activity. The feed is one module of two brochures, "Weekly deals" from c1
 * and "Garden days" from c2, and c1 starts as the only favourite. A plain Application supplies the
 * Android classes that the mapper and cells need.
 */
package ch.belbelio.android.ui

import ch.belbelio.android.ui.brochure.storedetails.BelbelioStoreDetailsCellMapper
import ch.belbelio.android.ui.brochure.storedetails.BelbelioStoreOpenCell
import ch.belbelio.android.ui.favourites.BelbelioCompanyFavouriteStatus
import ch.belbelio.android.ui.offers.BelbelioFilterBrochuresReducer
import ch.belbelio.android.ui.offers.BelbelioOffersFavouriteLoadingReducer
import ch.belbelio.android.ui.offers.BelbelioOffersViewState
import ch.belbelio.android.ui.offers.BelbelioOffersViewType
import ch.belbelio.android.ui.offers.BelbelioResetSearchReducer
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.model.BrochureList
import ch.evtevex.common.offers.model.BrochureListModule
import ch.evtevex.common.offers.model.OffersSource
import ch.evtevex.common.offers.model.Store
import ch.evtevex.common.offers.model.StoreHours
import ch.evtevex.common.offers.model.StoreTime
import ch.evtevex.common.offers.ui.BrochureCell
import ch.evtevex.common.offersfront.model.OffersFront
import ch.evtevex.common.offersfront.response.OffersFrontResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Optional
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules of the offers, favourites and store screens' reducers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UiRulesTest {

    /**
     * Loads nothing and reloads a module as itself, so the front never changes.
     */
    private val noLoader = object : OffersFront.ModuleLoader {
        override fun loadContent(module: OffersFrontResponse.Module): Observable<Optional<OffersFront.Module>> = Observable.empty()
        override fun reloadContent(module: OffersFront.Module): Single<OffersFront.Module> = Single.just(module)
    }

    private fun brochure(id: String, title: String, company: String) = Brochure(
        id, title, company, "Company $company", null, null, null, "brivitro_ch", null, null, emptyList(), OffersSource.BRIVITRO, null,
    )

    /**
     * Cells start empty, so what the tests see is built by the reducers; c1 is the favourite.
     */
    private fun state(front: OffersFront) = BelbelioOffersViewState(
        emptyList(), setOf("c1"), emptySet(), front, false, null, false, null, false, false,
    )

    private val front = OffersFront(
        listOf(
            BrochureListModule(
                "Near you",
                BrochureList(brochures = listOf(brochure("1", "Weekly deals", "c1"), brochure("2", "Garden days", "c2"))),
                BrochureListModule.BrochureListType.GRID,
                noLoader,
            ),
        ),
        true,
    )

    @Test
    fun searchKeepsOnlyMatchingBrochuresAndResetRestoresTheFeed() {
        // "garden" finds "Garden days" despite the case, keeping only brochure 2 as a
        // BROCHURE_FILTERED tile.
        val filtered = BelbelioFilterBrochuresReducer("garden").reduce(state(front))
        val cells = filtered.cells.map { it as BrochureCell }
        assertEquals(listOf("2"), cells.map { it.brochure.identifier })
        assertEquals(BelbelioOffersViewType.BROCHURE_FILTERED, cells.single().type)

        // The reset builds the feed again from the front: both tiles and the module's title.
        val reset = BelbelioResetSearchReducer.reduce(filtered)
        assertEquals(2, reset.cells.count { it is BrochureCell })
        assertTrue(reset.cells.any { it.viewType == BelbelioOffersViewType.TITLE.ordinal })
    }

    @Test
    fun favouriteToggleShowsLoadingOnlyOnItsTileAndUpdatingWinsOverFavourite() {
        val shown = BelbelioResetSearchReducer.reduce(state(front))
        val loading = BelbelioOffersFavouriteLoadingReducer("2", true).reduce(shown).cells.filterIsInstance<BrochureCell>()
        assertEquals(listOf(false, true), loading.map { it.showLoadingFavouriteStatus })
        assertEquals(listOf(true, false), loading.map { it.favourite })

        // Status from the company, the favourite set and the updating set: a company in both sets
        // is UPDATING.
        assertEquals(BelbelioCompanyFavouriteStatus.UPDATING, BelbelioCompanyFavouriteStatus.getCompanyFavouriteStatus("c1", setOf("c1"), setOf("c1")))
        assertEquals(BelbelioCompanyFavouriteStatus.FAVOURITE, BelbelioCompanyFavouriteStatus.getCompanyFavouriteStatus("c1", setOf("c1"), emptySet()))
        assertEquals(BelbelioCompanyFavouriteStatus.NON_FAVOURITE, BelbelioCompanyFavouriteStatus.getCompanyFavouriteStatus("c2", setOf("c1"), emptySet()))
    }

    private fun openCell(from: String, to: String): BelbelioStoreOpenCell {
        // Hours are given for today's weekday, so the mapper judges them against the current time.
        val today = DateTime().dayOfWeek
        val store = Store(
            "s1", "c1", "brivitro_ch", OffersSource.BRIVITRO, "Store", null, null, 47.0, 8.0, null, null, null,
            arrayListOf(StoreHours(today, listOf(StoreTime(from, to)))),
        )
        val mapper = BelbelioStoreDetailsCellMapper(store, BrochureList(), emptySet(), emptySet(), false, false)
        return mapper.newViewState.cells.filterIsInstance<BelbelioStoreOpenCell>().single()
    }

    @Test
    fun openingHoursTellOpenNowClosedAndWhenItCloses() {
        val now = DateTime()
        val fmt = { t: DateTime -> "%d:%02d".format(t.hourOfDay, t.minuteOfHour) }
        // Runs only between 1 and 21 o'clock, so an hour back and two hours ahead stay on the same
        // day; at 23:30, for example, plus two hours would be 1:30.
        if (now.hourOfDay in 1..21) {
            // Open since an hour ago: openUntil is the closing time, in the same format as the
            // input.
            val open = openCell(fmt(now.minusHours(1)), fmt(now.plusHours(1)))
            assertTrue(open.isStoreOpen)
            assertEquals(fmt(now.plusHours(1)), open.openUntil)

            // Opens in 90 minutes: closed now, and openUntil stays empty.
            val later = openCell(fmt(now.plusMinutes(90)), fmt(now.plusHours(2)))
            assertFalse(later.isStoreOpen)
            assertEquals("", later.openUntil)
        }
        // A one-minute window at midnight is taken as closed.
        val closed = openCell("0:00", "0:01")
        assertFalse(closed.isStoreOpen)
    }
}
