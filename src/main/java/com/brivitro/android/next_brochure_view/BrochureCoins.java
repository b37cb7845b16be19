package com.brivitro.android.next_brochure_view;

import com.brivitro.android.loyalty.BrochureLoyaltyCoins;
import com.brivitro.android.loyalty.LoyaltyCoin;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds information about coins for a brochure, one {@link PageCoins} entry per page.
 */
public class BrochureCoins {

    /**
     * Holds information for a page of a brochure.
     */
    public static class PageCoins {
        /**
         * Helps to identify the page in a list of pages.
         */
        private int pagePosition;
        /**
         * The list of coins of the page.
         */
        private List<LoyaltyCoin> loyaltyCoins = Collections.emptyList();
        /**
         * Allows to observe the page's coins.
         */
        private final BehaviorSubject<List<LoyaltyCoin>> loyaltyCoinsUpdates = BehaviorSubject.create();

        /**
         * Position must match the page's index in the BrochureCoins list, because updates look
         * coins up by it.
         */
        public PageCoins(int pagePosition) {
            this.pagePosition = pagePosition;
        }

        public int getPagePosition() {
            return pagePosition;
        }

        public List<LoyaltyCoin> getLoyaltyCoins() {
            return loyaltyCoins;
        }

        /**
         * A null list keeps the previous coins and emits nothing.
         */
        public void setLoyaltyCoins(List<LoyaltyCoin> loyaltyCoins) {
            // ignore null values
            if (loyaltyCoins == null) {
                return;
            }

            this.loyaltyCoins = loyaltyCoins;
            loyaltyCoinsUpdates.onNext(loyaltyCoins);
        }

        public void setPagePosition(int pagePosition) {
            this.pagePosition = pagePosition;
        }

        /**
         * Removes from the list handed to setLoyaltyCoins itself, so that list is changed in place
         * and must support removal.
         */
        public void removeLoyaltyCoin(LoyaltyCoin loyaltyCoin) {
            if (loyaltyCoins != null) {
                loyaltyCoins.remove(loyaltyCoin);
                loyaltyCoinsUpdates.onNext(loyaltyCoins);
            }
        }

        public void restoreLoyaltyCoin(LoyaltyCoin loyaltyCoin) {
            // re-emits the current list of coins
            if (loyaltyCoins != null) {
                loyaltyCoinsUpdates.onNext(loyaltyCoins);
            }
        }
    }

    /**
     * The coins of each page of a brochure.
     */
    private List<PageCoins> brochureCoins;

    /**
     * One entry per page, positioned 0 to pageCount - 1. For example, 3 gives positions 0, 1
     * and 2, and 0 gives none.
     */
    public BrochureCoins(int pageCount) {
        brochureCoins = new ArrayList<>(pageCount);

        for (int i = 0; i < pageCount; i++) {
            brochureCoins.add(new PageCoins(i));
        }
    }

    public void updateLoyaltyCoins(BrochureLoyaltyCoins brochureLoyaltyCoins) {
        for (PageCoins pageCoins : brochureCoins) {
            // A page for which get returns null keeps its current coins and emits nothing.
            pageCoins.setLoyaltyCoins(brochureLoyaltyCoins.get(pageCoins.getPagePosition()));
        }
    }

    /**
     * @param pagePosition the page to find loyalty coins for.
     * @return an Observable providing loyalty coins for the brochure page
     */
    public Observable<List<LoyaltyCoin>> getLoyaltyCoinsUpdates(int pagePosition) {
        // BehaviorSubject replays the latest list to each new subscriber. Before the first update
        // nothing is emitted, even though getLoyaltyCoins already returns an empty list.
        return brochureCoins.get(pagePosition).loyaltyCoinsUpdates;
    }

    public List<LoyaltyCoin> getLoyaltyCoins(int pagePosition) {
        // Throws IndexOutOfBoundsException for a position outside 0 to page count - 1, as do the
        // other position lookups.
        return brochureCoins.get(pagePosition).loyaltyCoins;
    }

    /**
     * Whether there is at least one page to hold coins.
     */
    public boolean isPopulated() {
        // False only when the instance was built with a count of zero.
        return brochureCoins.isEmpty() == false;
    }

    public void removeLoyaltyCoin(int pagePosition, LoyaltyCoin loyaltyCoin) {
        brochureCoins.get(pagePosition).removeLoyaltyCoin(loyaltyCoin);
    }

    public void restoreLoyaltyCoin(int pagePosition, LoyaltyCoin loyaltyCoin) {
        brochureCoins.get(pagePosition).restoreLoyaltyCoin(loyaltyCoin);
    }

}
