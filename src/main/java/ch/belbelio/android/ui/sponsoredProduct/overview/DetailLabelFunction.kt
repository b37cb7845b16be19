/*
 * Maps a tapped product to the string that openDetail emits, built from the product's toString.
 */
package ch.belbelio.android.ui.sponsoredProduct.overview

import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct
import io.reactivex.rxjava3.functions.Function

object DetailLabelFunction : Function<SponsoredProduct, String> {

    override fun apply(it: SponsoredProduct): String = "Open Detail deeplink called $it"

}
