/*
 * Extends the offers slider with two extra tiles: when hasNoStores is set the whole slider is one
 * heart tile, and when offers exist a "more" tile is appended after them. The layout resource ids
 * double as view types, so getItemViewType, onCreateViewHolder and onBindViewHolder recognise the
 * tiles by them and hand every other position to the base adapter. Tile clicks go to the listeners
 * set through the two setters.
 */
package com.brivitro.android.slider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivitro.android.R;
import com.brivitro.android.entity.OfferList;
import com.brivitro.android.feature.RuntimeToggles;

/**
 * Slider of the offers of the user's favourite stores. Without favourite stores it shows a single
 * heart tile (pick favourite stores); with offers a "more" tile follows the last offer.
 */
public class FavoriteStoresOffersSliderAdapter extends OffersSliderAdapter {
    private static final int HEART_TILE_LAYOUT = R.layout.slider_item_heart_tile;
    private static final int MORE_TILE_LAYOUT = R.layout.slider_item_more_single_offers;

    private boolean hasNoStores = false;
    private OnHeartTileClickListener heartTileClickListener;
    private OnMoreTileClickListener moreTileClickListener;

    public FavoriteStoresOffersSliderAdapter(RuntimeToggles runtimeToggles) {
        super(runtimeToggles);
    }

    public void setHasNoStores(boolean hasNoStores) {
        this.hasNoStores = hasNoStores;
        // The item count switches between 1 and the offer-based count, so the whole list is
        // refreshed.
        notifyDataSetChanged();
    }

    /**
     * New offers mean there are favourite stores again.
     */
    @Override
    public void setOffers(OfferList offers) {
        // Reset before the base class stores the offers, so counts computed from then on include
        // the offers again.
        hasNoStores = false;
        super.setOffers(offers);
    }

    public void setHeartTileClickListener(OnHeartTileClickListener heartTileClickListener) {
        this.heartTileClickListener = heartTileClickListener;
    }

    public void setMoreTileClickListener(OnMoreTileClickListener moreTileClickListener) {
        this.moreTileClickListener = moreTileClickListener;
    }

    private boolean hasMoreTile() {
        // With stores and 3 offers this is true and a fourth item is added; with 0 offers there is
        // no more tile.
        return !hasNoStores && getOfferCount() > 0;
    }

    @Override
    public int getItemCount() {
        if (hasNoStores) {
            return 1;
        }
        return super.getItemCount() + (hasMoreTile() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasNoStores) {
            return HEART_TILE_LAYOUT;
        }
        // The more tile is always the last position, for example position 3 when the count is 4.
        if (hasMoreTile() && position == getItemCount() - 1) {
            return MORE_TILE_LAYOUT;
        }
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Tiles are inflated from the layout id carried in the view type and wrapped in
        // TileHolder, which is how onBindViewHolder tells them apart.
        if (viewType == HEART_TILE_LAYOUT || viewType == MORE_TILE_LAYOUT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new TileHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder instanceof TileHolder) {
            // The heart-or-more choice is taken once at bind time and captured by the click
            // lambda.
            final boolean heart = getItemViewType(position) == HEART_TILE_LAYOUT;
            // The listeners are read at click time, so they can be set after binding.
            holder.itemView.setOnClickListener(v -> {
                if (heart && heartTileClickListener != null) {
                    heartTileClickListener.onHeartTileClick();
                } else if (!heart && moreTileClickListener != null) {
                    moreTileClickListener.onMoreTileClick();
                }
            });
            return;
        }
        super.onBindViewHolder(holder, position);
    }

    public interface OnHeartTileClickListener {
        void onHeartTileClick();
    }

    public interface OnMoreTileClickListener {
        void onMoreTileClick();
    }

    private static class TileHolder extends ViewHolder {
        TileHolder(View view) {
            super(view);
        }
    }
}
