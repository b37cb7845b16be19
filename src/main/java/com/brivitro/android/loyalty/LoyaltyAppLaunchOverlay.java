/*
 * Shows a full-screen overlay that animates a loyalty coin and a points count, then waits for a
 * tap to remove itself. Attaching the view to a window starts a chain of steps: after COIN_DELAY
 * the coin zooms from scale 0 to 1. When the zoom ends, the coin flips, and after POINTS_DELAY the
 * points text fades in. Only when that fade ends is a click listener installed that calls dismiss.
 * dismiss removes the overlay from its parent and then notifies the optional OnDismissedListener.
 * setPoints should be called before the fade so the awarded value is what appears.
 */
package com.brivitro.android.loyalty;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;

/**
 * The only constructor takes just a Context, so the lint warning about the missing XML-inflation
 * constructors is suppressed.
 */
@SuppressLint("ViewConstructor")
public class LoyaltyAppLaunchOverlay extends FrameLayout {
    /**
     * All timings are in milliseconds. Counting from attach, the points finish fading in at 250 +
     * 750 + 600 + 250 = 1850 ms, and only after that can a tap dismiss the overlay.
     */
    private static final int COIN_DELAY = 250;
    private static final int COIN_ZOOM_IN = 750;
    private static final int POINTS_DELAY = 600;
    private static final int POINTS_FADE_IN = 250;

    /**
     * Filled by ButterKnife.bind in the constructor and applied as the background straight after;
     * read before binding it would still be 0.
     */
    @BindColor(R.color.background_overlay) int background;

    @BindView(R.id.loyalty_coin) ImageView loyaltyCoin;
    @BindView(R.id.points) TextView points;
    @BindView(R.id.overlay_text) TextView text;

    private OnDismissedListener dismissedListener;

    public LoyaltyAppLaunchOverlay(Context context) {
        super(context, null);

        // Inflates into this view itself, so ButterKnife.bind(this) below can find the coin,
        // points and text children.
        inflate(context, R.layout.loyalty_app_launch_overlay, this);
        ButterKnife.bind(this);

        setBackgroundColor(background);

        // swallow touch events from underlying views
        setClickable(true);
    }

    public void setPoints(int points) {
        this.points.setText(String.valueOf(points));
        // The same number is passed as the format argument of the string resource.
        this.text.setText(getResources().getString(R.string.loyalty_app_launch_text, points));
    }

    public void setOnDismissedListener(OnDismissedListener dismissedListener) {
        this.dismissedListener = dismissedListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Each attach posts a new run of the animation chain on the view's handler.
        postDelayed(this::zoomInCoin, COIN_DELAY);
    }

    private void zoomInCoin() {
        loyaltyCoin.setImageResource(R.drawable.ic_loyalty_coin_1_112dp);
        // Scale starts at 0 so the animation grows the coin from nothing to full size.
        loyaltyCoin.setScaleX(0);
        loyaltyCoin.setScaleY(0);
        loyaltyCoin
            .animate()
            .scaleX(1)
            .scaleY(1)
            .setDuration(COIN_ZOOM_IN)
            .setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Flip and fade start together; the fade itself waits POINTS_DELAY before it
                    // begins.
                    flipCoin();
                    fadeInPoints();
                }
            })
            .start();
    }

    private void flipCoin() {
        loyaltyCoin.setImageResource(R.drawable.loyalty_coin);
        // mutate() gives this ImageView its own drawable state, so the frame added below does not
        // change other users of the same resource. The cast requires that resource to be an
        // AnimationDrawable.
        AnimationDrawable flipCoinDrawable = (AnimationDrawable) loyaltyCoin.getDrawable().mutate();
        flipCoinDrawable.setOneShot(true);
        // Appends the front face as a final 75 ms frame. Because playback is one-shot, the
        // animation stops on that last frame and the coin rests showing the front face.
        flipCoinDrawable.addFrame(
                ContextCompat.getDrawable(getContext(), R.drawable.ic_loyalty_coin_1_112dp),
                75
        );
        flipCoinDrawable.start();
    }

    private void fadeInPoints() {
        loyaltyCoin.postDelayed(() -> {
                    points.setAlpha(0);
                    points
                        .animate()
                        .alpha(1)
                        .setDuration(POINTS_FADE_IN)
                        .setListener(new AnimatorListenerAdapter() {
                                         @Override
                                         public void onAnimationEnd(Animator animation) {
                                             // The listener is set only here, so taps before the
                                             // points are visible are absorbed by
                                             // setClickable(true) without dismissing.
                                             setOnClickListener((event) -> dismiss());
                                         }
                        })
                        .start();
                },
                POINTS_DELAY
        );
    }

    /**
     * Requires the overlay to have a ViewGroup parent. The listener, if any, runs after the view
     * has been removed.
     */
    final void dismiss() {
        ((ViewGroup) getParent()).removeView(this);
        if (dismissedListener != null)
            dismissedListener.onDismissed();
    }

    public interface OnDismissedListener {
        void onDismissed();
    }
}
