package com.brivitro.android.loyalty;

import android.annotation.SuppressLint;
import android.database.sqlite.SQLiteDatabase;
import android.util.LongSparseArray;

import com.brivitro.android.entity.Brochure;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.rest.CimService;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.storage.LoyaltyCoins;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Coins of one brochure, grouped by page position. Iterating yields each page's list in ascending
 * page-key order, because LongSparseArray keeps its keys sorted.
 */
public class BrochureLoyaltyCoins implements Iterable<List<LoyaltyCoin>> {
    private final LongSparseArray<List<LoyaltyCoin>> coins;

    /**
     * Fetch all loyalty coins for the given brochure.
     *
     * @param brochure    Brochure for which coins should be fetched.
     */
    static Single<BrochureLoyaltyCoins> fetch(Brochure brochure, Settings settings, DatabaseHelper databaseHelper,
                                              CimService cimService, RuntimeToggles runtimeToggles) {
        // do not continue if the feature and the preference toggle are not enabled
        if (!runtimeToggles.hasLoyalty() || !settings.getBoolean("LOYALTY_COINS_ENABLED")) {
            // A Single that never emits or errors, so while the feature is off subscribers simply
            // receive no coins.
            return Single.never();
        }

        // Cleanup runs on its own io subscription and is not awaited, so the database read below
        // may happen before or after it.
        triggerLoyaltyCoinsCleanup(databaseHelper);

        return fetchCoinsFromDatabase(brochure.getId(), databaseHelper)
                .flatMap(coinsFromDatabase -> {
                    // fetch from backend if:
                    // - there are no coins for the current brochure locally,
                    // - or if the coins should be refreshed regarding the refresh_at date
                    if (coinsFromDatabase.getPageCount() == 0 || coinsFromDatabase.shouldRefresh()) {
                        // Backend coins are cloned first and local coins are added only where not
                        // already contained, so for an equal coin the backend instance is kept. A
                        // backend error propagates through this Single.
                        return merge(coinsFromDatabase, fetchLoyaltyCoinsFromBackend(brochure, cimService, databaseHelper));
                    }

                    return Single.just(coinsFromDatabase);
                })
                // make sure coins (fetched from whatever source) are removed from the data object if they are clicked
                .map(coins -> {
                    // Runs on the result of either path, so every page list the caller receives
                    // holds only coins whose clicked flag is false.
                    coins.removeClickedCoins();

                    return coins;
                })
                .subscribeOn(Schedulers.io());
    }

    private BrochureLoyaltyCoins(LongSparseArray<List<LoyaltyCoin>> coins) {
        this.coins = coins;
    }

    public int getPageCount() {
        return coins.size();
    }

    /**
     * index ranges from 0 to getPageCount() - 1. The returned key is the page position to pass to
     * get().
     */
    public long pagePositionAt(int index) {
        return coins.keyAt(index);
    }

    /**
     * Returns null for a page position that has no coins.
     */
    public List<LoyaltyCoin> get(long page) {
        return coins.get(page);
    }

    @Override
    public Iterator<List<LoyaltyCoin>> iterator() {
        return new PageIterator(coins);
    }

    /**
     * Returns true unless at least one coin has a refreshAt still in the future. An empty set, or
     * coins that all lack refreshAt, count as stale. One coin refreshing tomorrow keeps every page
     * fresh.
     */
    private boolean shouldRefresh() {
        Date now = new Date();
        boolean refresh = true;
        int size = coins.size();

        for (int i = 0; i < size; i++) {
            for (LoyaltyCoin coin : coins.get(coins.keyAt(i))) {
                // a coin whose refreshAt date still lies in the future keeps the local data fresh
                if (coin.refreshAt != null && now.before(coin.refreshAt)) {
                    refresh = false;
                }
            }
        }

        return refresh;
    }

    /**
     * Every page of either side ends up in fresh ArrayLists, so later in-place removal leaves
     * source's lists untouched. Per page, source's coins come first, then this's coins not already
     * contained: source [a, b] and this [b, c] give [a, b, c].
     */
    private BrochureLoyaltyCoins merge(BrochureLoyaltyCoins source) {
        LongSparseArray<List<LoyaltyCoin>> data = new LongSparseArray<>();

        // clone `source`
        for (int i = 0, l = source.coins.size(); i < l; i++)  {
            long position = source.coins.keyAt(i);

            data.put(position, new ArrayList<>(source.coins.get(position)));
        }

        // merge `this` into the clone of `source`
        for (int i = 0, l = this.coins.size(); i < l; i++)  {
            long position = this.coins.keyAt(i);
            List<LoyaltyCoin> value = data.get(position);

            if (value == null) {
                value = new ArrayList<>();
            }

            for (LoyaltyCoin coin : this.coins.get(position)) {
                if (!value.contains(coin)) {
                    value.add(coin);
                }
            }

            data.put(position, value);
        }

        return new BrochureLoyaltyCoins(data);
    }

    /**
     * Make sure that clicked coins are entirely removed from the data.
     */
    private void removeClickedCoins() {
        // Removal goes through each list's own iterator, so it is done while iterating and mutates
        // the page lists in place.
        for (List<LoyaltyCoin> coins : this) {
            Iterator<LoyaltyCoin> iterator = coins.iterator();

            while(iterator.hasNext()) {
                if (iterator.next().clicked) {
                    iterator.remove();
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private static void triggerLoyaltyCoinsCleanup(DatabaseHelper db) {
        // Fire and forget: failures are only logged and never reach the fetch chain.
        Completable.fromAction(() -> LoyaltyCoins.cleanup(db))
                .subscribeOn(Schedulers.io())
                .subscribe(
                        // use empty business logic for our callback functions
                        () -> {},
                        e -> Utils.logThrowable(e, "Failed to cleanup loyalty coins")
                );
    }

    /**
     * Merges two BrochureLoyaltyCoins instances. The second instance's coins are overwritten by the first's.
     *
     * @param localCoins Local object.
     * @param backendCoins Other object.
     * @return Merged object.
     */
    private static Single<BrochureLoyaltyCoins> merge(BrochureLoyaltyCoins localCoins, Single<BrochureLoyaltyCoins> backendCoins) {
        // backendCoins' coins come first and localCoins' are added only where missing, so for
        // equal coins the instance from backendCoins is kept.
        return backendCoins.map(fetchedCoins -> fetchedCoins.merge(localCoins));
    }

    private static Single<BrochureLoyaltyCoins> fetchCoinsFromDatabase(long brochureId, DatabaseHelper db) {
        // Single.fromCallable defers the database read until subscription, so it runs on the io
        // scheduler set in fetch().
        return Single.fromCallable(() -> new BrochureLoyaltyCoins(LoyaltyCoins.fetch(db, brochureId)));
    }

    /**
     * Fetch single {@code Brochure}'s {@code LoyaltyCoin}s from backend and persist them.
     *
     * Persist {@code LoyaltyCoin}s
     * * if they don't exist in the local storage
     * * update `refreshAt` date if they exist locally
     *
     * @param brochure Whose coins to fetch.
     * @param cimService the CimService to use.
     * @return All coins for a given brochure.
     */
    private static Single<BrochureLoyaltyCoins> fetchLoyaltyCoinsFromBackend(Brochure brochure, CimService cimService, DatabaseHelper db) {
        return cimService
                .getLoyaltyCoins(brochure.getId())
                .map(coins -> {
                    LongSparseArray<List<LoyaltyCoin>> data = new LongSparseArray<>();
                    SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();

                    // One transaction covers all pages, so the inserts and updates commit
                    // together.
                    sqLiteDatabase.beginTransaction();

                    for (LoyaltyCoinsPage page : coins) {
                        List<LoyaltyCoin> pageCoins = page.getCoins(brochure);

                        // If a page number repeats in the response, the later list replaces the
                        // earlier one here, although coins from both are written to the database.
                        data.put(page.page, pageCoins);

                        // insert all coins
                        for (LoyaltyCoin coin : pageCoins) {
                            // Coins already stored take the updateRefreshAt path; only coins not
                            // yet stored are inserted.
                            if (LoyaltyCoins.exists(db, coin)) {
                                LoyaltyCoins.updateRefreshAt(db, coin);
                            } else {
                                LoyaltyCoins.insert(db, coin);
                            }
                        }
                    }

                    sqLiteDatabase.setTransactionSuccessful();
                    sqLiteDatabase.endTransaction();

                    return new BrochureLoyaltyCoins(data);
                });
    }

    /**
     * Starts before the first key (index -1); next() advances first, then reads. Check hasNext()
     * before each next().
     */
    private static class PageIterator implements Iterator<List<LoyaltyCoin>> {
        private final LongSparseArray<List<LoyaltyCoin>> coins;
        private int index;

        public PageIterator(LongSparseArray<List<LoyaltyCoin>> coins) {
            this.coins = coins;
            this.index = -1;
        }

        @Override
        public boolean hasNext() {
            return index + 1 < coins.size();
        }

        @Override
        public List<LoyaltyCoin> next() {
            index++;

            return coins.get(getCurrentPage());
        }

        public long getCurrentPage() {
            return coins.keyAt(index);
        }
    }
}
