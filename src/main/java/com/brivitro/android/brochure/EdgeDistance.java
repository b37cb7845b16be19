/*
 * Computes pan and recentring offsets for content drawn through a Matrix inside a fixed viewport.
 * Every method first maps the original drawable bounds through the matrix into one reusable RectF,
 * so each result reflects the matrix as it is at call time. The matrix is held by reference and
 * only read here.
 */
package com.brivitro.android.brochure;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * EdgeDistance computes and limits the possible distances to any viewport edge when a movement is
 * applied to the viewport. This allows moving the viewport but keeping the scaled content
 * within the viewport borders without showing empty gaps in between.
 */
final class EdgeDistance {
    private final Rect mViewportRect;
    private final RectF mDrawableRect;
    private final Matrix mMatrix;
    private final RectF mDrawableRectMapped;

    /**
     * The drawable bounds are copied into a RectF once, so later changes to the passed Rect are
     * not seen. The viewport Rect and the matrix are kept by reference.
     */
    public EdgeDistance(Rect viewportRect, Rect drawableRect, Matrix matrix) {
        mMatrix = matrix;
        mViewportRect = viewportRect;
        mDrawableRect = new RectF(drawableRect);
        mDrawableRectMapped = new RectF();
    }

    /**
     * Returns 0 for dx of 0, or when the relevant edge does not overhang the viewport. Otherwise
     * the result is capped in magnitude by the overhang. Example: viewport left 0, mapped left
     * -30: dx -50 gives -30, and dx -10 gives -10.
     */
    public float limitX(float dx) {
        if (dx < 0) {
            mMatrix.mapRect(mDrawableRectMapped, mDrawableRect);
            float leftDistance = mDrawableRectMapped.left - mViewportRect.left;
            if (leftDistance < 0) {
                return Math.max(leftDistance, dx);
            }
        } else if (0 < dx) {
            mMatrix.mapRect(mDrawableRectMapped, mDrawableRect);
            float rightDistance = mDrawableRectMapped.right - mViewportRect.right;
            if (0 < rightDistance) {
                return Math.min(rightDistance, dx);
            }
        }
        return 0.0f;
    }
    /**
     * Same clamping as limitX, using the top edge for negative dy and the bottom edge for positive
     * dy.
     */
    public float limitY(float dy) {
        if (dy < 0) {
            mMatrix.mapRect(mDrawableRectMapped, mDrawableRect);
            float topDistance = mDrawableRectMapped.top - mViewportRect.top;
            if (topDistance < 0) {
                return Math.max(topDistance, dy);
            }
        } else if (0 < dy) {
            mMatrix.mapRect(mDrawableRectMapped, mDrawableRect);
            float bottomDistance = mDrawableRectMapped.bottom - mViewportRect.bottom;
            if (0 < bottomDistance) {
                return Math.min(bottomDistance, dy);
            }
        }
        return 0.0f;
    }

    /**
     * Content narrower than viewport.right is placed centred between 0 and viewport.right.
     * Example: right 1000, mapped left 100, width 600 gives (int)(0.5 + 200) - 100 = 100. Wider
     * content is shifted only if it leaves a gap at one edge. Equal width returns 0.
     */
    public float compensateX() {
        mMatrix.mapRect(mDrawableRectMapped, mDrawableRect);
        float width = mDrawableRectMapped.right - mDrawableRectMapped.left;
        float x = 0;
        if (width < mViewportRect.right) {
            x = (int) (0.5f + (mViewportRect.right - width) * 0.5f) - mDrawableRectMapped.left;
        } else if (width > mViewportRect.right) {
            float dl = mDrawableRectMapped.left - mViewportRect.left;
            if (dl > 0) { // too far to right
                x = mViewportRect.left - mDrawableRectMapped.left;
            } else {
                float dr = mViewportRect.right - mDrawableRectMapped.right;
                if (dr > 0) { // too far to left
                    x = mViewportRect.right - mDrawableRectMapped.right;
                }
            }
        }
        return x;
    }
    /**
     * Vertical twin of compensateX, using top and bottom against viewport.bottom.
     */
    public float compensateY() {
        mMatrix.mapRect(mDrawableRectMapped, mDrawableRect);
        float height = mDrawableRectMapped.bottom - mDrawableRectMapped.top;
        float y = 0;
        if (height < mViewportRect.bottom) {
            y = (int) (0.5f + (mViewportRect.bottom - height) * 0.5f) - mDrawableRectMapped.top;
        } else if (height > mViewportRect.bottom) {
            float dt = mDrawableRectMapped.top - mViewportRect.top;
            if (dt > 0) { // too far down
                y = mViewportRect.top - mDrawableRectMapped.top;
            } else {
                float db = mViewportRect.bottom - mDrawableRectMapped.bottom;
                if (db > 0) { // too far up
                    y = mViewportRect.bottom - mDrawableRectMapped.bottom;
                }
            }
        }
        return y;
    }
}
