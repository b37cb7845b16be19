/*
 * Reacts to each raw network result before it is filtered: failures leave the screen with an
 * error, while successes raise the tip counter that BuildLoadedFunction reads afterwards.
 */
package ch.belbelio.android.ui.sponsoredProduct.overview

import ch.belbelio.android.base.dialog.genericdialog.BelbelioDialogType
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.sponsoredproducts.models.SponsoredProducts
import io.reactivex.rxjava3.functions.Consumer

class HandleResultConsumer(
    private val interactor : BelbelioSponsoredProductOverviewInteractor
) : Consumer<NetworkResult<SponsoredProducts>> {

    override fun accept(result : NetworkResult<SponsoredProducts>) {
        when {
            // Checked first, because a network exception is also a Failure and would otherwise
            // take the generic branch.
            result is NetworkResult.Failure.NetworkException -> {
                val activity = interactor.navigator.activity
                activity.navController.navigateUp()
                activity.showAutoCancellableDialog(BelbelioDialogType.StandardInternetError)
            }

            result is NetworkResult.Failure -> {
                interactor.navigator.showGenericErrorMessageAndNavigateToPreviousScreen()
            }

            else -> {
                // Count successful loads until the tip has been shown often enough
                val preferences = interactor.sponsoredProductSettings.preferences
                var showTipCounter = preferences.preferences.getInt("SHOW_TIP_COUNTER", 0)
                // The counter stops at 4: stored values 0 to 3 are raised by one, so together with
                // BuildLoadedFunction the tip shows on the first three successful loads.
                if (showTipCounter <= 3) {
                    showTipCounter++
                    preferences.preferences.edit().putInt("SHOW_TIP_COUNTER", showTipCounter).apply()
                }
            }
        }
    }

}
