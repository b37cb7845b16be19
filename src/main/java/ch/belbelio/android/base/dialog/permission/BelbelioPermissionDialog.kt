/*
 * Shows a dialog with an optional title, a message and an optional positive button, all read from
 * the fragment arguments in onResume. For each part, a resource id under the ...ResId key wins
 * over plain text under the matching ...Text key. The view binding is inflated in onCreateView and
 * must exist before onResume fills it. On every dismissal, the autoDismissRunnable is removed from
 * the main-thread handler.
 */
package ch.belbelio.android.base.dialog.permission

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import ch.belbelio.android.base.BelbelioDialogFragment
import ch.belbelio.android.base.databinding.DialogBelbelioPermissionBinding
import ch.evtevex.bring.utils.extensions.getDisplayWidth

class BelbelioPermissionDialog : BelbelioDialogFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var binding: DialogBelbelioPermissionBinding

    private val autoDismissHandler = Handler(Looper.getMainLooper())

    // dismisses the dialog only while it is still attached to an activity
    private val autoDismissRunnable: () -> Unit = {
        if (activity != null) {
            dismissAllowingStateLoss()
        }
    }

    override val screenTrackingName = "BelbelioPermissionDialog"

    override val canceledOnTouchOutside: Boolean
        get() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DialogBelbelioPermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        autoDismissHandler.removeCallbacks(autoDismissRunnable)
    }

    override fun onResume() {
        super.onResume()

        // The title is shown when either key is set. For example, with only DialogTitleText, that
        // string is shown. With both keys set, the resource string is used.
        val titleId = getNullableIntFromBundle("DialogTitleResId")
        val titleText = arguments?.getString("DialogTitleText")
        if (titleId != null || titleText != null) {
            val title = if (titleId != null) getString(titleId) else titleText
            binding.tvDialogTitle.text = title
            binding.tvDialogTitle.isVisible = true
        } else {
            binding.tvDialogTitle.isVisible = false
        }

        // Unlike the title, the message view is never hidden. It gets null text when neither key
        // is set.
        val messageId = getNullableIntFromBundle("DialogMessageResId")
        val messageText = arguments?.getString("DialogMessageText")
        val message = if (messageId != null) getString(messageId) else messageText
        binding.tvDialogMessage.text = message

        val positiveButtonId = getNullableIntFromBundle("DialogPositiveButtonResId")
        val positiveButtonText = arguments?.getString("DialogPositiveButtonText")
        val positiveButton = if (positiveButtonId != null) getString(positiveButtonId) else positiveButtonText
        binding.btPositive.text = positiveButton
        // Visibility depends only on whether either key exists, not on whether the resolved text
        // is empty.
        binding.btPositive.isVisible = positiveButtonId != null || positiveButtonText != null

        // The callback runs before the dialog is dismissed.
        binding.btPositive.setOnClickListener {
            positiveButtonCallback?.invoke()
            dismiss()
        }

        // The width is 80% of the display; for example, 1080 px gives 864. If there is no dialog
        // or window, the fragment dismisses itself instead.
        dialog?.window?.run {
            val displayWidth = getDisplayWidth()
            val width = (0.8 * displayWidth).toInt()
            val height = ViewGroup.LayoutParams.WRAP_CONTENT
            setLayout(width, height)
            setGravity(Gravity.CENTER)
        } ?: dismiss()
    }

    var positiveButtonCallback: (() -> Unit)? = null

    /**
     * The containsKey check is needed because getInt returns 0 for a missing key. Without it, a
     * missing key could not be told apart from a stored 0.
     */
    private fun getNullableIntFromBundle(key: String): Int? = if (arguments?.containsKey(key) == true) {
        arguments?.getInt(key)
    } else {
        null
    }
}
