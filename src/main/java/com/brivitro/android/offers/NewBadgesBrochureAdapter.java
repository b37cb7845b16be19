/*
 * Brochure adapter for a grid. It pads the item count up to a whole number of rows and adds a new
 * badge backed by the database to each brochure. It can show the offer title in place of the text
 * the parent binds, and it wires clicks to open the brochure's first page.
 */
package com.brivitro.android.offers;

import com.brivitro.android.adapter.OfferAdapterHelper;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.Offer;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.storage.DatabaseHelper;

public class NewBadgesBrochureAdapter extends BrochureAdapter {
    private final DatabaseHelper databaseHelper;

    private boolean useRetailerTitle = true;
    /**
     * Must be positive; with 0 the modulo in getItemCount throws ArithmeticException.
     */
    private int columnCount = 2;

    public NewBadgesBrochureAdapter(DatabaseHelper databaseHelper, RuntimeToggles runtimeToggles) {
        super(runtimeToggles);
        this.databaseHelper = databaseHelper;
    }

    @Override
    public int getItemCount() {
        int itemCount = super.getItemCount();

        // Adds the slots missing from the last row. With 2 columns, 5 items becomes 5 + (2 - 1) %
        // 2 = 6 and 4 items stays 4 + (2 - 0) % 2 = 4. With 3 columns, 7 items becomes 7 + (3 - 1)
        // % 3 = 9.
        return itemCount + (columnCount - (itemCount % columnCount)) % columnCount;
    }

    @Override
    protected void onBindOfferViewHolder(Offer offer, OfferViewHolder holder) {
        super.onBindOfferViewHolder(offer, holder);

        // The parent binds first, so this overwrites its first text line only when the retailer
        // title is turned off.
        if (!useRetailerTitle) {
            holder.firstTextLine.setText(offer.getTitle());
        }

        // The badge subscription goes into the holder's disposables, so it ends with the holder's
        // own disposal.
        holder.disposables.add(OfferAdapterHelper.showNewBadge((Brochure) offer, databaseHelper, holder.offerBadge));

        // The click always opens the page at index 0, so every brochure must have at least one
        // page. After the callback the badges are set up again for the offer.
        if (brochureClickListener != null) {
            holder.itemView.setOnClickListener(e -> {
                Brochure brochure = (Brochure) offer;
                Brochure.PageList.Page page = brochure.getPages().getList().get(0);
                brochureClickListener.onBrochureClick(brochure, page, holder.getAdapterPosition(), holder.image, holder.getPreviewUrl());
                OfferAdapterHelper.initBadge(holder.offerBadge, holder.saleBadge, offer);
            });
        }
    }

    public void setUseRetailerTitle(boolean useRetailerTitle) {
        this.useRetailerTitle = useRetailerTitle;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }
}
