/*
 * Packs the builder's settable properties into the argument Bundle of a new BelbelioDialogList,
 * hands over its callbacks, and adds it to the activity's support fragment manager. Callers set
 * negativeButtonId, listItems and listItemSelectedCallback before show(), because the bundle and
 * the callback are only read at that point.
 */
package ch.belbelio.android.base.dialog.listdialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity

/**
 * Builder for creating and showing a configured BelbelioDialogList instance.
 *
 * @see BelbelioDialogList
 */
class BelbelioListDialogBuilder(activity: FragmentActivity) {
    /**
     * Stored as Activity but cast back to FragmentActivity in show(); the constructor only accepts
     * a FragmentActivity, so that cast holds.
     */
    private val activity: Activity = activity

    @StringRes
    var negativeButtonId: Int? = null
    var listItems: List<BelbelioDialogListItem>? = null
    var listItemSelectedCallback: ((which: Int, view: View) -> Unit)? = null

    fun show(): BelbelioDialogList? {
        val dialog = BelbelioDialogList()
        dialog.arguments = Bundle().apply {
            putString("DialogTitleText", null)
            putString("DialogMessageText", null)
            putString("DialogPositiveButtonText", null)
            putString("DialogNegativeButtonText", null)
            // Left out of the bundle when null, since putInt cannot store a null Int.
            negativeButtonId?.let { putInt("DialogNegativeButtonResId", it) }
            // A null list goes in as an empty array, so this key is always present.
            putParcelableArray("DialogListItems", (listItems ?: emptyList()).toTypedArray())
        }
        dialog.positiveButtonCallback = null
        dialog.negativeButtonCallback = null
        dialog.listItemSelectedCallback = listItemSelectedCallback
        val fragmentManager = (activity as FragmentActivity).supportFragmentManager
        // the dialog is only shown while the fragment manager is still alive
        return if (!fragmentManager.isDestroyed) {
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state.
            fragmentManager.beginTransaction()
                .add(dialog, "BelbelioListDialog")
                .commitAllowingStateLoss()
            dialog
        } else {
            null
        }
    }
}
