package com.brivitro.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Small text label drawn on a coloured body. The body is made of paths (a rounded rectangle here);
 * subclasses give other shapes through buildPaths and getPathColors, and adjust the padding in
 * onSetPadding.
 */
public class BadgeView extends AppCompatTextView {
    private static final int CORNER_RADIUS_DP = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float cornerRadius;

    private int badgeColor = Color.RED;
    private Path[] paths;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CORNER_RADIUS_DP, getResources().getDisplayMetrics());
        paint.setStyle(Paint.Style.FILL);
        // the body is drawn by this view, not by a background drawable
        setBackground(null);
        setWillNotDraw(false);
    }

    public void setText(String text) {
        super.setText(text);
    }

    public void setBadgeColor(int color) {
        badgeColor = color;
        invalidate();
    }

    public int getBadgeColor() {
        return badgeColor;
    }

    /**
     * Called when the badge is attached, after subclasses are fully constructed. The plain badge
     * keeps the padding from its layout.
     */
    protected void onSetPadding() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onSetPadding();
    }

    protected Path[] buildPaths(int left, int top, int width, int height) {
        Path path = new Path();
        path.addRoundRect(left, top, left + width, top + height, cornerRadius, cornerRadius, Path.Direction.CW);
        return new Path[]{path};
    }

    /**
     * One colour per path of buildPaths, in the same order.
     */
    protected int[] getPathColors() {
        return new int[]{getBadgeColor()};
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        paths = buildPaths(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (paths == null) {
            paths = buildPaths(0, 0, getWidth(), getHeight());
        }

        int[] colors = getPathColors();
        for (int i = 0; i < paths.length; i++) {
            paint.setColor(colors[Math.min(i, colors.length - 1)]);
            canvas.drawPath(paths[i], paint);
        }

        // text on top of the body
        super.onDraw(canvas);
    }
}
