/*
 * Binds the hero banner layout to the shared generic hero view holder. The base class receives the
 * root view, the deeplink relay and Picasso. This subclass only supplies the attribution, title,
 * image and progress views from the binding.
 */
package ch.belbelio.android.ui.offers

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import ch.belbelio.android.offers.databinding.ViewBelbelioHeroBannerBinding
import ch.evtevex.common.offers.ui.adapter.OffersHeroAdapter
import ch.evtevex.common.offers.ui.events.OffersEvent
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

/**
 * BelbelioHeroListAdapter creates this holder for the GENERIC hero banner type, using the deeplink
 * relay.
 */
class BelbelioHeroGenericViewHolder(
    binding: ViewBelbelioHeroBannerBinding,
    openDeeplinkIntent: PublishRelay<OffersEvent.OpenDeeplinkFromHeroBanner>,
    picasso: Picasso,
) : OffersHeroAdapter.OffersFrontGenericViewHolder(binding.rootView, openDeeplinkIntent, picasso) {
    override val tvHeroAttribution: TextView = binding.tvHeroAttribution
    override val tvHeroTitle: TextView = binding.tvHeroTitle
    override val ivHero: ImageView = binding.ivHero
    override val progressIndicator: ProgressBar = binding.progressIndicator
}
