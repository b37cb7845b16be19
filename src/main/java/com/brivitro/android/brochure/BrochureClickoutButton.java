/*
 * Shows a round button over a brochure page at a link's area, with a play icon for video links and
 * a clickout icon for all others. The constructor sizes the view as the icon area plus a
 * pulse-ring margin on every side, tints the icon's background layer and installs an oval ring
 * background, choosing both colors from a runtime toggle. setPositionMatrix maps the link's
 * fractional rectangle onto the transformed page and centers the button on it through layout
 * params that are kept and reused. onPulseAnimationUpdate grows the ring and its opacity from an
 * animation value, and fadeIn/fadeOut switch visibility at the right end of each fade.
 */
package com.brivitro.android.brochure;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brivitro.android.R;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.feature.RuntimeToggles;

@SuppressLint("ViewConstructor")
public final class BrochureClickoutButton extends AppCompatImageButton {
    /**
     * Margin reserved on each side for the pulse ring; it is added to the view size and used as
     * padding.
     */
    private static final int PULSE_RING_WIDTH_DP = 6;
    private static final int WIDTH_DP = 48;
    private static final int HEIGHT_DP = 48;

    /**
     * Its left, top, width and height are read as fractions of the canvas bounds when positioning.
     */
    private final Brochure.PageList.Page.Link link;
    /**
     * One params object, mutated and reapplied on every positioning call; its width and height are
     * fixed at construction.
     */
    private final FrameLayout.LayoutParams layoutParams;
    private final int pulseRingWidth;
    /**
     * Scratch rectangle reused by each setPositionMatrix call instead of allocating one per call.
     */
    private final RectF tmpRect;

    @SuppressLint("RtlHardcoded")
    public BrochureClickoutButton(Context context, Brochure.PageList.Page.Link link,
                           RuntimeToggles runtimeToggles) {
        super(context);

        this.link = link;
        tmpRect = new RectF();

        final float density = getResources().getDisplayMetrics().density;
        // Converts dp to pixels rounded to nearest; at density 2.0 the ring is (int) 12.5 = 12 px
        // and each side is 96 + 24 = 120 px.
        pulseRingWidth = (int) (PULSE_RING_WIDTH_DP * density + 0.5f);
        final int width = (int) (WIDTH_DP * density + 0.5f) + 2 * pulseRingWidth;
        final int height = (int) (HEIGHT_DP * density + 0.5f) + 2 * pulseRingWidth;
        layoutParams = new FrameLayout.LayoutParams(width, height);
        // Margins are then offsets from the parent's top-left corner.
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;

        // Padding equal to the ring width keeps the icon inside the inner area, leaving room for
        // the ring.
        setPadding(pulseRingWidth, pulseRingWidth, pulseRingWidth, pulseRingWidth);
        setImageResource(this.link.isVideo() ? R.drawable.play_button_32dp
                : R.drawable.clickout_button_36dp);
        setScaleType(ImageView.ScaleType.CENTER);

        // Requires the chosen image to be a LayerDrawable with a layer of id background, and a
        // known toggle value, or construction throws.
        setColors(runtimeToggles);
    }

    /**
     * Example: canvas bounds (0,0,1000,800), link left 0.1, top 0.25, width 0.2, height 0.1 gives
     * the rect (100,200,300,280); with an identity matrix its center is (200,240), so a 120 px
     * button gets leftMargin 140 and topMargin 180.
     */
    public void setPositionMatrix(Matrix matrix, Rect canvasBounds) {
        final int width = canvasBounds.right - canvasBounds.left;
        final int height = canvasBounds.bottom - canvasBounds.top;
        tmpRect.set(
                canvasBounds.left + width * link.getLeft(),
                canvasBounds.top + height * link.getTop(),
                canvasBounds.left + width * (link.getLeft() + link.getWidth()),
                canvasBounds.top + height * (link.getTop() + link.getHeight()));
        // Applies the page's current transform; mapRect keeps the axis-aligned bounds of the
        // mapped rectangle.
        matrix.mapRect(tmpRect);
        // Adding 0.5 before truncating rounds non-negative centers; subtracting half the view size
        // centers the button on the link.
        layoutParams.leftMargin = (int) (tmpRect.centerX() + 0.5F) - layoutParams.width / 2;
        layoutParams.topMargin = (int) (tmpRect.centerY() + 0.5F) - layoutParams.height / 2;
        setLayoutParams(layoutParams);
    }

    public void fadeIn() {
        // Visibility is set at animation start so a button that was GONE shows during the fade.
        final Animation a = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                BrochureClickoutButton.this.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(a);
    }

    public void fadeOut() {
        // GONE is set only when the fade ends, so the fade stays visible while it runs.
        final Animation a = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                BrochureClickoutButton.this.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(a);
    }

    /**
     * At value 0 the ring hugs the icon with alpha 40; at value 1 it is grown by the full ring
     * width with alpha 130. Example: width 120, icon 72 px, ring 12, value 0.5 gives left 24,
     * offset 6 and horizontal bounds 18 to 102.
     */
    public void onPulseAnimationUpdate(float value) {
        final Rect iconBounds = getDrawable().getBounds();
        final int left = (layoutParams.width - iconBounds.width()) / 2;
        final int top = (layoutParams.height - iconBounds.height()) / 2;
        final int offset = (int) (pulseRingWidth * value);

        getBackground().setAlpha((int) (value * 90) + 40);
        getBackground().setBounds(
                left - offset,
                top - offset,
                left + iconBounds.right + offset,
                top + iconBounds.bottom + offset);

    }

    /**
     * SRC_IN keeps the layer's shape and replaces only its color.
     */
    private void setImageBackgroundColor(int color) {
        ((LayerDrawable) getDrawable()).findDrawableByLayerId(R.id.background).setColorFilter(color,
                PorterDuff.Mode.SRC_IN);
    }

    private void setPulseRing(int color) {
        // Each button gets its own oval; its bounds are set later by onPulseAnimationUpdate.
        final ShapeDrawable pulseBackground = new ShapeDrawable(new OvalShape());
        pulseBackground.getPaint().setColor(color);
        setBackground(pulseBackground);
    }

    private void setColors(RuntimeToggles runtimeToggles) {
        final int backgroundColor;
        final int pulseRingColor;
        // A null toggle value throws NullPointerException from the string switch.
        switch (runtimeToggles.getClickoutColor()) {
            // The control group uses the primary color for both icon background and ring.
            case "control_group":
                backgroundColor = R.color.ci_primary;
                pulseRingColor = R.color.ci_primary;
                break;
            case "blue":
                backgroundColor = R.color.clickout_background_blue;
                pulseRingColor = R.color.clickout_ring_blue;
                break;
            case "red":
                backgroundColor = R.color.clickout_background_red;
                pulseRingColor = R.color.clickout_ring_red;
                break;
            case "grey":
                backgroundColor = R.color.clickout_background_grey;
                pulseRingColor = R.color.clickout_ring_grey;
                break;
            // Any other value aborts construction of the button.
            default:
                throw new IllegalArgumentException("unexpected feature flag value for "
                        + "CLICKOUT_COLOR");
        }

        // Color resource ids are resolved to color ints against this view's context.
        setImageBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));
        setPulseRing(ContextCompat.getColor(getContext(), pulseRingColor));
    }
}
