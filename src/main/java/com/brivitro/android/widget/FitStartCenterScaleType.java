package com.brivitro.android.widget;

import android.graphics.Matrix;
import android.graphics.Rect;

import com.facebook.drawee.drawable.ScalingUtils;

/**
 * Fresco scale type that fits the whole image into the parent (like FIT_CENTER) but aligns it to the parent's left edge, centred vertically.
 */
public class FitStartCenterScaleType extends ScalingUtils.AbstractScaleType {
    @Override
    public void getTransformImpl(Matrix outTransform, Rect parentRect, int childWidth, int childHeight,
                                 float focusX, float focusY, float scaleX, float scaleY) {
        float scale = Math.min(scaleX, scaleY);
        float dx = parentRect.left;
        float dy = parentRect.top + (parentRect.height() - childHeight * scale) * 0.5f;
        outTransform.setScale(scale, scale);
        outTransform.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
    }
}
