/*
 * Draws the drawer arrow icon with an optional round dot at the top end of its bars, cut out from
 * the arrow by a transparent ring. When the dot is shown, draw renders the arrow into a private
 * offscreen bitmap, clears a circle of backgroundRadius there, paints the dot over it and copies
 * the bitmap onto the target canvas; otherwise it draws the arrow directly. The setters change the
 * dot's visibility, colour and size, then call invalidateSelf so the next draw uses them.
 */
package com.brivitro.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DrawerIndicatorDrawable extends DrawerArrowDrawable {
    private static final int INDICATOR_MARGIN_DP = 2;
    private static final int INDICATOR_RADIUS_DP = 4;
    private boolean showIndicator = true;

    private boolean visible = true;
    private final Paint indicatorPaint = new Paint();
    private final Paint indicatorBackgroundPaint;
    private final Paint bitmapPaint;
    private final Bitmap bitmap;
    private final Canvas bitmapCanvas;
    private float indicatorMargin;
    private float indicatorRadius;
    private float backgroundRadius;

    public DrawerIndicatorDrawable(android.content.Context context) {
        super(context);

        indicatorPaint.setColor(getColor());
        indicatorPaint.setAntiAlias(true);

        indicatorBackgroundPaint = new Paint();
        indicatorBackgroundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        indicatorBackgroundPaint.setColor(0x00000000);
        indicatorBackgroundPaint.setAntiAlias(true);

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        indicatorRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, INDICATOR_RADIUS_DP, displayMetrics);
        indicatorMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, INDICATOR_MARGIN_DP, displayMetrics);
        // backgroundRadius is always dot radius plus margin, and both size setters below recompute
        // it the same way. At density 2 the defaults give 8 px + 4 px = 12 px.
        backgroundRadius = indicatorRadius + indicatorMargin;

        // Sized one backgroundRadius larger on each side than the icon's intrinsic size.
        bitmap = Bitmap.createBitmap(
                (int) (getIntrinsicWidth() + backgroundRadius * 2),
                (int) (getIntrinsicHeight() + backgroundRadius * 2),
                Bitmap.Config.ARGB_8888
        );
        bitmapCanvas = new Canvas(bitmap);
        bitmapPaint = new Paint();
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;

        invalidateSelf();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);

        invalidateSelf();
    }

    public void setIndicatorRadius(float indicatorRadius) {
        this.indicatorRadius = indicatorRadius;
        this.backgroundRadius = indicatorRadius + indicatorMargin;

        invalidateSelf();
    }

    public void setIndicatorMargin(float indicatorMargin) {
        this.indicatorMargin = indicatorMargin;
        this.backgroundRadius = indicatorRadius + indicatorMargin;

        invalidateSelf();
    }

    @Override
    public void setColor(int color) {
        // The null check allows for a call made while the superclass constructor runs, before
        // indicatorPaint is initialised. The dot follows the arrow colour only while the two still
        // match, so a colour set through setIndicatorColor survives later setColor calls.
        if (indicatorPaint != null && indicatorPaint.getColor() == getColor()) {
            indicatorPaint.setColor(color);
        }

        super.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!showIndicator) {
            super.draw(canvas);
            return;
        }

        // The bitmap is reused across frames, so it is wiped to transparent before the arrow is
        // redrawn into it.
        bitmap.eraseColor(0);

        super.draw(bitmapCanvas);

        Rect bounds = getBounds();
        float x = bounds.left + getBarLength() + indicatorRadius;

        // CLEAR on the offscreen bitmap erases the arrow's pixels within this circle, leaving a
        // ring of width indicatorMargin around the dot; doing this on the real canvas would also
        // erase whatever lies beneath the drawable.
        bitmapCanvas.drawCircle(x, bounds.top + indicatorRadius, backgroundRadius, indicatorBackgroundPaint);
        bitmapCanvas.drawCircle(x, bounds.top + indicatorRadius, indicatorRadius, indicatorPaint);

        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
    }
}
