/*
 * Creates the profile list's view holders from a view type int, choosing a recommendation card, a
 * settings row or a blank spacer. Clicks are not handled here. The two relays passed in are handed
 * to the holders, so the screen reacts by subscribing to those relays.
 */
package ch.belbelio.android.settings.ui.profile

import android.view.ViewGroup
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Space
import androidx.recyclerview.widget.RecyclerView
import ch.belbelio.android.R
import ch.belbelio.android.settings.databinding.ViewSettingsBinding
import ch.belbelio.android.settings.databinding.ViewSpaceBinding
import ch.belbelio.android.settings.ui.common.BelbelioPaddingViewHolder
import ch.belbelio.android.settings.ui.common.BelbelioProfileSettingViewHolder
import ch.belbelio.android.settings.ui.model.BelbelioProfileOptions
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.viewholders.BringSimpleStateViewHolder
import com.jakewharton.rxrelay3.PublishRelay
import kotlin.NoWhenBranchMatchedException

class BelbelioProfileAdapter(
    private val context: Context,
    private val openSettings: PublishRelay<BelbelioProfileOptions>,
    private val openRecommendation: PublishRelay<Boolean>,
) : BringBaseRecyclerViewAdapter() {


    /**
     * viewType indexes BelbelioProfileViewType.values(), and the ordinal of the result equals
     * viewType again. A value below zero or past the enum's size fails there with an index error
     * before the else branch is reached.
     */
    @SuppressLint("RestrictedApi")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types are matched by the ordinal of BelbelioProfileViewType
        return when (BelbelioProfileViewType.values()[viewType].ordinal) {
            // Ordinal 0 is the recommendation card; its holder gets the recommend_card view id and
            // the openRecommendation relay.
            0 -> {
                // The view is inflated with the adapter's context. attachToRoot is false because
                // the RecyclerView adds the view itself.
                val view: View = LayoutInflater.from(context).inflate(R.layout.view_recommend_us, parent, false)
                BringSimpleStateViewHolder(
                    view,
                    R.id.recommend_card,
                    openRecommendation
                )
            }

            // Ordinals 1, 2 and 3 all get the same settings row holder, wired to openSettings.
            1, 2, 3 -> {
                val inflater = LayoutInflater.from(parent.context)
                BelbelioProfileSettingViewHolder(ViewSettingsBinding.inflate(inflater, parent), openSettings)
            }

            // Ordinal 4 is padding: a Space root whose holder has no relay.
            4 -> {
                val inflater = LayoutInflater.from(parent.context)
                val rootView: Space = ViewSpaceBinding.inflate(inflater, parent).root
                BelbelioPaddingViewHolder(rootView)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
