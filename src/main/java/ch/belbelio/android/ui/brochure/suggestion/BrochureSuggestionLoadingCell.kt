/*
 * Defines a single static suggestions cell using the LOADING view type.
 */
package ch.belbelio.android.ui.brochure.suggestion

import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell

internal object BrochureSuggestionLoadingCell : BringStaticCell(BelbelioBrochureSuggestionsViewTypes.LOADING)
