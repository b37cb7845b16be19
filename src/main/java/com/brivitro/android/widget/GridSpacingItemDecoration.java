/*
 * Sets per-item offsets so a grid with spanCount columns gets horizontalSpacing between columns
 * and verticalSpacing between rows. The column comes from the adapter position alone, so each item
 * is treated as taking one span.
 */
package com.brivitro.android.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the cells of a grid with a fixed span count. With includeEdge the outer edges
 * get the same gap as the inner ones; without, the outer cells touch the edges.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(Context context, int spanCount, @DimenRes int horizontalSpacing,
                                     @DimenRes int verticalSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.horizontalSpacing = context.getResources().getDimensionPixelSize(horizontalSpacing);
        this.verticalSpacing = context.getResources().getDimensionPixelSize(verticalSpacing);
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view without an adapter position gets no offsets set here.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;

        if (includeEdge) {
            // Each gap is split so every column gives up the same width. With spacing 12 and 3
            // columns, the left and right offsets are 12 and 4, then 8 and 8, then 4 and 12, so
            // neighbouring offsets always add up to 12.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
            outRect.right = (column + 1) * horizontalSpacing / spanCount;
            // Only the first row gets a top gap, while every row gets a bottom gap, so rows are
            // separated by a single gap.
            if (position < spanCount) {
                outRect.top = verticalSpacing;
            }
            outRect.bottom = verticalSpacing;
        } else {
            // With the same numbers but no edges, the offsets are 0 and 8, then 4 and 4, then 8
            // and 0.
            outRect.left = column * horizontalSpacing / spanCount;
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
            // Top gaps start from the second row, so the first row sits flush with the top.
            if (position >= spanCount) {
                outRect.top = verticalSpacing;
            }
        }
    }
}
