/*
 * Stand-in for PhotoView 2 (com.github.chrisbanes:PhotoView, served only by JitPack): the members
 * the app calls, written from its callers. An ImageView drawn through its image matrix, so that a
 * PhotoViewAttacher can zoom and pan it.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Drawing follows the image matrix, which the attacher sets.
        super.setScaleType(ScaleType.MATRIX);
    }

    /**
     * The rectangle the drawable covers on screen, after zoom and pan; empty without a drawable.
     */
    public RectF getDisplayRect() {
        RectF rect = new RectF();
        Drawable drawable = getDrawable();
        if (drawable != null) {
            rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            getImageMatrix().mapRect(rect);
        }
        return rect;
    }
}
