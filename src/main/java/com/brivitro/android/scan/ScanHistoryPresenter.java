/*
 * Drives the scan history screen by sitting between a passive View, which holds the list and its
 * selection, and ActivityCallbacks, which the host uses to load pages and switch toolbar controls.
 * On attach it either runs the legacy migration first, reporting progress to the view, or starts
 * loading at once. Either way, loading begins with the empty panel shown. Clicks, selection
 * changes, edit-mode toggles and deletes come back from the view, and several of them send
 * tracking events. Database writes run on the io scheduler and nothing waits for them.
 */
package com.brivitro.android.scan;

import android.os.Bundle;
import android.text.TextUtils;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.entity.cim.ScanHistoryItem;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.presenter.Presenter;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.storage.LegacyScanHistoryMigrator;
import com.brivitro.android.storage.ScanHistory;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.uri_matching.AppUriMatcher;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

@AutoFactory
public class ScanHistoryPresenter extends Presenter<ScanHistoryPresenter.View> {
    /**
     * Receives the edit, mark-all and delete tracking events; item clicks go to
     * cimTrackerEventClient instead.
     */
    private final Mixpanel mixpanel;
    private final Settings settings;
    private final DatabaseHelper databaseHelper;
    /**
     * Holds only the migration subscription, so detachView can stop its callbacks; the update and
     * delete Completables are not added here.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final LegacyScanHistoryMigrator legacyScanHistoryMigrator;
    private final AppUriMatcher uriMatcher;

    /**
     * Mirrors the adapter's selection mode; it starts false and is not restored from state,
     * because assembleState saves nothing.
     */
    private boolean isInEditState = false;
    private final ActivityCallbacks activityCallbacks;
    private final CimTrackerEventClient cimTrackerEventClient;


    /**
     * Implemented by the host, which owns loading and the toolbar items this presenter shows or
     * hides.
     */
    public interface ActivityCallbacks {
        void loadHistory();
        void loadMoreItems();
        void setShowEditAsDone(boolean visible);
        void setSelectAllVisible(boolean visible);
        void setSearchVisible(boolean visible);
        void setSelectedItemsCount(int count);
    }

    public interface View {
        void setPresenter(ScanHistoryPresenter presenter);
        void showHistory();
        void showEmpty();
        void showItemsDeletedMessage(int count);
        void setItems(List<ScanHistoryItem> items);
        void addItems(List<ScanHistoryItem> items);
        void showProduct(String PI, String PINS);
        void showUrl(String url, AppUriMatcher uriMatcher);
        void setDeleteButtonVisible(boolean visible);
        void setSelectionMode(boolean enabled);
        int getSelectedItemsCount();
        boolean isAllSelected();
        void selectAll();
        void deselectAll();
        List<ScanHistoryItem> getSelectedItems();
        void removeItem(ScanHistoryItem item);
        int getItemCount();
        void setMigrationProgress(int currentlyMigrating, int total);
    }

    public ScanHistoryPresenter(ActivityCallbacks activityCallbacks,
                                @Provided CimTrackerEventClient cimTrackerEventClient,
                                @Provided Mixpanel mixpanel,
                                @Provided Settings settings,
                                @Provided DatabaseHelper databaseHelper,
                                @Provided LegacyScanHistoryMigrator legacyScanHistoryMigrator,
                                @Provided AppUriMatcher uriMatcher) {
        super();
        this.activityCallbacks = activityCallbacks;
        this.cimTrackerEventClient = cimTrackerEventClient;
        this.mixpanel = mixpanel;
        this.settings = settings;
        this.databaseHelper = databaseHelper;
        this.legacyScanHistoryMigrator = legacyScanHistoryMigrator;
        this.uriMatcher = uriMatcher;
    }

    /**
     * Nothing is saved, so edit state and selection reset whenever the presenter is rebuilt from a
     * Bundle.
     */
    @Override
    public Bundle assembleState() {
        return new Bundle();
    }

    @Override
    public void parseState(Bundle state) {
        // noop
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);

        view.setPresenter(this);

        // Migration runs only while the SCAN_HISTORY_MIGRATED setting is false. Progress, error
        // and completion are all observed on the main thread because each of them touches the
        // view.
        if (settings.getBoolean("SCAN_HISTORY_MIGRATED") == false)
            disposables.add(legacyScanHistoryMigrator.migrate()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(item -> {
                                // The item index is zero-based and is shown one-based, so index 0
                                // of 5 displays as 1 of 5.
                                view.setMigrationProgress(item.index + 1, item.total);
                            },
                            throwable -> {
                                // A failed migration still loads history, so the screen never
                                // stays stuck on the progress panel.
                                Utils.logThrowable(throwable, "Failed to migrate scan history");
                                loadHistory();
                            },
                            this::loadHistory));
        else
           loadHistory();
    }

    @Override
    public Bundle detachView() {
        // Clearing the presenter also removes the adapter listeners, and clearing the disposables
        // stops migration callbacks from reaching a detached view.
        getView().setPresenter(null);
        disposables.clear();
        return super.detachView();
    }

    /**
     * The count is ignored; the host decides what the next page is.
     */
    public void onLoadMoreItems(int totalItemCount) {
        activityCallbacks.loadMoreItems();
    }

    public void setItems(List<ScanHistoryItem> items) {
        getView().setItems(items);
        // An empty first page switches to the empty panel, while a non-empty one hides both the
        // migration and empty panels.
        if (items.isEmpty())
            getView().showEmpty();
        else
            getView().showHistory();
    }

    public void addItems(List<ScanHistoryItem> items) {
        getView().addItems(items);
        // An empty extra page leaves the current panel unchanged, so reaching the end of the list
        // does not flip it to empty.
        if (!items.isEmpty())
            getView().showHistory();
    }

    public void onItemClick(ScanHistoryItem item) {
        // Product items open the product screen with their pi and pins values. Every other type
        // treats pi as a URL or URI.
        if (item.type == ScanHistoryItem.TYPE_PRODUCT) {
            cimTrackerEventClient.trackUserEvent(
                    "HISTORY_PSP",
                    "CLICK",
                    null
            );
            getView().showProduct(item.pi, item.pins);
        } else {
            // A non-product item with no pi does nothing: no tracking event and no date update.
            if (TextUtils.isEmpty(item.pi)) {
                return;
            }

            cimTrackerEventClient.trackUserEvent(
                    "HISTORY_CODE",
                    "CLICK",
                    null
            );

            // update history item date
            item.date = new Date();
            // The date is changed in memory first, then persisted on the io scheduler without
            // waiting. showUrl runs at once and does not depend on the write.
            Completable.fromRunnable(() -> ScanHistory.update(databaseHelper, item))
                    .subscribeOn(Schedulers.io())
                    .subscribe();

            getView().showUrl(item.pi, uriMatcher);
        }
    }

    /**
     * Called by the adapter on each selection change; the delete button follows whether anything
     * is selected, and the toolbar gets the exact count.
     */
    public void onSelectionChanged(boolean hasSelectedItems) {
        getView().setDeleteButtonVisible(hasSelectedItems);
        activityCallbacks.setSelectedItemsCount(getView().getSelectedItemsCount());
    }

    /**
     * Search is shown only outside edit mode, and the edit button shows as done and select-all
     * shows only inside it.
     */
    public void setEditState(boolean editState) {
        this.isInEditState = editState;
        getView().setSelectionMode(isInEditState);
        activityCallbacks.setShowEditAsDone(isInEditState);
        activityCallbacks.setSelectAllVisible(isInEditState);
        activityCallbacks.setSearchVisible(!isInEditState);
    }

    public void toggleEditState() {
        setEditState(!isInEditState);
        // The event reports the new state, read after setEditState has flipped the flag.
        mixpanel.trackUserEvent("scanhistory.edit.toggle", "state", isInEditState ? "enabled" : "disabled");
    }

    public void toggleSelectAll() {
        // Outside edit mode this does nothing; inside it, a full selection is cleared and any
        // partial or empty selection becomes a full one.
        if (isInEditState)
            if (getView().isAllSelected()) {
                getView().deselectAll();
                mixpanel.trackUserEvent("scanhistory.markall.toggle", "state", "unmarked");
            } else {
                getView().selectAll();
                mixpanel.trackUserEvent("scanhistory.markall.toggle", "state", "marked");
            }
    }

    public void onDeleteItems() {
        mixpanel.trackUserEvent("scanhistory.delete.click");
        // delete item from db and remove view
        final List<ScanHistoryItem> itemsToDelete = getView().getSelectedItems();

        // Each item is removed from the adapter at once, and its row is deleted from the database
        // on the io scheduler without being awaited.
        for (ScanHistoryItem item : itemsToDelete) {
            getView().removeItem(item);
            Completable.fromRunnable(() -> ScanHistory.delete(databaseHelper, item))
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }

        // Leaving edit mode afterwards turns off selection mode and restores search even when
        // nothing was selected.
        setEditState(false);

        // With 3 selected items the message gets count 3; with none selected no message is shown.
        if (!itemsToDelete.isEmpty())
            getView().showItemsDeletedMessage(itemsToDelete.size());

        // Checks the adapter's remaining count, so deleting the last visible rows shows the empty
        // panel even when more pages could be loaded.
        if (getView().getItemCount() == 0)
            getView().showEmpty();
    }

    private void loadHistory() {
        // Showing the empty panel first also hides the migration progress panel until items
        // arrive.
        getView().showEmpty();
        activityCallbacks.loadHistory();
    }
}
