/*
 * Records how long a brochure page was shown when it closes. It logs the duration, sends a
 * PageDuration ad-tracking event and, when the brochure allows it, reports to the third-party
 * server.
 */
package ch.belbelio.android.ui.brochure.viewer

import ch.belbelio.android.tracking.replacement.BelbelioTrackingReplacement

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

class BelbelioBrochureViewerInteractorTrackPageClosedConsumer(val interactor: BelbelioBrochureViewerInteractor) :
   Consumer<Any> {
   @Throws(Throwable::class)
   override fun accept(t: Any) {
      t as BrochurePageClose

      with(interactor.trackingManager) {
         // Tracking uses 1-based page numbers, so pageIndex 0 is reported as page 1.
         val pageNumber: Int = t.pageIndex + 1

         // When the brochure is null, nothing is logged or tracked.
         t.brochure?.let { brochure ->
            Timber.i("BrochureViewer: Page close --- ${brochure.title} Page: $pageNumber Duration:${t.duration}")

            // Ad tracking
            adTracker.trackEvent(
               "PageDuration",
               BelbelioTrackingReplacement(
                  brochureId = brochure.identifier,
                  storeId = brochure.storeIdentifier,
                  companyId = brochure.companyIdentifier,
                  pageNumber = pageNumber,
                  totalPages = brochure.pageBrochurePages.size,
                  duration = t.duration,
               ).toTrackingReplacements(),
               null
            )
         }

         // Third-party reporting is separate from ad tracking and runs only when
         // performThirdPartyTracking() returns true.
         t.brochure?.takeIf { it.performThirdPartyTracking() }?.let { track ->
            offersManager.trackBrochurePageDurationToThirdPartyServer(track, pageNumber)
         }
      }
   }
}
