/*
 * Runs the zip code entry screen, which switches between an entry form and an offline view with a
 * reload button. Taps on the save or reload button are throttled, turned into the typed zip as a
 * string and pushed into checkZip. View states from the presenter go to render, which picks the
 * visible view and the error styling. A text watcher enables the save button only while the text
 * is a valid zip. Focusing the field emits resetView, restores the normal styling and scrolls the
 * save button into view. The binding is set in onCreateView, and onViewCreated, onStart and render
 * all use it.
 */
package ch.belbelio.android.onboarding.ui.zipcode

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ch.belbelio.android.R
import ch.belbelio.android.base.BelbelioMviBaseFragment
import ch.belbelio.android.onboarding.BelbelioOnboardingFsmState
import ch.belbelio.android.onboarding.BelbelioOnboardingStateMachine
import ch.belbelio.android.onboarding.databinding.FragmentBelbelioZipCodeBinding
import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.evtevex.bring.utils.extensions.toIntOrDefault

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay

import io.reactivex.rxjava3.core.Observable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

/**
 * Shows the zip code entry screen for [BelbelioZipCodePresenter].
 */
class BelbelioZipCodeFragment : BelbelioMviBaseFragment<BelbelioZipCodeViewEvents, BelbelioZipCodePresenter>(), BelbelioZipCodeViewEvents {

    /**
     * Read only in onViewCreated, where it picks which screen-open event is tracked.
     */
    @Inject
    lateinit var onboardingFsm: BelbelioOnboardingStateMachine

    @Inject
    lateinit var trackingManager: BelbelioTrackingManager

    override val screenTrackingName: String = "BelbelioZipCodeFragment"

    /**
     * Used with matches(), so the whole text must fit: a non-zero digit, then three digits. "8001"
     * passes, while "0800" and "80012" fail.
     */
    private val zipRegex = Regex("^[1-9]\\d{3}")

    /**
     * Emits the parsed zip as a string, or "0" when the text could not be parsed.
     */
    override val checkZip: PublishRelay<String> = PublishRelay.create()
    /**
     * Emits each time the zip field gains focus.
     */
    override val resetView: PublishRelay<Unit> = PublishRelay.create()

    private lateinit var binding: FragmentBelbelioZipCodeBinding

    /**
     * Kept so that a later onStart can remove the old watcher before adding a new one.
     */
    private var zipTextWatcher: TextWatcher? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentBelbelioZipCodeBinding.bind(inflater.inflate(R.layout.fragment_belbelio_zip_code, container, false))
        return binding.rootView
    }

    override fun onStart() {
        super.onStart()

        // Reload and save taps share one stream. throttleFirst passes the first tap and drops any
        // other tap within the next 500 ms, so a double tap sends one check.
        addDisposable(
            Observable.merge(
                binding.internetErrorView.btReload.clicks(),
                binding.zipCodeView.btnSaveZip.clicks()
            )
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .map {
                    // Turning the text into an Int and back gives checkZip a numeric string. The
                    // catch also yields 0 if parsing throws, so a bad input is sent as "0" and
                    // never ends the stream.
                    try {
                        binding.zipCodeView.etZipCode.text.toString()
                            .toIntOrDefault(0)
                    } catch (e: NumberFormatException) {
                        Timber.e("Invalid zip entered, not parsable to int [${binding.zipCodeView.etZipCode.text}]")
                        0
                    }.toString()
                }
                .doOnNext { Timber.i("Entered Zip code: $it") }
                .subscribe(checkZip)
        )

        // onStart can run many times for one view, so without this each restart would add another
        // watcher.
        zipTextWatcher?.let { binding.zipCodeView.etZipCode.removeTextChangedListener(it) }
        zipTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {}

            // Runs after every edit, including the text being cleared in setEditTextState.
            override fun afterTextChanged(s: Editable?) {
                updateSaveButton()
            }
        }
        binding.zipCodeView.etZipCode.addTextChangedListener(zipTextWatcher)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val fsm = onboardingFsm.currentFsmState

        when {
            // Any of these five migration states logs the migration event, and every other state
            // logs the onboarding event.
            fsm is BelbelioOnboardingFsmState.MigrationLocationAcquired ||
                    fsm is BelbelioOnboardingFsmState.MigrationLocationDenied ||
                    fsm is BelbelioOnboardingFsmState.MigrationStart ||
                    fsm is BelbelioOnboardingFsmState.MigrationUserMigrated ||
                    fsm is BelbelioOnboardingFsmState.MigrationZipEnter -> {
                trackingManager.behaviourTracker
                        .trackEvent("ManualLocationScreenOpenMigration")
            }
            else -> trackingManager.behaviourTracker
                    .trackEvent("ManualLocationScreenOpenOnboarding")
        }

        // The tracking event is sent before the base class sets up the view.
        super.onViewCreated(view, savedInstanceState)

        // The listener fires only when focus changes, so the styling is reset once per return to
        // the field.
        binding.zipCodeView.etZipCode.setOnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) {
                resetView.accept(Unit)
                // Scroll the save button into view once the keyboard is shown
                with(binding.zipCodeView.rootView) {
                    // The 300 ms delay lets the keyboard open first. The null check skips the
                    // scroll if the fragment's view was destroyed in the meantime.
                    postDelayed({
                        if (this@BelbelioZipCodeFragment.view != null) {
                            smoothScrollBy(0, binding.zipCodeView.btnSaveZip.y.toInt())
                        }
                    }, 300)
                }
                setEditTextState(false)
            }
        }
        // A tap on a field that already has focus fires no focus change, so this listener also
        // scrolls the button into view.
        binding.zipCodeView.etZipCode.setOnClickListener {
            with(binding.zipCodeView.rootView) {
                postDelayed({
                    if (this@BelbelioZipCodeFragment.view != null) {
                        smoothScrollBy(0, binding.zipCodeView.btnSaveZip.y.toInt())
                    }
                }, 300)
            }
        }
    }

    override fun render(viewState: BelbelioZipCodeViewState) {
        when (viewState) {
            BelbelioZipCodeViewState.InitialViewState -> {
                binding.zipCodeView.rootView.isVisible = true
                binding.internetErrorView.rootView.isVisible = false
            }
            BelbelioZipCodeViewState.InvalidZipState -> {
                binding.zipCodeView.rootView.isVisible = true
                binding.internetErrorView.rootView.isVisible = false
                // The error styling also clears the text, so the error hint shows in the empty
                // field.
                setEditTextState(true)
            }
            BelbelioZipCodeViewState.OfflineViewState -> {
                binding.zipCodeView.rootView.isVisible = false
                binding.internetErrorView.rootView.isVisible = true
            }
        }
    }

    private fun setEditTextState(error: Boolean) {
        binding.zipCodeView.etZipCode.apply {
            if (error) {
                // Focus is cleared first, so the next tap refocuses the field and the focus
                // listener restores the normal styling.
                clearFocus()
                background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.drawable_edittext_error_background
                    )
                setHintTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.belbelio_magenta_700
                    )
                )
                setHint(R.string.BELBELIO_LOCATION_INPUTFIELD_ERROR)
                text = null
            } else if (!error) {
                background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.drawable_edittext_background
                    )
                setHintTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.text_field_hint
                    )
                )
                setHint(R.string.BELBELIO_ONBOARDING_LOCATION_SHARE_MODUL_1_PLACEHOLDER)
            }
        }
        // Both branches end here to sync the button. After an error the text is empty, so the
        // button is disabled.
        updateSaveButton()
    }

    override fun setupToolbar() {
        setToolbar(binding.appbar.toolbar)
    }

    private fun updateSaveButton() {
        with(binding.zipCodeView.btnSaveZip) {
            // For example, "3011" enables the button, while "301" or "0301" disables it.
            isEnabled = binding.zipCodeView.etZipCode.text.toString().matches(zipRegex)
        }
    }
}
