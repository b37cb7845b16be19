/*
 * Places a bottom sheet child of a CoordinatorLayout at one of several fixed tops and lets the
 * user drag it between them with a ViewDragHelper. onLayoutChild records the parent height,
 * recomputes the resting tops, puts the sheet where its state says and creates the drag helper;
 * setState can animate only after that. Touch events go to the helper, whose callback clamps the
 * drag, reports slide offsets, and on release picks a resting state that SettleRunnable slides to
 * frame by frame. setupViewPager links the current page's nested-scrolling view so it can keep
 * drags while the sheet is fullscreen.
 */
package com.brivitro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with three resting heights: collapsed (the peek height), expanded (anchored at half
 * the parent's height) and fullscreen (top edge above the parent by the overshoot, so the sheet's
 * header leaves the screen); when hideable it can also be hidden. Slide offsets run from 0
 * (collapsed) to 1 (expanded) to 2 (fullscreen), and below 0 towards hidden.
 */
public class ThreeStatesBottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    /**
     * These state codes are what callbacks receive; dragging and settling are transient, and the
     * other four are resting positions.
     */
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_FULLSCREEN = 4;
    public static final int STATE_COLLAPSED = 5;
    public static final int STATE_HIDDEN = 6;

    private static final int DEFAULT_PEEK_HEIGHT_DP = 64;

    /**
     * Receives the sheet's state changes and slide offsets.
     */
    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onSlide(View bottomSheet, float slideOffset);
    }

    /**
     * Callbacks are kept without duplicates and are notified over a copy of the list, so a
     * callback may remove itself during a notification.
     */
    private final List<BottomSheetCallback> callbacks = new ArrayList<>();

    private int peekHeight;
    private boolean hideable;
    private int overshoot;
    private int state = STATE_COLLAPSED;

    /**
     * All offsets are the sheet's top in parent pixels; with a non-negative peek height,
     * fullscreenOffset <= anchorOffset <= collapsedOffset <= parentHeight.
     */
    private int parentHeight;
    private int fullscreenOffset;
    private int anchorOffset;
    private int collapsedOffset;

    private ViewDragHelper viewDragHelper;
    /**
     * Weak references, so the behavior does not keep the sheet or page content alive; viewRef is
     * refreshed on every layout.
     */
    private WeakReference<V> viewRef;
    private WeakReference<View> scrollingChildRef;

    public ThreeStatesBottomSheetBehavior() {
    }

    public ThreeStatesBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, android.support.design.R.styleable.BottomSheetBehavior_Layout);
        TypedValue value = a.peekValue(android.support.design.R.styleable.BottomSheetBehavior_Layout_behavior_peekHeight);
        // An explicit dimension attribute wins; without one the peek height is 64dp converted to
        // pixels.
        peekHeight = value != null && value.type == TypedValue.TYPE_DIMENSION
                ? a.getDimensionPixelSize(android.support.design.R.styleable.BottomSheetBehavior_Layout_behavior_peekHeight, 0)
                : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_PEEK_HEIGHT_DP, context.getResources().getDisplayMetrics());
        hideable = a.getBoolean(android.support.design.R.styleable.BottomSheetBehavior_Layout_behavior_hideable, false);
        a.recycle();
    }

    /**
     * Throws unless the view's CoordinatorLayout params carry this behavior type.
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> ThreeStatesBottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof ThreeStatesBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with ThreeStatesBottomSheetBehavior");
        }
        return (ThreeStatesBottomSheetBehavior<V>) behavior;
    }

    /**
     * Keeps the sheet's dragging in step with the scrolling content of the pager's current page:
     * while fullscreen, a page that can still scroll up keeps the drag for itself.
     */
    public static void setupViewPager(ViewPager viewPager) {
        // Walks up from the pager itself to the first view laid out with this behavior; if there
        // is none, nothing is hooked up.
        final ThreeStatesBottomSheetBehavior<?> behavior = findBehavior(viewPager);
        if (behavior == null) {
            return;
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each newly selected page replaces the view that tryCaptureView checks.
                behavior.scrollingChildRef = new WeakReference<>(findScrollingChild(
                        android.support.v4.view.ViewPagerUtils.getCurrentView(viewPager)));
            }
        });
        // Also looked up once from the message queue, because no page-selected event arrives for
        // the page shown first.
        viewPager.post(() -> behavior.scrollingChildRef = new WeakReference<>(findScrollingChild(
                android.support.v4.view.ViewPagerUtils.getCurrentView(viewPager))));
    }

    private static ThreeStatesBottomSheetBehavior<?> findBehavior(View view) {
        View current = view;
        while (current != null) {
            ViewGroup.LayoutParams params = current.getLayoutParams();
            if (params instanceof CoordinatorLayout.LayoutParams
                    && ((CoordinatorLayout.LayoutParams) params).getBehavior() instanceof ThreeStatesBottomSheetBehavior) {
                return (ThreeStatesBottomSheetBehavior<?>) ((CoordinatorLayout.LayoutParams) params).getBehavior();
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    /**
     * Depth-first search that checks the given view before its children and returns the first one
     * with nested scrolling enabled, or null.
     */
    private static View findScrollingChild(View view) {
        if (view == null) {
            return null;
        }
        if (ViewCompat.isNestedScrollingEnabled(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View scrollingChild = findScrollingChild(group.getChildAt(i));
                if (scrollingChild != null) {
                    return scrollingChild;
                }
            }
        }
        return null;
    }

    public void addBottomSheetCallback(BottomSheetCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeBottomSheetCallback(BottomSheetCallback callback) {
        callbacks.remove(callback);
    }

    public void setOvershoot(int overshoot) {
        // Negative values count as 0; the new tops reach the sheet at the layout requested below.
        this.overshoot = Math.max(0, overshoot);
        updateOffsets();
        V child = viewRef != null ? viewRef.get() : null;
        if (child != null) {
            child.requestLayout();
        }
    }

    public void setHideable(boolean hideable) {
        this.hideable = hideable;
    }

    public boolean isHideable() {
        return hideable;
    }

    public void setPeekHeight(int peekHeight) {
        this.peekHeight = Math.max(0, peekHeight);
        updateOffsets();
        V child = viewRef != null ? viewRef.get() : null;
        if (child != null) {
            child.requestLayout();
        }
    }

    /**
     * Height of the sheet's visible part while expanded (anchored), in pixels.
     */
    public int getAnchorPoint() {
        // For a parent 1000 high, anchorOffset is 500, so the anchored sheet shows 500 pixels; for
        // 1001 it shows 501, because the division rounds down.
        return parentHeight - anchorOffset;
    }

    public int getState() {
        return state;
    }

    public void setState(final int state) {
        // A request for the current state, or for hiding a sheet that is not hideable, is ignored.
        if (state == this.state) {
            return;
        }
        if (state == STATE_HIDDEN && !hideable) {
            return;
        }
        V child = viewRef != null ? viewRef.get() : null;
        // Without a laid-out sheet, only resting states are stored, and dragging or settling
        // requests are dropped.
        if (child == null) {
            // applied in onLayoutChild
            if (state == STATE_COLLAPSED || state == STATE_EXPANDED || state == STATE_FULLSCREEN || state == STATE_HIDDEN) {
                this.state = state;
            }
            return;
        }
        startSettling(child, state);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        if (ViewCompat.getFitsSystemWindows(parent) && !ViewCompat.getFitsSystemWindows(child)) {
            child.setFitsSystemWindows(true);
        }
        // The top is saved before the parent moves the child back to its default place, so a sheet
        // that is mid-drag or mid-settle can be put back where it was.
        int savedTop = child.getTop();
        parent.onLayoutChild(child, layoutDirection);
        parentHeight = parent.getHeight();
        updateOffsets();

        if (state == STATE_DRAGGING || state == STATE_SETTLING) {
            ViewCompat.offsetTopAndBottom(child, savedTop - child.getTop());
        } else {
            // A sheet in a resting state jumps straight to its top, including a state set before
            // the first layout.
            ViewCompat.offsetTopAndBottom(child, topForState(state) - child.getTop());
        }

        // The helper is created only once, on the first layout; until then both touch methods
        // return false.
        if (viewDragHelper == null) {
            viewDragHelper = ViewDragHelper.create(parent, dragCallback);
        }
        viewRef = new WeakReference<>(child);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if (!child.isShown() || viewDragHelper == null) {
            return false;
        }
        // A down event outside the sheet is not intercepted, so it reaches the views around the
        // sheet.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN
                && !parent.isPointInChildBounds(child, (int) event.getX(), (int) event.getY())) {
            return false;
        }
        return viewDragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if (!child.isShown() || viewDragHelper == null) {
            return false;
        }
        viewDragHelper.processTouchEvent(event);
        // Events are consumed only while the sheet is being dragged.
        return state == STATE_DRAGGING;
    }

    private void updateOffsets() {
        // For a parent of 1000, peek 64 and overshoot 40, the tops are -40, 500 and 936. A peek of
        // 600 would give max(500, 400), so collapsed would equal expanded.
        fullscreenOffset = -overshoot;
        anchorOffset = parentHeight / 2;
        collapsedOffset = Math.max(anchorOffset, parentHeight - peekHeight);
    }

    private int topForState(int state) {
        switch (state) {
            case STATE_FULLSCREEN:
                return fullscreenOffset;
            case STATE_EXPANDED:
                return anchorOffset;
            case STATE_HIDDEN:
                // The hidden top is the parent's bottom edge, which puts the sheet fully below it.
                return parentHeight;
            case STATE_COLLAPSED:
            default:
                return collapsedOffset;
        }
    }

    private void startSettling(V child, int targetState) {
        int top = topForState(targetState);
        // smoothSlideViewTo returns true while there is distance left to cover, and SettleRunnable
        // then continues each animation frame; otherwise the sheet is placed at once and the state
        // set directly.
        if (viewDragHelper != null && viewDragHelper.smoothSlideViewTo(child, child.getLeft(), top)) {
            setStateInternal(STATE_SETTLING);
            ViewCompat.postOnAnimation(child, new SettleRunnable(child, targetState));
        } else {
            ViewCompat.offsetTopAndBottom(child, top - child.getTop());
            // Callbacks still receive the final offset when there is no animation.
            dispatchOnSlide(child.getTop());
            setStateInternal(targetState);
        }
    }

    private void setStateInternal(int state) {
        // A repeated state is not reported again, and callbacks are told only when a sheet view
        // exists.
        if (this.state == state) {
            return;
        }
        this.state = state;
        View sheet = viewRef != null ? viewRef.get() : null;
        if (sheet != null) {
            for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
                callback.onStateChanged(sheet, state);
            }
        }
    }

    /**
     * 0 collapsed, 1 expanded, 2 fullscreen; negative towards hidden.
     */
    private float slideOffsetFor(int top) {
        // With tops 1000, 936, 500 and -40, a top of 968 gives -32/64 = -0.5, 718 gives 218/436 =
        // 0.5, and 230 gives 1 + 270/540 = 1.5. A zero range returns a fixed value instead of
        // dividing by zero.
        if (top > collapsedOffset) {
            int range = parentHeight - collapsedOffset;
            return range > 0 ? -(float) (top - collapsedOffset) / range : 0f;
        } else if (top > anchorOffset) {
            int range = collapsedOffset - anchorOffset;
            return range > 0 ? (float) (collapsedOffset - top) / range : 1f;
        } else {
            int range = anchorOffset - fullscreenOffset;
            return range > 0 ? 1f + (float) (anchorOffset - top) / range : 1f;
        }
    }

    private void dispatchOnSlide(int top) {
        View sheet = viewRef != null ? viewRef.get() : null;
        if (sheet == null) {
            return;
        }
        float offset = slideOffsetFor(top);
        for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
            callback.onSlide(sheet, offset);
        }
    }

    /**
     * The resting state nearest to where a drag was released, leaning in the fling direction.
     */
    private int restingStateFor(int top, float yvel) {
        // The states are listed from the highest top on screen to the lowest, and both fling loops
        // depend on that order.
        int[] states = hideable
                ? new int[]{STATE_FULLSCREEN, STATE_EXPANDED, STATE_COLLAPSED, STATE_HIDDEN}
                : new int[]{STATE_FULLSCREEN, STATE_EXPANDED, STATE_COLLAPSED};
        // Releasing at top 700 picks expanded when flung up, collapsed when flung down, and
        // expanded with no velocity, since 200 is less than 236.
        if (yvel < 0) {
            // upwards: the nearest resting top above
            int best = states[0];
            for (int s : states) {
                if (topForState(s) <= top) best = s;
            }
            return best;
        } else if (yvel > 0) {
            // downwards: the nearest resting top below
            for (int s : states) {
                // The first state at or below the release point wins; past every state, the last
                // (lowest) one is chosen.
                if (topForState(s) >= top) return s;
            }
            return states[states.length - 1];
        }
        int best = states[0];
        for (int s : states) {
            // Only a strictly smaller distance replaces best, so ties keep the higher state.
            if (Math.abs(topForState(s) - top) < Math.abs(topForState(best) - top)) best = s;
        }
        return best;
    }

    private final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // No new capture is allowed while a drag is already under way.
            if (state == STATE_DRAGGING) {
                return false;
            }
            // While fullscreen, content that can still scroll up keeps the gesture.
            View scrollingChild = scrollingChildRef != null ? scrollingChildRef.get() : null;
            if (state == STATE_FULLSCREEN && scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
                return false;
            }
            // Only the sheet laid out by this behavior can be captured.
            return viewRef != null && viewRef.get() == child;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            dispatchOnSlide(top);
        }

        @Override
        public void onViewDragStateChanged(int dragState) {
            if (dragState == ViewDragHelper.STATE_DRAGGING) {
                // Only the start of a drag is reported here; the resting state follows from
                // onViewReleased through startSettling.
                setStateInternal(STATE_DRAGGING);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            startSettling((V) releasedChild, restingStateFor(releasedChild.getTop(), yvel));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // The drag stops at the fullscreen top and, unless the sheet is hideable, at the
            // collapsed top; a hideable sheet can go down to the parent's bottom.
            int max = hideable ? parentHeight : collapsedOffset;
            return Math.max(fullscreenOffset, Math.min(top, max));
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeping the current left cancels any horizontal movement.
            return child.getLeft();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // Matches the vertical clamp range above.
            return (hideable ? parentHeight : collapsedOffset) - fullscreenOffset;
        }
    };

    private class SettleRunnable implements Runnable {
        private final View view;
        private final int targetState;

        SettleRunnable(View view, int targetState) {
            this.view = view;
            this.targetState = targetState;
        }

        @Override
        public void run() {
            // Each run advances the slide one step and reposts itself; when continueSettling
            // returns false, the target state is reported.
            if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(view, this);
            } else {
                setStateInternal(targetState);
            }
        }
    }
}
