/*
 * Hosts a brochure page image with overlaid clickout buttons and loyalty coin buttons, and handles
 * pinch zoom, stepped double-tap zoom and panning. Every gesture mutates one shared Matrix, and
 * updateChildren pushes it to the image and the clickouts. referenceMatrix holds the
 * fit-to-viewport transform computed when the image loads, and all zoom thresholds are multiples
 * of its scale. isPagingAllowed decides whether the parent may intercept touches. Coin buttons are
 * moved into a stash on detach or temporary detach and rebuilt from it on reattach.
 */
package com.brivitro.android.brochure;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ScaleGestureDetectorCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.loyalty.LoyaltyCoin;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class BrochurePageLayout extends FrameLayout {
    /**
     * Holds the clickout-visibility subscriptions; cleared on detach, so setClickoutVisibility
     * must be called again after a reattach.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Zoom factors are multiples of the reference scale. With a reference scale of 0.5, a double
     * tap below 0.75 goes to 1.0 and below 1.5 goes to 2.0, otherwise it goes back to 0.5; a pinch
     * ending at or below 0.6 reverts.
     */
    private static final float SCALE_REVERT = 1.2f;
    private static final float SCALE_MID_THRESHOLD = 1.5f;
    private static final float SCALE_MID = 2f;
    private static final float SCALE_MAX_THRESHOLD = 3f;
    private static final float SCALE_MAX = 4f;
    /**
     * Margins in dp, converted to pixels in the constructor; they grow drawableRect beyond the
     * image so panning can show that much empty space around it.
     */
    private static final int TOP_ZOOM_MARGIN = 40;
    private static final int BOTTOM_ZOOM_MARGIN = 35;
    private static final int HORIZONTAL_ZOOM_MARGIN = 16;

    private final ScaleGestureDetector scaleGestureDetector;
    private final GestureDetectorCompat gestureDetector;
    /**
     * viewportRect is the padded content area at the origin, imageRect the bounding rect reported
     * on image load, and drawableRect that rect grown by the zoom margins.
     */
    private final Rect viewportRect;
    private final Rect drawableRect;
    private final Rect imageRect;
    /**
     * Scratch objects reused by the image-load listener, double-tap zoom and minimizeVisibleEdges,
     * so none of these may rely on tmpMatrix keeping its value across calls.
     */
    private final Matrix tmpMatrix;
    private final RectF tmpSrc;
    private final RectF tmpDest;
    private final List<BrochureClickoutButton> clickouts;
    private final List<LoyaltyCoinButton> loyaltyCoins;
    private final int animationDuration;
    /**
     * At most one transform animation runs; a new one cancels the old, and the end and cancel
     * callbacks reset this to null.
     */
    private Animator currentAnimator;
    private ValueAnimator pulseClickoutAnimator = null;
    /**
     * Non-null means the coin buttons are currently removed from the layout, and this list holds
     * their coins for re-adding.
     */
    private List<LoyaltyCoin> loyaltyCoinStash = null;
    private boolean isPagingAllowed = true;
    private boolean isPanningLimited = true;
    private boolean isClickoutsVisible = true;
    private boolean drawableNotNull = false;

    private final float topZoomMargin;
    private final float bottomZoomMargin;
    private final float horizontalZoomMargin;

    private OnZoomListener onZoomListener;
    private OnClickoutClickListener clickoutClickListener;
    private OnCoinClickListener coinClickListener;
    private OnLongClickListener longClickListener;
    private boolean loyaltyCoinsVisibility = false;

    @BindView(R.id.brochure_image_view)
    BrochureImageView imageView;

    /**
     * matrix is the live transform and referenceMatrix the fit-to-view one; the float arrays are
     * reused buffers for reading their entries.
     */
    private final Matrix referenceMatrix = new Matrix();
    private final Matrix matrix = new Matrix();
    private final float[] referenceMatrixValues = new float[9];
    private final float[] matrixValues = new float[9];

    public BrochurePageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        scaleGestureDetector = new ScaleGestureDetector(context, new OnScaleGestureListener());
        gestureDetector = new GestureDetectorCompat(context, new OnGestureListener());

        viewportRect = new Rect();
        drawableRect = new Rect();
        imageRect = new Rect();
        tmpMatrix = new Matrix();
        tmpSrc = new RectF();
        tmpDest = new RectF();
        clickouts = new ArrayList<>();
        loyaltyCoins = new ArrayList<>();
        animationDuration = getResources().getInteger(
                android.R.integer.config_mediumAnimTime);

        // don't interfere with onScale and just zoom on doubleTap instead
        ScaleGestureDetectorCompat.setQuickScaleEnabled(scaleGestureDetector, false);

        // Converts the dp margins to pixels for this display's density.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        topZoomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TOP_ZOOM_MARGIN, metrics);
        bottomZoomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BOTTOM_ZOOM_MARGIN, metrics);
        horizontalZoomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HORIZONTAL_ZOOM_MARGIN, metrics);
    }

    public void setOnZoomListener(OnZoomListener onZoomListener) {
        this.onZoomListener = onZoomListener;
    }

    public void setClickoutClickListener(OnClickoutClickListener listener) {
        clickoutClickListener = listener;
    }

    /**
     * The listener is handed to each coin button when it is created, so setting it later does not
     * reach buttons that already exist.
     */
    public void setCoinClickListener(OnCoinClickListener listener) {
        coinClickListener = listener;
    }

    /**
     * Only stores the listener and does not register it with View; it is invoked from the gesture
     * detector's long press with the image view as the argument.
     */
    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
        longClickListener = listener;
    }

    /**
     * Rebuilds the clickout buttons for the page and restarts the pulse animation that drives
     * them.
     */
    @SuppressWarnings("ConstantConditions")
    public void setPage(Brochure.PageList.Page page, RuntimeToggles runtimeToggles) {
        // The previous animator still holds update listeners for the old buttons, so it is stopped
        // before being replaced.
        if (pulseClickoutAnimator != null) {
            pulseClickoutAnimator.cancel();
        }

        // Animates 0 to 1 and back every 750 ms indefinitely; each button receives the animated
        // fraction on every frame.
        pulseClickoutAnimator = ValueAnimator.ofInt(0, 1);
        pulseClickoutAnimator.setDuration(750);
        pulseClickoutAnimator.setRepeatMode(ValueAnimator.REVERSE);
        pulseClickoutAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseClickoutAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        for (BrochureClickoutButton old : clickouts) {
            removeView(old);
        }
        clickouts.clear();

        // Each button captures its own link, so the click listener reports the link of the tapped
        // button.
        for (Brochure.PageList.Page.Link link : page.getLinks()) {
            BrochureClickoutButton button = new BrochureClickoutButton(getContext(), link, runtimeToggles);
            button.setOnClickListener(v -> {
                if (clickoutClickListener != null) {
                    clickoutClickListener.onClick(link);
                }
            });
            if (pulseClickoutAnimator != null) {
                pulseClickoutAnimator.addUpdateListener( animator ->
                        button.onPulseAnimationUpdate(animator.getAnimatedFraction()));
            }
            // New buttons start hidden and are faded in once the image has loaded and clickouts
            // are visible.
            button.setVisibility(GONE);
            clickouts.add(button);
            addView(button);
        }

        if (pulseClickoutAnimator != null) {
            pulseClickoutAnimator.start();
        }
    }

    /**
     * Fading in waits for the image; when it has not loaded yet, only the flag is recorded and
     * revealClickoutsIfVisible fades the buttons in after loading.
     */
    public void setClickoutVisibility(Observable<Boolean> visibleObs) {
        disposables.add(visibleObs.subscribe(visible -> {
            if (visible) {
                if (drawableNotNull) {
                    for (BrochureClickoutButton b : clickouts) b.fadeIn();
                    invalidate();
                }
            } else {
                for (BrochureClickoutButton b : clickouts) b.fadeOut();
            }
            isClickoutsVisible = visible;
        }));
    }

    /**
     * Updates existing buttons; buttons added later take this value in addLoyaltyCoinButton.
     */
    public void setLoyaltyCoinsVisibility(boolean visible) {
        loyaltyCoinsVisibility = visible;
        for (View v : loyaltyCoins) {
            v.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * While the buttons are stashed, the new list just replaces the stash. Otherwise the current
     * buttons are diffed against the list by equals: buttons whose coin is absent fade out and are
     * removed, matching ones are restored, and coins without a button get a new one.
     */
    public void setLoyaltyCoins(List<LoyaltyCoin> loyaltyCoins) {
        if (this.loyaltyCoinStash != null) {
            // coin buttons are currently removed; stash the coins for later
            this.loyaltyCoinStash = loyaltyCoins;
            return;
        }

        // All coins are hidden during the update and the previous visibility is reapplied
        // afterwards, including to newly added buttons.
        boolean oldCoinsVisibility = loyaltyCoinsVisibility;
        setLoyaltyCoinsVisibility(false);

        Collection<LoyaltyCoin> restoredCoins = new ArrayList<>();

        for (LoyaltyCoinButton button : this.loyaltyCoins) {
            if (!loyaltyCoins.contains(button.getCoin())) {
                button.fadeOut(() -> {
                    removeView(button);
                    this.loyaltyCoins.remove(button);
                });
            } else {
                restoredCoins.add(button.getCoin());
                button.restore();
            }
        }

        for (LoyaltyCoin coin : loyaltyCoins) {
            if (!restoredCoins.contains(coin)) {
                addLoyaltyCoinButton(coin);
            }
        }

        // Does nothing before the first layout, when the measured size is still zero.
        updateCoinsPositions(getMeasuredWidth(), getMeasuredHeight());
        setLoyaltyCoinsVisibility(oldCoinsVisibility);

        invalidate();
    }

    public void showLoyaltyCoinAtOverlayPosition(boolean atOverlayPosition) {
        if (loyaltyCoins.isEmpty()) {
            return;
        }

        // only handle the first coin
        LoyaltyCoinButton button = loyaltyCoins.get(0);
        if (atOverlayPosition) {
            button.showAtOverlayPosition(getMeasuredHeight());
        } else {
            // The third argument is passed only on this path back from the overlay position.
            button.updatePosition(getMeasuredWidth(), getMeasuredHeight(), true);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The image view has to be bound before initImageView registers its listener on it.
        ButterKnife.bind(this);
        initImageView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Rebuilds coin buttons stashed by a previous detach.
        addCoinButtons();

        // Detach removed every update listener, so one is added again for each current clickout
        // before the pulse restarts.
        if (pulseClickoutAnimator != null) {
            pulseClickoutAnimator.removeAllUpdateListeners();
            for (BrochureClickoutButton b : clickouts) {
                pulseClickoutAnimator.addUpdateListener(animator ->
                        b.onPulseAnimationUpdate(animator.getAnimatedFraction()));
            }
            pulseClickoutAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Order matters: coins are stashed and animations cancelled before the view leaves the
        // window.
        disposables.clear();
        removeCoinButtons();

        if (pulseClickoutAnimator != null) {
            pulseClickoutAnimator.cancel();
            pulseClickoutAnimator.removeAllUpdateListeners();
        }
            
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }

        super.onDetachedFromWindow();
    }

    /**
     * Temporary detach keeps the pulse listeners, so restarting the animator is enough here.
     */
    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();

        addCoinButtons();

        if (pulseClickoutAnimator != null) {
            pulseClickoutAnimator.start();
        }
    }

    @Override
    public void onStartTemporaryDetach() {
        // currently added loyaltyCoins are cached for later restore.
        removeCoinButtons();

        if (pulseClickoutAnimator != null) {
            pulseClickoutAnimator.cancel();
        }

        super.onStartTemporaryDetach();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Coins are positioned from the view size, so they move whenever it changes.
        updateCoinsPositions(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Both detectors are called before the results are combined, so neither one misses an
        // event through short-circuiting.
        boolean scaleResult = scaleGestureDetector.onTouchEvent(ev);
        boolean gestureResult = gestureDetector.onTouchEvent(ev);

        return gestureResult || scaleResult || super.onTouchEvent(ev);
    }

    /**
     * A null stash means no coins to restore; setting it to null afterwards keeps a second call
     * from adding them twice.
     */
    private void addCoinButtons() {
        if (loyaltyCoinStash == null) {
            // either no coins were assigned or adding of coins was called twice in a row.
            return;
        }

        for (LoyaltyCoin coin : loyaltyCoinStash) {
            addLoyaltyCoinButton(coin);
        }

        updateCoinsPositions(getMeasuredWidth(), getMeasuredHeight());
        loyaltyCoinStash = null;
    }

    /**
     * Always leaves a non-null stash, even an empty one, so setLoyaltyCoins calls made while
     * detached only replace the stash.
     */
    private void removeCoinButtons() {
        List<LoyaltyCoin> coins = new ArrayList<>(loyaltyCoins.size());

        for (final LoyaltyCoinButton coin : loyaltyCoins) {
            coins.add(coin.getCoin());
            removeView(coin);
        }

        loyaltyCoins.clear();
        loyaltyCoinStash = coins;
    }

    private void addLoyaltyCoinButton(LoyaltyCoin coin) {
        // The button takes the current coin click listener and visibility at creation time.
        LoyaltyCoinButton coinButton = LoyaltyCoinButton.getInstance(getContext(), coin, coinClickListener);
        coinButton.setVisibility(loyaltyCoinsVisibility ? VISIBLE : GONE);
        loyaltyCoins.add(coinButton);
        addView(coinButton);
    }


    private void updateCoinsPositions(int w, int h) {
        // Skips positioning before layout; onSizeChanged repositions once the size is known.
        if (w == 0 || h == 0) {
            return;
        }

        for (LoyaltyCoinButton button : loyaltyCoins) {
            button.updatePosition(w, h);
        }
    }

    /**
     * On every image load the reference transform is recomputed to fit the image bounds centered
     * into the viewport. matrix becomes matrix × oldReference⁻¹ × newReference, so any zoom and
     * pan relative to the old reference carries over. On the first load the reference is the
     * identity, so matrix simply becomes the new reference.
     */
    private void initImageView() {
        // call this once after inflating, when needed views are available
        imageView.addImageLoadedListener((bounds, boundingRect) -> {
            referenceMatrix.invert(tmpMatrix);
            imageRect.set((int) boundingRect.left, (int) boundingRect.top, (int) boundingRect.right,
                    (int) boundingRect.bottom);
            drawableRect.set((int) (boundingRect.left - horizontalZoomMargin), (int) (boundingRect.top - topZoomMargin),
                    (int) (boundingRect.right + horizontalZoomMargin), (int) (boundingRect.bottom + bottomZoomMargin));
            viewportRect.set(0, 0, getWidth() - getPaddingLeft() - getPaddingRight(),
                    getHeight() - getPaddingTop() - getPaddingBottom());
            tmpSrc.set(0, 0, bounds.width(), bounds.height());
            tmpDest.set(viewportRect);
            referenceMatrix.setRectToRect(tmpSrc, tmpDest, Matrix.ScaleToFit.CENTER);
            matrix.preConcat(tmpMatrix);
            matrix.preConcat(referenceMatrix);
            updateChildren();

            // Marks the image as loaded, which setClickoutVisibility and revealClickoutsIfVisible
            // need before fading in.
            drawableNotNull = true;
            revealClickoutsIfVisible();
        });
    }

    private void callOnZoomInListener() {
        if (onZoomListener != null) onZoomListener.onZoomIn();
    }

    private void callOnZoomOutListener() {
        if (onZoomListener != null) onZoomListener.onZoomOut();
    }

    /**
     * Must follow every change to matrix so the image and the clickouts stay aligned.
     */
    private void updateChildren() {
        imageView.setImageMatrix(matrix);
        for (BrochureClickoutButton b : clickouts) {
            b.setPositionMatrix(matrix, imageRect);
        }
    }

    /**
     * Interpolates only scale X and the two translations toward the target, so it expects a
     * uniform scale without rotation or skew.
     */
    private void animateTransformation(Matrix targetMatrix) {
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }

        matrix.getValues(matrixValues);

        final float scaleStart = matrixValues[Matrix.MSCALE_X];
        final float translateXStart = matrixValues[Matrix.MTRANS_X];
        final float translateYStart = matrixValues[Matrix.MTRANS_Y];

        float[] targetMatrixValues = new float[9];
        targetMatrix.getValues(targetMatrixValues);

        final float scaleDiff = targetMatrixValues[Matrix.MSCALE_X] - scaleStart;
        final float translateXDiff = targetMatrixValues[Matrix.MTRANS_X] - translateXStart;
        final float translateYDiff = targetMatrixValues[Matrix.MTRANS_Y] - translateYStart;

        // Any running animation has already been cancelled by this point.
        if (scaleDiff == 0 && translateXDiff == 0 && translateYDiff == 0) {
            // avoid creating an unnecessary animation when nothing changes
            return;
        }

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

        animator.setDuration(animationDuration);
        animator.setInterpolator(new DecelerateInterpolator(2f));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            float oldValue = 0f;

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Applies the change since the previous frame. Going from scale 1 to 2, a frame at
                // 0.5 applies 1.5/1 and the frame at 1.0 applies 2/1.5; these multiply to 2, and
                // the translation deltas add up to the full difference.
                float newValue = (float) valueAnimator.getAnimatedValue();
                // scale step relative to the scale reached at the previous update
                final float scale = (scaleStart + scaleDiff * newValue) / (scaleStart + scaleDiff * oldValue);
                final float deltaTa = newValue - oldValue;

                // preScale without a pivot leaves the translation entries unchanged, so scale and
                // translation advance independently; a pivot would shift the translation.
                matrix.preScale(scale, scale); // do not use (x,y) anchor here
                matrix.postTranslate(translateXDiff * deltaTa, translateYDiff * deltaTa);
                updateChildren();
                oldValue = newValue;
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                currentAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                currentAnimator = null;
            }
        });
        animator.start();
        currentAnimator = animator;
    }

    private void revealClickoutsIfVisible() {
        if (isClickoutsVisible && drawableNotNull) {
            for (BrochureClickoutButton b : clickouts) b.fadeIn();
        }
    }

    public interface OnZoomListener {
        void onZoomIn();
        void onZoomOut();
    }

    /**
     * Handles long press, panning while zoomed and double-tap zoom.
     */
    private class OnGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public void onLongPress(MotionEvent e) {
            if (longClickListener != null) {
                longClickListener.onLongClick(imageView);
            }
        }

        @SuppressWarnings("ConstantConditions")
        @Override
        public boolean onDown(MotionEvent e) {
            // Disallow paging while zoomed in to prevent paging the
            // viewpager when the child view should be scrolled.
            final ViewParent parent = getParent();
            // While zoomed, the view claims the gesture and stops the parent intercepting it;
            // otherwise returning false leaves the touch to the parent.
            if (parent != null && !isPagingAllowed) {
                parent.requestDisallowInterceptTouchEvent(true);
                return true;
            } else {
                return false;
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // When not zoomed there is no panning, and the scroll is left to the parent.
            if (isPagingAllowed) {
                return false;
            }

            if (isPanningLimited) {
                // The distances are old minus new position, hence the negation; when limited,
                // EdgeDistance clamps them against the viewport and drawableRect.
                final EdgeDistance edgeDistance = new EdgeDistance(viewportRect,
                        drawableRect, matrix);
                matrix.postTranslate(-edgeDistance.limitX(distanceX), -edgeDistance.limitY(distanceY));
            } else {
                matrix.postTranslate(-distanceX, -distanceY);
            }
            updateChildren();
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            // The double-tap callback also fires for the second tap's down and move events; acting
            // only on up zooms once per double tap.
            if (e.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }

            doDoubleTapZoom(e);
            return true;
        }

        /**
         * Steps through three levels relative to the reference scale, pivoting on the tap point.
         * With reference 1: at 1, the factor 2/1 gives 2; at 2, 4/2 gives 4; at 4, which is not
         * below 3, it returns to the reference and allows paging again.
         */
        private void doDoubleTapZoom(MotionEvent e) {
            tmpMatrix.reset();
            matrix.getValues(matrixValues);
            final float scaleBase = matrixValues[Matrix.MSCALE_X];
            referenceMatrix.getValues(referenceMatrixValues);
            float initialScale = referenceMatrixValues[Matrix.MSCALE_X];

            if (scaleBase < initialScale * SCALE_MID_THRESHOLD) {
                callOnZoomInListener();
                final float scale = (initialScale * SCALE_MID) / scaleBase;
                tmpMatrix.set(matrix);
                tmpMatrix.postScale(scale, scale, e.getX(), e.getY());
                // After scaling, the target is shifted by EdgeDistance's compensation before it is
                // animated to.
                final EdgeDistance edgeDistance = new EdgeDistance(viewportRect, drawableRect, tmpMatrix);
                tmpMatrix.postTranslate(edgeDistance.compensateX(), edgeDistance.compensateY());
                isPagingAllowed = false;
            } else if (scaleBase < initialScale * SCALE_MAX_THRESHOLD) {
                callOnZoomInListener();
                final float scale = (initialScale * SCALE_MAX) / scaleBase;
                tmpMatrix.set(matrix);
                tmpMatrix.postScale(scale, scale, e.getX(), e.getY());
                final EdgeDistance edgeDistance = new EdgeDistance(viewportRect, drawableRect, tmpMatrix);
                tmpMatrix.postTranslate(edgeDistance.compensateX(), edgeDistance.compensateY());
                isPagingAllowed = false;
            } else {
                callOnZoomOutListener();
                tmpMatrix.set(referenceMatrix);
                isPagingAllowed = true;
            }
            animateTransformation(tmpMatrix);
        }

    }

    private class OnScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Panning limits are lifted for the pinch and reinstated in onScaleEnd.
            isPanningLimited = false;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            isPagingAllowed = false;
            referenceMatrix.getValues(referenceMatrixValues);
            final float scaleMin = referenceMatrixValues[Matrix.MSCALE_X];
            matrix.getValues(matrixValues);
            // This is the scale that would result from the step. A step is applied only within
            // [reference, 4 × reference] and is otherwise dropped whole, not clamped: at 3.9 with
            // a factor of 1.05 the result 4.095 is skipped.
            final float scaleFactor = matrixValues[Matrix.MSCALE_X] * detector.getScaleFactor();
            // Fires on every scale event, so the zoom listener can receive repeated calls during
            // one pinch.
            if (scaleMin * SCALE_REVERT < scaleFactor) {
                callOnZoomInListener();
            } else {
                callOnZoomOutListener();
            }
            if (scaleMin <= scaleFactor && scaleFactor <= scaleMin * SCALE_MAX) {
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                updateChildren();
            }
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            isPanningLimited = true;
            matrix.getValues(matrixValues);
            float scale = matrixValues[Matrix.MSCALE_X];
            referenceMatrix.getValues(referenceMatrixValues);
            // Zoom above 1.2 × reference is kept and edges are corrected; otherwise the view
            // animates back to the reference and paging is enabled again.
            if (referenceMatrixValues[Matrix.MSCALE_X] * SCALE_REVERT < scale) {
                minimizeVisibleEdges();
            } else {
                isPagingAllowed = true;
                animateTransformation(referenceMatrix);
            }
        }

        /**
         * When zooming too far, move the image so that it again fills as much of the view as possible,
         * while still being as large as possible.
         */
        private void minimizeVisibleEdges() {
            matrix.getValues(matrixValues);
            float scale = matrixValues[Matrix.MSCALE_X];
            referenceMatrix.getValues(referenceMatrixValues);
            if (scale <= referenceMatrixValues[Matrix.MSCALE_X] * SCALE_REVERT) {
                return;
            }

            final EdgeDistance edgeDistance = new EdgeDistance(viewportRect, drawableRect, matrix);
            float dx = edgeDistance.compensateX();
            float dy = edgeDistance.compensateY();
            // Animates only when EdgeDistance reports a nonzero correction.
            if (dx != 0 || dy != 0) {
                tmpMatrix.reset();
                tmpMatrix.set(matrix);
                tmpMatrix.postTranslate(dx, dy);
                animateTransformation(tmpMatrix);
            }
        }
    }

    /**
     * Receives the link of the clickout button that was tapped.
     */
    public interface OnClickoutClickListener {
        void onClick(Brochure.PageList.Page.Link link);
    }

    public interface OnCoinClickListener {
        void onClick(LoyaltyCoin loyaltyCoin);
    }
}
