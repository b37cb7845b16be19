/*
 * Builds the Fresco drawing matrix that scales an image uniformly so it fits inside the parent
 * rectangle shrunk by four pixel paddings, then centres it in the space that is left. The paddings
 * are fixed at construction, and getTransformImpl does all the work.
 */
package com.brivitro.android.widget;

import android.graphics.Matrix;
import android.graphics.Rect;

import com.facebook.drawee.drawable.ScalingUtils;

/**
 * Fresco scale type like FIT_CENTER, but fitted into the parent bounds minus the given padding
 * (in pixels), e.g. to keep an image clear of toolbars drawn over it.
 */
public class FitCenterWithPaddingScaleType extends ScalingUtils.AbstractScaleType {
    private final int paddingLeft;
    private final int paddingTop;
    private final int paddingRight;
    private final int paddingBottom;

    public FitCenterWithPaddingScaleType(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    @Override
    public void getTransformImpl(Matrix outTransform, Rect parentRect, int childWidth, int childHeight,
                                 float focusX, float focusY, float scaleX, float scaleY) {
        // Clamped to at least 1 so that padding wider than the parent still gives a positive,
        // finite scale.
        float availableWidth = Math.max(parentRect.width() - paddingLeft - paddingRight, 1);
        float availableHeight = Math.max(parentRect.height() - paddingTop - paddingBottom, 1);

        // The smaller ratio keeps the whole image visible: a 200x100 image in a 100x100 area gets
        // scale 0.5 and is drawn 50 high, so dy adds (100 - 50) * 0.5 = 25 below the top padding.
        float scale = Math.min(availableWidth / childWidth, availableHeight / childHeight);
        float dx = parentRect.left + paddingLeft + (availableWidth - childWidth * scale) * 0.5f;
        float dy = parentRect.top + paddingTop + (availableHeight - childHeight * scale) * 0.5f;

        outTransform.setScale(scale, scale);
        // Adding 0.5 before the int cast rounds non-negative offsets to the nearest whole pixel.
        outTransform.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
    }

    @Override
    public String toString() {
        return "fit_center_with_padding";
    }
}
