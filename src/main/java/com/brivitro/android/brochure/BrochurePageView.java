/*
 * Shows one brochure page image in a zoomable frame for the pager. The constructor inflates the
 * layout, binds the image view and frame, and sets up progress display and load-failure reporting.
 * On each attach, initImageView wires the frame and subscribes to the coin streams, and on detach
 * those subscriptions are cleared. The image is requested at the view's measured size on the first
 * pre-draw that has one, and at twice that size the first time the user zooms in. Zoom events are
 * forwarded to an optional listener.
 */
package com.brivitro.android.brochure;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.util.Pair;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.brivitro.android.R;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.loyalty.LoyaltyCoin;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.misc.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.annotation.Nullable;

@SuppressLint("ViewConstructor")
public class BrochurePageView extends FrameLayout implements BrochurePageLayout.OnZoomListener {
    /**
     * Multiplier for the zoom-in request: a 540x960 view asks for a 1080x1920 image.
     */
    private static final int FACTOR_HIGH_RESOLUTION = 2;
    private final Brochure.PageList.Page page;
    private final int position;
    private final Observable<Boolean> clickoutVisibility;
    private final BrochurePageLayout.OnClickoutClickListener clickoutClickListener;
    private final Observable<Pair<Integer, Boolean>> loyaltyCoinsVisibility;
    private final Observable<Boolean> showLoyaltyCoinAtOverlayPosition;
    private final BrochurePageLayout.OnCoinClickListener coinClickListener;

    @BindView(R.id.brochure_image_view)
    BrochureImageView imageView;
    @BindView(R.id.brochure_frame)
    BrochurePageLayout frame;
    private final OnZoomListener onZoomListener;
    private final Observable<List<LoyaltyCoin>> loyaltyCoins;
    private final RuntimeToggles runtimeToggles;
    /**
     * Holds the coin subscription made on each attach and is cleared on detach.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * This flag is set before the size check in onZoomIn, so only the first zoom-in ever attempts
     * the larger load. That holds even when the attempt returns early because the view is
     * unmeasured.
     */
    private boolean highResLoaded = false;

    public BrochurePageView(
            Context context,
            int position,
            Brochure.PageList.Page page,
            Observable<Boolean> clickoutVisibility,
            BrochurePageLayout.OnClickoutClickListener clickoutClickListener,
            Observable<Pair<Integer, Boolean>> loyaltyCoinsVisibility,
            Observable<Boolean> showLoyaltyCoinAtOverlayPosition,
            BrochurePageLayout.OnCoinClickListener coinClickListener,
            Observable<List<LoyaltyCoin>> loyaltyCoins,
            OnZoomListener onZoomListener,
            Toaster toaster,
            RuntimeToggles runtimeToggles,
            View.OnLongClickListener onLongClickListener,
            BrochureImageView.OnImageLoadedListener onImageLoadedListener
    ) {
        super(context);

        this.runtimeToggles = runtimeToggles;
        // Inflating into this view and binding must both happen before any use of imageView or
        // frame below, because those fields stay null until bound.
        inflate(context, R.layout.brochure_page_view, this);
        ButterKnife.bind(this);

        this.position = position;
        this.page = page;
        this.clickoutVisibility = clickoutVisibility;
        this.clickoutClickListener = clickoutClickListener;
        this.loyaltyCoinsVisibility = loyaltyCoinsVisibility;
        this.showLoyaltyCoinAtOverlayPosition = showLoyaltyCoinAtOverlayPosition;
        this.coinClickListener = coinClickListener;
        this.loyaltyCoins = loyaltyCoins;
        this.onZoomListener = onZoomListener;

        ProgressBarDrawable progressBarDrawable = new ProgressBarDrawable();
        progressBarDrawable.setColor(getResources().getColor(R.color.ci_primary_accent, null));
        progressBarDrawable.setBackgroundColor(getResources().getColor(R.color.white_10, null));
        progressBarDrawable.setBarWidth(getResources().getDimensionPixelSize(R.dimen.webview_progress_bar_height));

        imageView.setHierarchy(new GenericDraweeHierarchyBuilder(getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .setProgressBarImage(progressBarDrawable)
                .build());
        // Load failures are logged and also reported to the user through the toaster.
        imageView.setOnImageLoadFailedListener(throwable -> {
            Utils.logThrowable(throwable, "Failed to fetch image");
            toaster.informUserOfRequestError(throwable);
        });
        // The pager adapter passes null here, so this listener is optional.
        if (onImageLoadedListener != null) {
            imageView.addImageLoadedListener(onImageLoadedListener);
        }
        frame.setOnLongClickListener(onLongClickListener);
    }

    public void setScaleType(ScalingUtils.ScaleType scaleType) {
        imageView.getHierarchy().setActualImageScaleType(scaleType);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Runs on every attach, so a reattached view gets a new pre-draw listener and a new
        // subscription; the previous subscription was already cleared on detach.
        initImageView();
    }

    @Override
    protected void onDetachedFromWindow() {
        // clear, rather than dispose, keeps the container usable, so a subscription added on the
        // next attach is not disposed at once.
        disposables.clear();
        super.onDetachedFromWindow();
    }

    @Override
    public void onZoomOut() {
        if (onZoomListener != null) {
            onZoomListener.onZoomOut();
        }
    }

    @Override
    public void onZoomIn() {
        if (!highResLoaded) {
            // load a high res as soon as the user starts zooming (and therefore needs better quality)
            highResLoaded = true;
            // The size is read at zoom time. The first URL uses the doubled size, and the second
            // is the same URL that the pre-draw load requested.
            int imageWidth = imageView.getMeasuredWidth();
            int imageHeight = imageView.getMeasuredHeight();
            if (imageWidth <= 0 || imageHeight <= 0) {
                // getMeasuredWidth and -Height may return negative or zero values before the first layout.
                return;
            }
            imageView.loadImage(
                    page.getImage().getUrl(
                            FACTOR_HIGH_RESOLUTION * imageWidth,
                            FACTOR_HIGH_RESOLUTION * imageHeight,
                            2048
                    ),
                    page.getImage().getUrl(imageWidth, imageHeight, 2048)
            );
        }
        if (onZoomListener != null) {
            onZoomListener.onZoomIn();
        }
    }

    @Nullable
    public String getImageUrl() {
        int imageWidth = imageView.getMeasuredWidth();
        int imageHeight = imageView.getMeasuredHeight();
        // Returns null while either measured dimension is 0, which the pre-draw listener treats as
        // a reason to wait for a later frame.
        if (imageWidth == 0 || imageHeight == 0) {
            return null;
        }

        return page.getImage().getUrl(imageWidth, imageHeight, 2048);
    }

    private void initImageView() {
        // The listener removes itself once an image URL can be built, so each attach starts at
        // most one normal-size load.
        imageView.getViewTreeObserver().addOnPreDrawListener(new OnPreDrawListener());
        frame.setOnZoomListener(this);
        frame.setPage(page, runtimeToggles);
        frame.setClickoutVisibility(clickoutVisibility);
        frame.setClickoutClickListener(clickoutClickListener);
        frame.setCoinClickListener(coinClickListener);

        // combineLatest emits only after all three streams have produced a value, then again on
        // each change to any of them. Because the coin stream replays from the page entry, nothing
        // is drawn here until that page has had coins set. The values are packed into an array
        // because they have different types.
        disposables.add(
                Observable.combineLatest(
                        loyaltyCoins,
                        loyaltyCoinsVisibility,
                        showLoyaltyCoinAtOverlayPosition,
                        (coins, visibility, atOverlayPosition) -> new Object[]{coins, visibility, atOverlayPosition})
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(values -> {
                            //noinspection unchecked
                            List<LoyaltyCoin> coins = (List<LoyaltyCoin>) values[0];
                            //noinspection unchecked
                            Pair<Integer, Boolean> pair = (Pair<Integer, Boolean>) values[1];
                            int coinPosition = pair.first;
                            boolean areCoinsVisible = pair.second;
                            boolean isLoyaltyCoinAtOverlayPosition = (Boolean) values[2];
                            // Coins and the overlay flag apply to every page, whatever position
                            // the pair targets.
                            frame.setLoyaltyCoins(coins);
                            frame.showLoyaltyCoinAtOverlayPosition(isLoyaltyCoinAtOverlayPosition);
                            // Visibility applies only when the pair targets every page or this
                            // one. For example, (5, true) shows coins on position 5 only, and
                            // other pages keep their current state.
                            if (coinPosition == BrochureActivity.VISIBILITY_POSITION_ANY || coinPosition == position) {
                                frame.setLoyaltyCoinsVisibility(areCoinsVisible);
                            }
                        })
        );
    }

    /**
     * Always returns true, so drawing is never held back. It stays registered through frames where
     * the size is still 0 and unregisters after starting the load.
     */
    private class OnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

        @Override
        public boolean onPreDraw() {
            if (imageView == null) {
                return true;
            }

            String imageUrl = getImageUrl();
            if (imageUrl == null) {
                return true;
            }

            imageView.getViewTreeObserver().removeOnPreDrawListener(this);
            imageView.loadImage(imageUrl);

            return true;
        }
    }

    public interface OnZoomListener {
        void onZoomIn();

        void onZoomOut();
    }
}
