/*
 * A ViewPager that ignores user drags and key paging while userSwipeable is false; the pager's own
 * behaviour applies only while it is true.
 */
package com.brivitro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.brivitro.android.R;

/**
 * ViewPager whose user paging can be switched off. The lvp_swipeable attribute defaults to swipeable.
 */
public class LockableViewPager extends ViewPager {

    private boolean userSwipeable;

    public LockableViewPager(Context context) {
        this(context, null);
    }

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LockableViewPager);
        try {
            // Recycling in finally releases the TypedArray even if reading the attribute throws.
            userSwipeable = a.getBoolean(R.styleable.LockableViewPager_lvp_swipeable, true);
        } finally {
            a.recycle();
        }
    }

    public void setUserSwipeable(boolean enabled) {
        // This changes only user input; setCurrentItem is not overridden and still pages.
        userSwipeable = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false while locked means the pager never takes over a drag, so child views
        // keep their touch events.
        return userSwipeable && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return userSwipeable && super.onTouchEvent(event);
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        // Key-driven paging, such as arrow keys, is blocked the same way as swiping.
        return userSwipeable && super.executeKeyEvent(event);
    }
}
