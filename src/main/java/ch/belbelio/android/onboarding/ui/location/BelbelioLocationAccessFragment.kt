/*
 * Shows the onboarding location-permission screen and turns its taps and permission results into
 * view events. Taps on the next button ask LocationPermissionManager for permission; its grant or
 * denial callbacks are tracked and pushed into locationGranted, while reload taps on either error
 * panel feed retry. render shows one of three panels for each view state. The binding set in
 * onCreateView must exist before onStart wires the click streams.
 */
package ch.belbelio.android.onboarding.ui.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import ch.belbelio.android.base.BelbelioMviBaseFragment
import ch.belbelio.android.onboarding.databinding.FragmentBelbelioLocationAccessBinding
import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.evtevex.android_platform.permissions.LocationPermissionManager

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay

import io.reactivex.rxjava3.core.Observable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class BelbelioLocationAccessFragment : BelbelioMviBaseFragment<BelbelioLocationAccessViewEvents, BelbelioLocationAccessPresenter>(), BelbelioLocationAccessViewEvents {
    override val screenTrackingName: String = "BelbelioLocationAccessFragment"

    lateinit var binding: FragmentBelbelioLocationAccessBinding

    @Inject lateinit var trackingManager: BelbelioTrackingManager

    /**
     * Both relays are view events this fragment exposes; a PublishRelay delivers only values
     * emitted after a subscriber attaches, so earlier results are not replayed.
     */
    override val locationGranted = PublishRelay.create<Boolean>()
    override val retry = PublishRelay.create<Boolean>()

    /**
     * Built at construction, before injection; trackingManager is read only inside the callbacks,
     * so it must be injected before a permission result arrives. Grant and denial each log the
     * outcome, then emit true or false.
     */
    val runtimePermissionManager = LocationPermissionManager(
        fragment = this,
        onServicePermissionGranted = {
            trackingManager.trackLocationPermissionOnboarding(true)
            locationGranted.accept(true)
        },
        onAnyServicePermissionDenied = {
            trackingManager.trackLocationPermissionOnboarding(false)
            locationGranted.accept(false)
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment container adds the returned root itself.
        binding = FragmentBelbelioLocationAccessBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // throttleFirst passes the first tap and drops others within 500 ms: taps at 0, 200 and
        // 600 ms give requests at 0 and 600 only. The subscribe has no observer, so all work
        // happens in doOnNext.
        addDisposable(
            binding.locationAccessView.btNext.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .doOnNext {
                    trackingManager.behaviourTracker.trackEvent("LocationScreenButtonClickOnboarding")
                    runtimePermissionManager.runtimeMultiPermissionsManager.requestPermissionsIfNeeded()
                }.subscribe()
        )


        // Reload buttons of both error panels share one throttle window, and each tap that passes
        // becomes true, which subscribe hands straight to retry.
        val retryViewClickStream = Observable.merge(
            binding.internetErrorView.btReload.clicks(),
            binding.genericErrorView.btReload.clicks(),
        )
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .map { true }

        addDisposable(
            retryViewClickStream.subscribe(retry)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackingManager.behaviourTracker.trackEvent("LocationScreenOpenOnboarding")
    }

    /**
     * Each state shows exactly one of the three panels and hides the other two.
     */
    override fun render(viewState: BelbelioLocationAccessViewState) {
        when (viewState) {
            BelbelioLocationAccessViewState.InitialViewState -> {
                binding.locationAccessView.root.isVisible = true
                binding.genericErrorView.root.isVisible = false
                binding.internetErrorView.root.isVisible = false
            }
            BelbelioLocationAccessViewState.OfflineViewState -> {
                binding.locationAccessView.root.isVisible = false
                binding.genericErrorView.root.isVisible = false
                binding.internetErrorView.root.isVisible = true
            }
            BelbelioLocationAccessViewState.GenericErrorViewState -> {
                binding.locationAccessView.root.isVisible = false
                binding.genericErrorView.root.isVisible = true
                binding.internetErrorView.root.isVisible = false
            }
        }
    }

    override fun setupToolbar() {
        val toolbar = binding.appbar.toolbar
        setToolbar(toolbar)
    }
}
