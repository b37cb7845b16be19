/*
 * Defines a single static suggestions cell using the GENERIC_ERROR view type.
 */
package ch.belbelio.android.ui.brochure.suggestion

import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell

internal object BrochureSuggestionErrorCell : BringStaticCell(BelbelioBrochureSuggestionsViewTypes.GENERIC_ERROR)
