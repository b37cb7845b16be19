/*
 * Binds one notification cell into a row view and turns taps on the row into click events. render
 * fills the views and then stores the cell. The click stream set up in init reads that stored cell
 * on each tap, reports the tap to the ad and notification trackers, and then emits a
 * BelbelioNotificationClick into the shared relay.
 */
package ch.belbelio.android.notifications.ui

import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible

import ch.belbelio.android.notifications.databinding.ViewMessageBinding
import ch.belbelio.android.notifications.model.BelbelioNotificationClick
import ch.belbelio.android.notifications.tracking.BelbelioNotificationTrackingManager
import ch.belbelio.android.tracking.replacement.BelbelioTrackingReplacement
import ch.belbelio.android.tracking.store.BelbelioTrackingStore
import ch.belbelio.android.tracking.tracker.BelbelioAdTracker
import ch.belbelio.android.tracking.tracker.BelbelioNotificationTrackingTracker
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.common.tracking.model.TrackingConfiguration
import ch.evtevex.common.tracking.model.TrackingPlaceholderReplacements

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

import java.util.Locale

import org.ocpsoft.prettytime.PrettyTime

data class BelbelioNotificationViewHolder(
    private val binding: ViewMessageBinding,
    private val picasso: Picasso,
    private val notificationClicked: PublishRelay<BelbelioNotificationClick>,
    private val notificationTrackingManager: BelbelioNotificationTrackingManager
) : BringBaseViewHolder(binding) {

    /**
     * Cell from the latest render; null until the first one, and read by the click stream on every
     * tap.
     */
    private var cell: BelbelioNotificationCell? = null

    init {
        // Made once per holder and handed to the base class's addDisposable; because it reads cell
        // at tap time, it follows the holder as it is rebound.
        addDisposable(
            binding.rootView
                .clicks()
                .mapCellIfNotNull({ cell }) { BelbelioNotificationClick(cell!!.id, cell!!.deeplink) }
                .doOnNext { cell?.let {
                    // Track the click at the ad tracker and the notification tracker before forwarding it
                    val campaign = it.campaign
                    val notificationType = it.notificationType
                    val adTracker: BelbelioAdTracker = notificationTrackingManager.adTracker
                    // Ad tracking needs a campaign; notifications without one only reach the
                    // notification tracker below.
                    if (campaign != null) {
                        adTracker.trackNotification("ClickNotificationNotificationTab", campaign)
                    }
                    val replacements: TrackingPlaceholderReplacements = BelbelioTrackingReplacement(
                        campaign = campaign,
                        notificationType = notificationType
                    ).toTrackingReplacements()
                    val notificationTracker: BelbelioNotificationTrackingTracker = notificationTrackingManager.notificationTracker
                    // Reads the configuration stored under the same event name in the notification
                    // tracking category; with none stored, the dispatcher is not called.
                    val configuration: TrackingConfiguration? = notificationTracker.trackingStoreManager.trackingStore
                        .getTrackingConfig(BelbelioTrackingStore.TrackingCategory.NOTIFICATION_TRACKING)
                        .toTrackingConfigurationsMap()["ClickNotificationNotificationTab"]
                    if (configuration != null) {
                        notificationTracker.trackingDispatcher.handleTracking(configuration, replacements)
                    }
                } }
                .subscribe(notificationClicked)
        )
    }

    override fun render(cell: BringRecyclerViewCell, payload: Bundle?) {
        // Only BelbelioNotificationCell is supported; any other cell type makes the cast throw.
        val mCell = cell as BelbelioNotificationCell
        binding.messageIconBackground.isVisible = mCell.imageUrl != null
        mCell.imageUrl?.let {
            picasso
                .load(it)
                .fit()
                .centerInside()
                .into(binding.ivMessageIcon)
        }
        binding.tvMessageTitle.text = mCell.title
        binding.tvMessage.text = mCell.message
        // PrettyTime renders the sent time relative to now in the device locale, such as "3 hours
        // ago".
        binding.tvMessageValidity.text = PrettyTime(Locale.getDefault()).format(mCell.notificationSentTime.toDate())
        binding.ivUnreadStatus.isGone = mCell.read
        // Stored after binding so the next tap tracks and forwards this cell's id, deeplink and
        // campaign.
        this.cell = mCell
    }
}
