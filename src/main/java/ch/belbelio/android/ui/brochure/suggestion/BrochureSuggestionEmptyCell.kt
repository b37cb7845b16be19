/*
 * Defines a single static suggestions cell using the EMPTY view type.
 */
package ch.belbelio.android.ui.brochure.suggestion

import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell

internal object BrochureSuggestionEmptyCell : BringStaticCell(BelbelioBrochureSuggestionsViewTypes.EMPTY)
