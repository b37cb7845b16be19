/*
 * Shows a pull-to-refresh list of notification cells and turns user gestures into relay events for
 * the presenter, while render applies each view state back to the list. onCreateView binds the
 * layout by hand, onViewCreated builds the adapter, visibility tracker and two swipe helpers, and
 * onStart subscribes to refresh and deeplink events and then asks for a load. Swipes and deeplink
 * taps emit userInteractionWithNotification as well as their own event. A view state can ask for a
 * swiped row to be redrawn, and render then acknowledges this through clearRestoreItemInfo.
 * onStart uses binding and visibilityTracker, so onCreateView and onViewCreated must run before
 * it.
 */
package ch.belbelio.android.notifications.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings

import ch.belbelio.android.R
import ch.belbelio.android.base.BelbelioMviBaseFragment
import ch.belbelio.android.notifications.databinding.FragmentBelbelioNotificationsBinding
import ch.belbelio.android.notifications.model.BelbelioNotificationClick
import ch.belbelio.android.notifications.model.BelbelioNotificationDelete
import ch.belbelio.android.notifications.tracking.BelbelioNotificationTrackingManager
import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.evtevex.bring.base.recyclerview.decorators.VerticalSpaceItemDecoration
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.utils.extensions.dip2px

import com.jakewharton.rxbinding4.swiperefreshlayout.refreshes
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

import io.reactivex.rxjava3.internal.functions.Functions

import javax.inject.Inject

class BelbelioNotificationFragment :
    BelbelioMviBaseFragment<BelbelioNotificationViewEvents, BelbelioNotificationPresenter>(),
    BelbelioNotificationViewEvents {

    override val screenTrackingName: String = "BelbelioNotificationScreen"

    /**
     * These relays are the fragment's outputs. A PublishRelay delivers a value only to observers
     * subscribed when accept is called, and it keeps no replay.
     */
    override val loadContents = PublishRelay.create<Boolean>()
    override val openDeeplink = PublishRelay.create<BelbelioNotificationClick>()
    override val deleteNotification = PublishRelay.create<BelbelioNotificationDelete>()
    override val markNotificationAsRead = PublishRelay.create<String>()
    override val clearRestoreItemInfo = PublishRelay.create<Unit>()
    override val userInteractionWithNotification = PublishRelay.create<Unit>()
    override val openSettings = PublishRelay.create<Unit>()
    override val dismissPushPermissionBanner = PublishRelay.create<Unit>()

    @Inject lateinit var picasso: Picasso

    @Inject lateinit var trackingManager: BelbelioTrackingManager

    @Inject lateinit var notificationTrackingManager: BelbelioNotificationTrackingManager

    private lateinit var binding: FragmentBelbelioNotificationsBinding

    private lateinit var adapter: BelbelioNotificationAdapter
    private lateinit var visibilityTracker: RecyclerViewViewVisibilityTracker

    /**
     * Lazy because requireContext throws until the fragment is attached. The callback is first
     * built in onViewCreated, when the helper is attached.
     */
    private val swipeToDeleteCallback: BelbelioNotificationDeleteItemCallback by lazy {
        object : BelbelioNotificationDeleteItemCallback(requireContext()) {
            /**
             * bindingAdapterPosition is NO_POSITION (-1) when the holder is no longer bound, so
             * getOrNull returns null and the swipe is dropped.
             */
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The position is read when the swipe ends. Only BelbelioNotificationCell rows
                // react, and other cell types ignore the swipe.
                val cell = this@BelbelioNotificationFragment.adapter.cells.getOrNull(viewHolder.bindingAdapterPosition) ?: return

                if (cell is BelbelioNotificationCell) {
                    userInteractionWithNotification.accept(Unit)
                    // The event carries both the cell id and the adapter position it had at the
                    // moment of the swipe.
                    deleteNotification.accept(
                        BelbelioNotificationDelete(
                            notificationBrn = cell.id,
                            position = viewHolder.bindingAdapterPosition
                        )
                    )
                }
            }
        }
    }

    private val swipeToReadCallback: BelbelioNotificationReadItemCallback by lazy {
        object : BelbelioNotificationReadItemCallback(requireContext()) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val cell = this@BelbelioNotificationFragment.adapter.cells.getOrNull(viewHolder.bindingAdapterPosition) ?: return
                if (cell is BelbelioNotificationCell) {
                    userInteractionWithNotification.accept(Unit)

                    val notificationIsAlreadyRead = cell.read
                    // A read cell sends no event, so the row would stay swiped away unless it is
                    // redrawn here.
                    if (notificationIsAlreadyRead) {
                        // Redraw the item so the swipe is undone
                        adapter.notifyItemChanged(viewHolder.bindingAdapterPosition)
                    } else if (!notificationIsAlreadyRead) {
                        markNotificationAsRead.accept(cell.id)
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base class's return value is ignored, and the view is inflated below.
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_belbelio_notifications, container, false)
        // missingId moves forward as each required view is found, so the exception names the first
        // absent one. For example, if rvMessages exists but swlMessages does not, the message
        // names swlMessages.
        var missingId = R.id.rvMessages
        val rvMessages = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvMessages)
        if (rvMessages != null) {
            missingId = R.id.swlMessages
            val swlMessages = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swlMessages)
            if (swlMessages != null) {
                missingId = R.id.toolbar
                // The toolbar and its title must be present, but the binding keeps neither of
                // them.
                if (ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar) != null) {
                    missingId = R.id.toolbarTitle
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.toolbarTitle) != null) {
                        // The layout root must be a LinearLayout, or this cast fails.
                        binding = FragmentBelbelioNotificationsBinding(view as LinearLayout, rvMessages, swlMessages)
                        return binding.root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()

        // Errors and completion from the tracker are swallowed, so a tracking failure does not
        // crash the screen.
        addDisposable(
            visibilityTracker.startTracking()
                .subscribe(
                    {},
                    {},
                    Functions.EMPTY_ACTION
                )
        )

        addDisposable(
            binding.swlMessages.refreshes()
                .map { loadContents.accept(true) }
                .subscribe()
        )

        addDisposable(
            openDeeplink
                .doOnNext { userInteractionWithNotification.accept(Unit) }
                .subscribe()
        )

        // A load is requested on every onStart, so coming back to the screen reloads the list.
        loadContents.accept(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewToTrack = requireActivity().window.decorView
        // The tracker is given the window's decor view.
        visibilityTracker = RecyclerViewViewVisibilityTracker(viewToTrack)

        // The adapter receives the openDeeplink, dismissPushPermissionBanner and openSettings
        // relays, so cells emit these events themselves.
        adapter = BelbelioNotificationAdapter(
            requireContext(),
            picasso,
            openDeeplink,
            dismissPushPermissionBanner,
            openSettings,
            trackingManager,
            notificationTrackingManager,
            visibilityTracker
        )
        binding.rvMessages.adapter = adapter
        binding.rvMessages.layoutManager = LinearLayoutManager(requireContext())
        binding.rvMessages.addOnScrollListener(visibilityTracker)
        binding.rvMessages.addItemDecoration(
            VerticalSpaceItemDecoration(
                verticalSpaceTop = 4.dip2px(),
                verticalSpaceBottom = 4.dip2px(),
                firstItemTopSpace = 16.dip2px(),
                lastItemBottomSpace = 16.dip2px()
            )
        )

        // Both helpers work on the same RecyclerView, and attaching them here creates the lazy
        // callbacks.
        ItemTouchHelper(swipeToDeleteCallback).attachToRecyclerView(binding.rvMessages)
        ItemTouchHelper(swipeToReadCallback).attachToRecyclerView(binding.rvMessages)
    }

    override fun render(viewState: BelbelioNotificationViewState) {
        // Binding the spinner to isReloading also stops the pull-to-refresh spinner once loading
        // ends.
        binding.swlMessages.isRefreshing = viewState.isReloading
        // The restore runs in afterCellsUpdate so that notifyItemChanged targets the position in
        // the updated list. Accepting clearRestoreItemInfo tells the presenter that the restore is
        // done. If swipedItemPosition is null, nothing is redrawn and nothing is cleared.
        adapter.render(
            cells = viewState.cells,
            afterCellsUpdate = {
                if (viewState.restoreSwipedItem) {
                    viewState.swipedItemPosition?.let {
                        adapter.notifyItemChanged(it)
                        clearRestoreItemInfo.accept(Unit)
                    }
                }
            }
        )
    }

    /**
     * Left empty, because the toolbar views are only checked for presence in onCreateView.
     */
    override fun setupToolbar() {}
}
