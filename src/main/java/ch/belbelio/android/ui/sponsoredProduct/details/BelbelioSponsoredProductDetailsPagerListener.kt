/*
 * Callback contract through which the pager reports the current page index and total page count.
 */
package ch.belbelio.android.ui.sponsoredProduct.details

interface BelbelioSponsoredProductDetailsPagerListener {

    fun onPagePositionChanged(currentPosition: Int, pageSize: Int)
}
