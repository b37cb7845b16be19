/*
 * Builds the rows of a developer settings list by picking a view holder for each cell's view type
 * and passing user actions on to relays supplied by whoever owns the adapter. Option rows emit the
 * DevSetting they show. The app count row emits increment clicks, decrement clicks and typed
 * counts, and value rows copy their text to the clipboard. Each holder subscribes to its view
 * events once, in its init block, and registers that subscription with addDisposable, while render
 * only updates views from the bound cell. Every render casts the cell to the class its holder
 * expects, so a cell must carry the view type that matches its class.
 */
package ch.belbelio.android.settings.ui.devsettings

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ch.belbelio.android.R
import ch.belbelio.android.settings.databinding.ViewDevSettingsAppCountBinding
import ch.belbelio.android.settings.databinding.ViewDevSettingsHeaderBinding
import ch.belbelio.android.settings.databinding.ViewDevSettingsOptionBinding
import ch.belbelio.android.settings.databinding.ViewSettingsListItemWithTextviewsBinding
import ch.belbelio.android.settings.databinding.ViewSpaceBinding
import ch.belbelio.android.settings.ui.common.BelbelioPaddingViewHolder
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * All holders this adapter creates share these four relays, so every row of one kind feeds the
 * same stream.
 */
class BelbelioDeveloperSettingsAdapter(
    private val onDevSettingsClicked: PublishRelay<DevSetting>,
    private val onAppIncrementClicked: PublishRelay<Unit>,
    private val onAppDecrementClicked: PublishRelay<Unit>,
    private val onAppRunCounterChanged: PublishRelay<Int>,
) : BringBaseRecyclerViewAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is an ordinal of BelbelioDeveloperSettingsViewType, so reordering the enum
        // changes which holder each cell gets, and an out-of-range type throws here.
        return when (BelbelioDeveloperSettingsViewType.values()[viewType]) {
            BelbelioDeveloperSettingsViewType.HEADER -> {
                DeveloperSettingsHeaderViewHolder(ViewDevSettingsHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            BelbelioDeveloperSettingsViewType.OPTION -> {
                DeveloperSettingsViewHolder(ViewDevSettingsOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false), onDevSettingsClicked)
            }
            BelbelioDeveloperSettingsViewType.APP_COUNT -> {
                DeveloperSettingsAppCountViewHolder(
                    binding = ViewDevSettingsAppCountBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    onIncrementClicked = onAppIncrementClicked,
                    onDecrementClicked = onAppDecrementClicked,
                    appRunCountUpdated = onAppRunCounterChanged
                )
            }
            BelbelioDeveloperSettingsViewType.WHITESPACE_16dp -> {
                BelbelioPaddingViewHolder(ViewSpaceBinding.inflate(LayoutInflater.from(parent.context), parent).rootView)
            }
            BelbelioDeveloperSettingsViewType.WITH_VALUE -> {
                DeveloperSettingsWithValueViewHolder(ViewSettingsListItemWithTextviewsBinding.inflate(LayoutInflater.from(parent.context), parent))
            }
        }
    }

    class DeveloperSettingsWithValueViewHolder(
        private val binding: ViewSettingsListItemWithTextviewsBinding
    ) : BringBaseViewHolder(binding) {

        private val clipboardManager: ClipboardManager? by lazy {
            ContextCompat.getSystemService(context, ClipboardManager::class.java)
        }

        /**
         * This subscription lives as long as the holder, not the bound cell, so a copy always
         * reads whatever label and value render last put into the text views.
         */
        init {
            addDisposable(
                binding.ivCopy.clicks()
                    .doOnNext {
                        // The label becomes the clip's description and the value becomes the
                        // copied text.
                        val clipData = ClipData.newPlainText(
                            binding.tvLabel.text,
                            binding.tvValue.text
                        )
                        Timber.d("UserBRN: ${binding.tvValue.text}")
                        clipboardManager!!.setPrimaryClip(clipData)
                        Toast.makeText(context, "Text copied!", Toast.LENGTH_SHORT).show()
                    }.subscribe()
            )
        }

        override fun render(cell: BringRecyclerViewCell, diffs: Bundle?) {
            val viewCell = cell as DevSettingWithValueCell

            binding.tvLabel.text = viewCell.devSetting.settingsName
            binding.tvValue.text = viewCell.value

            binding.ivCopy.isVisible = viewCell.showCopyIcon

            // The last row of a group gets the rounded bottom shape and other rows get the plain
            // one, and the other holders make the same choice.
            if (viewCell.isLastSettingsInGroup) {
                binding.llBackground.setBackgroundResource(R.drawable.shape_background_settings_rounded_bottom)
            } else {
                binding.llBackground.setBackgroundResource(R.drawable.shape_background_settings_normal)
            }
        }
    }

    class DeveloperSettingsHeaderViewHolder(
        private val binding: ViewDevSettingsHeaderBinding
    ) : BringBaseViewHolder(binding) {

        override fun render(cell: BringRecyclerViewCell, diffs: Bundle?) {
            val viewCell = cell as DevSettingHeaderCell
            binding.tvHeader.setText(viewCell.title)
        }
    }

    class DeveloperSettingsViewHolder(
        private val binding: ViewDevSettingsOptionBinding,
        onSettingsClicked: PublishRelay<DevSetting>,
    ) : BringBaseViewHolder(binding) {

        /**
         * Render sets this at its end, and the click stream built in init reads it through the
         * lambda, so a click is mapped using the cell currently bound to this row.
         */
        private var cell: DevSettingCell? = null

        init {
            addDisposable(
                binding.tvSettings.clicks()
                    .mapCellIfNotNull({ cell }) {
                        (it as DevSettingCell).devSetting
                    }.subscribe(onSettingsClicked)
            )
        }

        override fun render(cell: BringRecyclerViewCell, diffs: Bundle?) {
            val viewCell = cell as DevSettingCell

            binding.tvSettings.setText(viewCell.devSetting.settingsName)
            // Padding is given in dp and converted to pixels: 16 on the left and right, 8 on top,
            // and 16 on the bottom for the last row of a group or 8 otherwise, which leaves room
            // above the rounded bottom edge.
            val padLeft = 16.dip2px()
            val padTop = 8.dip2px()
            val padRight = 16.dip2px()
            val padBottom = if (viewCell.isLastSettingsInGroup) 16.dip2px() else 8.dip2px()
            binding.tvSettings.setPadding(padLeft, padTop, padRight, padBottom)

            if (viewCell.isLastSettingsInGroup) {
                binding.tvSettings.setBackgroundResource(R.drawable.shape_background_settings_rounded_bottom)
            } else {
                binding.tvSettings.setBackgroundResource(R.drawable.shape_background_settings_normal)
            }

            this.cell = viewCell
        }
    }

    class DeveloperSettingsAppCountViewHolder(
        private val binding: ViewDevSettingsAppCountBinding,
        onIncrementClicked: PublishRelay<Unit>,
        onDecrementClicked: PublishRelay<Unit>,
        appRunCountUpdated: PublishRelay<Int>,
    ) : BringBaseViewHolder(binding) {

        // Value typed in by the user; while set, count updates from diffs don't overwrite the field
        private var userEnteredText: Int? = null

        /**
         * Both buttons reset userEnteredText, so the next APP_COUNT diff rewrites the field again,
         * and they clear focus from the text field before the click reaches its relay.
         */
        init {
            addDisposable(
                binding.ivAdd.clicks()
                    .doOnNext {
                        userEnteredText = null
                    }
                    .doOnNext {
                        binding.etAppRunCount
                            .clearFocus()
                    }
                    .subscribe(onIncrementClicked)
            )

            addDisposable(
                binding.ivRemove.clicks()
                    .doOnNext {
                        userEnteredText = null
                    }
                    .doOnNext {
                        binding.etAppRunCount
                            .clearFocus()
                    }
                    .subscribe(onDecrementClicked)
            )
        }

        /**
         * Reports counts the user types, and render detaches it around its own setText calls so
         * that a count set by code is not sent back through appRunCountUpdated.
         */
        private val textWatcher: TextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                try {
                    // Blank text is filtered out, so clearing the field emits nothing and leaves
                    // userEnteredText at its previous value. Text that toInt cannot parse fails
                    // inside map and reaches the error handler, where it is only logged. For
                    // example, typing "0" stores 0, disables the remove button and emits 0.
                    Observable.fromCallable { s.toString() }
                        .filter { it.isNotNullOrBlank() }
                        .debounce(100, TimeUnit.MILLISECONDS)
                        .map { it.toInt() }
                        .doOnNext { userEnteredText = it }
                        .doOnNext { binding.ivRemove.isEnabled = (userEnteredText != 0) }
                        .subscribe({ appRunCountUpdated.accept(it) }, { Timber.e("Exception! ${it.message}") })
                } catch (ex: Exception) {
                    Timber.e("Exception! ${ex.message}")
                }
            }
        }

        override fun render(cell: BringRecyclerViewCell, diffs: Bundle?) {
            val viewCell = cell as DevSettingsAppCountCell
            // A null or empty diffs bundle means a full bind from the cell. Otherwise only the
            // IS_LAST_ITEM and APP_COUNT keys are read, and the label keeps its current text.
            if (diffs == null || diffs.isEmpty) {
                binding.tvLabel.setText(viewCell.devSetting.settingsName)
                val appCount = viewCell.value
                binding.etAppRunCount.removeTextChangedListener(textWatcher)
                // A full bind writes the cell's count even when the user has typed a value, and it
                // does not reset userEnteredText.
                binding.etAppRunCount.setText(appCount.toString())
                binding.etAppRunCount.addTextChangedListener(textWatcher)
                // At a count of 0 the remove button is disabled, so no decrement can be clicked
                // while the field shows 0.
                binding.ivRemove.isEnabled = (appCount != 0)

                if (viewCell.isLastSettingsInGroup) {
                    binding.llBackground.setBackgroundResource(R.drawable.shape_background_settings_rounded_bottom)
                } else {
                    binding.llBackground.setBackgroundResource(R.drawable.shape_background_settings_normal)
                }
            } else {
                // getBoolean and getInt fall back to false and 0 when a key is missing, so a
                // bundle without IS_LAST_ITEM gets the plain background and one without APP_COUNT
                // shows 0.
                val isLastItem = diffs.getBoolean("IS_LAST_ITEM")
                if (isLastItem) {
                    binding.llBackground.setBackgroundResource(R.drawable.shape_background_settings_rounded_bottom)
                } else {
                    binding.llBackground.setBackgroundResource(R.drawable.shape_background_settings_normal)
                }
                val appCount = diffs.getInt("APP_COUNT")
                // While a typed value is held, incoming counts leave the field and the remove
                // button as they are, until a button click clears userEnteredText.
                if (userEnteredText == null) {
                    binding.etAppRunCount
                        .removeTextChangedListener(textWatcher)

                    binding.etAppRunCount
                        .setText(appCount.toString())

                    binding.etAppRunCount
                        .addTextChangedListener(textWatcher)

                    binding.ivRemove.isEnabled = (appCount != 0)
                }
            }
        }
    }
}
