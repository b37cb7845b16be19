/*
 * Defines a single static suggestions cell using the INTERNET_ERROR view type.
 */
package ch.belbelio.android.ui.brochure.suggestion

import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell

internal object BrochureSuggestionNetworkErrorCell : BringStaticCell(BelbelioBrochureSuggestionsViewTypes.INTERNET_ERROR)
