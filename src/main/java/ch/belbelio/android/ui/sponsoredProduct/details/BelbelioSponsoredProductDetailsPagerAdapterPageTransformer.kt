/*
 * Per-page transform hook that attaches the adapter's gesture listener to each page and, while the
 * adapter marks the transition as FLING, turns it into one tracked position change reported to the
 * delegate.
 */
package ch.belbelio.android.ui.sponsoredProduct.details

import android.view.View
import androidx.viewpager.widget.ViewPager

class BelbelioSponsoredProductDetailsPagerAdapterPageTransformer(private val adapter: BelbelioSponsoredProductDetailsPagerAdapter) : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        with(adapter) {
            page.setOnTouchListener(gestureDetectorCompat.innerListener)

            // Resetting to SWIPE makes this fire once per fling, on the first page seen inside the
            // open -1..1 visible range.
            if (position > -1.0f && position < 1.0f && pageTransitionType == BelbelioSponsoredProductDetailsPagerAdapter.PageTransitionType.FLING) {
                updateTrackingOnPositionChanged()
                pageTransitionType = BelbelioSponsoredProductDetailsPagerAdapter.PageTransitionType.SWIPE

                if (itemList.isNotEmpty()) {
                    delegate.onPagePositionChanged(getModularIndex(viewPager.currentItem), itemList.size)
                }
            }
        }
    }
}
