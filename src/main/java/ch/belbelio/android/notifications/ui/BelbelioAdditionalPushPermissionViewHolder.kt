/*
 * Binds the push permission banner row and forwards its close and open settings button clicks to
 * the relays it is given, where other code can react to them.
 */
package ch.belbelio.android.notifications.ui

import android.os.Bundle
import ch.belbelio.android.notifications.databinding.ViewNotificationPermissionRequestBinding
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import kotlin.Unit

internal data class BelbelioAdditionalPushPermissionViewHolder(
    val binding: ViewNotificationPermissionRequestBinding,
    val closeBannerEvent: PublishRelay<Unit>,
    val openSettingsEvent: PublishRelay<Unit>
) : BringBaseViewHolder(binding) {
    /**
     * The banner has no data to show, so rendering only casts the cell and does nothing else.
     */
    override fun render(cell: BringRecyclerViewCell, cellState: Bundle?) {
        val additionalNotificationPermissionCell =
            cell as BelbelioAdditionalPushPermissionCell
    }

    /**
     * The subscriptions are made once per holder, when it is created rather than in render, and
     * are registered through addDisposable.
     */
    init {
        addDisposable(
            binding.btClose.clicks().subscribe(closeBannerEvent)
        )
        addDisposable(
            binding.btOpenSettings.clicks().subscribe(openSettingsEvent)
        )
    }
}
