/*
 * Animated coin image button placed over a brochure page, with a small static pool of detached
 * buttons for reuse. getInstance reuses a pooled button only if it was built with the same
 * Context; otherwise it constructs a new one. When a button is detached it clears its coin and
 * listener, stops its animation, and joins the pool if the pool holds fewer than four. A click
 * freezes the animation, dims the button and reports the coin to the listener; restore undoes the
 * dimming. Placement either maps the coin's percentage position into margins or pins the button at
 * an overlay spot on the right, which persists until a forced update.
 */
package com.brivitro.android.brochure;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brivitro.android.R;
import com.brivitro.android.loyalty.LoyaltyCoin;

import java.util.LinkedList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class LoyaltyCoinButton extends AppCompatImageButton {
    /**
     * Shared by all contexts. It never exceeds CACHE_SIZE entries, because onDetachedFromWindow
     * adds only while the pool is below that size.
     */
    private static final List<LoyaltyCoinButton> FREE_INSTANCES = new LinkedList<>();
    private static final int SIZE_DP = 100;
    private static final int CACHE_SIZE = 4;
    private static final int STATUSBAR_HEIGHT_DP = 24;
    private static final int ONBOARDING_OVERLAY_POSITION_RIGHT_MARGIN_DP = 50;

    /**
     * Pixel sizes converted once from the dp constants with this button's display metrics; e.g.
     * SIZE_DP 100 at density 2.0 gives 200 px.
     */
    private final int size;
    private final int onboardingOverlayPositionRightMargin;
    private final int statusbarHeight;
    private final int actionBarHeight;
    private BrochurePageLayout.OnCoinClickListener coinClickListener;
    private LoyaltyCoin coin;
    /**
     * Set by showAtOverlayPosition. While it is set, a non-forced updatePosition keeps the overlay
     * placement.
     */
    private boolean isOnOverlayPosition = false;

    private LoyaltyCoinButton(Context context, LoyaltyCoin coin,
                              BrochurePageLayout.OnCoinClickListener coinClickListener) {
        super(context);
        this.coin = coin;
        this.coinClickListener = coinClickListener;

        size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SIZE_DP, getResources().getDisplayMetrics());
        onboardingOverlayPositionRightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ONBOARDING_OVERLAY_POSITION_RIGHT_MARGIN_DP, getResources().getDisplayMetrics());
        statusbarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, STATUSBAR_HEIGHT_DP, getResources().getDisplayMetrics());
        TypedValue tv = new TypedValue();
        // When the theme does not resolve actionBarSize the height is 0, which removes its effect
        // from showAtOverlayPosition.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        } else {
            actionBarHeight = 0;
        }

        setImageResource(R.drawable.loyalty_coin);
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        // freeze() reads the current listener field, so reuse() can swap listeners without
        // rebinding this click handler.
        setOnClickListener(view -> freeze());
        setLayoutParams(new FrameLayout.LayoutParams(size, size, 0));

        ((AnimationDrawable) getDrawable()).start();
    }

    /*
     * Reuses detached instances from a small pool of free buttons instead of always
     * allocating new ones.
     */
    public static LoyaltyCoinButton getInstance(Context context, LoyaltyCoin coin,
                                                BrochurePageLayout.OnCoinClickListener
                                                        coinClickListener) {
        // Only pooled buttons created with the same context are reused; others are dropped.
        while (!FREE_INSTANCES.isEmpty()) {
            // Contexts are compared by identity, and the scan stops at the first match, so later
            // entries stay in the pool.
            LoyaltyCoinButton pooled = FREE_INSTANCES.remove(0);
            if (pooled.getContext() == context) {
                return pooled.reuse(coin, coinClickListener);
            }
        }

        // Reached when the pool is empty or held no button built with this context.
        return new LoyaltyCoinButton(context, coin, coinClickListener);
    }

    public LoyaltyCoin getCoin() {
        return coin;
    }

    /**
     * Non-forced variant, so a button already on the overlay position stays there.
     */
    public void updatePosition(final int containerWidth, final int containerHeight) {
        updatePosition(containerWidth, containerHeight, false);
    }

    // if updatePosition is requested by the PageLayout and not because of a new coin that appeared
    // we assume that this is because of a scaling/moving of the brochure page, in which case we do not want to
    // override the rightMargin of a shown coin
    public void updatePosition(final int containerWidth, final int containerHeight, boolean forceUpdate) {
        if(!forceUpdate && isOnOverlayPosition){
            showAtOverlayPosition(containerHeight);
            return;
        }
        isOnOverlayPosition = false;
        // Gravity 0 clears the END gravity set by showAtOverlayPosition, so the margins count from
        // the top-left corner.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        layoutParams.gravity = 0;
        // Percentages apply to the space left after the button's own size, so 0 puts the button at
        // the left edge and 100 at the right edge. Example: container 1080, size 300, xPosition 50
        // gives 780 * 50 / 100 = 390. Integer division truncates.
        int maxLeftMargin = containerWidth - size;
        int leftMargin = maxLeftMargin * coin.xPosition / 100;

        int maxTopMargin = containerHeight - size;
        int topMargin = maxTopMargin * coin.yPosition / 100;

        layoutParams.setMargins(leftMargin, topMargin, 0, 0);
        setLayoutParams(layoutParams);
    }

    /**
     * Top margin = statusbarHeight + (containerHeight + actionBarHeight) / 2 - size / 2 -
     * actionBarHeight. Example: 48 + (1600 + 112) / 2 - 100 - 112 = 692.
     */
    public void showAtOverlayPosition(final int containerHeight) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        layoutParams.gravity = Gravity.END;
        int actionBarHeightCompensation = containerHeight + actionBarHeight; // containerHeight is 'reduced' by ActionBar height
        layoutParams.setMargins(0, statusbarHeight + actionBarHeightCompensation / 2 - size / 2 - actionBarHeight, onboardingOverlayPositionRightMargin, 0);
        setLayoutParams(layoutParams);
        isOnOverlayPosition = true;
    }

    /**
     * Fades alpha to 0 over 200 ms and then runs afterRemove; it does not detach the view itself.
     * The listener is cleared first, because the view's animator keeps it, and later animate()
     * calls would otherwise run afterRemove again.
     */
    public void fadeOut(final Runnable afterRemove) {
            animate()
                    .alpha(0)
                    .setDuration(200)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            animate().setListener(null);
                            afterRemove.run();
                        }
                    }).start();

    }

    /**
     * Dropping the coin and listener means a pooled button cannot call back into its previous
     * page. When the pool is full, the button is simply not added.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        coinClickListener = null;
        coin = null;

        ((AnimationDrawable) getDrawable()).stop();

        if (FREE_INSTANCES.size() < CACHE_SIZE) {
            FREE_INSTANCES.add(this);
        }
    }

    /**
     * Restores what detach cleared: it sets the new coin and listener, makes the button visible,
     * restarts the looping frame animation from its first frame, and resets alpha after a possible
     * fade-out.
     */
    private LoyaltyCoinButton reuse(LoyaltyCoin coin,
                                    BrochurePageLayout.OnCoinClickListener
                                                coinClickListener) {
        this.coin = coin;
        this.coinClickListener = coinClickListener;

        setVisibility(VISIBLE);

        final AnimationDrawable anim = (AnimationDrawable) getDrawable();
        anim.setVisible(true, true);
        anim.setOneShot(false);
        anim.start();

        setAlpha(1f);

        return this;
    }

    /**
     * One-shot mode lets the running animation halt at its last frame instead of looping, and
     * alpha 0.6 dims the coin. The listener is null-checked because detach clears it.
     */
    private void freeze() {
        final AnimationDrawable anim = (AnimationDrawable) getDrawable();
        anim.setOneShot(true);

        animate().alpha(0.6f).start();

        if (coinClickListener != null) {
            coinClickListener.onClick(coin);
        }
    }

    /**
     * Acts only when the button is dimmed (alpha below 1). It fades back to full over 200 ms and
     * restarts the looping animation, undoing freeze.
     */
    public void restore() {
        if (getAlpha() < 1) {
            animate().alpha(1.0f).setDuration(200).start();

            final AnimationDrawable anim = (AnimationDrawable) getDrawable();
            anim.setVisible(true, true);
            anim.setOneShot(false);
            anim.start();
        }
    }
}
