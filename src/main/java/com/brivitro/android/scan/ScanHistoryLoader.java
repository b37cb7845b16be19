/*
 * Loads scan history from the database in pages of 30 for the support Loader framework.
 * onStartLoading fetches the first page unless items are cached, and loadNextPage appends later
 * pages to the same cache. Reset, stop and cancel dispose the pending first-page fetch. Queries
 * run on the io scheduler, while results and all changes to the cache and page state happen on the
 * main thread.
 */
package com.brivitro.android.scan;

import android.content.Context;
import android.support.v4.content.Loader;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.entity.cim.ScanHistoryItem;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.storage.ScanHistory;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@AutoFactory
public class ScanHistoryLoader extends Loader<List<ScanHistoryItem>> {
    /**
     * Page n reads this many rows starting at n * 30, so page 2 starts at row 60.
     */
    private static final int SCANNED_ITEMS_LIMIT = 30;
    private List<ScanHistoryItem> scannedItems = new ArrayList<>();
    private final DatabaseHelper databaseHelper;
    private Disposable disposable;
    private boolean canceled = false;
    private boolean loadingNextPage;
    private int currentPage = 0;

    public ScanHistoryLoader(
            @Provided final Context context,
            @Provided final DatabaseHelper databaseHelper
    ) {
        super(context);
        this.databaseHelper = databaseHelper;
    }

    @Override
    protected void onStartLoading() {
        // A non-empty cache is delivered without a query. An empty first page leaves the cache
        // empty, so every later start queries again.
        if (!scannedItems.isEmpty()) {
            deliverResult(scannedItems);
        } else {
            loadingNextPage = true;
            disposable = fetchPage(0)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnDispose(() -> {
                        if (canceled) {
                            deliverCancellation();
                        }
                    })
                    .subscribe(data -> {
                                scannedItems = data;
                                loadingNextPage = false;
                                deliverResult(data);
                            },
                            throwable -> {
                                Utils.logThrowable(throwable, "Error while loading the scan history.");
                                // Failure delivers null, so receivers must accept a null list.
                                deliverResult(null);
                            });
        }
    }

    private Single<List<ScanHistoryItem>> fetchPage(int page) {
        return Single
                .fromCallable(() -> ScanHistory.fetch(databaseHelper, page * SCANNED_ITEMS_LIMIT, SCANNED_ITEMS_LIMIT))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(another -> {
                    scannedItems.addAll(another);
                    loadingNextPage = false;
                });
    }

    public Single<List<ScanHistoryItem>> loadNextPage() {
        if (!isStarted() || loadingNextPage) {
            // Single.never() never emits or errors, so a caller asking while stopped or mid-fetch
            // gets no result at all.
            return Single.never();
        } else {
            loadingNextPage = true;
            // currentPage advances when this method is called, but the query runs only when the
            // Single is subscribed. On error the increment is undone so the same page is retried;
            // for example, a failed page 3 leaves currentPage at 2.
            return fetchPage(++currentPage)
                    .doOnError(throwable -> {
                        currentPage--;
                        loadingNextPage = false;
                    });
        }
    }

    @Override
    protected void onReset() {
        scannedItems.clear();
        currentPage = 0;
        canceled = false;
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    protected void onStopLoading() {
        canceled = false;
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    protected boolean onCancelLoad() {
        if (disposable != null && !disposable.isDisposed()) {
            canceled = true;
            disposable.dispose();
            disposable = null;
            return true;
        }
        return false;
    }
}
