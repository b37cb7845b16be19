/*
 * Flattens a sequence of brochures into one list of pager positions, with each brochure's pages
 * followed by a related-offers entry, and answers position queries for a pager. Entries are only
 * ever appended, by addMissingBrochures, which then calls the single registered change listener.
 * Each brochure page keeps its own loyalty coin list and a replaying stream of that list. The coin
 * methods here find entries by position or by brochure id and push changes into those streams.
 * Related-offers entries reject most calls, so methods that walk all entries filter to brochure
 * pages first.
 */
package com.brivitro.android.brochure;

import com.brivitro.android.entity.Brochure;
import com.brivitro.android.loyalty.BrochureLoyaltyCoins;
import com.brivitro.android.loyalty.LoyaltyCoin;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BrochurePageList {
    /**
     * Flat order is the pages of brochure 0, its related-offers entry, then the pages of brochure
     * 1, and so on. With brochures of 3 and 4 pages that is 9 entries, and positions 3 and 8 are
     * related offers.
     */
    private final List<PagerEntry> pages = new ArrayList<>();
    /**
     * Only one listener is held, so setting another replaces it.
     */
    private OnDataSetChangedListener dataSetChangedListener;

    public Brochure getBrochureForPageAt(int position) {
        return pages.get(position).getBrochure();
    }

    public Brochure.PageList.Page getPage(int position) {
        return pages.get(position).getPage();
    }

    public Observable<List<LoyaltyCoin>> getLoyaltyCoinsUpdates(int position) {
        return pages.get(position).getLoyaltyCoinsUpdates();
    }

    public List<LoyaltyCoin> getLoyaltyCoins(int position) {
        return pages.get(position).getLoyaltyCoins();
    }

    /**
     * Related-offers entries also report true here, so with 3 + 1 + 4 + 1 entries positions 2, 3,
     * 7 and 8 return true. Like the next two checks, a position at or past the size returns false
     * instead of throwing.
     */
    public boolean isLastPageInBrochure(int position) {
        return position < pages.size() && pages.get(position).isLastPage();
    }

    public boolean isBrochurePage(int position) {
        return position < pages.size() && pages.get(position) instanceof BrochurePage;
    }

    public boolean isRelatedOffersPage(int position) {
        return position < pages.size() && pages.get(position) instanceof RelatedOffersPage;
    }

    public int getTotalPageCount() {
        return pages.size();
    }

    /**
     * Gives the index of the page within its own brochure, not the flat position, and a
     * related-offers entry yields 0. With 3 + 1 + 4 + 1 entries, position 5 gives 1.
     */
    public int getBrochurePagePosition(int position) {
        return pages.get(position).getPagePosition();
    }

    /**
     * True only for the final flat entry, which is the last related-offers entry once the list is
     * populated: position 8 when there are 9 entries.
     */
    public boolean isLastPage(int position) {
        return position == pages.size() - 1;
    }

    /**
     * Detects a move from a related-offers entry onto a brochure page, such as 3 to 4, or 8 to 7
     * when paging back.
     */
    public boolean hasSwitchedToBrochure(int prevPosition, int position) {
        return isRelatedOffersPage(prevPosition) && isBrochurePage(position);
    }

    /**
     * Pure arithmetic on the size: with 9 entries, positions 0 to 6 return true and positions 7
     * and 8 return false.
     */
    public boolean hasNextBrochure(int position) {
        return position < pages.size() - 2;
    }

    /**
     * pageCount comes from the caller rather than from the list. The result is true only when
     * landing on pageCount - 2 from a related-offers entry: with pageCount 9, moving from 8 to 7
     * qualifies, while moving from 6 to 7 does not.
     */
    public boolean hasSwitchedToNextBrochure(int position, int prevPosition, int pageCount) {
        if (position == prevPosition) {
            // the page is the same, so we can't have switched to a next brochure
            return false;
        }
        return position == pageCount - 2 && isRelatedOffersPage(prevPosition);
    }

    /**
     * Compares by reference, so an equal but distinct Brochure object is not found. The result is
     * the flat position of that brochure's first page, or -1. The instanceof test comes first
     * because related-offers entries throw from getBrochure.
     */
    public int getPositionForBrochure(Brochure brochure) {
        int positionCount = pages.size();
        for (int position = 0; position < positionCount; position++) {
            PagerEntry entry = pages.get(position);
            if (entry instanceof BrochurePage && entry.getBrochure() == brochure) {
                return position;
            }
        }
        return -1;
    }

    public boolean isPopulated() {
        return !pages.isEmpty();
    }

    /**
     * Appends entries only for positions past those already listed. It assumes the existing
     * entries came from the same leading brochures, in the same order, with the same page counts,
     * and it never replaces an entry. position is the flat position each entry would take. Example:
     * with 9 existing entries (3 + 1 + 4 + 1) and a third brochure of 2 pages, positions 0 to 8
     * are skipped and entries 9 and 10 (pages) and 11 (related offers) are appended.
     */
    public void addMissingBrochures(List<Brochure> brochures) {
        int position = 0;
        int brochureCount = brochures.size();
        int existingCount = pages.size();

        for (int brochureIndex = 0; brochureIndex < brochureCount; ++brochureIndex) {
            Brochure brochure = brochures.get(brochureIndex);

            List<Brochure.PageList.Page> brochurePages = brochure.getPages().getList();
            int pageCount = brochurePages.size();

            for (int pageIndex = 0; pageIndex < pageCount; ++pageIndex, ++position) {
                if (position < existingCount) {
                    continue;
                }

                Brochure.PageList.Page page = brochurePages.get(pageIndex);
                pages.add(new BrochurePage(brochure, brochureIndex, page, pageIndex));
            }
            // The related-offers entry takes the next position, so it is added only when that slot
            // is new.
            if (position >= existingCount) {
                pages.add(new RelatedOffersPage());
            }
            ++position;
        }
        // Fires even when every entry already existed and nothing was appended.
        if (dataSetChangedListener != null) {
            dataSetChangedListener.onDataSetChanged();
        }
    }


    /**
     * Matches by id rather than by reference and concatenates the pages' coin lists in flat order,
     * returning an empty list when no page matches. Related-offers entries are filtered out first
     * because they throw from getBrochure and getLoyaltyCoins.
     */
    public List<LoyaltyCoin> getLoyaltyCoinsForBrochure(long brochureId) {
        List<LoyaltyCoin> coins = new ArrayList<>();
        for (PagerEntry entry : pages) {
            if (entry instanceof BrochurePage && entry.getBrochure().getId() == brochureId) {
                coins.addAll(entry.getLoyaltyCoins());
            }
        }
        return coins;
    }

    /**
     * Looks up each matching page's coins by its index within the brochure. If that lookup yields
     * null, the page keeps its previous coins and stream value, since setLoyaltyCoins ignores
     * null.
     */
    public void updateLoyaltyCoins(long brochureId, BrochureLoyaltyCoins coinsMap) {
        for (PagerEntry entry : pages) {
            if (entry instanceof BrochurePage && entry.getBrochure().getId() == brochureId) {
                List<LoyaltyCoin> coinsForPage = coinsMap.get(entry.getPagePosition());
                entry.setLoyaltyCoins(coinsForPage);
            }
        }
    }

    /**
     * Throws for a related-offers position, whose entry rejects coin changes.
     */
    public void removeLoyaltyCoin(int position, LoyaltyCoin coin) {
        PagerEntry pagerEntry = pages.get(position);
        pagerEntry.removeLoyaltyCoin(coin);
    }

    public void restoreLoyaltyCoin(int position, LoyaltyCoin coin) {
        PagerEntry pagerEntry = pages.get(position);
        pagerEntry.restoreLoyaltyCoin(coin);
    }

    /**
     * Skips related-offers entries, which would throw from clearLoyaltyCoins.
     */
    public void clearLoyaltyCoins() {
        for (PagerEntry entry : pages) {
            if (entry instanceof BrochurePage) {
                entry.clearLoyaltyCoins();
            }
        }
    }

    public boolean isEmpty() {
        return pages.isEmpty();
    }

    public void setDataSetChangedListener(OnDataSetChangedListener dataSetChangedListener) {
        this.dataSetChangedListener = dataSetChangedListener;
    }

    /**
     * Common shape of a flat entry. Both entry kinds implement every method, but related-offers
     * entries throw from most of them.
     */
    private interface PagerEntry {

        Brochure.PageList.Page getPage();

        Brochure getBrochure();

        Observable<List<LoyaltyCoin>> getLoyaltyCoinsUpdates();

        boolean isLastPage();

        void setLoyaltyCoins(List<LoyaltyCoin> loyaltyCoins);

        List<LoyaltyCoin> getLoyaltyCoins();

        void removeLoyaltyCoin(LoyaltyCoin coin);

        void restoreLoyaltyCoin(LoyaltyCoin coin);

        void clearLoyaltyCoins();

        int getPagePosition();
    }

    /**
     * Fills the slot after each brochure's pages and carries no brochure or coins.
     */
    private static class RelatedOffersPage implements PagerEntry {
        @Override
        public Brochure.PageList.Page getPage() {
            throw new UnsupportedOperationException("Do not call getPage for a related offers page!");
        }

        @Override
        public Brochure getBrochure() {
            throw new UnsupportedOperationException("Do not call getBrochure for a related offers page!");
        }

        @Override
        public Observable<List<LoyaltyCoin>> getLoyaltyCoinsUpdates() {
            throw new UnsupportedOperationException("Do not call getLoyaltyCoinsUpdates for a related offers page!");
        }

        /**
         * Only a null list is tolerated, as a no-op; any non-null list throws.
         */
        @Override
        public void setLoyaltyCoins(List<LoyaltyCoin> loyaltyCoins) {
            if (loyaltyCoins != null) {
                throw new UnsupportedOperationException("Can't place loyaltyCoinsUpdates on a related offers page!");
            }
        }

        @Override
        public List<LoyaltyCoin> getLoyaltyCoins() {
            throw new UnsupportedOperationException("Can't get loyalty coins on a related offers page!");
        }

        @Override
        public void removeLoyaltyCoin(LoyaltyCoin coin) {
            throw new UnsupportedOperationException("Can't remove a loyaltyCoin on a related offers page!");
        }

        @Override
        public void restoreLoyaltyCoin(LoyaltyCoin coin) {
            throw new UnsupportedOperationException("Can't restore a loyaltyCoin on a related offers page!");
        }

        @Override
        public void clearLoyaltyCoins() {
            throw new UnsupportedOperationException("Can't remove a loyaltyCoin on a related offers page!");
        }

        /**
         * Reports index 0 here and true from isLastPage, so those position queries do not throw on
         * this slot.
         */
        @Override
        public int getPagePosition() {
            return 0;
        }

        @Override
        public boolean isLastPage() {
            return true;
        }
    }

    public interface OnDataSetChangedListener {
        void onDataSetChanged();
    }

    /**
     * One page of one brochure, holding its index within that brochure and its current coins.
     */
    private static class BrochurePage implements PagerEntry {

        private final Brochure.PageList.Page page;
        private final Brochure brochure;
        /**
         * A BehaviorSubject replays its latest list to each new subscriber, so a view created
         * later still sees the current coins. Nothing is emitted until the first coin change, even
         * though the stored list starts out empty.
         */
        private final BehaviorSubject<List<LoyaltyCoin>> loyaltyCoinsUpdates = BehaviorSubject.create();
        private final int pagePosition, brochurePosition;
        private List<LoyaltyCoin> loyaltyCoins;

        public BrochurePage(
                Brochure brochure,
                int brochurePosition,
                Brochure.PageList.Page page,
                int pagePosition
        ) {
            this.page = page;
            this.brochure = brochure;
            this.pagePosition = pagePosition;
            this.brochurePosition = brochurePosition;

            loyaltyCoins = Collections.emptyList();
        }

        public Brochure.PageList.Page getPage() {
            return page;
        }

        public Brochure getBrochure() {
            return brochure;
        }

        public int getPagePosition() {
            return pagePosition;
        }

        public Observable<List<LoyaltyCoin>> getLoyaltyCoinsUpdates() {
            return loyaltyCoinsUpdates;
        }

        /**
         * Recomputes from the brochure's current page list: with 3 pages, only index 2 counts as
         * last.
         */
        public boolean isLastPage() {
            int pageCount = brochure.getPages().getList().size();
            return pagePosition == (pageCount - 1);
        }

        /**
         * Null leaves both the previous list and the last emitted value in place.
         */
        public void setLoyaltyCoins(List<LoyaltyCoin> loyaltyCoins) {
            if (loyaltyCoins == null) {
                return;
            }
            this.loyaltyCoins = loyaltyCoins;
            loyaltyCoinsUpdates.onNext(loyaltyCoins);
        }

        public List<LoyaltyCoin> getLoyaltyCoins() {
            return loyaltyCoins;
        }

        /**
         * Mutates the stored list in place and re-emits the same list object, so subscribers
         * receive an identical reference after each change.
         */
        public void removeLoyaltyCoin(LoyaltyCoin coin) {
            if (loyaltyCoins != null) {
                loyaltyCoins.remove(coin);
                loyaltyCoinsUpdates.onNext(loyaltyCoins);
            }
        }

        public void restoreLoyaltyCoin(LoyaltyCoin coin) {
            if (loyaltyCoins != null) {
                loyaltyCoinsUpdates.onNext(loyaltyCoins);
            }
        }

        public void clearLoyaltyCoins() {
            if (loyaltyCoins != null) {
                loyaltyCoins.clear();
                loyaltyCoinsUpdates.onNext(loyaltyCoins);
            }
        }
    }
}
