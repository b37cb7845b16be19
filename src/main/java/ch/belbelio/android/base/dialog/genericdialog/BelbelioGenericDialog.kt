/*
 * Shows a dialog fragment whose icon, title, message, button, progress indicator and auto dismiss
 * delay all come from its arguments bundle. onCreateView inflates the layout and binds the
 * required views by hand, and fails fast if one is absent. onResume then reads the bundle and
 * applies each value to the bound views, so the arguments must be set before the fragment is
 * shown. A main-thread handler posts a delayed dismiss. onDismiss cancels that delayed dismiss and
 * notifies onDialogDismissedCallback, which links the dialog back to whoever opened it.
 */
package ch.belbelio.android.base.dialog.genericdialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import ch.belbelio.android.R
import ch.belbelio.android.base.BelbelioDialogFragment
import ch.belbelio.android.base.databinding.DialogBelbelioGenericBinding
import ch.evtevex.bring.utils.extensions.getDisplayWidth

class BelbelioGenericDialog : BelbelioDialogFragment() {

    /**
     * Bound to the main looper, so the delayed dismiss runs on the UI thread.
     */
    private val autoDismissHandler = Handler(Looper.getMainLooper())

    // Same instance for posting and removing, so a dismissed dialog cancels its pending auto dismiss
    private val autoDismissRunnable = Runnable {
        // The activity check skips dismissal once the fragment is detached. Dismissing with state
        // loss lets it run even after the host has saved its state.
        if (activity != null) dismissAllowingStateLoss()
    }
    /**
     * Invoked from onDismiss after any pending auto dismiss is removed. A
     * DialogBuilderDismissCallback fits this type and clears the service's pending dialog.
     */
    var onDialogDismissedCallback: ((BelbelioGenericDialog) -> Unit)? = null
    override val screenTrackingName: String = "BringDialogWithImage"
    /**
     * onCreate overwrites this value from the arguments and falls back to false, so this default
     * of true does not last.
     */
    override var canceledOnTouchOutside = true

    /**
     * Wired to the button only if it is set before onResume runs and the button has a label.
     */
    var onDialogButtonPressed: (() -> Unit)? = null

    private lateinit var binding: DialogBelbelioGenericBinding

    /**
     * Bundle.getInt returns 0 for a missing key, so containsKey is checked first to turn absent
     * ids into null. For example, with no "DialogImageResId" the icon is hidden instead of loading
     * resource 0.
     */
    private fun getNullableIntFromBundle(key: String): Int? {
        return if (arguments?.containsKey(key) == true) arguments?.getInt(key) else null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both a missing key and a missing arguments bundle give false.
        canceledOnTouchOutside = arguments?.getBoolean("DialogCancelOnTOuchOutside", false) ?: false
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.dialog_belbelio_generic, container, false)
        // missingId always holds the id about to be looked up, so a failed lookup throws a message
        // naming the first absent view.
        var missingId = R.id.btnContinue
        val btnContinue = ViewBindings.findChildViewById<Button>(view, R.id.btnContinue)
        if (btnContinue != null) {
            missingId = R.id.ivDialogIcon
            val ivDialogIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.ivDialogIcon)
            if (ivDialogIcon != null) {
                missingId = R.id.progressIndicator
                val progressIndicator = ViewBindings.findChildViewById<FrameLayout>(view, R.id.progressIndicator)
                if (progressIndicator != null) {
                    missingId = R.id.tvDialogMessage
                    val tvDialogMessage = ViewBindings.findChildViewById<TextView>(view, R.id.tvDialogMessage)
                    if (tvDialogMessage != null) {
                        missingId = R.id.tvDialogTitle
                        val tvDialogTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvDialogTitle)
                        if (tvDialogTitle != null) {
                            // The layout root must be a LinearLayout, or this cast throws
                            // ClassCastException.
                            val root = view as LinearLayout
                            binding = DialogBelbelioGenericBinding(
                                root,
                                btnContinue,
                                ivDialogIcon,
                                progressIndicator,
                                tvDialogMessage,
                                tvDialogTitle
                            )
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Removes every posted copy of the runnable, so a dialog closed early by the button or by
        // an outside touch is not dismissed again later.
        autoDismissHandler.removeCallbacks(autoDismissRunnable)
        onDialogDismissedCallback?.invoke(this)
    }

    /**
     * Runs on every resume, so all view state is reapplied from the arguments each time, and each
     * resume posts another delayed dismiss.
     */
    override fun onResume() {
        super.onResume()

        // Apply image resource if not null
        val icon = getNullableIntFromBundle("DialogImageResId")
        if (icon == null) {
            binding.ivDialogIcon.visibility = View.GONE
        } else {
            binding.ivDialogIcon.visibility = View.VISIBLE
            binding.ivDialogIcon.setImageResource(icon)
        }

        // Apply title resource or text if not null
        val titleRes = getNullableIntFromBundle("DialogTitleResId")
        val titleText = arguments?.getString("DialogTitleText")
        // The title is hidden only when both sources are absent; when both are present, the
        // resource id wins over the plain text.
        if (titleRes == null && titleText == null) {
            binding.tvDialogTitle.visibility = View.GONE
        } else {
            val title = if (titleRes != null) getString(titleRes) else titleText
            binding.tvDialogTitle.text = title
            binding.tvDialogTitle.visibility = View.VISIBLE
        }

        // Apply message resource or text if not null
        val messageRes = getNullableIntFromBundle("DialogMessageResId")
        val messageText = arguments?.getString("DialogMessageText")
        // There is no hiding branch here, so when both sources are absent the message view keeps
        // the visibility and text from the layout.
        if (messageRes != null || messageText != null) {
            val message = if (messageRes != null) getString(messageRes) else messageText
            binding.tvDialogMessage.text = message
        }

        // Start auto dismiss handler
        val duration = getNullableIntFromBundle("DialogAutoDismissDuration")
        // The duration is in seconds: 3 posts the dismiss after 3000 ms. Without the key, the
        // dialog stays open until it is closed some other way.
        duration?.let {
            autoDismissHandler.postDelayed(
                autoDismissRunnable,
                (it * 1000).toLong()
            )
        }

        // Show progress indicator if requested in arguments
        val showProgressIndicator = arguments?.getBoolean("DialogShowProgressIndicator") ?: false
        binding.progressIndicator.visibility = if (showProgressIndicator) View.VISIBLE else View.GONE
        // Hides the icon even if one was applied above, and stops an outside touch from cancelling
        // the dialog while progress shows.
        if (showProgressIndicator) {
            binding.ivDialogIcon.visibility = View.GONE
            dialog?.setCanceledOnTouchOutside(false)
        }

        // Apply button resource or text if not null
        val buttonRes = getNullableIntFromBundle("DialogButtonResId")
        val buttonText = arguments?.getString("DialogButtonText")
        // Without a label, the button keeps its visibility from the layout. Clicking runs the
        // callback and then dismisses, which in turn triggers onDismiss.
        if (buttonRes != null || buttonText != null) {
            val buttonLabel: String? = if (buttonRes != null) getString(buttonRes) else buttonText
            binding.btnContinue.text = buttonLabel
            binding.btnContinue.visibility = View.VISIBLE

            this.onDialogButtonPressed?.let { callback ->
                binding.btnContinue.setOnClickListener {
                    callback.invoke()
                    dismiss()
                }
            }
        }

        // Resize and reposition the dialog.
        val window = dialog?.window
        if (window != null) {
            val displayWidth = window.getDisplayWidth()
            // Width is 80% of the display, truncated: 1080 px gives 864 px. Height wraps the
            // content.
            window.setLayout((0.8 * displayWidth).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
        } else {
            dismiss() // dismiss because no window exist
        }
    }
}
