/*
 * Immutable viewer state; its defaults describe a loading screen with no brochure and no page
 * chosen.
 */
package ch.belbelio.android.ui.brochure.viewer

import ch.evtevex.common.offers.model.Brochure

data class BelbelioBrochureViewState(
    val brochure: Brochure? = null,
    val isLoading: Boolean = true,
    val isLinkOutHidden: Boolean = false,
    val currentPageIndex: Int? = null,
    val autoScrollPageIndex: Int? = null,
    val pageOpenedTime: Long? = null,
    val nextBrochure: Brochure? = null,
)
