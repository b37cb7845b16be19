/*
 * Shows a dialog with an optional title, message, two optional buttons and a RecyclerView list,
 * all configured from the fragment's arguments Bundle. onCreateView inflates the layout and binds
 * the child views by hand. onResume then fills every view from the arguments and sizes the window.
 * A button press or a list selection first runs the matching callback and then dismisses the
 * dialog. The callbacks are plain fields, not arguments, so they must be set on the instance after
 * it is created.
 */
package ch.belbelio.android.base.dialog.listdialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ch.belbelio.android.R
import ch.belbelio.android.base.BelbelioDialogFragment
import ch.belbelio.android.base.databinding.DialogBelbelioListBinding
import ch.evtevex.bring.utils.extensions.getDisplayWidth

class BelbelioDialogList : BelbelioDialogFragment(), BelbelioDialogListAdapter.OnListItemSelectedCallback {

    /**
     * Set only in onCreateView. onResume reads it, so it would throw
     * UninitializedPropertyAccessException if the view was never created.
     */
    lateinit var binding: DialogBelbelioListBinding

    var positiveButtonCallback: (() -> Unit)? = null
    var negativeButtonCallback: (() -> Unit)? = null
    var listItemSelectedCallback: ((Int, View) -> Unit)? = null

    override val canceledOnTouchOutside = true

    override val screenTrackingName = "CustomListViewDialog"

    /**
     * containsKey is needed because getInt returns 0 for a missing key. Checking it lets an absent
     * key yield null instead of being read as id 0. A null arguments Bundle also yields null.
     */
    private fun getNullableIntFromBundle(key: String): Int? {
        return arguments?.let {
            if (it.containsKey(key)) {
                it.getInt(key)
            } else {
                null
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.dialog_belbelio_list, container, false)

        // Look up every required child view; the id of the first missing one is reported.
        var missingId = R.id.btDialogNegativeButton
        val negativeButton = ViewBindings.findChildViewById<Button>(view, missingId)
        if (negativeButton != null) {
            missingId = R.id.btDialogPositiveButton
            val positiveButton = ViewBindings.findChildViewById<Button>(view, missingId)
            if (positiveButton != null) {
                missingId = R.id.buttonContainer
                if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) != null) {
                    missingId = R.id.rvDialogList
                    val dialogList = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                    if (dialogList != null) {
                        missingId = R.id.tvDialogMessage
                        val dialogMessage = ViewBindings.findChildViewById<TextView>(view, missingId)
                        if (dialogMessage != null) {
                            missingId = R.id.tvDialogTitle
                            val dialogTitle = ViewBindings.findChildViewById<TextView>(view, missingId)
                            if (dialogTitle != null) {
                                // The layout's root must be a ConstraintLayout, otherwise this
                                // cast throws ClassCastException.
                                val root = view as ConstraintLayout
                                // buttonContainer is only checked for presence and is not passed
                                // into the binding.
                                binding = DialogBelbelioListBinding(
                                    root,
                                    negativeButton,
                                    positiveButton,
                                    dialogList,
                                    dialogMessage,
                                    dialogTitle
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/name" form, which names the first view
        // that was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        // For each text, a resource id takes precedence over a plain string. For example, if both
        // DialogTitleResId and DialogTitleText are set, getString(resId) is shown. When neither is
        // set, the view is hidden with GONE.
        val titleTvResId: Int? = getNullableIntFromBundle("DialogTitleResId")
        val titleTvString: String? = arguments?.getString("DialogTitleText")

        if (titleTvResId == null && titleTvString == null) {
            binding.tvDialogTitle.visibility = View.GONE
        } else {
            binding.tvDialogTitle.text = titleTvResId?.let { getString(it) } ?: titleTvString
            binding.tvDialogTitle.visibility = View.VISIBLE
        }

        val messageTvResId: Int? = getNullableIntFromBundle("DialogMessageResId")
        val messageTvString: String? = arguments?.getString("DialogMessageText")
        binding.tvDialogMessage.text = messageTvResId?.let { getString(it) } ?: messageTvString
        binding.tvDialogMessage.visibility =
            if (messageTvResId == null && messageTvString == null) View.GONE else View.VISIBLE

        // Both buttons follow the same resource-id-over-string rule as the title, and a button
        // with no label is hidden.
        val positiveButtonResId: Int? = getNullableIntFromBundle("DialogPositiveButtonResId")
        val positiveButtonString: String? = arguments?.getString("DialogPositiveButtonText")
        binding.btDialogPositiveButton.text =
            positiveButtonResId?.let { getString(it) } ?: positiveButtonString
        binding.btDialogPositiveButton.visibility =
            if (positiveButtonResId == null && positiveButtonString == null) View.GONE else View.VISIBLE
        // Listeners are reassigned on every onResume. The callback runs before dismiss(), so it
        // still sees the dialog as attached.
        binding.btDialogPositiveButton.setOnClickListener {
            positiveButtonCallback?.invoke()
            dismiss()
        }

        val negativeButtonResId: Int? = getNullableIntFromBundle("DialogNegativeButtonResId")
        val negativeButtonText: String? = arguments?.getString("DialogNegativeButtonText")
        binding.btDialogNegativeButton.text =
            negativeButtonResId?.let { getString(it) } ?: negativeButtonText
        binding.btDialogNegativeButton.visibility =
            if (negativeButtonResId == null && negativeButtonText == null) View.GONE else View.VISIBLE
        binding.btDialogNegativeButton.setOnClickListener {
            negativeButtonCallback?.invoke()
            dismiss()
        }

        // A missing array gives an empty list. Elements that are not BelbelioDialogListItem are
        // dropped silently rather than failing.
        val listItems: List<BelbelioDialogListItem> = arguments?.getParcelableArray("DialogListItems")?.filterIsInstance<BelbelioDialogListItem>() ?: emptyList()
        // A new adapter is built on each resume, with this fragment as its selection callback.
        val listAdapter = BelbelioDialogListAdapter(requireContext(), listItems, this)
        binding.rvDialogList.adapter = listAdapter
        binding.rvDialogList.layoutManager = LinearLayoutManager(requireContext())

        // The window width is 80% of the display width, so a 1080 px wide display gives 864 px.
        // Because setGravity returns Unit, the elvis branch runs only when there is no dialog
        // window, and in that case the fragment dismisses itself.
        dialog?.window?.let {
            it.setLayout(
                (0.8 * it.getDisplayWidth()).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            it.setGravity(Gravity.CENTER)
        } ?: dismiss()
    }

    /**
     * Note the argument order: the adapter reports (view, position), but the callback is invoked
     * as (position, view).
     */
    override fun onListItemSelected(view: View, position: Int) {
        listItemSelectedCallback?.invoke(position, view)
        dismiss()
    }
}
