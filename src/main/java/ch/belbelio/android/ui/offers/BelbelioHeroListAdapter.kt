/*
 * Builds the view holders for the hero banner list. It turns each view type back into a
 * HeroBannerTypes value and inflates the same banner layout for both supported types. Brochure
 * banners are wired to the brochure relay and generic banners to the deeplink relay. Both types
 * report impressions to one shared tracker.
 */
package ch.belbelio.android.ui.offers

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import ch.belbelio.android.offers.databinding.ViewBelbelioHeroBannerBinding
import ch.belbelio.android.tracking.BelbelioHeroImpressionTracker
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.common.offers.ui.HeroBannerTypes
import ch.evtevex.common.offers.ui.adapter.OffersHeroAdapter
import ch.evtevex.common.offers.ui.events.OffersEvent
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

class BelbelioHeroListAdapter(
    val picasso: Picasso,
    val openHeroBrochureIntent: PublishRelay<OffersEvent.OpenBrochureFromHeroBanner>,
    val openHeroGenericIntent: PublishRelay<OffersEvent.OpenDeeplinkFromHeroBanner>,
    impressionTracker: BelbelioHeroImpressionTracker,
) : OffersHeroAdapter() {

    /**
     * The keys are enum ordinals, the same numbers onCreateViewHolder decodes as view types, so
     * both banner types reach the same tracker.
     */
    override val nestedImpressionTrackerChildMaps = mapOf(
        HeroBannerTypes.GENERIC.ordinal to impressionTracker,
        HeroBannerTypes.BROCHURE.ordinal to impressionTracker,
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BringBaseViewHolder {
        // viewType is read as a HeroBannerTypes ordinal. A number outside the enum's range throws
        // ArrayIndexOutOfBoundsException before the when is reached.
        return when (HeroBannerTypes.values()[viewType]) {
            HeroBannerTypes.GENERIC -> BelbelioHeroGenericViewHolder(
                binding = ViewBelbelioHeroBannerBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView),
                openDeeplinkIntent = openHeroGenericIntent,
                picasso = picasso,
            )
            HeroBannerTypes.BROCHURE -> BelbelioHeroBrochureViewHolder(
                binding = ViewBelbelioHeroBannerBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView),
                openBrochureIntent = openHeroBrochureIntent,
                picasso = picasso,
            )
            else -> throw IllegalArgumentException("Unsupported hero banner!")
        }
    }
}
