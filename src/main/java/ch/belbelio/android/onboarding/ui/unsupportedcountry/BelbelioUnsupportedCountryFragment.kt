/*
 * Shows a postal-code entry screen alongside an internet-error view, and sends the entered code to
 * the presenter through the checkZip relay. Clicks on the save button and on the error view's
 * reload button share one stream: it reads the text field and pushes the value into checkZip. The
 * presenter's view states come back through render, which decides which of the two views is
 * visible and whether the field shows error styling. A text watcher and setEditTextState both call
 * updateSaveButton, so the button's enabled state follows the current text and styling.
 */
package ch.belbelio.android.onboarding.ui.unsupportedcountry

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ch.belbelio.android.R
import ch.belbelio.android.base.BelbelioMviBaseFragment
import ch.belbelio.android.onboarding.BelbelioOnboardingFsmState
import ch.belbelio.android.onboarding.BelbelioOnboardingStateMachine
import ch.belbelio.android.onboarding.databinding.FragmentBelbelioZipCodeBinding
import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.evtevex.bring.utils.FragmentViewBindingDelegate
import ch.evtevex.bring.utils.extensions.toIntOrDefault
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class BelbelioUnsupportedCountryFragment :
    BelbelioMviBaseFragment<BelbelioUnsupportedCountryViewEvents, BelbelioUnsupportedCountryPresenter>(),
    BelbelioUnsupportedCountryViewEvents {

    @Inject
    lateinit var onboardingFsm: BelbelioOnboardingStateMachine

    @Inject
    lateinit var trackingManager: BelbelioTrackingManager

    override val screenTrackingName: String = "BelbelioZipCodeFragment"

    val binding: FragmentBelbelioZipCodeBinding by FragmentViewBindingDelegate(this, FragmentBelbelioZipCodeBinding::bind)

    /**
     * The pattern must match the whole text, so exactly four digits with a non-zero first digit:
     * "8001" passes, while "0800", "800" and "80012" fail.
     */
    private val zipRegex = """^[1-9]\d{3}""".toRegex()

    /**
     * The presenter-facing inputs: checkZip carries each submitted code, and resetView fires
     * whenever the field gains focus.
     */
    override val checkZip: PublishRelay<String> = PublishRelay.create()
    override val resetView: PublishRelay<Unit> = PublishRelay.create()

    /**
     * Only afterTextChanged does any work; it re-checks the save button after every edit.
     */
    private val zipWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            updateSaveButton()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(
            inflater,
            container,
            savedInstanceState,
        )
        // The result of super.onCreateView is discarded, and this layout is inflated instead.
        return inflater.inflate(R.layout.fragment_belbelio_unsupported_country, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Reload and save clicks are merged, and throttleFirst keeps only the first click in each
        // 500 ms window. Reload emits the field's text too, even while the save button is
        // disabled.
        addDisposable(
            Observable.merge(
                binding.internetErrorView.btReload.clicks(),
                binding.zipCodeView.btnSaveZip.clicks(),
            ).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .map {
                    // The text is turned into an Int and back, so digits come out normalised:
                    // "0800" becomes "800". If parsing throws, the string "0" is emitted instead.
                    try {
                        binding.zipCodeView.etZipCode.text.toString().toIntOrDefault(0).toString()
                    } catch (nfe: NumberFormatException) {
                        Timber.e("Invalid zip entered, not parsable to int [${binding.zipCodeView.etZipCode.text}]")
                        0.toString()
                    }
                }
                .doOnNext { zip: String -> Timber.i("Entered Zip code: $zip") }
                .subscribe(checkZip),
        )
        // The listener is removed before it is added, so a repeated onStart does not register the
        // same watcher twice.
        binding.zipCodeView.etZipCode.removeTextChangedListener(zipWatcher)
        binding.zipCodeView.etZipCode.addTextChangedListener(zipWatcher)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Opening from any of the five migration states is tracked as a migration event; every
        // other state counts as onboarding.
        when (onboardingFsm.currentFsmState) {
            is BelbelioOnboardingFsmState.MigrationStart,
            is BelbelioOnboardingFsmState.MigrationUserMigrated,
            is BelbelioOnboardingFsmState.MigrationLocationDenied,
            is BelbelioOnboardingFsmState.MigrationLocationAcquired,
            is BelbelioOnboardingFsmState.MigrationZipEnter,
            -> trackingManager.behaviourTracker.trackEvent("ManualLocationScreenOpenMigration")
            else -> trackingManager.behaviourTracker.trackEvent("ManualLocationScreenOpenOnboarding")
        }

        super.onViewCreated(view, savedInstanceState)

        // Gaining focus resets the presenter's state and restores the default field styling. After
        // 300 ms it scrolls down by the save button's y offset.
        binding.zipCodeView.etZipCode.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                resetView.accept(Unit)
                val delay = 300L
                val scrollView = binding.zipCodeView.rootView
                scrollView.postDelayed({
                    // The fragment's view may be destroyed during the delay; if so, the scroll is
                    // skipped.
                    if (this@BelbelioUnsupportedCountryFragment.view != null) {
                        scrollView.smoothScrollBy(0, binding.zipCodeView.btnSaveZip.y.toInt())
                    }
                }, delay)
                setEditTextState(false)
            }
        }

        binding.zipCodeView.etZipCode.setOnClickListener {
            val delay = 300L
            val scrollView = binding.zipCodeView.rootView
            scrollView.postDelayed({
                if (this@BelbelioUnsupportedCountryFragment.view != null) {
                    scrollView.smoothScrollBy(0, binding.zipCodeView.btnSaveZip.y.toInt())
                }
            }, delay)
        }
    }

    /**
     * Any state other than these three leaves visibility and styling unchanged.
     */
    override fun render(viewState: BelbelioUnsupportedCountryViewState) {
        if (viewState == BelbelioUnsupportedCountryViewState.InitialViewState) {
            binding.zipCodeView.rootView.visibility = View.VISIBLE
            binding.internetErrorView.rootView.visibility = View.GONE
        } else if (viewState == BelbelioUnsupportedCountryViewState.InvalidZipState) {
            binding.zipCodeView.rootView.visibility = View.VISIBLE
            binding.internetErrorView.rootView.visibility = View.GONE
            setEditTextState(true)
        } else if (viewState == BelbelioUnsupportedCountryViewState.OfflineViewState) {
            binding.zipCodeView.rootView.visibility = View.GONE
            binding.internetErrorView.rootView.visibility = View.VISIBLE
        }
    }

    /**
     * true applies the error look and empties the field; false restores the normal hint and
     * background. Both paths end by recomputing the save button.
     */
    fun setEditTextState(showError: Boolean) {
        val et = binding.zipCodeView.etZipCode
        if (showError) {
            // Focus is cleared, so the user's next tap on the field fires the focus listener
            // again, which resets the view and removes the error styling.
            et.clearFocus()
            // invalid zip: error styling and hint
            et.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.drawable_edittext_error_background)
            et.setHintTextColor(
                ContextCompat.getColor(requireContext(), R.color.belbelio_magenta_700),
            )
            et.setHint(R.string.BELBELIO_LOCATION_INPUTFIELD_ERROR)
            // The cleared text fails the regex, so the updateSaveButton call below disables the
            // save button.
            et.text = null
        } else if (!showError) {
            // default styling and hint
            et.background = ContextCompat.getDrawable(requireContext(), R.drawable.drawable_edittext_background)
            et.setHintTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.text_field_hint,
                ),
            )
            et.setHint(R.string.BELBELIO_ONBOARDING_LOCATION_SHARE_MODUL_1_PLACEHOLDER)
        }
        updateSaveButton()
    }

    override fun setupToolbar() {
        setToolbar(binding.appbar.toolbar)
    }

    fun updateSaveButton() {
        val btn = binding.zipCodeView.btnSaveZip
        // For example, "3012" enables the button, while an empty field or "301" disables it.
        btn.isEnabled = zipRegex.matches(binding.zipCodeView.etZipCode.text.toString())
    }
}
