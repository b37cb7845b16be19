/*
 * Horizontal offer slider whose item count is padded up to a minimum. The slider shows at least
 * that many tiles even with few offers. The minimum defaults to 30 or can be derived from the
 * parent width and a fixed 158 dp tile width. Stub positions use slider_item_empty, and the offer
 * layout depends on useNewTiles.
 */
package com.brivitro.android.slider;

import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.brivitro.android.R;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.offers.OffersAdapter;

public class OffersSliderAdapter extends OffersAdapter {
    private static final int DEFAULT_ITEM_MINIMUM = 30;
    private int itemMinimum = DEFAULT_ITEM_MINIMUM;

    private static final int ITEM_WIDTH_DP = 158;

    public OffersSliderAdapter(RuntimeToggles runtimeToggles) {
        super(runtimeToggles);
    }

    public void setItemMinimum(int itemMinimum) {
        // The full rebind runs only when the value actually changes.
        if (this.itemMinimum != itemMinimum) {
            this.itemMinimum = itemMinimum;
            notifyDataSetChanged();
        }
    }

    /** Set minimum item count so that items of the fixed item width fill the given parent width. */
    public void setItemMinimumForParentWidth(int width, DisplayMetrics displayMetrics) {
        float itemWidthPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                ITEM_WIDTH_DP, displayMetrics);
        // Example: a 1080 px parent at density 3.0 has 474 px tiles; 1080 / 474 truncates to 2,
        // plus one for a partly visible tile, gives 3.
        int itemMinimum = (int) (width / itemWidthPx) + 1;

        setItemMinimum(itemMinimum);
    }

    @Override
    public int getItemCount() {
        // The count never drops below itemMinimum, so positions past the real offers still exist
        // and are drawn with the stub layout.
        return Math.max(super.getItemCount(), itemMinimum);
    }

    @Override
    protected int getOfferLayout() {
        return useNewTiles ? super.getOfferLayout() : R.layout.slider_item_offer;
    }

    @Override
    protected int getStubLayout() {
        return R.layout.slider_item_empty;
    }
}
