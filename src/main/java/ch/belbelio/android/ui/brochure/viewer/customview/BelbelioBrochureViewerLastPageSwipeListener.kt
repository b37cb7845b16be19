/*
 * Callback for a left swipe made while the last brochure page is shown.
 */
package ch.belbelio.android.ui.brochure.viewer.customview

interface BelbelioBrochureViewerLastPageSwipeListener {
    fun swipedLeftOnLastPage()
}
