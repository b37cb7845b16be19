/*
 * Singleton LOADING cell, which the adapter shows without any reload button.
 */
package ch.belbelio.android.ui.brochure.overview

import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell

object BrochureViewerLoadingCell : BringStaticCell(BelbelioBrochureViewerType.LOADING)
