/*
 * Holds one main brochure and optional related brochures from one of three sources: a brochure
 * with a list, a lone brochure, or a pageflip whose related offers are filtered to brochures. The
 * getters hide which source was used, and hasRelatedBrochures separates models with related data
 * from plain ones, as the loader's result handling expects.
 */
package com.brivitro.android.brochure;

import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.BrochurePageflip;
import com.brivitro.android.entity.Offer;
import com.brivitro.android.misc.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class BrochureModel {
    private final Brochure brochure;
    private final BrochurePageflip brochurePageflip;
    private final List<Brochure> relatedBrochures;

    /**
     * The list is wrapped unmodifiable; a null list throws NullPointerException from
     * Collections.unmodifiableList.
     */
    public BrochureModel(Brochure mainBrochure, List<Brochure> relatedBrochures) {
        brochure = Preconditions.checkNotNull(mainBrochure);
        brochurePageflip = null;
        this.relatedBrochures = Collections.unmodifiableList(relatedBrochures);
    }

    /**
     * Without related brochures this model reports hasRelatedBrochures as false.
     */
    public BrochureModel(Brochure brochure) {
        this.brochure = Preconditions.checkNotNull(brochure);
        brochurePageflip = null;
        relatedBrochures = null;
    }

    /**
     * A pageflip counts as having related brochures even if its offers contain none.
     */
    public BrochureModel(BrochurePageflip brochurePageflip) {
        this.brochurePageflip = Preconditions.checkNotNull(brochurePageflip);
        brochure = null;
        relatedBrochures = null;
    }

    public Brochure getBrochure() {
        if (brochure != null) {
            return brochure;
        }
        if (brochurePageflip == null) {
            throw new IllegalStateException("Either brochure or brochurePageFlip must be present!");
        }
        return brochurePageflip.getBrochure();
    }

    public List<Brochure> getBrochures() {
        // Capacity comes from size(), which for a pageflip counts all offers, so it can exceed the
        // final count.
        final List<Brochure> result = new ArrayList<>(size());

        result.add(getBrochure());
        if (relatedBrochures != null) {
            result.addAll(relatedBrochures);
        } else if (brochurePageflip != null) {
            for (Offer offer : brochurePageflip.getRelatedOffers()) {
                if (offer instanceof Brochure) {
                    result.add((Brochure) offer);
                }
            }
        }

        return result;
    }

    /**
     * True for an empty list or a pageflip with no brochure offers.
     */
    public boolean hasRelatedBrochures() {
        return brochurePageflip != null || relatedBrochures != null;
    }

    public List<Brochure> getRelatedBrochures() {
        if (relatedBrochures != null) {
            return relatedBrochures;
        }

        // For a pageflip a new filtered list is built on each call, unlike the stored list
        // returned above.
        if (brochurePageflip != null) {
            final List<Offer> offers = brochurePageflip.getRelatedOffers();
            final List<Brochure> result = new ArrayList<>(offers.size());
            for (Offer offer : offers) {
                if (offer instanceof Brochure) {
                    result.add((Brochure) offer);
                }
            }
            return result;
        }

        // No related brochures available
        return null;
    }

    /**
     * For a pageflip this counts every related offer, brochure or not: 5 offers including 3
     * brochures give 6, while getBrochures returns 4.
     */
    public int size() {
        if (brochurePageflip != null) {
            return brochurePageflip.getRelatedOffers().size() + 1;
        } else {
            return (brochure == null ? 0 : 1) + (relatedBrochures == null ? 0 : relatedBrochures.size());
        }
    }
}
