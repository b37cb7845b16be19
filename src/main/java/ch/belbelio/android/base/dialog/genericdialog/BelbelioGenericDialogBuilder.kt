/*
 * Collects the settings for a BelbelioGenericDialog, packs them into an arguments Bundle, and
 * shows the dialog through the activity's support fragment manager. Callers set any of the mutable
 * properties and then call show(). Plain values travel in the Bundle under string keys, while the
 * two callbacks are assigned straight onto the dialog instance. The Bundle keys here must match
 * the ones the dialog reads.
 */
package ch.belbelio.android.base.dialog.genericdialog

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Builder which is used to generate the BelbelioGenericDialog.
 */
class BelbelioGenericDialogBuilder(
    val activity: Activity,
) {

    var titleText: String? = null
    var titleResId: Int? = null

    var contentText: String? = null
    var contentId: Int? = null

    var imageDrawable: Int? = null

    var buttonResId: Int? = null

    var cancelDialogOnTouchOutside = false

    /**
     * Stored under "DialogAutoDismissDuration" only when non-null, so leaving it null writes no
     * key at all.
     */
    var autoDismissAfter: Int? = null
    var autoDismissCallback: ((dialog: BelbelioGenericDialog) -> Unit)? = null

    var showProgressDialogInsteadOfImage = false

    var buttonCallback: () -> Unit = {}

    fun show(): BelbelioGenericDialog? {
        // The properties are copied into locals, so the Bundle and callbacks reflect the builder's
        // state at the moment show() is called.
        val title = titleText
        val titleResId = titleResId
        val messageText = contentText
        val messageResId = contentId
        val image = imageDrawable
        val dismissDuration = autoDismissAfter
        val dismissCallback = autoDismissCallback
        val showSpinner = showProgressDialogInsteadOfImage
        val btnResId = buttonResId
        val btnCallback = buttonCallback
        val cancelable = cancelDialogOnTouchOutside

        val bundle = Bundle().apply {
            putString("DialogTitleText", title)
            titleResId?.let { putInt("DialogTitleResId", it) }

            putString("DialogMessageText", messageText)
            messageResId?.let { putInt("DialogMessageResId", it) }

            image?.let { putInt("DialogImageResId", it) }

            dismissDuration?.let { putInt("DialogAutoDismissDuration", it) }
            putBoolean("DialogShowProgressIndicator", showSpinner)

            putString("DialogButtonText", null)
            btnResId?.let { putInt("DialogButtonResId", it) }

            // The reading side must use this exact key spelling, including the capital O.
            putBoolean("DialogCancelOnTOuchOutside", cancelable)
        }

        val dialog =
            BelbelioGenericDialog().apply {
                arguments = bundle
                onDialogDismissedCallback = dismissCallback
                onDialogButtonPressed = btnCallback
            }

        // The cast throws ClassCastException unless the activity is a FragmentActivity. The method
        // returns null, and adds nothing, when the fragment manager is already destroyed.
        // commitAllowingStateLoss lets the add go through even after the activity saved its state.
        // let { dialog } turns the commit result into the dialog itself.
        return (activity as FragmentActivity).takeUnless { it.supportFragmentManager.isDestroyed }
            ?.supportFragmentManager
            ?.beginTransaction()
            ?.add(dialog, "BringDialogWithImage")
            ?.commitAllowingStateLoss()
            ?.let { dialog }
    }
}
