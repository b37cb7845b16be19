/*
 * Supplies brochure pages to a ViewPager. Each position in the page list becomes a freshly built
 * BrochurePageView, which is added to the container and returned as that page's key object. The
 * observables and listeners given at construction are shared by every page view, while loyalty
 * coin updates are fetched per position from BrochureCoins. Each page view gets a callback that
 * reports the page at its position to the optional image-loaded listener. Destroyed pages are only
 * removed from the container; no views are cached or reused.
 */
package com.brivitro.android.widget;

import android.support.v4.util.Pair;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.brivitro.android.brochure.BrochurePageLayout;
import com.brivitro.android.brochure.BrochurePageView;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.next_brochure_view.BrochureCoins;

import io.reactivex.Observable;

import java.util.List;

public class BrochurePagerAdapter extends PagerAdapter {

    /**
     * Held by reference; getCount reads its size on every call.
     */
    private final List<Brochure.PageList.Page> pages;
    private final Observable<Boolean> clickoutVisibility;
    private final Observable<Boolean> showLoyaltyCoinAtOverlayPosition;
    private final Observable<Pair<Integer, Boolean>> loyaltyCoinsVisibility;
    private final BrochurePageLayout.OnClickoutClickListener clickoutClickListener;
    private final BrochurePageLayout.OnCoinClickListener coinClickListener;
    private final BrochureCoins brochureCoins;
    private final BrochurePageView.OnZoomListener onZoomListener;
    private final Toaster toaster;
    private final RuntimeToggles runtimeToggles;
    private final View.OnLongClickListener longClickListener;
    /**
     * Not final and may be null; the per-page callback checks it each time it fires.
     */
    private OnImageLoadedListener imageLoadedListener;

    public interface OnImageLoadedListener {
        void onImageLoaded(Brochure.PageList.Page page);
    }

    public BrochurePagerAdapter(List<Brochure.PageList.Page> pages,
                                Observable<Boolean> clickoutVisibility,
                                BrochurePageLayout.OnClickoutClickListener clickoutClickListener,
                                Observable<Pair<Integer, Boolean>> loyaltyCoinsVisibility,
                                Observable<Boolean> showLoyaltyCoinAtOverlayPosition,
                                BrochurePageLayout.OnCoinClickListener coinClickListener,
                                BrochureCoins brochureCoins,
                                BrochurePageView.OnZoomListener onZoomListener,
                                Toaster toaster,
                                RuntimeToggles runtimeToggles,
                                View.OnLongClickListener longClickListener,
                                OnImageLoadedListener imageLoadedListener) {
        this.pages = pages;
        this.clickoutVisibility = clickoutVisibility;
        this.clickoutClickListener = clickoutClickListener;
        this.loyaltyCoinsVisibility = loyaltyCoinsVisibility;
        this.showLoyaltyCoinAtOverlayPosition = showLoyaltyCoinAtOverlayPosition;
        this.coinClickListener = coinClickListener;
        this.brochureCoins = brochureCoins;
        this.onZoomListener = onZoomListener;
        this.toaster = toaster;
        this.runtimeToggles = runtimeToggles;
        this.longClickListener = longClickListener;
        this.imageLoadedListener = imageLoadedListener;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int pagePosition) {
        // pagePosition must lie within pages, since pages.get is called with it both here and in
        // the callback.
        BrochurePageView pageView = new BrochurePageView(container.getContext(),
                pagePosition,
                pages.get(pagePosition),
                clickoutVisibility,
                clickoutClickListener,
                loyaltyCoinsVisibility,
                showLoyaltyCoinAtOverlayPosition,
                coinClickListener,
                brochureCoins.getLoyaltyCoinsUpdates(pagePosition),
                onZoomListener,
                toaster,
                runtimeToggles,
                longClickListener,
                (rect, zoom) -> {
                    // The rect and zoom arguments are ignored; the listener only learns which page
                    // loaded, looked up again by the captured position.
                    if (imageLoadedListener != null) imageLoadedListener.onImageLoaded(pages.get(pagePosition));
                });
        final DisplayMetrics metrics = container.getResources().getDisplayMetrics();
        // 88 dp above and 64 dp below are converted to pixels for the screen density, e.g. density
        // 2.0 gives 176 and 128, and the int cast drops any fraction.
        final int topPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 88, metrics);
        final int bottomPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, metrics);
        // The scale type is set before the view joins the container, with zero for the other two
        // padding arguments.
        pageView.setScaleType(new FitCenterWithPaddingScaleType(0, topPadding, 0, bottomPadding));

        container.addView(pageView);
        return pageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; nothing else about the page is released here.
        container.removeView((View) object);
    }
}
