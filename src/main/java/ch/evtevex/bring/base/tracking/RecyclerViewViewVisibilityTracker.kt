/*
 * Keeps views under string contexts, each with a minimum visible percentage, and reports to
 * listeners which views have just become visible or invisible. The instance is itself a
 * RecyclerView scroll listener, and scroll, scroll-state and view-addition events feed subjects
 * that startTracking merges into one throttled stream. Checks run only while the Observable from
 * startTracking is subscribed. Each emission runs VisibilityRunnable on the main thread, which
 * compares every view against its stored gotVisible flag.
 */
package ch.evtevex.bring.base.tracking

import android.graphics.Point
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * @param rootView root view of the [RecyclerView]
 * @param timeout delay between checks for changes in scroll state or the [RecyclerView]'s contents;
 * service will always start initial check on start of tracking
 */
class RecyclerViewViewVisibilityTracker(val rootView: View,
    val timeout: Int = 100,
    val timeUnit: TimeUnit = TimeUnit.MILLISECONDS,
    var scrollListener: RecyclerViewScrolledCallback? = null) :
    RecyclerView.OnScrollListener() {

    interface RecyclerViewScrolledCallback {
        fun onScrollStateChanged(state: Int)
        fun onScrolled(dx: Int, dy: Int)
    }

    /**
     * The context map is created on first use. Only a view not yet tracked signals addViewStream
     * to trigger a check; re-adding a tracked view only updates its percentage.
     */
    fun addView(view: View?, minVisiblePercent: Int, context: String) {
        if (contextToTrackedViews[context] == null) {
            contextToTrackedViews[context] = WeakHashMap()
        }
        var trackingInfo = contextToTrackedViews[context]!![view]
        if (trackingInfo == null) {
            trackingInfo = TrackingInfo()
            contextToTrackedViews[context]!![view] = trackingInfo
            addViewStream.onNext(true)
        }
        trackingInfo.minVisiblePercent = minVisiblePercent
    }

    /**
     * Does nothing when the context is unknown. Otherwise the old view's TrackingInfo, including
     * gotVisible, moves to the new view, so a rebound view that stays on screen is not reported
     * again.
     */
    fun updateView(newView: View?, oldView: View?, minVisiblePercent: Int, context: String) {
        if (contextToTrackedViews.containsKey(context)) {
            contextToTrackedViews[context]!!.run {
                if (containsKey(oldView)) {
                    val trackingInfo = get(oldView)!!
                    remove(oldView)
                    put(newView, trackingInfo)
                    addViewStream.onNext(true)
                } else {
                    addView(newView, minVisiblePercent, context)
                }
            }
        }
    }

    /**
     * Dropping a view sends no invisible event and does not trigger a check.
     */
    fun removeView(view: View?, context: String) {
        contextToTrackedViews[context]?.remove(view)
    }

    val addViewStream = PublishSubject.create<Boolean>()
    val scrollState = PublishSubject.create<Boolean>()
    val scroll = PublishSubject.create<Boolean>()
    /**
     * Weak keys let views that are no longer referenced fall out without an explicit removeView.
     */
    val contextToTrackedViews: HashMap<String, WeakHashMap<View?, TrackingInfo>> = HashMap()

    class TrackingInfo {
        // Holds the last reported state, so listeners receive transitions only, not every visible
        // view on each check.
        var gotVisible: Boolean = false
        var minVisiblePercent: Int = 0
    }

    val visibilityChecker: VisibilityChecker = VisibilityChecker()
    val visibilityRunnable: VisibilityRunnable = VisibilityRunnable()

    class VisibilityChecker {
        val clipRect: Rect = Rect()
        val globalOffset: Point = Point()
    }

    interface VisibilityTrackerListener {
        fun onVisibilityChanged(visibleViews: List<View>, invisibleViews: List<View>)
    }

    inner class VisibilityRunnable : Runnable {
        override fun run() {

            // Sets remove duplicates when one view is tracked in several contexts, and keep the
            // order in which views were found.
            val gotVisible = LinkedHashSet<View>()
            val gotInvisible = LinkedHashSet<View>()

            for ((key, value) in contextToTrackedViews) {
                for ((view, trackingInfo) in value) {
                    val trackingMinVisiblePercent = trackingInfo.minVisiblePercent
                    val wasVisible = (trackingInfo.gotVisible)
                    // A null, non-VISIBLE or detached view counts as invisible without measuring.
                    var isCurrentlyVisible = (view != null && view.visibility == View.VISIBLE && view.parent != null)

                    if (isCurrentlyVisible) {
                        isCurrentlyVisible = view!!.isVisible(visibilityChecker, trackingMinVisiblePercent)
                    }

                    if (isCurrentlyVisible && !wasVisible) {
                        trackingInfo.gotVisible = true
                        gotVisible.add(view!!)
                    } else if (!isCurrentlyVisible && wasVisible) {
                        trackingInfo.gotVisible = false
                        gotInvisible.add(view!!)
                    }
                }
            }

            // Listeners are called after every check, even when both lists are empty.
            for (visibilityTrackerListener in visibilityTrackerListener) {
                visibilityTrackerListener.onVisibilityChanged(gotVisible.toList(), gotInvisible.toList())
            }
        }

        /**
         * Compares the visible area with the full area using longs to avoid overflow. Example: a
         * 100x200 view (20000) clipped to 10x200 (2000) passes at 1% because 200000 >= 20000, but
         * fails at 50% because 200000 < 1000000.
         */
        private fun View.isVisible(visibilityChecker: VisibilityChecker, trackingMinVisiblePercent: Int): Boolean {
            val outLocation = IntArray(2)
            this.getLocationInWindow(outLocation)

            val clipRect = visibilityChecker.clipRect
            if (!(this.getGlobalVisibleRect(clipRect))) {
                return false
            }

            val clippedVisibleArea = clipRect.height().toLong() * clipRect.width().toLong()
            val viewArea = this.height.toLong() * this.width.toLong()
            // A view with zero width or height is never visible.
            if (viewArea <= 0L || clippedVisibleArea * 100L < viewArea * trackingMinVisiblePercent.toLong()) {
                return false
            }

            val offset = visibilityChecker.globalOffset
            return (this.getGlobalVisibleRect(clipRect, offset) &&
                    this.height.toLong() * this.width.toLong() > 0L &&
                    clipRect.height().toLong() * clipRect.width().toLong()
                    * 100L >= (this.height.toLong() * this.width.toLong() * trackingMinVisiblePercent.toLong()))

        }
    }

    val visibilityTrackerListener = ArrayList<VisibilityTrackerListener>()

    fun startTracking(): Observable<Boolean> {
        if (!rootView.viewTreeObserver.isAlive) {
            Timber.d("Visibility tracker root view is not alive")
            return Observable.just(true)
        }

        val scheduler = Schedulers.computation()

        // Emits once after 500 time units, forcing an initial check even if nothing scrolls.
        val startAfterDelay = Observable.intervalRange(4, 1, 500, 500, timeUnit, scheduler)
            .map { true }
        // Scroll-state changes are held back by timeout before they can trigger a check.
        val onScrollStateChanged = this@RecyclerViewViewVisibilityTracker.scrollState
            .subscribeOn(scheduler)
            .delay(timeout.toLong(), timeUnit, scheduler)

        // sample lets at most one check run per timeout period, no matter how many events arrive
        // in it.
        return Observable.merge(startAfterDelay, addViewStream, scroll, onScrollStateChanged)
            .sample(timeout.toLong(), timeUnit, scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { visibilityRunnable.run() }
    }

    /**
     * Forwards to the optional callback, then requests a check.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        scrollListener?.onScrollStateChanged(newState)
        scrollState.onNext(true)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrollListener?.onScrolled(dx, dy)
        scroll.onNext(true)
    }
}
