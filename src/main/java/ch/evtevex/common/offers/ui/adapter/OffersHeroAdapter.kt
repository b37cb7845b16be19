/*
 * Base adapter for the offers hero banner, with two abstract view holders: one for brochure heroes
 * and one for generic heroes. Each holder binds attribution and title text, loads the hero image
 * through Picasso with the shared rounded transformation, and turns clicks on the whole row into
 * an event pushed to a relay it is given. Subclasses supply the views, and any of them may be
 * null. The click subscription is created once in init and reads whichever hero the latest render
 * stored, so render must run before a click can produce an event.
 */
package ch.evtevex.common.offers.ui.adapter

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible

import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.common.offers.model.Slide
import ch.evtevex.common.offers.ui.HeroBrochureCell
import ch.evtevex.common.offers.ui.HeroGenericCell
import ch.evtevex.common.offers.ui.events.OffersEvent

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.makeramen.roundedimageview.RoundedTransformationBuilder
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation

abstract class OffersHeroAdapter : BringBaseRecyclerViewAdapter() {

    companion object {
        /**
         * A single instance is shared by every holder: 8dp corners, not oval.
         */
        @JvmField
        val ROUNDED_TRANSFORMATION: Transformation = RoundedTransformationBuilder()
            .cornerRadiusDp(8f)
            .oval(false)
            .build()
    }

    abstract class OffersFrontBrochureViewHolder(
        view: LinearLayout,
        openBrochureIntent: PublishRelay<OffersEvent.OpenBrochureFromHeroBanner>,
        private val picasso: Picasso
    ) : BringBaseViewHolder(view) {

        /**
         * Nullable so subclass layouts can leave a view out; every use below is null-safe and
         * skips a missing view.
         */
        abstract val tvHeroAttribution: TextView?
        abstract val tvHeroTitle: TextView?
        abstract val ivHero: ImageView?
        abstract val progressIndicator: View?

        private var cell: HeroBrochureCell? = null

        init {
            // The lambdas read the cell field at click time, not at subscription time, so a
            // recycled holder emits the hero from its latest render.
            addDisposable(view.clicks().mapCellIfNotNull({ cell },
                    {
                        with(it) {
                            OffersEvent.OpenBrochureFromHeroBanner(brochureHero.brochure, brochureHero.campaign, brochureHero.tracking)
                        }
                    })
                .subscribe(openBrochureIntent))
        }

        override fun render(cell: BringRecyclerViewCell, payload: Bundle?) {
            // The cast throws if this holder is given any cell other than a HeroBrochureCell. The
            // cell is stored first so clicks see it even while binding continues.
            this.cell = cell as HeroBrochureCell
            val heroData = cell.brochureHero
            val brochure = cell.brochureHero.brochure
            tvHeroAttribution?.text = heroData.attribution
            // Picks the hero title, then the brochure title, then an empty string, so the view is
            // never left showing a recycled title.
            tvHeroTitle?.text = heroData.title ?: brochure?.title.orEmpty()
            // Falls back to the brochure's title page image when the hero has no own image
            (heroData.image ?: brochure?.titleBrochurePage?.brochureImage?.url)?.let { image ->
                ivHero?.let { imageView ->
                    picasso
                        .load(image)
                        .transform(ROUNDED_TRANSFORMATION)
                        .fit()
                        .centerCrop()
                        .into(imageView, object : Callback {
                            // The progress indicator is only hidden here, never shown again by
                            // this holder, so a rebind keeps whatever state the last load left.
                            override fun onSuccess() {
                                progressIndicator?.isVisible = false
                                imageView.isVisible = true
                            }

                            override fun onError(e: Exception?) {
                            }
                        })
                }
            } ?: ivHero?.let { imageView ->
                picasso.cancelRequest(imageView)
                // With no image URL, the pending load is cancelled so an older request cannot fill
                // this recycled view later, and the drawable is cleared.
                imageView.setImageDrawable(null)
            }
        }
    }

    abstract class OffersFrontGenericViewHolder(
        view: LinearLayout,
        openDeeplinkIntent: PublishRelay<OffersEvent.OpenDeeplinkFromHeroBanner>,
        private val picasso: Picasso
    ) : BringBaseViewHolder(view) {

        abstract val tvHeroAttribution: TextView?
        abstract val tvHeroTitle: TextView?
        abstract val ivHero: ImageView?
        abstract val progressIndicator: View?

        private var genericHero: Slide.HeroGeneric? = null

        init {
            // Clicks before the first render are dropped by the filter, which is what lets the map
            // below use !!.
            addDisposable(view.clicks()
                .filter { genericHero != null }
                .map {
                    val hero = genericHero!!
                    OffersEvent.OpenDeeplinkFromHeroBanner(hero.deeplink, hero.campaign, hero.tracking)
                }
                .subscribe(openDeeplinkIntent))
        }

        override fun render(cell: BringRecyclerViewCell, payload: Bundle?) {
            val hero = (cell as HeroGenericCell).genericHero
            tvHeroAttribution?.text = hero.attribution
            tvHeroTitle?.text = hero.title
            // Unlike the brochure holder, there is no fallback image and no branch that clears the
            // view; hero.image is loaded as given.
            ivHero?.let { imageView ->
                picasso
                    .load(hero.image)
                    .transform(ROUNDED_TRANSFORMATION)
                    .fit()
                    .centerCrop()
                    .into(imageView, object : Callback {
                        override fun onSuccess() {
                            progressIndicator?.isVisible = false
                            imageView.isVisible = true
                        }

                        override fun onError(e: Exception?) {
                        }
                    })
            }
            // Stored only after binding finishes, whereas the brochure holder stores its cell
            // before binding.
            genericHero = hero
        }
    }
}
