/*
 * Builds a plain-text share chooser for the brochure in a share event and launches it with the
 * launcher that the event carries.
 */
package ch.belbelio.android.ui.brochure.viewer

import android.content.Intent

import ch.belbelio.android.R
import ch.belbelio.android.model.BelbelioBrochureShareEvent

import io.reactivex.rxjava3.functions.Consumer

import java.net.URLEncoder

class BelbelioBrochureViewerInteractorShareBrochureConsumer(val interactor: BelbelioBrochureViewerInteractor) :
   Consumer<Any> {

   override fun accept(t: Any) {
      t as BelbelioBrochureShareEvent

      val offersNavigator = interactor.navigator

      val activity = offersNavigator.activity
      val currentBrochure = t.brochure
      val launcher = t.shareDialogLauncher

      // The deep link holds the brochure identifier. It is URL-encoded as UTF-8 so that its colon
      // and slashes survive as a single af_dp query parameter value.
      val shareTrackingLink = URLEncoder.encode("brochureapp://deeplink.brochures.example/view/offers/brochureapp/${currentBrochure.identifier}", "UTF-8")

      val shareLink = "https://share.brochures.example/ONELINK_TEMPLATE_ID?af_dp=$shareTrackingLink"

      // The message body has three lines: the share text resource, the link, and the footer
      // resource.
      val shareBody = with(activity) {
         "${resources.getString(R.string.BELBELIO_SHARE_BROCHURE_TEXT_MSG)}\n$shareLink\n${resources.getString(R.string.BELBELIO_SHARE_BROCHURE_TEXT_FOOTER)}"
      }

      val emailIntent = Intent(Intent.ACTION_SEND).apply {
         type = "text/plain"
         putExtra(Intent.EXTRA_TEXT, shareBody)
         addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
      }
      // The share body also serves as the chooser title.
      launcher.launch(Intent.createChooser(emailIntent, shareBody))
   }
}
