/*
 * Animates a view's height by rewriting its layout params on every frame; on completion it applies
 * a final height and runs a callback. applyTransformation marks the last frame as finished and
 * cancel clears that mark, so the listener skips the final step after a cancel.
 */
package com.brivitro.android.widget;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

/**
 * Animates a view's layout height from baseHeight to baseHeight + delta (or back, when reversed),
 * and sets finalHeight (which may be WRAP_CONTENT) once done.
 */
public class HeightAnimation extends Animation {
    private static final long DURATION_MS = 300;

    private final View view;
    private final int baseHeight;
    private final int delta;
    private final boolean reverse;

    private HeightAnimation(View view, int baseHeight, int delta, boolean reverse) {
        this.view = view;
        this.baseHeight = baseHeight;
        this.delta = delta;
        this.reverse = reverse;
    }

    /**
     * delta may be negative to shrink the view; with reverse set, the height runs from baseHeight
     * + delta back to baseHeight.
     */
    public static Animation animate(View view, int baseHeight, int delta, int finalHeight, boolean reverse, Runnable onEnd) {
        HeightAnimation animation = new HeightAnimation(view, baseHeight, delta, reverse);
        animation.setDuration(DURATION_MS);
        animation.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                // a cancelled animation ends as well; only a finished one takes the final height
                if (!animation.finished) {
                    return;
                }
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                // Any layout-params height is accepted here, so the view does not stay fixed at
                // the last animated pixel value.
                lp.height = finalHeight;
                view.setLayoutParams(lp);
                if (onEnd != null) {
                    onEnd.run();
                }
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        view.startAnimation(animation);
        return animation;
    }

    /**
     * The height the text view needs at its current width to show all its lines.
     */
    public static int getFullTextHeight(TextView view) {
        // Before layout, getWidth is 0, so the measured width is tried next; if neither is known,
        // the text is measured without a width limit.
        int width = view.getWidth() > 0 ? view.getWidth() : view.getMeasuredWidth();
        int widthSpec = width > 0
                ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    private boolean finished;

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // With baseHeight 100 and delta 200, interpolatedTime 0.25 gives a height of 150 going
        // forward and 250 when reversed.
        float progress = reverse ? 1f - interpolatedTime : interpolatedTime;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = baseHeight + Math.round(delta * progress);
        // The params object is changed in place, so requestLayout is needed for the new height to
        // take effect.
        view.requestLayout();
        // Only the last frame sets finished, which lets onAnimationEnd tell a completed run from a
        // cancelled one.
        if (interpolatedTime >= 1f) {
            finished = true;
        }
    }

    @Override
    public void cancel() {
        // Cleared before super.cancel, because ending the animation there reaches the listener.
        finished = false;
        super.cancel();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
