/*
 * Reserves room under each item for the theme's list divider and draws that divider between
 * visible rows, starting leftOffset pixels inside the list's left padding. If the theme gives no
 * divider, nothing is reserved or drawn.
 */
package com.brivitro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Horizontal list divider (the theme's listDivider) that starts leftOffset pixels from the left,
 * e.g. to leave an icon column free. No divider under the last row.
 */
public class LeftOffsetDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int leftOffset;

    public LeftOffsetDividerItemDecoration(Context context, int leftOffset) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        this.leftOffset = leftOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider != null) {
            // Every item gets room below it, including the last one; only the drawing skips the
            // last row.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int left = parent.getPaddingLeft() + leftOffset;
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // The loop stops before the last attached child, so the bottom visible row has no divider
        // whether or not it is the adapter's last item.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the translation keeps each divider attached to its row while item animations
            // move it.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
