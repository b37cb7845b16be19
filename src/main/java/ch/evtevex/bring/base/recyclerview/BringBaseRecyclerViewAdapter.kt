package ch.evtevex.bring.base.recyclerview

import android.os.Bundle
import android.util.Pair
import android.util.SparseIntArray
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.base.recyclerview.cells.BringRecyclerViewUpdater
import ch.evtevex.bring.base.recyclerview.cells.CellsUpdateFunction
import ch.evtevex.bring.base.tracking.BaseImpressionTracker
import ch.evtevex.bring.base.tracking.BaseNestedImpressionTracker
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

/**
 * [RecyclerView.Adapter] that collects impression data and manages application of new [BringRecyclerViewCell] data sets in the form of a [render] call. The recycler view handles changes by calculating diffs of the current and new list of cells.
 *
 * To use this class, [onCreateViewHolder] needs to be implemented to create the corresponding ViewHolders. If needed, subclasses can override [onBindViewCellWithPayloads] to customize the binding of the ViewHolder.
 *
 */
abstract class BringBaseRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Dictionary of view type to the respective [BaseImpressionTracker]. Implementations will need to create this map and add an [BaseImpressionTracker] to any view that tracks impressions.
     */
    open val impressionTrackerMaps: Map<Int, BaseImpressionTracker> = mapOf()

    /**
     * Dictionary of view type to the respective [BaseNestedImpressionTracker]. Implementations will need to create this map and add an [BaseNestedImpressionTracker] to the parent view that tracks impressions.
     */
    open val nestedImpressionTrackerParentMaps: Map<Int, BaseNestedImpressionTracker> = mapOf()

    /**
     * Map used to collect impression data in the way that [nestedImpressionTrackerParentMaps] dictates. Fragments using [BringBaseRecyclerViewAdapter] with
     * nested impression tracking need to implement this map and add an [BaseNestedImpressionTracker] to any view that has child views inside it which track impressions.
     */
    open val nestedImpressionTrackerChildMaps: Map<Int, BaseNestedImpressionTracker> = mapOf()

    private val updater = BringRecyclerViewUpdater()
    /**
     * This maps the adapter position of a nested list holder to the first visible item of its
     * inner list.
     */
    private val listPosition = SparseIntArray()
    private var afterCellsUpdate: (() -> Unit)? = null

    var cells: List<BringRecyclerViewCell> = listOf()

    /**
     * Out-of-range positions, including NO_POSITION (-1) from detached or removed holders, give
     * view type 0 instead of throwing.
     */
    final override fun getItemViewType(position: Int): Int = cells.getOrNull(position)?.viewType ?: 0

    /**
     * This throws for positions outside the current cells, unlike getItemViewType.
     */
    final override fun getItemId(position: Int): Long = cells[position].getItemId()

    final override fun getItemCount(): Int = cells.size

    init {
        // Diffs the incoming cells on the computation scheduler and applies the result on the main thread
        updater.cellsStream
                .observeOn(Schedulers.computation())
                .scan(BringRecyclerViewUpdater.BringRecyclerViewUpdates(listOf(), null), CellsUpdateFunction)
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { (currentCells, diffResult) ->
                    cells = currentCells
                    // A null diff means no diff was computed, so the whole list is reloaded
                    // instead of animating changes.
                    if (diffResult == null) {
                        notifyDataSetChanged()
                    } else {
                        // The cells are assigned first because the dispatched notifications make
                        // RecyclerView read getItemCount and bind against the new list.
                        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
                    }
                }
                .doOnError { Timber.e(it, "failure in cell diffing") }
                .subscribe {
                    doAfterCellUpdate()
                }
    }

    /**
     * Subclasses that override this without calling super skip the callback passed to render.
     */
    open fun doAfterCellUpdate() {
        afterCellsUpdate?.invoke()
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This passes an empty payload list so that every bind goes through the payload overload.
        onBindViewHolder(holder, position, listOf())
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        val viewType = getItemViewType(position)
        val recyclerViewCell = cells[position]

        onBindViewCellWithPayloads(holder, viewType, recyclerViewCell, payloads)

        if (holder is BringBaseViewHolder) {
            // Only a Bundle in the first payload is forwarded. Any other payload, or none, renders
            // with Bundle.EMPTY.
            holder.render(recyclerViewCell, payloads.firstOrNull() as? Bundle ?: Bundle.EMPTY)
        }
        if (holder is BringNestedRecyclerViewViewHolder) {
            // This restores the nested list position that onViewRecycled saved under this adapter
            // position. The value -1 means nothing was saved. The entry is deleted after use, so
            // it is restored only once.
            val savedPosition = listPosition.get(holder.bindingAdapterPosition, -1)
            if (savedPosition >= 0) {
                holder.layoutManager.scrollToPositionWithOffset(savedPosition, 0)
                listPosition.delete(holder.bindingAdapterPosition)
            }
        }
    }

    /**
     * Called in onBindViewHolder before the ViewHolder is render-method is called with the corresponding [BringRecyclerViewCell].
     * Implementing adapters will need to extend this method to configure the view with non-cell related information.
     * !!! Make sure to call [onBindViewCellWithPayloads] with the super method instead of overriding [onBindViewHolder] !!!
     */
    open fun onBindViewCellWithPayloads(holder: RecyclerView.ViewHolder, viewType: Int, recyclerViewCell: BringRecyclerViewCell, payloads: List<Any>) {
        // Assign the view holder to the corresponding impressionTracker to track visibility of view
        val nestedImpressionTracker = nestedImpressionTrackerChildMaps[viewType]
        val itemView = holder.itemView

        if (nestedImpressionTracker != null) {
            val itemPosition = holder.bindingAdapterPosition
            // The previous view is read before it is overwritten below.
            val baseImpressionTrackerView = nestedImpressionTracker.childPositionToViewMap[itemPosition]
            // Binding only refreshes positions that attach already registered. It never adds new
            // keys, so unattached positions stay untracked.
            if (nestedImpressionTracker.childPositionToViewMap.containsKey(itemPosition)) {
                nestedImpressionTracker.childPositionToViewMap[itemPosition] = itemView
            }
            if (nestedImpressionTracker.childPositionToRecyclerViewCell.containsKey(itemPosition)) {
                nestedImpressionTracker.childPositionToRecyclerViewCell[itemPosition] = recyclerViewCell
            }

            if (baseImpressionTrackerView != null) {
                nestedImpressionTracker.visibilityTracker.updateView(
                        newView = itemView,
                        oldView = baseImpressionTrackerView,
                        minVisiblePercent = nestedImpressionTracker.minVisiblePercentageViewed,
                        nestedImpressionTracker.impressionTrackingContext
                )
            }
        }

        val impressionTracker = impressionTrackerMaps[viewType]
        if (impressionTracker != null) {
            val itemPosition = holder.bindingAdapterPosition
            // The old view and cell are read before the maps are overwritten, so they can be
            // compared with the newly bound cell.
            val baseImpressionTrackerView = impressionTracker.positionViewMap[itemPosition]
            val baseImpressionTrackerCell = impressionTracker.positionRecyclerViewCell[itemPosition]
            if (impressionTracker.positionViewMap.containsKey(itemPosition)) {
                impressionTracker.positionViewMap[itemPosition] = itemView
            }
            if (impressionTracker.positionRecyclerViewCell.containsKey(itemPosition)) {
                impressionTracker.positionRecyclerViewCell[itemPosition] = recyclerViewCell
            }

            // This only applies when attach registered both a view and a cell for this position.
            if (baseImpressionTrackerView != null && baseImpressionTrackerCell != null) {
                // View has not moved, new Cell which replaces the Cell should trigger callbacks from the visibility tracker.
                // This will trigger the callbacks to trigger viewEnter/viewExit methods.
                if (baseImpressionTrackerCell.areItemsTheSame(recyclerViewCell)) {
                    impressionTracker.visibilityTracker.updateView(
                            newView = itemView,
                            oldView = baseImpressionTrackerView,
                            minVisiblePercent = impressionTracker.minVisiblePercentageViewed,
                            impressionTracker.impressionTrackingContext
                    )
                } else {
                    // View has moved, clear the cached old View and add it to visibilityTracker.
                    impressionTracker.visibilityTracker.removeView(
                            view = baseImpressionTrackerView,
                            context = impressionTracker.impressionTrackingContext
                    )
                    impressionTracker.visibilityTracker.addView(
                            view = baseImpressionTrackerView,
                            minVisiblePercent = impressionTracker.minVisiblePercentageViewed,
                            context = impressionTracker.impressionTrackingContext
                    )
                }
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Holders without a valid position (NO_POSITION) or past the end of the list are not
        // tracked at all.
        val item = cells.getOrNull(holder.bindingAdapterPosition) ?: return

        val viewType = getItemViewType(holder.bindingAdapterPosition)
        val nestedImpressionTracker = nestedImpressionTrackerParentMaps[viewType]
        if (nestedImpressionTracker != null) {
            // When a parent attaches, every child view currently registered in the child map is
            // re-added to the visibility tracker.
            nestedImpressionTracker.childPositionToViewMap.entries.forEach { entry ->
                val childView = entry.value
                nestedImpressionTracker.visibilityTracker.addView(view = childView, minVisiblePercent = nestedImpressionTracker.minVisiblePercentageViewed, nestedImpressionTracker.impressionTrackingContext)
            }
        }
        val nestedImpressionTrackerChild = nestedImpressionTrackerChildMaps[viewType]
        val itemView = holder.itemView
        if (nestedImpressionTrackerChild != null) {
            val itemPosition = holder.bindingAdapterPosition
            nestedImpressionTrackerChild.childPositionToViewMap[itemPosition] = itemView
            nestedImpressionTrackerChild.childPositionToRecyclerViewCell[itemPosition] = item
            nestedImpressionTrackerChild.visibilityTracker
                    .addView(
                            view = itemView,
                            minVisiblePercent = nestedImpressionTrackerChild.minVisiblePercentageViewed,
                            context = nestedImpressionTrackerChild.impressionTrackingContext
                    )
        }
        val impressionTracker = impressionTrackerMaps[viewType]
        if (impressionTracker != null) {
            val itemPosition = holder.bindingAdapterPosition
            impressionTracker.positionViewMap[itemPosition] = itemView
            impressionTracker.positionRecyclerViewCell[itemPosition] = item
            impressionTracker.visibilityTracker
                    .addView(
                            view = itemView,
                            minVisiblePercent = impressionTracker.minVisiblePercentageViewed,
                            context = impressionTracker.impressionTrackingContext
                    )
        }
    }

    final override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val viewType = getItemViewType(holder.bindingAdapterPosition)

        val nestedImpressionTracker = nestedImpressionTrackerParentMaps[viewType]
        // Without a position there is no reliable view type, because getItemViewType(-1) gives 0.
        // In that case child views are not removed.
        if (nestedImpressionTracker != null && holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            nestedImpressionTracker.childPositionToViewMap.entries.forEach { entry ->
                val childView = entry.value
                nestedImpressionTracker.visibilityTracker.removeView(view = childView, context = nestedImpressionTracker.impressionTrackingContext)
            }
        }
        val nestedImpressionTrackerChild = nestedImpressionTrackerChildMaps[viewType]
        val itemView = holder.itemView
        if (nestedImpressionTrackerChild != null) {
            val itemPosition = holder.bindingAdapterPosition
            // The maps are keyed by position, so without one the entries and the tracked view are
            // left as they are.
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                nestedImpressionTrackerChild.childPositionToViewMap.remove(itemPosition)
                nestedImpressionTrackerChild.childPositionToRecyclerViewCell.remove(itemPosition)
                nestedImpressionTrackerChild.visibilityTracker.removeView(view = itemView, context = nestedImpressionTrackerChild.impressionTrackingContext)
            }
        }
        val impressionTracker = impressionTrackerMaps[viewType]
        if (impressionTracker != null) {
            val itemPosition = holder.bindingAdapterPosition
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                impressionTracker.positionViewMap.remove(itemPosition)
                impressionTracker.positionRecyclerViewCell.remove(itemPosition)
                impressionTracker.visibilityTracker.removeView(view = itemView, context = impressionTracker.impressionTrackingContext)
            }
        }
    }

    final override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is BringNestedRecyclerViewViewHolder) {
            // The saved value is the first visible item index of the nested list, not a pixel
            // offset. onBindViewHolder scrolls back to it with an offset of 0.
            listPosition.put(holder.bindingAdapterPosition, holder.layoutManager.findFirstVisibleItemPosition())
        }
    }

    /**
     * renders [cells] for this recyclerview
     */
    fun render(cells: List<BringRecyclerViewCell>) {
        // This render keeps diffing enabled and passes an empty after-update callback.
        render(cells) { }
    }

    /**
     * renders [cells] for this recyclerview
     *
     * @param useUnsafeUpdate passes true to the [BringRecyclerViewUpdater] which skips diffing. This will cause the full [RecyclerView] to be reloaded. It should only be used for a first load of cells or actions where a simple replacement is required
     * @param afterCellsUpdate is called after [cells] has been assigned and [notifyDataSetChanged] or [notifyItemRangeChanged] has been called
     */
    fun render(cells: List<BringRecyclerViewCell>, useUnsafeUpdate: Boolean = false, afterCellsUpdate: () -> Unit = {}) {
        // The diff runs later on the computation scheduler, so this callback is stored before the
        // new cells reach the main thread. If render is called again first, only the latest
        // callback is kept, and it may then run after the earlier update as well.
        updater.cellsStream.accept(Pair(cells, useUnsafeUpdate))
        this.afterCellsUpdate = afterCellsUpdate
    }
}
