package ch.belbelio.android.ui.brochure.viewer.customview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * This is a thin layer that extends the ViewPager to execute some actions correctly at the specific events
 * */
class BelbelioBrochurePage : ViewPager {
    /**
     * gets the start x position when a swipe is started
     * This will be used to determine whether it was an actual swipe
     * */
    private var swipeStartX = -1f

    /**
     * Listener that will be notified if the swipe to the last page happened
     * */
    private var callback: BelbelioBrochureViewerLastPageSwipeListener? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The down position is recorded here too, because a parent intercept may mean onTouchEvent
        // never sees the down.
        if (ev.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_DOWN) {
            swipeStartX = ev.x
        }

        try {
            // An IllegalArgumentException from ViewPager is caught and logged, and the event is
            // reported as unhandled instead of crashing.
            return super.onInterceptTouchEvent(ev)
        } catch (
            exception: IllegalArgumentException
            /*
             * This catch prevents a crash if the superclass throws here. However, since we
             * cannot process the event, we return false.
             */
        ) {
            exception.printStackTrace()
            return false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
            // Requires an adapter to be set, because !! throws otherwise.
            val isLastPage = currentItem == adapter!!.count - 1
            if (isLastPage) {
                // A leftward drag on the last page is reported. Example: down at x 600 and up at x
                // 400. The event is still passed to ViewPager afterwards.
                if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP && event.x < swipeStartX) {
                    callback?.swipedLeftOnLastPage()
                }
            }
        }

        try {
            return super.onTouchEvent(event)
        } catch (
            exception: IllegalArgumentException
            /*
             * This catch prevents a crash if the superclass throws here. However, since we
             * cannot process the event, we return false.
             */
        ) {
            exception.printStackTrace()
            return false
        }
    }

    fun setSwipeLastPageListener(callback: BelbelioBrochureViewerLastPageSwipeListener) {
        this.callback = callback
    }
}
