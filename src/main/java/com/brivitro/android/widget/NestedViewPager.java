package com.brivitro.android.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPagerUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ViewPager that lets a ViewPager nested in its pages take horizontal drags until that inner
 * pager reaches an edge. User swiping can also be switched off.
 */
public class NestedViewPager extends ViewPager {
    private boolean userSwipeable = true;

    public NestedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /*
     * Stop propagation of scroll events to ViewPagers that are on the end already if the finger is
     * dragged on top of them.
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v != this && v instanceof ViewPager) {
            ViewPager pager = (ViewPager) v;
            int position = pager.getCurrentItem();
            // This returns false only when the inner pager is on its last item and dx is negative,
            // or on item 0 and dx is positive. In those cases this pager takes the drag. With a
            // single item both cases apply. The inner pager must have an adapter here.
            return (position != pager.getAdapter().getCount() - 1 || dx >= 0)
                    && (position != 0 || dx <= 0);
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

    public void setUserSwipeable(boolean userSwipeable) {
        this.userSwipeable = userSwipeable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!userSwipeable) {
            return false;
        }
        // The search also covers offscreen pages, which is why the current-page check below is
        // needed.
        ViewPager nestedViewPager = findChildViewPager(this);
        if (nestedViewPager != null) {
            int position = nestedViewPager.getCurrentItem();
            PagerAdapter adapter = nestedViewPager.getAdapter();

            // While the inner pager is not on its last item, this pager never intercepts. The
            // inner pager then gets the whole gesture. A pager without an adapter skips this
            // check.
            if (adapter != null && position < adapter.getCount() - 1) {
                return false;
            }
            // A pager without an id skips the margin rule and gets default interception.
            int viewId = nestedViewPager.getId();
            if (viewId != View.NO_ID) {
                // Check if the viewpager is actually shown on screen.
                View viewPager = ViewPagerUtils.getCurrentView(this).findViewById(viewId);
                if (viewPager == nestedViewPager) {
                    /*
                     * Only intercept touch events on the main view, if the finger starts on
                     * or is dragged over the margin (10% of the main view's width) on the
                     * left. This way the last item in the nested viewpager can get swipe
                     * events starting from the first 90% of the main view.
                     */
                    if (event.getAction() == MotionEvent.ACTION_DOWN ||
                            event.getAction() == MotionEvent.ACTION_MOVE) {
                        MotionEvent.PointerCoords result = new MotionEvent.PointerCoords();
                        event.getPointerCoords(event.getActionIndex(), result);
                        // Touches right of width/10 are never intercepted. For example, a width of
                        // 1080 px gives a 108 px strip (integer division).
                        if (result.x >= getMeasuredWidth() / 10) {
                            return false;
                        }
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With swiping off, the touch is not consumed, so it goes back to the parents.
        return userSwipeable && super.onTouchEvent(event);
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        // Key events are ignored while user swiping is disabled.
        return userSwipeable && super.executeKeyEvent(event);
    }

    /**
     * This descends into child ViewGroups in order. Siblings after one are checked only if that
     * subtree holds no ViewPager.
     */
    private ViewPager findChildViewPager(ViewGroup group) {
        for (int i = 0 ; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof ViewPager) {
                return (ViewPager) v;
            }
            if (v instanceof ViewGroup) {
                ViewPager found = findChildViewPager((ViewGroup) v);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
