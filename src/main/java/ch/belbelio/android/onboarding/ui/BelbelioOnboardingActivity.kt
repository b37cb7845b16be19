/*
 * Runs the onboarding flow. In onCreate it initialises the onboarding state machine and uses the
 * resulting state to pick the navigation graph's start screen, or leaves for the main screen if
 * onboarding is already finished. While started, it subscribes twice to the machine's state-change
 * events. One subscription sends behaviour tracking events and may show a migration success
 * dialog; the other navigates to the screen that matches each new state. The navigation controller
 * comes lazily from the host fragment in the inflated layout, so setContentView has to run before
 * any start destination is set.
 */
package ch.belbelio.android.onboarding.ui

import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.annotation.IdRes
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import ch.belbelio.android.R
import ch.belbelio.android.base.BelbelioBaseActivity
import ch.belbelio.android.base.dialog.genericdialog.BelbelioDialogType
import ch.belbelio.android.lib.preferences.BelbelioOnboardingSettings
import ch.belbelio.android.location.preferences.BelbelioLocationSettings
import ch.belbelio.android.onboarding.OnboardingAction
import ch.belbelio.android.onboarding.OnboardingStateChangedEvent
import ch.belbelio.android.onboarding.BelbelioOnboardingFsmState
import ch.belbelio.android.onboarding.BelbelioOnboardingStateMachine
import ch.belbelio.android.persistence.preferences.BelbelioPreferenceKey
import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.belbelio.android.tracking.replacement.BelbelioTrackingReplacement
import ch.belbelio.android.ui.BelbelioMainActivity
import ch.evtevex.bring.base.helpers.OpenUrlHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import timber.log.Timber

class BelbelioOnboardingActivity : BelbelioBaseActivity() {

    @Inject lateinit var locationSettings: BelbelioLocationSettings
    /**
     * Shared source of state: onCreate drives it with INIT, and both subscriptions in onStart
     * listen to its stateChangedEvents.
     */
    @Inject lateinit var onboardingFsm: BelbelioOnboardingStateMachine
    @Inject lateinit var onboardingSettings: BelbelioOnboardingSettings
    @Inject lateinit var trackingManager: BelbelioTrackingManager

    override val screenTrackingName: String = "BelbelioOnboardingActivity"

    /**
     * Resolved on first use. If nav_fragment is missing or is not a NavHostFragment, the cast
     * throws.
     */
    override val navController: NavController by lazy {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_fragment) as NavHostFragment
        navHostFragment.navController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Installed before super.onCreate, as the splash screen library requires.
        installSplashScreen()

        super.onCreate(savedInstanceState)
        // Inflated without a parent so the root can be checked before it becomes the content view.
        val root = layoutInflater.inflate(R.layout.activity_belbelio_onboarding, null, false)
        // the layout has to contain the navigation host
        if (ViewBindings.findChildViewById<FragmentContainerView>(root, R.id.nav_fragment) == null) {
            val resourceName = root.resources.getResourceName(R.id.nav_fragment)
            // Fails at start-up with the resource name, rather than later at the lazy
            // navController lookup.
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // The cast assumes the layout root is a RelativeLayout; any other root type throws here.
        setContentView(root as RelativeLayout)

        // INIT runs before currentFsmState is read, because the start screen is chosen from the
        // state this action leads to.
        onboardingFsm.performAction(OnboardingAction.INIT)
        val onboardingFsmState = onboardingFsm.currentFsmState
        // EnterZip and MigrationZipEnter both start on the zip code screen, and the four migration
        // states share the migration screen.
        if (onboardingFsmState is BelbelioOnboardingFsmState.EnterZip) {
            setStartDestination(R.id.belbelioZipCodeFragment)
        } else if (onboardingFsmState is BelbelioOnboardingFsmState.SelectFavourites) {
            setStartDestination(R.id.belbelioFavouritesSelectionFragment)
        } else if (onboardingFsmState is BelbelioOnboardingFsmState.UserLocationOutsideSupportedCountry) {
            setStartDestination(R.id.belbelioUnsupportedCountryFragment)
        } else if ((onboardingFsmState is BelbelioOnboardingFsmState.Finished)) {
            // Finished sets no graph; navigateToMainActivity hands off instead.
            navigateToMainActivity()
        } else if ((onboardingFsmState is BelbelioOnboardingFsmState.MigrationStart) || (onboardingFsmState is BelbelioOnboardingFsmState.MigrationLocationAcquired) || (onboardingFsmState is BelbelioOnboardingFsmState.MigrationLocationDenied) || (onboardingFsmState is BelbelioOnboardingFsmState.MigrationUserMigrated)) {
            setStartDestination(R.id.belbelioMigrationFragment)
        } else if (onboardingFsmState is BelbelioOnboardingFsmState.MigrationZipEnter){
            setStartDestination(R.id.belbelioZipCodeFragment)
        } else if (onboardingFsmState is BelbelioOnboardingFsmState.UserLocationRequest) {
            setStartDestination(R.id.belbelioLocationAccessFragment)
        } else {
            // Fallback for any state not listed above, for example Init.
            setStartDestination(R.id.belbelioWelcomeFragment)
        }
    }

    /**
     * Runs on every start, so each pass adds two new disposables through addDisposable.
     */
    override fun onStart() {
        super.onStart()

        //tracking
        val trackingEventsObservable: Observable<OnboardingStateChangedEvent> = onboardingFsm.stateChangedEvents.share()
        addDisposable(
            trackingEventsObservable
                .doOnNext { event: OnboardingStateChangedEvent ->
                    val oldState = event.oldState
                    val newState = event.newState

                    // Only the transitions listed here send tracking events; all others pass
                    // through untracked.
                    if (oldState is BelbelioOnboardingFsmState.EnterZip) {
                        if (newState is BelbelioOnboardingFsmState.SelectFavourites) {
                            // Sends the stored offers location and falls back to 0.0 for each
                            // coordinate when none is stored. The getter is called once per
                            // coordinate.
                            trackingManager.behaviourTracker.trackLocation("ManualLocationScreenButtonClickOnboarding",locationSettings.getOffersLocation()?.latitude ?: 0.0, locationSettings.getOffersLocation()?.longitude ?: 0.0)
                        }
                    }
                    else if (oldState is BelbelioOnboardingFsmState.SelectFavourites) {
                        if (newState is BelbelioOnboardingFsmState.Finished) {
                            // On leaving favourites selection for Finished, three events are sent
                            // in order: button click, save with the selected companies, then
                            // completion.
                            trackingManager.behaviourTracker.trackEvent("FavouritesButtonClickOnboarding")
                            // Only the company identifiers of the selections are passed on; an
                            // empty selection gives an empty list.
                            val selectedCompanies = onboardingSettings.selectedCompanies.map { it.companyIdentifier }
                            trackingManager.behaviourTracker.trackEvent(
                                "FavouritesSaveOnboarding",
                                BelbelioTrackingReplacement(favouriteCompaniesList = selectedCompanies).toTrackingReplacements()
                            )
                            trackingManager.behaviourTracker.trackEvent("CompletedOnboarding")
                            }
                    }
                    else if (oldState is BelbelioOnboardingFsmState.MigrationZipEnter) {
                        if (newState is BelbelioOnboardingFsmState.Finished) {
                            trackingManager.behaviourTracker.trackLocation("ManualLocationScreenButtonClickMigration",locationSettings.getOffersLocation()?.latitude ?: 0.0, locationSettings.getOffersLocation()?.longitude ?: 0.0)
                            trackingManager.behaviourTracker.trackEvent("MigrationComplete")
                        }
                        // Called on any transition out of MigrationZipEnter, not only to Finished.
                        // The preference flag inside decides whether a dialog appears.
                        showMigrationSuccessDialog()
                    }
                    else if (oldState is BelbelioOnboardingFsmState.MigrationLocationAcquired) {
                        if (newState is BelbelioOnboardingFsmState.Finished) {
                            trackingManager.behaviourTracker.trackEvent("MigrationComplete")
                        }
                        // As above, this runs for every transition out of
                        // MigrationLocationAcquired.
                        showMigrationSuccessDialog()
                    }
                }
                .subscribe()
        )

        //ui
        val stateChangedEvents: Observable<OnboardingStateChangedEvent> = onboardingFsm.stateChangedEvents.share().observeOn(AndroidSchedulers.mainThread())
        // observeOn moves these handlers to the main thread, since they navigate and may start an
        // activity.
        addDisposable(
            stateChangedEvents
                .doOnNext { event: OnboardingStateChangedEvent ->
                    val oldState = event.oldState
                    val newState = event.newState

                    // The first transition out of Init always shows its target. Later transitions
                    // only show the states listed below, so a move into a migration state from a
                    // non-Init state leaves the current screen in place.
                    if (oldState is BelbelioOnboardingFsmState.Init) {
                        showViewForState(newState)
                    } else {
                        // check for any state that we want to display
                        if (newState is BelbelioOnboardingFsmState.SelectFavourites) {
                            showViewForState(newState)
                        } else if (newState is BelbelioOnboardingFsmState.EnterZip) {
                            showViewForState(newState)
                        } else if (newState is BelbelioOnboardingFsmState.MigrationZipEnter) {
                            showViewForState(newState)
                        } else if (newState is BelbelioOnboardingFsmState.UserLocationRequest) {
                            showViewForState(newState)
                        } else if (newState is BelbelioOnboardingFsmState.UserLocationOutsideSupportedCountry) {
                            showViewForState(newState)
                        } else if (newState is BelbelioOnboardingFsmState.Finished) {
                            showViewForState(newState)
                        }
                    }

                }
                .subscribe()
        )
    }

    /**
     * Maps a state to a global navigation action, and Finished leaves the flow. States without a
     * branch here, such as Init, do nothing. The migration states navigate to the favourites
     * migration action.
     */
    private fun showViewForState(state: BelbelioOnboardingFsmState) {
        Timber.i("Show view for state " + state.javaClass.getSimpleName())

        if ((state is BelbelioOnboardingFsmState.EnterZip) || (state is BelbelioOnboardingFsmState.MigrationZipEnter)) {
            navController.navigate(ActionOnlyNavDirections(R.id.action_global_belbelioZipCodeFragment))
        } else if (state is BelbelioOnboardingFsmState.Finished) {
            navigateToMainActivity()
        } else if ((state is BelbelioOnboardingFsmState.MigrationStart) || (state is BelbelioOnboardingFsmState.MigrationLocationAcquired) || (state is BelbelioOnboardingFsmState.MigrationLocationDenied) || (state is BelbelioOnboardingFsmState.MigrationUserMigrated)) {
            navController.navigate(ActionOnlyNavDirections(R.id.action_global_belbelioFavouritesMigrationFragment))
        } else if (state is BelbelioOnboardingFsmState.UserLocationOutsideSupportedCountry) {
            navController.navigate(ActionOnlyNavDirections(R.id.action_global_belbelioUnsupportedCountryFragment))
        } else if (state is BelbelioOnboardingFsmState.SelectFavourites) {
            navController.navigate(ActionOnlyNavDirections(R.id.action_global_belbelioFavouritesSelectionFragment))
        } else if (state is BelbelioOnboardingFsmState.UserLocationRequest) {
            navController.navigate(ActionOnlyNavDirections(R.id.action_global_belbelioLocationAccessFragment))
        }
    }

    /**
     * Inflates a fresh copy of the onboarding graph, overrides its start destination and installs
     * it, resetting the controller to that graph.
     */
    fun setStartDestination(@IdRes resId: Int) {
        val navGraph =
            navController.navInflater.inflate(R.navigation.belbelio_nav_graph_onboarding)
        navGraph.setStartDestination(resId)
        navController.setGraph(navGraph, null)
    }

    /**
     * If the launching intent carries a data URI, the URI goes to OpenUrlHelper and this activity
     * is not finished here. Otherwise the main activity starts and this one finishes.
     */
    fun navigateToMainActivity() {
        if (this.intent.data != null) {
            OpenUrlHelper.openUri(this, this.intent.data, false)
        } else {
            val mainActivityIntent = Intent(this, BelbelioMainActivity::class.java)
            mainActivityIntent.setData(this.intent.data)
            startActivity(mainActivityIntent)
            finish()
        }
    }

    /**
     * Reads a boolean flag that defaults to false, so no dialog appears unless it was stored as
     * true. When it is true, the auto-cancellable dialog is shown and false is written under
     * ONBOARDING_SUCCESS_DIALOG_AFTR_ONBOARDING.
     */
    fun showMigrationSuccessDialog() {
        val migrationSuccessDialog = onboardingSettings.preferences.preferences.getBoolean(
            "belbelio-user-onboarding-success-dialog-after-onboarding",
            false
        )
        if (migrationSuccessDialog) {
            showAutoCancellableDialog(
                BelbelioDialogType.GenericDialog(
                    dialogTitle = R.string.BELBELIO_ONBOARDING_LOCATION_SHARE_SUCCESS_HEADLINE,
                    dialogMessage = R.string.BELBELIO_ONBOARDING_LOCATION_SHARE_MODUL_3_COPY,
                )
            )
            onboardingSettings.preferences.writeBooleanPreference(
                BelbelioPreferenceKey.ONBOARDING_SUCCESS_DIALOG_AFTR_ONBOARDING,
                false
            )
        }
    }
}
