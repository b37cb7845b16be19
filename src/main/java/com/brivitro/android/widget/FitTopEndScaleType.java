package com.brivitro.android.widget;

import android.graphics.Matrix;
import android.graphics.Rect;

import com.facebook.drawee.drawable.ScalingUtils;

/**
 * Fresco scale type that fits the whole image into the parent (like FIT_CENTER) but aligns it to the parent's top right corner.
 */
public class FitTopEndScaleType extends ScalingUtils.AbstractScaleType {
    @Override
    public void getTransformImpl(Matrix outTransform, Rect parentRect, int childWidth, int childHeight,
                                 float focusX, float focusY, float scaleX, float scaleY) {
        float scale = Math.min(scaleX, scaleY);
        float dx = parentRect.left + (parentRect.width() - childWidth * scale);
        float dy = parentRect.top;
        outTransform.setScale(scale, scale);
        outTransform.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
    }
}
