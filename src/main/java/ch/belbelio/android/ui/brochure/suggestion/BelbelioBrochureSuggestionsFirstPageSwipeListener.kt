/*
 * A callback for a right swipe on the first page of brochure suggestions.
 */
package ch.belbelio.android.ui.brochure.suggestion

interface BelbelioBrochureSuggestionsFirstPageSwipeListener {
    fun swipedRightOnFirstPage()
}
