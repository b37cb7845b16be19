/*
 * Supplies the pager's views from a BrochurePageList. Each flat position becomes either a
 * BrochurePageView for a brochure page or a RelatedOffersPageView driven by a new
 * RelatedOffersPresenter. The page count is read from the list, and the constructor registers the
 * adapter as the list's change listener, so appended brochures reach notifyDataSetChanged. The
 * shared streams and listeners passed in are handed unchanged to every page view.
 */
package com.brivitro.android.brochure;

import android.support.v4.util.Pair;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.Toaster;

import io.reactivex.Observable;

final class BrochurePagerAdapter extends PagerAdapter {

    private final BrochurePageList list;
    private final Observable<Boolean> clickoutVisibility;
    private final BrochurePageLayout.OnClickoutClickListener clickoutClickListener;
    private final RelatedOffersPageView.RelatedOffersPageHolder relatedOffersPageHolder;
    private final Observable<Pair<Integer, Boolean>> loyaltyCoinsVisibility;
    private final Observable<Boolean> showLoyaltyCoinAtOverlayPosition;
    private final BrochurePageLayout.OnCoinClickListener coinClickListener;
    private final BrochurePageView.OnZoomListener onZoomListener;
    private final Toaster toaster;
    private final RuntimeToggles runtimeToggles;

    public BrochurePagerAdapter(BrochurePageList list,
                                Observable<Boolean> clickoutVisibility,
                                BrochurePageLayout.OnClickoutClickListener clickoutClickListener,
                                RelatedOffersPageView.RelatedOffersPageHolder relatedOffersPageHolder,
                                Observable<Pair<Integer, Boolean>> loyaltyCoinsVisibility,
                                Observable<Boolean> showLoyaltyCoinAtOverlayPosition,
                                BrochurePageLayout.OnCoinClickListener coinClickListener,
                                Toaster toaster,
                                RuntimeToggles runtimeToggles,
                                BrochurePageView.OnZoomListener onZoomListener) {
        this.list = list;
        this.clickoutVisibility = clickoutVisibility;
        this.clickoutClickListener = clickoutClickListener;
        this.relatedOffersPageHolder = relatedOffersPageHolder;
        this.loyaltyCoinsVisibility = loyaltyCoinsVisibility;
        this.showLoyaltyCoinAtOverlayPosition = showLoyaltyCoinAtOverlayPosition;
        this.coinClickListener = coinClickListener;
        this.toaster = toaster;
        this.runtimeToggles = runtimeToggles;
        this.onZoomListener = onZoomListener;

        // The list holds a single listener, so this replaces any earlier one.
        list.setDataSetChangedListener(this::notifyDataSetChanged);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout view;
        // Any position that is not a brochure page, including one past the end, gets a
        // related-offers view instead.
        if (list.isBrochurePage(position)) {
            // Each page view subscribes to its own entry's replaying coin stream. No long-click or
            // image-loaded listener is given to pager pages.
            view = new BrochurePageView(
                    container.getContext(),
                    position,
                    list.getPage(position),
                    clickoutVisibility,
                    clickoutClickListener,
                    loyaltyCoinsVisibility,
                    showLoyaltyCoinAtOverlayPosition,
                    coinClickListener,
                    list.getLoyaltyCoinsUpdates(position),
                    onZoomListener,
                    toaster,
                    runtimeToggles,
                    null,
                    null
            );
        } else {
            view = new RelatedOffersPageView(container.getContext(), relatedOffersPageHolder);
            new RelatedOffersPresenter(relatedOffersPageHolder.getBrochureModel(), list, position).attachView((RelatedOffersPageView) view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The view itself serves as the key object returned from instantiateItem.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return list.getTotalPageCount();
    }

    @Override
    public int getItemPosition(Object object) {
        // Existing views are kept after notifyDataSetChanged. This matches a list that only
        // appends entries, so a position never changes its entry.
        return POSITION_UNCHANGED;
    }
}
