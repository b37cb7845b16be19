/*
 * Snap helper for a horizontal slider. It aligns the snapped item's start edge with the list's
 * padded start. The direction of the last scroll step, or of a fling, is stored in scrollingToEnd.
 * findSnapView uses that flag to choose between the first fully visible item and the first visible
 * one. setupRecyclerViewAsSlider installs the LinearLayoutManager that findSnapView's casts rely
 * on.
 */
package com.brivitro.android.slider;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SliderSnapHelper extends LinearSnapHelper {
    private boolean scrollingToEnd;

    public static void setupRecyclerViewAsSlider(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(),
                LinearLayoutManager.HORIZONTAL,
                false));
        new SliderSnapHelper().attachToRecyclerView(recyclerView);
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dx > 0 means moving toward later items; the value is overwritten on every scroll
                // step.
                scrollingToEnd = dx > 0;
            }
        });
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager,
                                              View targetView) {
        OrientationHelper orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        int[] out = new int[2];

        // Moves the target so its start meets the padded start. For example, a start at 40 with
        // padding 16 scrolls 24 px; vertical distance is always 0.
        out[0] = orientationHelper.getDecoratedStart(targetView)
                - orientationHelper.getStartAfterPadding();
        out[1] = 0;

        return out;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager,
                                      int velocityX, int velocityY) {

        // A fling replaces the direction from the last scroll step with the sign of the fling
        // velocity.
        scrollingToEnd = velocityX > 0;

        return super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager.getChildCount() == 0) {
            return null;
        }
        // Moving forward snaps to the first fully visible item, skipping a cut-off leading one.
        // Moving back snaps to the first visible item, even if it is cut off, so it is revealed.
        // If no item is fully visible the position is -1, findViewByPosition gives null, and no
        // snap happens.
        if (scrollingToEnd) {
            int firstCompletelyVisibleItemPosition =
                    ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();

            return layoutManager.findViewByPosition(firstCompletelyVisibleItemPosition);
        } else {
            int firstVisibleItemPosition =
                    ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

            return layoutManager.findViewByPosition(firstVisibleItemPosition);
        }
    }
}
