/*
 * Hides a bottom navigation bar while content scrolls down and shows it again on scroll up, as a
 * CoordinatorLayout behaviour. The bar slides off by its own height, which is recorded at each
 * layout.
 */
package com.brivitro.android.widget;

import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.view.View;

public class AutohidingBottomNavigationBehaviour extends CoordinatorLayout.Behavior<BottomNavigationView> {

    private static final int ANIMATION_DURATION = 200;
    /**
     * Set in onLayoutChild, so it is zero until the first layout pass, and a scroll before then
     * slides the bar by nothing.
     */
    private int height;

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, BottomNavigationView child, int layoutDirection) {
        height = child.getHeight();
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Ensure we react to vertical scrolling
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, final BottomNavigationView child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {

        // Positive consumed dy means content moved towards its end, so the bar hides; zero leaves
        // it where it is.
        if (dyConsumed > 0) {
            slideDown(child);
        } else if (dyConsumed < 0) {
            slideUp(child);
        }
    }

    private void slideUp(BottomNavigationView child) {
        child.clearAnimation();
        child.animate().translationY(0).setDuration(ANIMATION_DURATION);
    }

    private void slideDown(BottomNavigationView child) {
        child.clearAnimation();
        child.animate().translationY(height).setDuration(ANIMATION_DURATION);
    }
}
