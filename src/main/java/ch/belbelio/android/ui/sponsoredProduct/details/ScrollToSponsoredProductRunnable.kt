/*
 * Moves the pager forward to the page whose item matches the given identification, stores the
 * landing page in the adapter's currentPosition, then fades the pager in over MS_VISIBLE_TIME
 * milliseconds. With no items or no match, it only fades the pager in.
 */
package ch.belbelio.android.ui.sponsoredProduct.details

class ScrollToSponsoredProductRunnable(
    private val adapter: BelbelioSponsoredProductDetailsPagerAdapter,
    private val selectedSponsoredProductIdentification: String
) : Runnable {

    override fun run() {
        with(adapter) {
            val viewPager = adapter.viewPager

            if (itemList.isEmpty() || findTargetItemIndex(selectedSponsoredProductIdentification) == -1) {
                viewPager.animate().alpha(1.0f).setDuration(MS_VISIBLE_TIME.toLong())

                return
            }

            val delta = findTargetItemIndex(selectedSponsoredProductIdentification) - getItemPosition(viewPager.currentItem)
            // A negative delta is shifted by the list size, so with 5 items, target 1 and current
            // 3, delta -2 gives 3 forward steps.
            val offSet = if (delta < 0) delta + itemList.size else delta

            if (offSet > 0) {
                // step forward page by page, animating only the last step
                for (i in 0 until offSet) {
                    viewPager.setCurrentItem(viewPager.currentItem + 1, i == offSet - 1)
                }
            } else {
                // Already on the target page: a silent step forward and an animated step back land
                // on the same page, so tracking and the delegate are updated directly here.
                viewPager.setCurrentItem(viewPager.currentItem + 1, false)
                viewPager.setCurrentItem(viewPager.currentItem - 1, true)
                updateTrackingOnPositionChanged()
                pageTransitionType = BelbelioSponsoredProductDetailsPagerAdapter.PageTransitionType.SWIPE
                delegate.onPagePositionChanged(getItemPosition(viewPager.currentItem), itemList.size)
            }

            currentPosition = viewPager.currentItem
            viewPager.animate().alpha(1.0f).setDuration(MS_VISIBLE_TIME.toLong())
        }
    }

    companion object {
        const val MS_VISIBLE_TIME = 500
    }
}
