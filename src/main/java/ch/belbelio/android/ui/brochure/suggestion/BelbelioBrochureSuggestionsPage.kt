/*
 * A ViewPager that tells a listener when the user lifts a finger to the right of where the touch
 * began while on the first page. The start x is recorded in onInterceptTouchEvent and compared on
 * release in onTouchEvent, and both still hand the event to ViewPager.
 */
package ch.belbelio.android.ui.brochure.suggestion

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class BelbelioBrochureSuggestionsPage(context: Context, attrs: AttributeSet?) :
    ViewPager(context, attrs) {

    /**
     * Set only by a down on page 0 and starts at -1.
     */
    var swipeStartX = -1f
    var callback: BelbelioBrochureSuggestionsFirstPageSwipeListener? = null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (currentItem == 0 && ev.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_DOWN) {
            swipeStartX = ev.x
        }
        return super.onInterceptTouchEvent(ev)
    }

    // A right swipe released on the first page is reported to the listener.
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Example: down at x=100 and up at x=180 calls the listener, while up at x=60 does not.
        if (currentItem == 0 && ev.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
            if (ev.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP && ev.x > swipeStartX) {
                callback?.swipedRightOnFirstPage()
            }
        }
        return super.onTouchEvent(ev)
    }

    fun setSwipePageListener(callback: BelbelioBrochureSuggestionsFirstPageSwipeListener) {
        this.callback = callback
    }
}
