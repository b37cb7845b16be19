package com.brivitro.android.widget;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.graphics.drawable.DrawableWrapper;

/**
 * Applies tint only to layer 0 of a LayerDrawable, so the other layers keep their own colors.
 */
@SuppressLint("RestrictedApi")
public class SelectiveTintLayerDrawable extends DrawableWrapper {

    /**
     * Kept with its LayerDrawable type so single layers can be reached.
     */
    private final LayerDrawable drawable;

    public SelectiveTintLayerDrawable(LayerDrawable drawable) {
        // Set the underlying drawable.
        super(drawable);
        this.drawable = drawable;
    }

    /**
     * The wrapper's own tint is never set, so the tint reaches layer 0 and nothing else.
     */
    @Override
    public void setTintList(ColorStateList tint) {
        // Give up if there are no layers.
        if (drawable.getNumberOfLayers() == 0)
            return;

        // Tint the first sublayer drawable, the one with the index 0.
        Drawable layer = drawable.getDrawable(0);
        if (layer != null)
            layer.setTintList(tint);

        // The other layers are ignored.
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        // Give up if there are no layers.
        if (drawable.getNumberOfLayers() == 0)
            return;

        // Modify the tint mode of the first sublayer drawable, the one with the index 0.
        Drawable layer = drawable.getDrawable(0);
        if (layer != null)
            layer.setTintMode(tintMode);

        // The tint mode of the other layers is not changed.
    }
}
