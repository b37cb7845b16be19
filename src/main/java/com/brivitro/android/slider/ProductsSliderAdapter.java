/*
 * Product slider adapter built on the padded offers slider. It accepts only Product entries. When
 * new tiles are on and the flag is set, it appends a "more" tile as the last item. The tile's
 * position follows getItemCount, and its clicks go to an optional listener. The tile's top icon is
 * tinted grey when its holder is created.
 */
package com.brivitro.android.slider;

import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivitro.android.R;
import com.brivitro.android.entity.Offer;
import com.brivitro.android.entity.OfferList;
import com.brivitro.android.entity.Product;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.offers.OffersAdapter;

public class ProductsSliderAdapter extends OffersSliderAdapter {
    private OnMoreTileClickListener moreTileClickListener;

    private boolean showMoreTile = false;

    public ProductsSliderAdapter(RuntimeToggles runtimeToggles) {
        super(runtimeToggles);
    }

    public void setMoreOffersTileVisibility(boolean visible) {
        this.showMoreTile = visible;
        // A full rebind is needed because the tile changes both the item count and the type of the
        // last position.
        notifyDataSetChanged();
    }

    public void setMoreTileClickListener(OnMoreTileClickListener moreTileClickListener) {
        this.moreTileClickListener = moreTileClickListener;
    }

    @Override
    public void setOffers(OfferList offers) {
        // Every entry is checked before the list is passed on, so a mixed list is rejected whole
        // and the earlier offers remain; null is passed through unchecked.
        if (offers != null) {
            for (Offer offer : offers) {
                if (!(offer instanceof Product)) {
                    throw new IllegalArgumentException("All offers must be products!");
                }
            }
        }
        super.setOffers(offers);
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // The base count already includes the itemMinimum padding, so the tile comes after any
        // empty slots. For example, 3 products with a minimum of 30 give 31 items, with the tile
        // at index 30.
        return count + ((useNewTiles && showMoreTile) ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Tied to getItemCount, so the tile stays last as the padding or offer count changes.
        boolean lastPosition = position == getItemCount()-1;
        if (useNewTiles && showMoreTile && lastPosition) {
            return R.layout.slider_item_more_single_offers;
        }
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == R.layout.slider_item_more_single_offers) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new MoreTileHolder(view);
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder instanceof MoreTileHolder) {
            // The listener is read at click time; while it is null, the tile ignores clicks.
            holder.itemView.setOnClickListener(v -> {
                if (moreTileClickListener != null) {
                    moreTileClickListener.onMoreTileClick();
                }
            });
            return;
        }
        super.onBindViewHolder(holder, position);
    }

    public interface OnMoreTileClickListener {
        void onMoreTileClick();
    }

    private static class MoreTileHolder extends ViewHolder {
        public MoreTileHolder(View view) {
            super(view);

            TextView textView = view.findViewById(R.id.text);
            // The layout must give R.id.text a top compound drawable, which is index 1 of
            // getCompoundDrawables.
            int iconColor = ContextCompat.getColor(view.getContext(), R.color.ci_grey_dark);
            textView.getCompoundDrawables()[1].setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        }
    }
}
