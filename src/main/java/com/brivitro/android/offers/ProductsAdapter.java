package com.brivitro.android.offers;

import com.brivitro.android.entity.Offer;
import com.brivitro.android.entity.OfferList;
import com.brivitro.android.entity.Product;
import com.brivitro.android.feature.RuntimeToggles;

/**
 * Offers adapter that accepts only Product entries.
 */
public class ProductsAdapter extends OffersAdapter {

    public ProductsAdapter(RuntimeToggles runtimeToggles) {
        super(runtimeToggles);
    }

    /**
     * Sets the list of offers to be rendered by this adapter.
     *
     * @param offers
     *            the offers to be rendered by this adapter; all elements of this list must be instances
     *            of {@link Product}
     * @throws IllegalArgumentException
     *             if an object within {@code offers} is not an instance of {@link Product}
     */
    @Override
    public void setOffers(OfferList offers) {
        // A null list skips the check and is handed to the superclass unchanged.
        if (offers != null) {
            // The whole list is checked before super.setOffers runs, so a rejected list never
            // reaches the superclass.
            for (Offer offer : offers) {
                if (!(offer instanceof Product)) {
                    throw new IllegalArgumentException("All offers must be products!");
                }
            }
        }
        super.setOffers(offers);
    }
}
