/*
 * Draws a sale badge as a body with rounded bottom corners plus a small triangular flap at the top
 * right, filled a shade darker. buildPaths and getPathColors return parallel arrays, so the colour
 * at each index fills the path at the same index.
 */
package com.brivitro.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;

public class DropBadgeView extends BadgeView implements SaleBadge {
    private final float flapSize;
    private final float cornerRadius;
    private final float rightPadding;

    private static final int FLAP_SIZE_DP = 3;
    private static final int CORNER_RADIUS_DP = 3;

    public DropBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        flapSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, FLAP_SIZE_DP, getResources().getDisplayMetrics());
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CORNER_RADIUS_DP, getResources().getDisplayMetrics());
        rightPadding = getPaddingRight();
    }

    @Override
    public void setText(String text) {
        super.setText(text);
    }

    @Override
    protected void onSetPadding() {
        // Uses the right padding captured at construction, so repeated calls give the same value
        // rather than growing; the extra flapSize keeps text clear of the flap.
        setPadding(getPaddingLeft(), getPaddingTop(), (int) (rightPadding + flapSize), getPaddingBottom());
    }

    @Override
    protected Path[] buildPaths(int left, int top, int width, int height) {
        Path path0 = new Path(); // rectangle above the rounded bottom
        Path path1 = new Path(); // bottom rounded rectangle
        Path pathF = new Path(); // flap shaped polygon

        float bodyRight = (float) left + (width - flapSize);
        float bottom = top + height;

        path0.addRect(left, top, bodyRight, bottom - cornerRadius, Path.Direction.CW);
        // The rounded rectangle starts three radii above the bottom and path0 ends one radius
        // above it, so their two-radius overlap hides its rounded top corners and only the bottom
        // corners show round.
        path1.addRoundRect(left, bottom - 3 * cornerRadius, bodyRight, bottom, cornerRadius, cornerRadius, Path.Direction.CW);

        // Triangle with a vertical edge at bodyRight from top to top + flapSize and its tip at the
        // view's right edge, flapSize below the top.
        pathF.moveTo(bodyRight, top);
        pathF.lineTo(left + width, top + flapSize);
        pathF.lineTo(bodyRight, top + flapSize);
        pathF.close();

        return new Path[]{path0, path1, pathF};
    }

    @Override
    protected int[] getPathColors() {
        return new int[]{getBadgeColor(), getBadgeColor(), flapColor(getBadgeColor())};
    }

    private static int flapColor(int color) {
        // darkens each color channel to 80 %, keeping alpha

        int alpha = Color.alpha(color);

        int r = Color.red(color);
        // Example: a red channel of 200 becomes round(160.0) = 160.
        r = Math.min(Math.round((float) r * 0.8f), 255);

        int g = Color.green(color);
        g = Math.min(Math.round((float) g * 0.8f), 255);

        int b = Color.blue(color);
        b = Math.min(Math.round((float) b * 0.8f), 255);

        return Color.argb(alpha, r, g, b);
    }
}
