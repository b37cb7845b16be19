/*
 * Turns the notification screen's cells into views and attaches impression tracking to them. Each
 * cell's view type picks a holder. Notification rows and the push permission banner get holders
 * that emit user actions into the relays passed in, while offline, error and loading states use
 * plain inflated layouts. Whenever the cell list is replaced, doAfterCellUpdate clears the
 * impression tracker's position map and tracked views. Binding then refills them one notification
 * row at a time, so that visibility events map to positions in the current list.
 */
package ch.belbelio.android.notifications.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.belbelio.android.R
import ch.belbelio.android.notifications.databinding.ViewMessageBinding
import ch.belbelio.android.notifications.databinding.ViewNotificationMessageBinding
import ch.belbelio.android.notifications.databinding.ViewNotificationPermissionRequestBinding
import ch.belbelio.android.notifications.model.BelbelioNotificationClick
import ch.belbelio.android.notifications.tracking.BelbelioNotificationImpressionTracker
import ch.belbelio.android.notifications.tracking.BelbelioNotificationTrackingManager
import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker

import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

/**
 * The three relays are only handed on to view holders, while trackingManager and visibilityTracker
 * are not kept as fields and go straight into the impression tracker.
 */
class BelbelioNotificationAdapter(
    private val context: Context,
    private val picasso: Picasso,
    private val onNotificationClicked: PublishRelay<BelbelioNotificationClick>,
    private val onPushPermissionBannerDismissed: PublishRelay<Unit>,
    private val onPushPermissionSettingsClicked: PublishRelay<Unit>,
    trackingManager: BelbelioTrackingManager,
    private val notificationTrackingManager: BelbelioNotificationTrackingManager,
    visibilityTracker: RecyclerViewViewVisibilityTracker
) : BringBaseRecyclerViewAdapter() {

    /**
     * Holds the view-to-position map and cell list used to work out which notification a visible
     * view shows, and the adapter keeps both in step with its own cells.
     */
    private val impressionTracker = BelbelioNotificationImpressionTracker(
        trackingManager = trackingManager,
        tracker = visibilityTracker
    )

    override fun doAfterCellUpdate() {
        super.doAfterCellUpdate()
        // Reset the impression tracking for the new set of cells
        impressionTracker.viewPositionMap.clear()
        impressionTracker.bringViewCells = cells
        impressionTracker.visibilityTracker.contextToTrackedViews.remove(impressionTracker.impressionTrackingContext)
    }

    override fun onBindViewCellWithPayloads(
        holder: RecyclerView.ViewHolder,
        position: Int,
        cell: BringRecyclerViewCell,
        payloads: List<Any>
    ) {
        // The base class binds the cell first, and only notification rows are then registered, so
        // banners and state views are not tracked for impressions.
        super.onBindViewCellWithPayloads(holder, position, cell, payloads)
        if (holder is BelbelioNotificationViewHolder) {
            val itemView = holder.itemView
            // The map is keyed by view, so a recycled view overwrites its old entry instead of
            // leaving a second one.
            impressionTracker.viewPositionMap[itemView] = holder.bindingAdapterPosition
            // Uses the tracker's own visibility threshold and a shared context, which is what lets
            // doAfterCellUpdate remove all of these registrations in one call.
            impressionTracker.visibilityTracker.addView(
                itemView,
                impressionTracker.minVisiblePercentageViewed,
                impressionTracker.impressionTrackingContext
            )
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the ordinal of BelbelioNotificationViewType. Reordering the enum constants
        // changes which holder each type gets, and an unknown value throws
        // ArrayIndexOutOfBoundsException.
        return when (BelbelioNotificationViewType.values()[viewType]) {
            BelbelioNotificationViewType.VIEW_TYPE_NOTIFICATION -> {
                // Row clicks go to onNotificationClicked, and the holder also gets Picasso for
                // loading images and the notification tracking manager.
                BelbelioNotificationViewHolder(
                    binding = ViewMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    picasso = picasso,
                    notificationClicked = onNotificationClicked,
                    notificationTrackingManager = notificationTrackingManager
                )
            }
            // Offline, generic error and loading states share BringSimpleStateViewHolder over
            // different layouts, passing null for both extra arguments.
            BelbelioNotificationViewType.VIEW_TYPE_OFFLINE -> {
                val itemView = LayoutInflater.from(context).inflate(R.layout.view_belbelio_offline, parent, false)
                BringSimpleStateViewHolder(itemView, null, null)
            }
            BelbelioNotificationViewType.VIEW_TYPE_GENERIC_ERROR -> {
                val itemView = LayoutInflater.from(context).inflate(R.layout.view_belbelio_generic_error, parent, false)
                BringSimpleStateViewHolder(itemView, null, null)
            }
            BelbelioNotificationViewType.VIEW_TYPE_EMPTY -> {
                // The same holder and binding serve the educational banner below, so the two types
                // differ only in the cell bound to them.
                BelbelioNotificationMessageViewHolder(
                    binding = ViewNotificationMessageBinding.inflate(LayoutInflater.from(parent.context), parent)
                )
            }
            BelbelioNotificationViewType.VIEW_TYPE_LOADING -> {
                val itemView = LayoutInflater.from(context).inflate(R.layout.view_belbelio_loading, parent, false)
                BringSimpleStateViewHolder(itemView, null, null)
            }
            BelbelioNotificationViewType.VIEW_TYPE_EDUCATIONAL_BANNER -> {
                BelbelioNotificationMessageViewHolder(
                    binding = ViewNotificationMessageBinding.inflate(LayoutInflater.from(parent.context), parent)
                )
            }
            // Dismiss and settings taps on the permission banner are emitted into separate relays.
            BelbelioNotificationViewType.VIEW_TYPE_ADDITIONAL_PUSH_PERMISSIONS -> {
                BelbelioAdditionalPushPermissionViewHolder(
                    binding = ViewNotificationPermissionRequestBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    closeBannerEvent = onPushPermissionBannerDismissed,
                    openSettingsEvent = onPushPermissionSettingsClicked,
                )
            }
        }
    }
}
