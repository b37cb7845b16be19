/*
 * Turns offers-screen actions into navigation and dialogs on the hosting activity. The two open
 * methods read the navigation controller's current destination and pick the matching generated
 * direction, so the same call works from the offers, sponsored-product overview or favourites
 * screens; from any other destination they do nothing. The error methods show auto-cancelling
 * dialogs of a given type through the activity, and deeplinks are opened through OpenUrlHelper.
 */
package ch.belbelio.android.ui.offers

import android.net.Uri
import ch.belbelio.android.R
import ch.belbelio.android.base.BelbelioBaseActivity
import ch.belbelio.android.base.dialog.genericdialog.BelbelioDialogType
import ch.belbelio.android.ui.favourites.BelbelioFavouritesFragmentDirections
import ch.belbelio.android.ui.sponsoredProduct.overview.BelbelioSponsoredProductOverviewFragmentDirections
import ch.evtevex.bring.base.helpers.OpenUrlHelper
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct
import timber.log.Timber

class BelbelioOffersNavigator(val activity: BelbelioBaseActivity) {

    fun dismissProgressDialog() {
        activity.dismissProgressDialog()
    }

    fun openSponsoredProductDetails(sponsoredProduct: SponsoredProduct) {
        val identification = sponsoredProduct.identification
        // A null current destination, like any unlisted id, matches no branch and leaves
        // navigation unchanged.
        when (activity.navController.currentDestination?.id) {
            R.id.belbelioOffersFragment -> {
                BelbelioOffersFragmentDirections.actionOffersFragmentToSponsoredProductDetailsFragment(
                    selectedSponsoredProductIdentification = identification,
                ).let { activity.navController.navigate(it) }
            }
            R.id.belbelioSponsoredProductOverviewFragment -> {
                BelbelioSponsoredProductOverviewFragmentDirections.actionSponsoredProductOverviewFragmentToSponsoredProductDetailsFragment(
                    selectedSponsoredProductIdentification = identification,
                ).let { activity.navController.navigate(it) }
            }
        }
    }

    fun openBrochureViewer(brochure: Brochure) {
        val currentDestinationId = activity.navController.currentDestination?.id
        val providerId = brochure.providerId
        val brochureId = brochure.identifier
        // The fixed value -1 is passed as the page number on both routes, rather than being taken
        // from the brochure.
        val pageNumber = -1
        when (currentDestinationId) {
            R.id.belbelioOffersFragment -> {
                // Named arguments bind these values correctly even though the factory declares its
                // parameters in a different order.
                BelbelioOffersFragmentDirections.actionOffersFragmentToBrochureViewerFragment(
                    brochureId = brochureId,
                    providerId = providerId,
                    pageNumber = pageNumber,
                    openedViaDeeplink = false,
                ).let { activity.navController.navigate(it) }
            }
            R.id.belbelioFavoritesFragment -> {
                BelbelioFavouritesFragmentDirections.actionFavouritesFragmentToBrochureViewerFragment(
                    brochureId = brochureId,
                    providerId = providerId,
                    pageNumber = pageNumber,
                    openedViaDeeplink = false,
                ).let { activity.navController.navigate(it) }
            }
        }
    }

    fun openDeeplink(uri: Uri) {
        // Any exception thrown while opening the URI is caught, logged with its message and the
        // URI, and answered with a small error dialog, so it does not propagate to the caller.
        try {
            OpenUrlHelper.openUri(
                context = activity,
                uri = uri,
                openInForeground = false,
            )
        } catch (e: Exception) {
            Timber.e("Exception ${e.message} Deeplink: $uri")
            activity.showAutoCancellableDialog(type = BelbelioDialogType.SmallError)
        }
    }

    fun showGenericErrorMessage() {
        activity.showAutoCancellableDialog(
            type = BelbelioDialogType.StandardError,
        )
    }

    fun showGenericErrorMessageAndNavigateToPreviousScreen() {
        // Navigating up happens before the dialog is shown, and the dialog is shown on the
        // activity rather than on the screen being left.
        activity.navController.navigateUp()
        activity.showAutoCancellableDialog(
            type = BelbelioDialogType.StandardError,
        )
    }

    fun showInternetErrorMessage() {
        activity.showAutoCancellableDialog(
            type = BelbelioDialogType.StandardInternetError,
        )
    }
}
