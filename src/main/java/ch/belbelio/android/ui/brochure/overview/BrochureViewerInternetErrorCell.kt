/*
 * Singleton INTERNET_ERROR cell, which the adapter shows as a reloadable error screen.
 */
package ch.belbelio.android.ui.brochure.overview

import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell

object BrochureViewerInternetErrorCell : BringStaticCell(BelbelioBrochureViewerType.INTERNET_ERROR)
