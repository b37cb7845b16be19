/*
 * Dimming layer with a transparent circular hole near the right edge, centred vertically, through
 * which the page underneath stays tappable. onSizeChanged recomputes the hole's centre, onDraw
 * erases the circle with a CLEAR paint, and the touch handlers consume a down event outside the
 * circle but decline one inside it. With the coin button's overlay placement (50 dp right margin,
 * 100 dp size), both centres sit 100 dp from their container's right edge.
 */
package com.brivitro.android.brochure;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import butterknife.BindColor;
import butterknife.ButterKnife;

import com.brivitro.android.R;

public class LoyaltyCoinOnboardingOverlay extends FrameLayout {
    @BindColor(R.color.background_overlay)
    int backgroundColor;

    private static final int HOLE_RADIUS_DP = 80;
    private static final int RIGHT_MARGIN_DP = 20;
    private final Paint holePaint = new Paint();
    private final float holeRadius;
    private final float rightMargin;
    private float holeX;
    private float holeY;

    /**
     * ButterKnife.bind must run before setBackgroundColor, because binding is what fills
     * backgroundColor. The hardware layer gives the view its own offscreen surface, so the CLEAR
     * circle erases only this view's pixels.
     */
    public LoyaltyCoinOnboardingOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.loyalty_coin_onboarding_overlay_view, this);
        setClickable(true);
        setFocusable(true);
        ButterKnife.bind(this);
        setBackgroundColor(backgroundColor);

        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        holePaint.setColor(Color.TRANSPARENT);
        holePaint.setAntiAlias(true);

        setLayerType(LAYER_TYPE_HARDWARE, null);
        holeRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HOLE_RADIUS_DP, getResources().getDisplayMetrics());
        rightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, RIGHT_MARGIN_DP, getResources().getDisplayMetrics());
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The centre lies rightMargin + holeRadius = 100 dp left of the right edge, so the circle
        // reaches to 20 dp inside that edge. h / 2 is integer division.
        holeX = w - rightMargin - holeRadius;
        holeY = h / 2;
    }

    // the CLEAR xfermode paint erases a transparent hole out of the overlay background
    @Override
    public void onDraw(final Canvas canvas) {
        canvas.drawCircle(holeX, holeY, holeRadius, holePaint);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        // the overlay is basically a hole to the underlying page with the coin in it.
        // if the user clicks inside the hole, the event should pass through otherwise the event is consumed

        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_DOWN) {
            // Intercepting a down event outside the hole keeps it from the overlay's own children;
            // inside the hole, returning false lets dispatch continue.
            return !isInsideHole(event);
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(final MotionEvent event) {
        // see comment in onInterceptTouchEvent
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_DOWN) {
            // Returning false for a down event inside the hole declines the gesture, so views
            // beneath can receive it; returning true outside consumes it.
            return !isInsideHole(event);
        }

        return super.onTouchEvent(event);
    }

    /**
     * Compares squared distance with squared radius, so a point exactly on the rim counts as
     * outside.
     */
    private boolean isInsideHole(final MotionEvent event) {
        //check radius
        return Math.pow((event.getX() - holeX), 2) + Math.pow((event.getY() - holeY), 2) < Math.pow(holeRadius, 2);
    }
}
