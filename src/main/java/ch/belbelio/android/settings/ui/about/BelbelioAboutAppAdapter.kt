/*
 * Maps view-type ordinals to holders for the about screen's list. The three menu sections share a
 * settings-row holder that is wired to the onClick relay, and the padding type gets a spacer
 * holder. The owner supplies the relay, so taps leave the adapter through it and not through any
 * callback defined here.
 */
package ch.belbelio.android.settings.ui.about

import android.view.ViewGroup
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import ch.belbelio.android.settings.databinding.ViewSettingsBinding
import ch.belbelio.android.settings.databinding.ViewSpaceBinding
import ch.belbelio.android.settings.ui.common.BelbelioPaddingViewHolder
import ch.belbelio.android.settings.ui.common.BelbelioProfileSettingViewHolder
import ch.belbelio.android.settings.ui.model.BelbelioProfileOptions
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import com.jakewharton.rxrelay3.PublishRelay

class BelbelioAboutAppAdapter(
    val onClick: PublishRelay<BelbelioProfileOptions>
) : BringBaseRecyclerViewAdapter() {

    /**
     * viewType is read as an ordinal of BelbelioAboutAppViewType, so an out-of-range value throws.
     * The three menu sections share one holder type that forwards row clicks to onClick.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (BelbelioAboutAppViewType.values()[viewType]) {
            BelbelioAboutAppViewType.SOCIAL_MEDIA,
            BelbelioAboutAppViewType.LEGAL,
            BelbelioAboutAppViewType.ABOUT_APP -> BelbelioProfileSettingViewHolder(ViewSettingsBinding.inflate(LayoutInflater.from(parent.context), parent), onClick)
            // The padding holder is built from the root view alone and gets no relay, so the
            // spacer row has no path to onClick.
            BelbelioAboutAppViewType.PADDING -> BelbelioPaddingViewHolder(ViewSpaceBinding.inflate(LayoutInflater.from(parent.context), parent).root)
        }
}
