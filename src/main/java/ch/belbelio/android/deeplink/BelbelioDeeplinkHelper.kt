/*
 * Carries out deep link navigation inside the main activity. openTab switches the bottom
 * navigation tab, first leaving a screen that is not a tab. openBrochureViewer reads the brochure
 * id, provider id and page from the intent and opens the brochure viewer from the current screen.
 * When the intent has no provider, it uses the provider of the offers manager. The provider-sync
 * consumer and function show a progress dialog and then call openBrochureViewer.
 */
package ch.belbelio.android.deeplink

import android.content.Intent
import android.os.Bundle

import androidx.annotation.IdRes

import ch.belbelio.android.R
import ch.belbelio.android.base.BelbelioBaseActivity
import ch.belbelio.android.base.dialog.genericdialog.BelbelioDialogType
import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.extensions.toIntOrDefault
import ch.evtevex.common.offers.manager.OffersManager

import com.google.android.material.bottomnavigation.BottomNavigationView

data class BelbelioDeeplinkHelper(
    val activity: BelbelioBaseActivity,
    val intent: Intent,
    val bottomNavigationView: BottomNavigationView,
    val offersManager: OffersManager,
    val trackingManager: BelbelioTrackingManager,
) {

    /**
     * Pops one back stack entry at most, so the tab changes from the screen below it. Setting the
     * selected item only when it differs leaves the current tab as it is.
     */
    fun openTab(@IdRes itemId: Int) {
        val currentDestination = activity.navController.currentDestination
        // Screens outside the bottom navigation are left before switching tabs
        val backInsteadOfRestart =
            (currentDestination?.id == R.id.belbelioBrochureFlipperFragment) || currentDestination?.id == R.id.belbelioDevSettingsFragment ||
                currentDestination?.id == R.id.belbelioAboutAppFragment ||
                currentDestination?.id == R.id.belbelioLocationFragment ||
                currentDestination?.id == R.id.belbelioThemeFragment

        if (backInsteadOfRestart) {
            activity.navController.popBackStack()
        }
        if (this.bottomNavigationView.selectedItemId != itemId) {
            this.bottomNavigationView.selectedItemId = itemId
        }
    }

    fun openBrochureViewer() {
        val intent = intent
        // A var, because a missing provider is filled in from the offers manager.
        var providerId: String? = intent.getStringExtra("providerId")
        val brochureId: String? = intent.getStringExtra("brochureId")
        val pageNumber: String? = intent.getStringExtra("pageIndex")
        val offersManager = offersManager

        val activity = activity

        when {
            // The && binds tighter than ||, so an error shows when both providers are null, or
            // when the brochure id is null or blank. For example, providerId null with manager
            // provider "p" and brochureId "b" moves on to navigation.
            providerId == null && offersManager.provider == null || !brochureId.isNotNullOrBlank() -> {
                activity.showAutoCancellableDialog(BelbelioDialogType.StandardError)
            }

            else -> {
                // Only these four destinations lead to the viewer; from any other destination,
                // nothing happens.
                when (activity.navController.currentDestination?.id) {
                    R.id.belbelioOffersFragment -> {
                        // -1 is passed as the default for a missing or unreadable page index.
                        val page = toIntOrDefault(-1, pageNumber)
                        if (providerId == null) {
                            // Cannot be null here: the guard above returns early when both
                            // providers are null.
                            providerId = offersManager.provider!!
                        }

                        val bundle = Bundle()
                        bundle.putString("brochureId", brochureId)
                        bundle.putString("providerId", providerId)
                        bundle.putInt("pageNumber", page)
                        // Tells the viewer that a deep link opened it.
                        bundle.putBoolean("openedViaDeeplink", true)
                        activity.navController.navigate(R.id.action_offersFragment_to_brochureViewerFragment, bundle, null)
                    }

                    R.id.belbelioFavoritesFragment -> {
                        val page = toIntOrDefault(-1, pageNumber)
                        if (providerId == null) {
                            providerId = offersManager.provider!!
                        }

                        val bundle = Bundle()
                        bundle.putString("brochureId", brochureId)
                        bundle.putString("providerId", providerId)
                        bundle.putInt("pageNumber", page)
                        bundle.putBoolean("openedViaDeeplink", true)
                        activity.navController.navigate(R.id.action_favouritesFragment_to_brochureViewerFragment, bundle, null)
                    }

                    R.id.belbelioNotificationFragment -> {
                        val page = toIntOrDefault(-1, pageNumber)
                        if (providerId == null) {
                            providerId = offersManager.provider!!
                        }

                        val bundle = Bundle()
                        bundle.putString("brochureId", brochureId)
                        bundle.putString("providerId", providerId)
                        bundle.putInt("pageNumber", page)
                        bundle.putBoolean("openedViaDeeplink", true)
                        activity.navController.navigate(
                            R.id.action_notificationsFragment_to_brochureViewerFragment,
                            bundle,
                            null
                        )
                    }

                    // From the flipper itself, the reload action is used, with the same four
                    // arguments.
                    R.id.belbelioBrochureFlipperFragment -> {
                        val page = toIntOrDefault(-1, pageNumber)
                        if (providerId == null) {
                            providerId = offersManager.provider!!
                        }

                        val bundle = Bundle()
                        bundle.putString("brochureId", brochureId)
                        bundle.putString("providerId", providerId)
                        bundle.putBoolean("openedViaDeeplink", true)
                        bundle.putInt("pageNumber", page)
                        activity.navController.navigate(R.id.action_reload_brochureFlipper, bundle, null)
                    }
                }
            }
        }
    }
}
