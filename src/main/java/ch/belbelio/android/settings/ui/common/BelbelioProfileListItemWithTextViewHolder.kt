/*
 * Shows a label and value pair and, when copying is enabled, lets the user copy them to the
 * clipboard. render fills both texts from the cell. The copy click stream set up in init reads
 * back whatever render last put into the views, so the copied clip matches the row as it currently
 * appears.
 */
package ch.belbelio.android.settings.ui.common

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.widget.Toast

import androidx.core.content.getSystemService
import androidx.core.view.isVisible

import ch.belbelio.android.settings.databinding.ViewSettingsListItemWithTextviewsBinding
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

import com.jakewharton.rxbinding4.view.clicks

internal data class BelbelioProfileListItemWithTextViewHolder(
    val binding: ViewSettingsListItemWithTextviewsBinding
) : BringBaseViewHolder(binding) {

    /**
     * Looked up on the first copy tap, not when the holder is built.
     */
    private val clipboardManager by lazy { context.getSystemService<ClipboardManager>() }

    init {
        addDisposable(
            binding.ivCopy.clicks()
                .doOnNext {
                    // The label becomes the clip's description and the value becomes its text.
                    val clip: ClipData = ClipData.newPlainText(binding.tvLabel.text, binding.tvValue.text)
                    clipboardManager!!.setPrimaryClip(clip)
                    Toast.makeText(context, "Text copied!", Toast.LENGTH_SHORT).show()
                }
                .subscribe()
        )
    }

    override fun render(cell: BringRecyclerViewCell, payload: Bundle?) = with(binding) {
        cell as BelbelioProfileListItemWithTextsCell
        val context = root.context!!

        tvLabel.text = cell.optionName.getString(context)
        tvValue.text = cell.optionValue.getString(context)
        // Hiding the button when copying is off keeps it from being tapped.
        ivCopy.isVisible = cell.enableCopy
    }
}
