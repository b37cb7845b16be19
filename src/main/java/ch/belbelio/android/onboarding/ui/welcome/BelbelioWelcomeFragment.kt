/*
 * Shows the onboarding welcome screen and turns its user actions into events for a presenter
 * through three relays, each fed only the value true. When the fragment is created and the
 * onboarding state machine is in NewUserStart, it asks for a user to be created. While started,
 * reload clicks from either error view request a retry, and the next button asks to move on. The
 * render method maps each of four view states onto the visibility of the welcome, offline and
 * generic error views. The binding is built in onCreateView, so onStart, render and setupToolbar
 * must run after it.
 */
package ch.belbelio.android.onboarding.ui.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import ch.belbelio.android.R
import ch.belbelio.android.base.BelbelioMviBaseFragment
import ch.belbelio.android.base.databinding.BelbelioHomeViewAppBarBinding
import ch.belbelio.android.onboarding.BelbelioOnboardingFsmState
import ch.belbelio.android.onboarding.BelbelioOnboardingStateMachine
import ch.belbelio.android.onboarding.databinding.FragmentBelbelioWelcomeBinding
import ch.belbelio.android.onboarding.databinding.ViewBelbelioWelcomeBinding
import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.evtevex.bring.utils.extensions.requireLifecycleAtLeastStarted
import ch.evtevex.belbelio.styleguide.databinding.ViewBelbelioGenericErrorBinding
import ch.evtevex.belbelio.styleguide.databinding.ViewBelbelioInternetErrorBinding

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay

import io.reactivex.rxjava3.core.Observable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

internal class BelbelioWelcomeFragment :
    BelbelioMviBaseFragment<BelbelioWelcomeViewEvents, BelbelioWelcomePresenter>(),
    BelbelioWelcomeViewEvents {

    override val screenTrackingName = "BelbelioWelcomeFragment"

    /**
     * Assigned only when onCreateView finds every required child view, so reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentBelbelioWelcomeBinding

    @Inject
    lateinit var onboardingFsm: BelbelioOnboardingStateMachine

    @Inject
    lateinit var trackingManager: BelbelioTrackingManager

    /**
     * A PublishRelay keeps no past values, so anything accepted before the presenter subscribes is
     * dropped, not replayed.
     */
    override val createUser = PublishRelay.create<Boolean>()
    override val retryUserCreation = PublishRelay.create<Boolean>()
    override val navigateToNextScreen = PublishRelay.create<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireLifecycleAtLeastStarted {
            // Any other onboarding state emits nothing, so revisiting the screen in a later state
            // does not request a second user.
            if (onboardingFsm.currentFsmState is BelbelioOnboardingFsmState.NewUserStart) {
                createUser.accept(true)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_belbelio_welcome, container, false)
        // Binds the layout by hand, failing on the first missing child view
        var missingId = R.id.appbar
        val appbarView = ViewBindings.findChildViewById<View>(view, R.id.appbar)
        if (appbarView != null) {
            val appbar = BelbelioHomeViewAppBarBinding.bind(appbarView)
            missingId = R.id.genericErrorView
            val genericErrorRoot = ViewBindings.findChildViewById<View>(view, R.id.genericErrorView)
            if (genericErrorRoot != null) {
                val genericErrorView = ViewBelbelioGenericErrorBinding.bind(genericErrorRoot)
                missingId = R.id.internetErrorView
                val internetErrorRoot = ViewBindings.findChildViewById<View>(view, R.id.internetErrorView)
                if (internetErrorRoot != null) {
                    val internetErrorView = ViewBelbelioInternetErrorBinding.bind(internetErrorRoot)
                    missingId = R.id.welcomeView
                    val welcomeRoot = ViewBindings.findChildViewById<View>(view, R.id.welcomeView)
                    if (welcomeRoot != null) {
                        // The welcome view's children are tracked in a separate variable and
                        // looked up inside welcomeRoot. flNext and scrollView are only checked for
                        // presence and are not stored in the binding.
                        var missingWelcomeId = R.id.btNext
                        val btNext = ViewBindings.findChildViewById<Button>(welcomeRoot, R.id.btNext)
                        if (btNext != null) {
                            missingWelcomeId = R.id.flNext
                            if (ViewBindings.findChildViewById<FrameLayout>(welcomeRoot, R.id.flNext) != null) {
                                missingWelcomeId = R.id.progressIndicator
                                val progressIndicator =
                                    ViewBindings.findChildViewById<ProgressBar>(welcomeRoot, R.id.progressIndicator)
                                if (progressIndicator != null) {
                                    missingWelcomeId = R.id.scrollView
                                    if (ViewBindings.findChildViewById<ScrollView>(welcomeRoot, R.id.scrollView) != null) {
                                        // welcomeRoot must be a ConstraintLayout and the inflated
                                        // root a LinearLayout, or these casts throw
                                        // ClassCastException.
                                        val welcomeView = ViewBelbelioWelcomeBinding(
                                            welcomeRoot as ConstraintLayout,
                                            btNext,
                                            progressIndicator,
                                        )
                                        val root = view as LinearLayout
                                        binding = FragmentBelbelioWelcomeBinding(
                                            root,
                                            appbar,
                                            genericErrorView,
                                            internetErrorView,
                                            welcomeView,
                                        )
                                        return root
                                    }
                                }
                            }
                        }
                        // Reached when any child of the welcome view is missing. The resource name
                        // comes from missingWelcomeId, which matches the last lookup tried.
                        val resourceName = welcomeRoot.resources.getResourceName(missingWelcomeId)
                        throw NullPointerException("Missing required view with ID: $resourceName")
                    }
                }
            }
        }
        // Reached when the app bar, an error view or the welcome view is missing at the top level.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()

        // Both reload buttons feed one throttled stream, so a tap on either counts toward the same
        // 500 ms window. throttleFirst passes the first click and drops the rest in that window.
        // With taps at 0, 200 and 600 ms, the ones at 0 and 600 reach retryUserCreation.
        addDisposable(
            Observable.merge(
                binding.internetErrorView.btReload.clicks(),
                binding.genericErrorView.btReload.clicks(),
            )
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .map { true }
                .subscribe(retryUserCreation),
        )

        // The tracking event fires only for clicks that pass the throttle, so logged start clicks
        // match the navigation requests sent.
        addDisposable(
            binding.welcomeView.btNext.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                .doOnNext {
                    trackingManager.behaviourTracker.trackEvent("WelcomeScreenStartButtonClickOnboarding")
                }
                .map { true }
                .subscribe(navigateToNextScreen),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so the open event is logged again each time the view is
        // rebuilt.
        trackingManager.behaviourTracker.trackEvent("WelcomeScreenOpenOnboarding")
    }

    /**
     * Success and Loading both show the welcome view and differ only in whether the progress bar
     * or the enabled next button is visible. Offline and GenericError hide the whole welcome view,
     * so they leave its inner progress bar and button as they were.
     */
    override fun render(viewState: BelbelioWelcomeViewState) {
        when (viewState) {
            BelbelioWelcomeViewState.SuccessViewState -> {
                binding.internetErrorView.root.visibility = View.GONE
                binding.genericErrorView.root.visibility = View.GONE
                binding.welcomeView.root.visibility = View.VISIBLE
                binding.welcomeView.progressIndicator.visibility = View.GONE
                binding.welcomeView.btNext.visibility = View.VISIBLE
                binding.welcomeView.btNext.isEnabled = true
            }

            BelbelioWelcomeViewState.LoadingViewState -> {
                binding.internetErrorView.root.visibility = View.GONE
                binding.genericErrorView.root.visibility = View.GONE
                binding.welcomeView.root.visibility = View.VISIBLE
                binding.welcomeView.progressIndicator.visibility = View.VISIBLE
                binding.welcomeView.btNext.visibility = View.GONE
                // Besides being hidden, the button is disabled so it cannot trigger navigation
                // while loading.
                binding.welcomeView.btNext.isEnabled = false
            }

            BelbelioWelcomeViewState.OfflineViewState -> {
                binding.internetErrorView.root.visibility = View.VISIBLE
                binding.genericErrorView.root.visibility = View.GONE
                binding.welcomeView.root.visibility = View.GONE
            }

            BelbelioWelcomeViewState.GenericErrorViewState -> {
                binding.genericErrorView.root.visibility = View.VISIBLE
                binding.internetErrorView.root.visibility = View.GONE
                binding.welcomeView.root.visibility = View.GONE
            }
        }
    }

    /**
     * Reads binding, so it must only be called after onCreateView has returned successfully.
     */
    override fun setupToolbar() {
        setToolbar(binding.appbar.toolbar)
    }
}
