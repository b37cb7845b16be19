/*
 * Runs a migration screen as an MVI view: the three relays are the view-event streams this
 * fragment exposes, and render receives the resulting view states. When the onboarding state
 * machine is at MigrationStart, creation and the reload buttons emit on migrateUser. The
 * UserMigrated state either starts a location-permission request, whose callbacks emit on
 * requestLocation, or emits false directly. The two location states reveal an enabled Next button,
 * and each Next click emits the current permission state on navigateToNextScreen.
 */
package ch.belbelio.android.onboarding.ui.migration

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible

import ch.belbelio.android.R
import ch.belbelio.android.base.BelbelioMviBaseFragment
import ch.belbelio.android.onboarding.BelbelioOnboardingFsmState
import ch.belbelio.android.onboarding.BelbelioOnboardingStateMachine
import ch.belbelio.android.onboarding.databinding.FragmentBelbelioMigrationBinding
import ch.evtevex.android_platform.permissions.LocationPermissionManager
import ch.evtevex.android_platform.permissions.RuntimeMultiPermissionsManager
import ch.evtevex.bring.utils.extensions.requireLifecycleAtLeastStarted

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay

import io.reactivex.rxjava3.core.Observable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class BelbelioMigrationFragment :
    BelbelioMviBaseFragment<BelbelioMigrationViewEvents, BelbelioMigrationPresenter>(), BelbelioMigrationViewEvents {

    /**
     * Read in onCreate and on each reload click, so it must be injected before either runs.
     */
    @Inject
    lateinit var onboardingFsm: BelbelioOnboardingStateMachine

    /**
     * PublishRelay keeps no values, so an accept reaches only the subscribers attached at that
     * moment; an earlier value is lost.
     */
    override val migrateUser = PublishRelay.create<Boolean>()
    override val requestLocation = PublishRelay.create<Boolean>()
    override val navigateToNextScreen = PublishRelay.create<LocationPermissionState>()

    override val screenTrackingName = "BelbelioMigrationFragment"

    private lateinit var binding: FragmentBelbelioMigrationBinding

    /**
     * The first two callbacks emit true and false on requestLocation. The third asks again through
     * the manager's own runtimeMultiPermissionsManager. It can refer to this property inside its
     * own initializer because the lambda runs only later, after the field is assigned.
     */
    private val runtimePermissionManager: LocationPermissionManager = LocationPermissionManager(
        this,
        { requestLocation.accept(true) }, { requestLocation.accept(false) },
        { runtimePermissionManager.runtimeMultiPermissionsManager.requestPermissions() })

    // Granted, otherwise ask the user again if the system would still show a rationale for any location permission
    private val locationPermissionState: LocationPermissionState get() = run {
        // Worked out again on each use from render or a Next click, so a permission change is
        // seen. It needs the fragment to be attached at each use.
        when {
            LocationPermissionManager.isLocationAccessGranted(requireContext()) -> LocationPermissionState.LOCATION_GRANTED
            listOf(RuntimeMultiPermissionsManager.shouldShowRequestPermissionRationale(
                requireActivity(), ACCESS_COARSE_LOCATION),
                   RuntimeMultiPermissionsManager.shouldShowRequestPermissionRationale(
                       requireActivity(), ACCESS_FINE_LOCATION)).any { it } -> LocationPermissionState.LOCATION_ASK_USER
            else -> LocationPermissionState.LOCATION_DENIED
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The migration is started only when the state machine is at MigrationStart; in any other
        // state nothing is emitted from here.
        requireLifecycleAtLeastStarted {
            val onboardingFsmState = onboardingFsm.currentFsmState
            if (onboardingFsmState is BelbelioOnboardingFsmState.MigrationStart) {
                migrateUser.accept(true)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout is inflated with attachToRoot false because the fragment container attaches
        // the returned root view.
        binding = FragmentBelbelioMigrationBinding.bind(inflater.inflate(R.layout.fragment_belbelio_migration,
                                                                         container,
                                                                         false))
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Clicks on both error views' reload buttons share one throttle. For example, clicks at 0,
        // 300 and 600 ms let through only the ones at 0 and 600. The work happens in doOnNext, so
        // the mapped true is never consumed.
        addDisposable(
            Observable.merge(binding.internetErrorView.btReload.clicks(),
                             binding.genericErrorView.btReload.clicks())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .map { true }
                .doOnNext {
                    // The dialog is shown for every accepted click. Only MigrationStart and
                    // MigrationUserMigrated then re-send their step, the second with the current
                    // grant result.
                    showProgressDialog()
                    val onboardingFsmState = onboardingFsm.currentFsmState
                    when (onboardingFsmState) {
                        is BelbelioOnboardingFsmState.MigrationStart -> migrateUser.accept(true)
                        is BelbelioOnboardingFsmState.MigrationUserMigrated -> requestLocation.accept(
                            LocationPermissionManager.isLocationAccessGranted(requireContext()))
                        else -> {}
                    }
                }
                .subscribe())

        // Every accepted click sends the current permission state.
        addDisposable(binding.migrationView.btNext.clicks()
                          .throttleFirst(500, TimeUnit.MILLISECONDS)
                          .map { locationPermissionState }
                          .subscribe(navigateToNextScreen))

    }

    /**
     * Every branch that shows one of the three roots hides the other two, so no view from the
     * previous state stays on screen.
     */
    override fun render(viewState: BelbelioMigrationViewState) {
        when (viewState) {
            // The Next button is hidden and disabled while loading, so it cannot emit until a
            // location state enables it again.
            BelbelioMigrationViewState.LoadingViewState -> {
                binding.internetErrorView.root.isGone = true
                binding.genericErrorView.root.isGone = true
                binding.migrationView.root.isVisible = true

                binding.migrationView.progressIndicator.isVisible = true

                binding.migrationView.btNext.isGone = true
                binding.migrationView.btNext.isEnabled = false
            }
            // The progress indicator and button inside migrationView are left as they were; they
            // are hidden only through their parent.
            BelbelioMigrationViewState.OfflineViewState -> {
                binding.internetErrorView.root.isVisible = true
                binding.genericErrorView.root.isGone = true
                binding.migrationView.root.isGone = true
            }
            BelbelioMigrationViewState.GenericErrorViewState -> {
                binding.genericErrorView.root.isVisible = true
                binding.internetErrorView.root.isGone = true
                binding.migrationView.root.isGone = true
            }
            BelbelioMigrationViewState.UserMigratedViewState -> {
                binding.internetErrorView.root.isGone = true
                binding.genericErrorView.root.isGone = true
                binding.migrationView.root.isVisible = true

                // ASK_USER and GRANTED go through the permission manager, which reports back on
                // requestLocation through its callbacks. DENIED emits false immediately, without
                // any request.
                when (locationPermissionState) {
                    LocationPermissionState.LOCATION_ASK_USER,
                    LocationPermissionState.LOCATION_GRANTED -> runtimePermissionManager.runtimeMultiPermissionsManager.requestPermissionsIfNeeded()
                    else -> requestLocation.accept(false)
                }
            }
            BelbelioMigrationViewState.LocationAquiredViewState -> showActiveButtonView(false)
            BelbelioMigrationViewState.LocationUnavailableViewState -> showActiveButtonView(true)
            else -> Unit
        }
    }

    /**
     * Uses binding, so it must run only after onCreateView has assigned it.
     */
    override fun setupToolbar() {
        setToolbar(binding.appbar.toolbar)
    }

    /**
     * Switches migrationView from the loading layout to one with a visible, enabled Next button.
     * The flag chooses the button label: false, from the location-acquired state, uses
     * BELBELIO_MIGRATION_2_BUTTON; true, from the location-unavailable state, uses
     * BELBELIO_MIGRATION_3_BUTTON.
     */
    fun showActiveButtonView(isAquisitionSettingsVariant: Boolean) {
        binding.internetErrorView.root.isGone = true
        binding.genericErrorView.root.isGone = true
        binding.migrationView.root.isVisible = true

        binding.migrationView.progressIndicator.isGone = true
        binding.migrationView.btNext.isGone = false
        binding.migrationView.btNext.isEnabled = true

        if (!isAquisitionSettingsVariant) {
            binding.migrationView.btNext.text = getString(R.string.BELBELIO_MIGRATION_2_BUTTON)
        } else if (isAquisitionSettingsVariant) {
            binding.migrationView.btNext.text = getString(R.string.BELBELIO_MIGRATION_3_BUTTON)
        }
    }
}
