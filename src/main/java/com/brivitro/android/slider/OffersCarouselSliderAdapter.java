/*
 * Carousel adapter that shows at most eight offers and, when there are more, adds a ninth "more"
 * tile. getItemCount and getItemViewType must agree on that layout. View types are layout resource
 * IDs, so onCreateViewHolder inflates the type directly and picks the holder from it. Clicks on
 * the tile go to an optional listener; offer tiles show the title and the formatted validity.
 */
package com.brivitro.android.slider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivitro.android.R;
import com.brivitro.android.entity.Offer;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.offers.OffersAdapter;

public class OffersCarouselSliderAdapter extends OffersAdapter {
    public static final int MAX_OFFERS_COUNT = 8;

    private final RuntimeToggles runtimeToggles;

    private OnMoreTileClickListener moreTileClickListener;

    public OffersCarouselSliderAdapter(RuntimeToggles runtimeToggles) {
        super(runtimeToggles);
        this.runtimeToggles = runtimeToggles;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is itself the layout resource ID returned by getItemViewType, so it can be
        // inflated as is.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

        if (viewType == getOfferLayout()) {
            return new OfferViewHolder(view, runtimeToggles);
        }
        if (viewType == R.layout.slider_item_more_brochures) {
            return new MoreTileHolder(view);
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder instanceof MoreTileHolder) {
            // The listener field is read at click time, so a listener set after binding still
            // applies; while it is null the tile does nothing.
            holder.itemView.setOnClickListener(v -> {
                if (moreTileClickListener != null) {
                    moreTileClickListener.onMoreTileClick();
                }
            });
            return;
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // Example: 5 offers give 5 items; 12 offers give 9, which are offers 0 to 7 plus the more
        // tile at index 8.
        if (getOfferCount() <= MAX_OFFERS_COUNT) {
            return getOfferCount();
        }
        return MAX_OFFERS_COUNT + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With eight or fewer offers every position is an offer, so no tile type is ever returned.
        if (getOfferCount() <= MAX_OFFERS_COUNT) {
            return getOfferLayout();
        }
        if (position < MAX_OFFERS_COUNT) {
            return getOfferLayout();
        }
        if (position == MAX_OFFERS_COUNT) {
            return R.layout.slider_item_more_brochures;
        }
        return super.getItemViewType(position);
    }

    public void setMoreTileClickListener(OnMoreTileClickListener moreTileClickListener) {
        this.moreTileClickListener = moreTileClickListener;
    }

    public interface OnMoreTileClickListener {
        void onMoreTileClick();
    }

    public class OfferViewHolder extends OffersAdapter.OfferViewHolder {
        public OfferViewHolder(View itemView, RuntimeToggles runtimeToggles) {
            super(itemView, runtimeToggles);
        }

        @Override
        public void init(Offer offer,
                         OnBrochureClickListener brochureListener,
                         OnProductClickListener productListener,
                         OnAffiliateProductClickListener affiliateProductListener) {
            super.init(offer, brochureListener, productListener, affiliateProductListener);
            // Runs after super.init so the title and validity replace whatever the parent wrote
            // into these two lines.
            firstTextLine.setText(offer.getTitle());
            secondTextLine.setText(offer.getValidityFormatted(secondTextLine.getResources()));
        }
    }

    public class MoreTileHolder extends OffersAdapter.ViewHolder {
        public MoreTileHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    protected int getOfferLayout() {
        return R.layout.slider_carousel_item_offer;
    }
}
