/*
 * Keeps only successful results, which lets ExtractProductsFunction cast without a check; failures
 * were already handled by HandleResultConsumer.
 */
package ch.belbelio.android.ui.sponsoredProduct.overview

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.sponsoredproducts.models.SponsoredProducts
import io.reactivex.rxjava3.functions.Predicate

object IsSuccessPredicate : Predicate<NetworkResult<SponsoredProducts>> {

    override fun test(it : NetworkResult<SponsoredProducts>) = it is NetworkResult.Success

}
